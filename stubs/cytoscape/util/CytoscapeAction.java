// Plain stand-in for the host program's 2.x plug-in API (cytoscape.util.CytoscapeAction): a Swing action
// that the desktop's menus offer under its preferred menu.
package cytoscape.util;

import javax.swing.AbstractAction;

public abstract class CytoscapeAction extends AbstractAction {
	private String preferredMenu = "Plugins";

	public CytoscapeAction(String name) {
		super(name);
	}

	public void setPreferredMenu(String menu) {
		preferredMenu = menu;
	}

	public String getPreferredMenu() {
		return preferredMenu;
	}
}
