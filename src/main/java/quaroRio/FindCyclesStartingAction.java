package quaroRio;

import cytoscape.Cytoscape;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

//------------------------------------------------------------------------------

/**
 * FindCyclesStartingAction represents  a CytoscapeAction for creating
 * and displaying a Find Cycles dialog box.
 *
 */
public class FindCyclesStartingAction extends CytoscapeAction 
{

    /**
     * Sets up the name of this FindCyclesStartingAction as "Find Cycles".
     */
    public FindCyclesStartingAction() {
        super("Find Cycles");
    }


    /**
     * Returns a description of this FindCyclesStartingAction 
     *
     * @return description
     */
    public String describe() {
        return "This plugin starts the find cycles dialog.";
    }


    /**
     * Creates a new frmFindCycles and makes it visible if a network view
     * is open.
     *
     * @param ae unused
     */
    public void actionPerformed(ActionEvent ae) 
    {
        // Without a network view only an error dialog is shown and no Find Cycles dialog opens.
        if (Cytoscape.getCurrentNetworkView() == null) {
            JOptionPane.showMessageDialog(null,
                "No graph window is open so you can't find a cycle.", 
                "Selection error", JOptionPane.ERROR_MESSAGE);
        } else {
            // The check is on the view, but the dialog receives the current network.
            new frmFindCycles(Cytoscape.getCurrentNetwork()).show();
        }
    } 
}
