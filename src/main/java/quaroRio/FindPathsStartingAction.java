package quaroRio;

import cytoscape.Cytoscape;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

//------------------------------------------------------------------------------

/**
 * FindPathsStartingAction represents  a CytoscapeAction for creating
 * and displaying a Find Paths dialog box.
 *
 */
public class FindPathsStartingAction extends CytoscapeAction 
{

    /**
     * Sets the name of this FindPathsStartingAction as "Find Paths".
     */
    public FindPathsStartingAction() {
        super("Find Paths");
    }


    /**
     * Returns a description of this FindPathsStartingAction 
     *
     * @return description 
     */
    public String describe() {
        return "This plugin starts the find paths dialog.";
    }


    /**
     * Creates a new frmFindPaths and makes it visible if a network view
     * is open.
     *
     * @param ae unused
     */
    public void actionPerformed(ActionEvent ae) {
        // Without a network view only an error dialog is shown and no Find Paths dialog opens.
        if (Cytoscape.getCurrentNetworkView() == null) {
            JOptionPane.showMessageDialog(null,
                "No graph window is open so you can't find a path.", 
                "Selection error", JOptionPane.ERROR_MESSAGE);
        } else {
            // The check is on the view, but the dialog receives the current network.
            new frmFindPaths(Cytoscape.getCurrentNetwork()).show();
        }
    } 
}
