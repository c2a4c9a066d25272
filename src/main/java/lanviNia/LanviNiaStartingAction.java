package lanviNia;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------

/**
 * LanviNiaStartingAction represents  a CytoscapeAction for creating
 * and displaying an LanviNia dialog box.
 *
 */
public class LanviNiaStartingAction extends CytoscapeAction 
{

    /**
     * Sets up the name of this LanviNiaStartingAction as "Identify Node".
     */
    public LanviNiaStartingAction() {
        super("Identify Node");
    }


    /**
     * Creates a new frmCytoscapeLanviNia and makes it visible.
     *
     * @param ae unused
     */
    public void actionPerformed(ActionEvent ae) {
        /* the dialog works on the current network */  
	CyNetwork network = Cytoscape.getCurrentNetwork();
        // The network is read on every click, so each dialog is bound to whichever network is
        // current when the menu item is chosen.
        new frmCytoscapeLanviNia(network).show();
        
    } 
}
