// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.ui.ValueSelectDialog): a chooser of
// the node shapes or line styles.
package cytoscape.visual.ui;

import cytoscape.visual.LineStyle;
import cytoscape.visual.NodeShape;
import cytoscape.visual.VisualPropertyType;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ValueSelectDialog {
	/** The chosen value of the type's values; the first one when the dialog is cancelled. */
	public static Object showDialog(VisualPropertyType type, Object parent) {
		Object[] values = type == VisualPropertyType.NODE_LINE_STYLE ? (Object[]) LineStyle.values()
			: (Object[]) NodeShape.values();
		Object chosen = JOptionPane.showInputDialog(parent instanceof Component ? (Component) parent : null,
			"Choose a value:", type.toString(), JOptionPane.PLAIN_MESSAGE, null, values, values[0]);
		return chosen == null ? values[0] : chosen;
	}
}
