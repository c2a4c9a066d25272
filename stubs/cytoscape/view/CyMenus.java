// Plain stand-in for the host program's 2.x plug-in API (the desktop's menus): each action becomes an item of
// its preferred menu.
package cytoscape.view;

import cytoscape.util.CytoscapeAction;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class CyMenus {
	private final JMenuBar menuBar;

	CyMenus(JMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public void addAction(CytoscapeAction action) {
		getMenu(action.getPreferredMenu()).add(action);
		menuBar.revalidate();
	}

	public void addCytoscapeAction(CytoscapeAction action) {
		addAction(action);
	}

	public JMenu getMenu(String name) {
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			if (menuBar.getMenu(i).getText().equals(name)) {
				return menuBar.getMenu(i);
			}
		}
		JMenu menu = new JMenu(name);
		menuBar.add(menu);
		return menu;
	}
}
