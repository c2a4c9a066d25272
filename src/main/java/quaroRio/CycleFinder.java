package quaroRio;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

//------------------------------------------------------------------------------
/** @class CycleFinder, this class extends the
 *  PathFinder class and uses the super class's methods
 *  to find cycles in the graph
 */
public class CycleFinder extends PathFinder {

    protected CycleFinder(){

    }
    
    //---------------------------------------------------------------------------
    /** findCycles(), this method finds cycles
     * @param nodes with value  Collection startNodes  
     * @param graph with value CyNetwork
     * @return Set
     */
    public static Set findCycles(Collection nodes, CyNetwork graph) {
	// A maxLength of -1 means no length limit; PATH tests for exactly -1.
	return findCycles(nodes, graph, -1);
    } // findCycles
	
	    //---------------------------------------------------------------------------
    /** @method findsCycles
     * @param startNodes with value Collection 
     * @param graph with value CyNetwork
     * @param maxLength with the value int
     * @return Set
     */
    public static Set findCycles(Collection startNodes, CyNetwork graph, int maxLength) {
        
        Hashtable condensed_node_table = new Hashtable (2000);
        Vector startdupNodes = new Vector(2000);
        Set sccGraphSet = new HashSet();

        /**cynTemp gets bound to Cyntemp for getting strongly connected components */
        CyNetwork cynTemp = Cytoscape.createNetwork("temp cycle-finding subgraph", false); 
	    
        CyNode node = null; //graph node
        int[] inEdgeIndices;  //incoming edges
        int[] outEdges; //outgoing edges
        int[] edgeIndices; //undirected edges
        int[] totaldegree; // all edges
        CyNetwork scc;  //strongly connected component
        Iterator iterator;
        CyEdge jcTempEdge;  //temp edge
	CyNode cyn_temp_head; 
	CyNode cyn_temp_tail;
        
        // Any exception here is swallowed and the search continues on whatever cynTemp holds so
        // far.
        try {
            // populate cynTemp with the nodes that are important for detecting cycles
            
            iterator = graph.nodesIterator();
            
            while (iterator.hasNext()) {
                
                node = (CyNode) iterator.next();
                
                inEdgeIndices = graph.getAdjacentEdgeIndicesArray(node.getRootGraphIndex(), false, true, false);   //incoming edges
                edgeIndices = graph.getAdjacentEdgeIndicesArray(node.getRootGraphIndex(), true, false, false);   //undirected edges
                outEdges = graph.getAdjacentEdgeIndicesArray(node.getRootGraphIndex(), false, false, true);     //outgoing edges
                totaldegree = graph.getAdjacentEdgeIndicesArray(node.getRootGraphIndex(), true, true, true);  //all edges
                
                // A node with at most one incident edge cannot lie on a cycle.
                if (totaldegree.length <=1) {
                    // skip if a node has one or less incident edge
                } else {
			    // A node is kept only if it has a way in and a way out, with undirected edges
			    // counting as either. Example: one incoming edge and nothing else means a sink, so
			    // it is skipped.
			    if (inEdgeIndices.length > 0) {
				if (edgeIndices.length > 0) {
				    // if at least one undirected edge exists
				    // then we should do cycle detection for this node
				    cynTemp.addNode(node);
                                    condensed_node_table.put(node.getIdentifier(),node.getIdentifier());
				} else {
				    // if no undirected edge exists but outgoing edges exist
				    if (outEdges.length > 0) {
					cynTemp.addNode(node);
                                        condensed_node_table.put(node.getIdentifier(),node.getIdentifier());
				    }
				}
			    } else { // no incoming edges
				if (edgeIndices.length > 1) {
				    cynTemp.addNode(node);
                                    condensed_node_table.put(node.getIdentifier(),node.getIdentifier());
				} else {
				    if (edgeIndices.length == 1) {
					if (outEdges.length > 0) {
					    // a source should have outgoing edges
					    cynTemp.addNode(node);
                                            condensed_node_table.put(node.getIdentifier(),node.getIdentifier());
					} else {
					    // skip this node, it has one undirected edge and no outgoing edge
					}
				    } else {
					// skip this node, it has no incoming or undirected edge
				    }
				}
			    }
			}
		    }
                Enumeration cyntemp_keys = condensed_node_table.keys();
		    
                // add every edge of the graph whose both ends were kept, inducing the cynTemp network
		    
                iterator = graph.edgesIterator();
		    
                Iterator k = cynTemp.nodesIterator();
		    
                // Only edges with both ends kept are copied, so cynTemp is the subgraph induced by
                // the kept nodes.
                while (iterator.hasNext())
                    { //edge iterating through all the edges 
                        jcTempEdge = (CyEdge) iterator.next();
                        cyn_temp_head  = (CyNode)jcTempEdge.getTarget();  // getting the target to determine where the edge leads to
                        cyn_temp_tail  = (CyNode)jcTempEdge.getSource();
                        /**only add the edge if both of its nodes are in cynTemp */
                        if (cynTemp.containsNode(cyn_temp_head) && cynTemp.containsNode(cyn_temp_tail))
                            {
                                cynTemp.addEdge(jcTempEdge);  // adds the edge  to the cyntemp network                         
                            }
                    }
	    } catch (Exception e) {
		// ignore error
	    }

        PathFinder.State state = new PathFinder.State();
        state.paths = new HashSet();
	state.maxLength = maxLength;
        Stack path = new Stack();
	
        // Components are taken from the filtered network, not from graph.
        Set sccSet=StrongComponentFinder.findStrongComponents(cynTemp); // find strong components
        int sccSet_size = sccSet.size();

	// With no components there can be no cycles, so an empty set is returned.
	if (sccSet_size==0) {
	    return state.paths;
	}

	System.out.println("found components: "+sccSet_size);
	    
	//------------------------------Strongly Connected components----------------------------------------//
		  
	    /*Testing by printing the strongly connected components*/
	  
		    
	    iterator = sccSet.iterator();
	    final Iterator testingiterator = iterator;
		    
	    System.out.println("Strong components");
	  	    
	    while (iterator.hasNext())
		{
		    System.out.println("------------------------------------------------------");
		    CyNetwork cyn=(CyNetwork)iterator.next();
		    try {
			Iterator j=cyn.nodesIterator();
			while (j.hasNext()) {
			    node=(CyNode)j.next();
			    System.out.println(node.getIdentifier());
			}
		    } catch (Exception e) {
			// ignore errors
		    }
		    System.out.println("----------------------------------------------------------");
		}
		    
		
		    
		/**Now we need to determine which strongly connected component does my starting node belong to*/
		    
		scc = null;
		
		CyNetwork SCC_Graph=Cytoscape.createNetwork("temp cycle-finding subgraph", false);
		Iterator strongcomponents = sccSet.iterator();
		while (strongcomponents.hasNext())
		    {
			scc=(CyNetwork)strongcomponents.next();
			    
			// Each component gets its own network holding its nodes and the cynTemp edges between
			// them; the cycle search below removes nodes from these networks.
			CyNetwork sccGraph = Cytoscape.createNetwork("temp cycle-finding subgraph", false); 
			    
			try {
			    iterator = scc.nodesIterator();
			    while (iterator.hasNext()) {
				CyNode cynTempNode = (CyNode) iterator.next();
				sccGraph.addNode(cynTempNode);
			
				// Only start nodes that lie in some component are searched; any other start node
				// yields no cycles.
				if (startNodes.contains(cynTempNode)) {
				    startdupNodes.add(cynTempNode);
				}
			    }
				
			    iterator = cynTemp.edgesIterator();
			    while (iterator.hasNext()) {
				jcTempEdge = (CyEdge) iterator.next();
				cyn_temp_head = (CyNode)jcTempEdge.getTarget();
				cyn_temp_tail = (CyNode)jcTempEdge.getSource();
				if (sccGraph.containsNode(cyn_temp_head) && sccGraph.containsNode(cyn_temp_tail))
				    {
					sccGraph.addEdge(jcTempEdge);
				    }
			    }
			} catch (Exception e) {
			    // ignore errors
			} 
			    
			// now we have finished all components and 
			// we will just try to assign all of the sccGraphs to a set
			sccGraphSet.add(sccGraph);
		    } // while strongcomponents.hasNext()
		    
		    
			
		    
		//-------------------------------new scc Graph code ends ------------------------------------------
		    
		/**CycleFinder is only interested in the start nodes which are the properstart nodes*/
	    Iterator itrNodes = startdupNodes.iterator(); 
		    
		    
	    while (itrNodes.hasNext()) {
			
		CyNode rootNode = (CyNode) itrNodes.next();
	
	
		System.out.println("***********************************************************");
		System.out.println("Finding cycles for root node " + rootNode.getIdentifier());
			
		iterator = sccGraphSet.iterator();
		// we have to iterate through the list of scc_Graphs and get the correct graph for our root node
			    
		while (iterator.hasNext()) {
		    // The first component holding rootNode is used; scc stays null when none does, and
		    // that root is skipped.
		    scc=(CyNetwork)iterator.next();
		    if (scc.containsNode(rootNode))
			{
			    break;
			} else {
			    scc = null;
			}
		}
			
		   
		if (scc != null) {
		
	     		/*Initialize all nodes to unblocked and their blocked node maps to empty*/
		    iterator = scc.nodesIterator();
		    while (iterator.hasNext()) {
			node = (CyNode)iterator.next();
			// This pair makes every node read as unblocked with an empty blocked set.
			setBlocked(node,false);
			setBlockedNodes(node,new HashSet());
		    }

		    //----------------------------------------------------------------------------------
		    //--------------this scc is in local subgraph---------------
		    //-------------rootNode is in the global ---------------
		    //--------------take the node from global to local-----------------------
		    //----------------------------------------------------------------------------------
		    rootNode = (CyNode)scc.getNode(rootNode.getRootGraphIndex());
			
		    // PATH follows only edges of this component.
		    state.graph = scc;
		    System.out.println("Size of the component in number of nodes"+scc.getNodeCount()+"--Size of the component in terms of edges"+scc.getEdgeCount());
		    // Passing the root as tail and as end makes every path PATH reports a cycle through
		    // the root.
		    PATH(rootNode, rootNode, rootNode, path, state);
			/*Remove the current source from the network and find cycles for the remainder.*/
		    int[] intEdges = scc.getAdjacentEdgeIndicesArray(rootNode.getRootGraphIndex(), true, true, true);
		    // The root and its edges are removed from the component, so later start nodes in it do
		    // not find cycles through this root again.
		    for (int j = 0; j < intEdges.length; j++) {
			scc.removeEdge(intEdges[j], false);
		    }
				
		    scc.removeNode(rootNode.getRootGraphIndex(), false);
                
                
		    // PATH pops everything it pushes, so the stack should be empty here.
		    if (!path.isEmpty()) {
			System.out.println("***Error: path was not empty!");
				    
		    }
		}
	    }
            
	// Each element is a network holding one cycle; cycles with equal nodes and edges are kept once.
	return state.paths;
	
    } 
	
}
