// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.ui.DefaultAppearenceBuilder): a
// dialog listing the current style's default node appearance.
package cytoscape.visual.ui;

import cytoscape.Cytoscape;
import cytoscape.visual.NodeAppearance;
import cytoscape.visual.VisualPropertyType;
import cytoscape.visual.VisualStyle;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Builds a table with one row per visual property, showing the current style's default node value
 * as text, and a Close button that disposes the dialog.
 */
public class DefaultAppearenceBuilder extends JDialog {
	public DefaultAppearenceBuilder(JFrame owner, boolean modal) {
		super(owner, "Default Appearance", modal);
		VisualStyle style = Cytoscape.getVisualMappingManager().getVisualStyle();
		NodeAppearance appearance = style.getNodeAppearanceCalculator().getDefaultAppearance();
		VisualPropertyType[] types = VisualPropertyType.values();
		Object[][] rows = new Object[types.length][];
		for (int i = 0; i < types.length; i++) {
			rows[i] = new Object[] { types[i], String.valueOf(appearance.get(types[i])) };
		}
		getContentPane().add(new JScrollPane(new JTable(rows, new Object[] { "Style " + style.getName(), "Value" })),
			BorderLayout.CENTER);
		JButton close = new JButton("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		getContentPane().add(close, BorderLayout.SOUTH);
		setSize(360, 300);
		setLocationRelativeTo(owner);
	}
}
