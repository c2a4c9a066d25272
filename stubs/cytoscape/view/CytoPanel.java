// Plain stand-in for the host program's 2.x plug-in API (a CytoPanel of the desktop): a tabbed pane shown while
// it holds a tab.
package cytoscape.view;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class CytoPanel extends JTabbedPane {
	CytoPanel() {
		setVisible(false);
	}

	/** Adds the component as a tab, then shows and selects it. */
	public void add(String title, JComponent component) {
		addTab(title, component);
		setSelectedComponent(component);
		changed();
	}

	public int indexOfComponent(String title) {
		return indexOfTab(title);
	}

	public void remove(int index) {
		super.remove(index);
		changed();
	}

	private void changed() {
		setVisible(getTabCount() > 0);
		if (getParent() != null) {
			getParent().validate();
		}
		repaint();
	}
}
