/*
 * Cytoscape plugin entry point that adds five actions to the Plugins menu when it is constructed.
 * Four of them are added with addAction, and the LanviNia action with addCytoscapeAction. main
 * skips registration entirely and calls each action's actionPerformed in turn with a null event.
 */
import cytoscape.Cytoscape;
import cytoscape.plugin.CytoscapePlugin;
import cytoscape.util.CytoscapeAction;

import lanviNia.LanviNiaStartingAction;

import quaroRio.CreateSubgraphStartingAction;
import quaroRio.FindCyclesStartingAction;
import quaroRio.FindPathsStartingAction;

 /**
 * Contains a set of plugins. Registers their actions in the Plugins menu.
 */

public class Menu extends CytoscapePlugin{
	/**
	 * Each action gets its preferred menu set before it is handed to the desktop's menus.
	 */
	public Menu(){
		CytoscapeAction action = new NeighborNodeSelectionAction();
		action.setPreferredMenu("Plugins");
		Cytoscape.getDesktop().getCyMenus().addAction(action);
		LanviNiaStartingAction idnode = new LanviNiaStartingAction();
		idnode.setPreferredMenu("Plugins");
		Cytoscape.getDesktop().getCyMenus().addCytoscapeAction(idnode);
		
		CreateSubgraphStartingAction  sub = new CreateSubgraphStartingAction();
		sub.setPreferredMenu("Plugins");
		Cytoscape.getDesktop().getCyMenus().addAction(sub);
		
		
		FindCyclesStartingAction clc = new FindCyclesStartingAction();
		clc.setPreferredMenu("Plugins");
		Cytoscape.getDesktop().getCyMenus().addAction(clc);
		
		FindPathsStartingAction path = new FindPathsStartingAction();
		path.setPreferredMenu("Plugins");
		Cytoscape.getDesktop().getCyMenus().addAction(path);
		
		
		
		
	}
/**
 * Text that Cytoscape can show as the plugin's description.
 */
public String describe(){
	 return "This Plugins are to create subgraphs, to find paths and cycles and to select nodes  .";
	 }
/**
 * Each action is run directly in turn, so it must tolerate a null ActionEvent.
 */
public static void main(String[] args){
		NeighborNodeSelectionAction neighbor = new NeighborNodeSelectionAction();
		neighbor.actionPerformed(null);
		
		LanviNiaStartingAction idnode = new LanviNiaStartingAction();
		idnode.actionPerformed(null);
		
		CreateSubgraphStartingAction  sub = new CreateSubgraphStartingAction();
		sub.actionPerformed(null);
		
		FindCyclesStartingAction clc = new FindCyclesStartingAction();
		clc.actionPerformed(null);
		
		FindPathsStartingAction path = new FindPathsStartingAction();
		path.actionPerformed(null);
		
	}
	
	
}
