package quaroRio;

import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------

/**
 * CreateSubgraphStartingAction represents  a CytoscapeAction for creating
 * and displaying a Create Subgraph dialog box.
 *
 */
public class CreateSubgraphStartingAction extends CytoscapeAction 
{

    /**
     * Sets up the name of this CreateSubgraphStartingAction as "Create Subgraph".
     */
    public CreateSubgraphStartingAction() {
        // This string is the action's name as passed to CytoscapeAction.
        super("Create Subgraph");
    }


    /**
     * Returns a description of this CreateSubgraphStartingAction 
     *
     * @return description
     */
    public String describe() {
        return "This plugin starts the Create Subgraph dialog.";
    }


    /**
     * Creates a new frmCytoscapeCreateSubgraph and makes it visible.
     *
     * @param ae unused
     */
    public void actionPerformed(ActionEvent ae) {
        // Unlike Find Cycles and Find Paths, this opens its dialog without checking for an open
        // network view and passes no network.
        new frmCytoscapeCreateSubgraph().show();
    } 
}
