package ZenveDex;

import cytoscape.Cytoscape;
import cytoscape.plugin.CytoscapePlugin;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

import javax.swing.SwingConstants;

/**
* <p>
* A class used for add the menu 'VisCyto' to cytoscape menu bar's Plugins menu
* </p>
*/

public class VisCyto extends CytoscapePlugin {
	/**
	 * Registers the VisCyto menu item under the Plugins menu when the plugin is constructed.
	 */
	public VisCyto() {
		VisOmicsAction action = new VisOmicsAction();
		action.setPreferredMenu( "Plugins" );
		Cytoscape.getDesktop().getCyMenus().addAction( action );
	}

	/**
	 * An inner class used for creating the menu item
	 */
	public class VisOmicsAction extends CytoscapeAction {
		public VisOmicsAction() {
			super( "VisCyto" );
		}

		/**
		 * Each click builds a new VisFrame and adds another "VisCyto" panel to the west CytoPanel.
		 */
		public void actionPerformed( ActionEvent e ) {// action for the
                        // VisCyto menu item:
                        // adds the VisCyto panel
                        // to a cytopanel in the
                        // cytoscape desktop
			VisFrame frame = new VisFrame( "VisCyto" );
			Cytoscape.getDesktop().getCytoPanel( SwingConstants.WEST ).add(
                                "VisCyto", frame.getWholeScrollPanel() );
		}

	}

}
