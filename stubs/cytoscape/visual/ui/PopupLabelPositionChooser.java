// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.ui.PopupLabelPositionChooser): a
// chooser of the node's anchor and the label's anchor.
package cytoscape.visual.ui;

import cytoscape.visual.LabelPosition;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PopupLabelPositionChooser {
	/** The chosen position; the default one when the dialog is cancelled. */
	public static LabelPosition showDialog(JFrame parent, Object initialPosition) {
		LabelPosition position = initialPosition instanceof LabelPosition ? (LabelPosition) initialPosition
			: new LabelPosition();
		String[] names = new String[LabelPosition.anchorCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = LabelPosition.convert(i);
		}
		JComboBox target = new JComboBox(names);
		target.setSelectedIndex(position.getTargetAnchor());
		JComboBox label = new JComboBox(names);
		label.setSelectedIndex(position.getLabelAnchor());
		JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
		panel.add(new JLabel("Node anchor:"));
		panel.add(target);
		panel.add(new JLabel("Label anchor:"));
		panel.add(label);
		int answer = JOptionPane.showConfirmDialog(parent, panel, "Label Position", JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION) {
			return new LabelPosition();
		}
		return new LabelPosition(target.getSelectedIndex(), label.getSelectedIndex());
	}
}
