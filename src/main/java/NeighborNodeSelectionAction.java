import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.CytoscapeInit;
import cytoscape.util.CytoscapeAction;
import cytoscape.view.CyNetworkView;

import edu.umd.cs.piccolo.PNode;

import giny.view.NodeView;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Selects every node within p steps of the currently selected nodes, where p is entered by the
 * user.
 */
public class NeighborNodeSelectionAction extends CytoscapeAction
	implements PropertyChangeListener {
	public NeighborNodeSelectionAction(){
		// Every instance listens for new network views so it can add its entry to their node
		// context menus; makeMenuItem's instances stop listening at once.
		super("p-Neighborhood Node Selection"); //post a menu item called "p-Neighborhood Node Selection"
		// listen for newly created network views
		Cytoscape.getDesktop().getSwingPropertyChangeSupport()
			.addPropertyChangeListener("NETWORK_VIEW_CREATED",
			this);
	}

	/**
	 * Called by name from the context method registered in propertyChange. Renaming it breaks that
	 * registration.
	 */
	public static JMenuItem makeMenuItem(Object[] args, PNode node){
		NeighborNodeSelectionAction action = new NeighborNodeSelectionAction();
		// only the plug-in's own action adds the entry to new views
		Cytoscape.getDesktop().getSwingPropertyChangeSupport()
			.removePropertyChangeListener("NETWORK_VIEW_CREATED", action);
		JMenuItem jcMenu = new JMenuItem("");
		
		//Apply the action to the menu item.
		jcMenu.setAction(action);
				
		//return the created menu item.
		return jcMenu;
	}
	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName() == "NETWORK_VIEW_CREATED") {
			CyNetworkView view = (CyNetworkView) evt.getNewValue();
	 
			// Adds this action to the context menu of node views in the new view, using
			// makeMenuItem to build the item.
			view.addContextMethod("class phoebe.PNodeView", // Class name
					"NeighborNodeSelectionAction", // Unique identifier

					"makeMenuItem", new Object[] { view },
					CytoscapeInit.getClassLoader());
		}
	}

  public void actionPerformed(ActionEvent ae) {

	  int intAnswer = 0;
	  String strAnswer = "";
	  
	  //a set keeps the node views unique
	  Set nodeViewsToSelect = new HashSet();
	  
	  ArrayList lstCyNodes = new ArrayList();
	  ArrayList lstNewCyNodes = new ArrayList();
	  ArrayList lstNeighborNodes = new ArrayList(); //just temp
	  	  
	  final CyNetwork network = Cytoscape.getCurrentNetwork(); //current cytoscape network
	  CyNetworkView view = Cytoscape.getCurrentNetworkView(); //current view of the network
	  if ((network == null) || (view == null)) {
			return;
	  }
	  
	  if(view.getSelectedNodes().size() == 0){
		  JOptionPane.showMessageDialog(view.getComponent(), "Please select one or more nodes.");
		  return;
	  }
	  
	    
	  //ask the user for the p value
	  strAnswer = JOptionPane.showInputDialog(view.getComponent(), "Enter the p value:");
	  // Cancelling the dialog returns without a message. Empty, non-numeric and non-positive
	  // answers are rejected with the same prompt.
	  if (strAnswer == null) { return; }
      if(strAnswer.equals("")){
    	  JOptionPane.showMessageDialog(view.getComponent(), 
	    		"Please enter a positive integer for the p value.");
    	  return;
      }
      try{
      	intAnswer = Integer.parseInt(strAnswer);
      }catch(NumberFormatException E){
      	JOptionPane.showMessageDialog(view.getComponent(), 
    		"Please enter a positive integer for the p value.");
      	return;
      }
      if (intAnswer < 1){
          JOptionPane.showMessageDialog(view.getComponent(), 
		    	"Please enter a positive integer for the p value.");                	
	  		return;
  	  }
	  
	  
	  
	  //this is the selected nodes //the original list
	  Iterator jcIterator = view.getSelectedNodes().iterator();
	 
	  //add the user-selected nodes to lstCyNodes
	  while(jcIterator.hasNext()){
		  NodeView nView = (NodeView) jcIterator.next();
		  CyNode node = (CyNode) nView.getNode();
		  
		  lstCyNodes.add(node);
	  }//while
		 
	   
	  //loop through p times
	  for (int j=0; j<intAnswer; j++){
		  	
		  //get the neighbors of each CyNode
		  jcIterator = lstCyNodes.iterator();
		  while(jcIterator.hasNext()){
	    //** get all the neighbors for each cynode
	    //  loop through the original list of nodes, and put the neighbors in a temp list
			  CyNode cynThis = (CyNode) jcIterator.next();
			  int intNodeID = cynThis.getRootGraphIndex();	//get ID of this node
			  // Edge direction is not known relative to this node, so both ends of each edge are
			  // checked and the end that differs from this node is taken as the neighbour. A
			  // self-loop adds nothing.
			  int[] intEdges = network.getAdjacentEdgeIndicesArray(intNodeID,
		    			true, true, true);
		    	
			  int intNeighborNodeID = -1;
			  for (int k=0; k<intEdges.length; k++){
				  intNeighborNodeID = network.getEdgeSourceIndex(intEdges[k]);
		    		
				  if (intNeighborNodeID != intNodeID){
					  
					  lstNeighborNodes.add(network.getNode(intNeighborNodeID));
					  }
		    		
				 intNeighborNodeID = network.getEdgeTargetIndex(intEdges[k]);
		    		
				  if (intNeighborNodeID != intNodeID){
				 	lstNeighborNodes.add(network.getNode(intNeighborNodeID));
				 	
				  } 
				} //for edges
		    	
				lstNewCyNodes.addAll(lstNeighborNodes); //add this node's pool of neighbors to lstNewCyNodes
				lstNeighborNodes.clear(); //clean up 
			}//while
		    
			// New neighbours are added only after the round finishes, so a round never visits
			// nodes it found itself. The list may hold repeats, which the set of views collapses.
			lstCyNodes.addAll(lstNewCyNodes); //add all the new neighbors to the original list
			lstNewCyNodes.clear(); //clean up
		    
	  }//for the p
	    
	    
	  //collect the views of the nodes in lstCyNodes
	  jcIterator = lstCyNodes.iterator(); //original + new
	  while(jcIterator.hasNext()){
		  CyNode neighbor = (CyNode) jcIterator.next();
		  NodeView neighborView = view.getNodeView(neighbor);
		  	
		  nodeViewsToSelect.add(neighborView);
		  }

	  //select the collected node views within the graph
		Iterator i = nodeViewsToSelect.iterator();
		while (i.hasNext()) {
			NodeView nView = (NodeView) i.next();
			nView.setSelected(true); // Select the neighbor nodes.
		}//while i
	
		// Redraws the view so the new selection becomes visible.
		view.redrawGraph(false, true);     // Tell Cytoscape.
			
  }
 
}//class NeighborNodeSelectionAction
