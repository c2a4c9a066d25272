package quaroRio;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

//------------------------------------------------------------------------------
public class DepthFirstSearch
{
    
    /**
     * These tables are static and shared by every call, so two searches must not run at the same
     * time.
     */
    public static Hashtable nodes_store= new Hashtable();
    private static HashMap tblDiscoverTime = new HashMap();  //store discover time
    private static CyNetwork _cynTemp = Cytoscape.createNetwork("temp cycle-finding subgraph", false);
    
    /**
     * OUT follows outgoing and undirected edges to their targets; IN follows incoming and
     * undirected edges to their sources.
     */
    public static final boolean OUT = true;  // traverse forward
    public static final boolean IN = false;  // traverse backward
    
    /**
     * @method DFS() (Depth First Search)
     * @param graph (CyNetwork), @param ordering (List)
     * @return Set (collection)
     */
    public static Set DFS(CyNetwork graph, List ordering) {
	return DFS(graph, ordering, OUT);
    }
    
    // -------------------------------------------------------------------------
    /** This is the main function of DFS, calling this function will call DFSVisit() recursively 
     *  to find a path. The time complexity of this algorithm is O(|V|+|E|), here |V| denotes
     *  the number of vertices in the graph, and |E| denotes the number of edges in the graph.
     *  The  intuition of this algorithm is we traverse a path until it is exhausted.
     *  The algorithm starts at a specific starting vertex s, and explores as far as
     *  possible along each branch before backtracking.
     *  @param graph (CyNetwork)
     *  @param ordering (List)
     *  @param direction (boolean)
     *  @return the set for the dfs Forest (Set)
     */
    public static Set DFS(CyNetwork graph, List ordering, boolean direction){
        int count = 0;
        int counter = 0;
        // DFSVisit reads edges from _cynTemp, so it must point at the graph being searched.
        _cynTemp = graph;
        /**timestamp*/
        int time=0;
        /**dfsForest is the set of DFS trees*/
        Set dfsForest = new HashSet();
        Iterator nodeItr;
        /**DFS operates on each vertex (node) in the graph*/
        /**Setting the initial discover time of the node to 0 (not yet discovered)*/
        
        nodeItr = graph.nodesIterator();
        while (nodeItr.hasNext()) {
            final CyNode node = (CyNode) nodeItr.next();
            // A time of 0 marks a node as not yet discovered; the first node visited gets time 1.
            setDiscoverTime(node, 0);
        }
	    
        /**
         * topology order
         */
        if (ordering == null) {
            nodeItr = graph.nodesIterator();
        } else {
            nodeItr = ordering.iterator();
        }
	    
        while (nodeItr.hasNext()) {
            CyNode nextNode = (CyNode) nodeItr.next();
            /**nextNode doesn't have the discover time property because it belongs to
               Ordering not graph*/
            nextNode = (CyNode)graph.getNode(nextNode.getRootGraphIndex());
	    
            if (nextNode == null) {
                continue;
            }
            if (getDiscoverTime(nextNode) == 0) {
		
		/**Creating a Temporary Network*/
                final CyNetwork cynTree = Cytoscape.createNetwork("temp cycle-finding subgraph", false);
		
                time = DFSVisit(null, nextNode, cynTree, direction, time);
		
                counter=0;
                
                try {
                    Iterator jcIterator=cynTree.nodesIterator();
                    while(jcIterator.hasNext()){
                        counter++;
                        CyNode node=(CyNode)jcIterator.next();
                    }
                } catch (Exception e) {
                    // ignore errors
                } 
		
                
                // A tree with a single node is destroyed rather than returned. Example: an
                // isolated node gives counter 1 and is dropped.
                if (counter > 1) {
                    dfsForest.add(cynTree);
                } else {
                    Cytoscape.destroyNetwork(cynTree);
                }
            }
        }
	
        return dfsForest;
    
    } // DFS
    
    //---------------------------------------------------------------------------
    /** getDiscoverTime(), this function get the discover time of the node
     *  @param node(Node)
     *  @return discover time(int)
     */
    private static int getDiscoverTime(final CyNode node) 
    {
        // Only nodes given a time by setDiscoverTime may be asked; a missing entry cannot be
        // unboxed to int.
        Integer IntTime=(Integer)tblDiscoverTime.get(node.getIdentifier());
        return IntTime;
    } 
        
         
    /** setDiscoverTime: This function sets the discover time of a node to time
     * @param node (CyNode)
     * @param time (int)
     */
    private static void setDiscoverTime(final CyNode node, final int time) 
    {
        final String strIdentifier=node.getIdentifier();
        if(tblDiscoverTime.containsKey(strIdentifier)){
            tblDiscoverTime.remove(strIdentifier);
        }
        tblDiscoverTime.put(strIdentifier,new Integer(time)); //Maps the node identifier to the specified int time
    }  //setDiscoverTime

    // DFSVisit(), this function visits the DFS nodes
    /** @Method DFSVisit() (Depth First Search Visit)
     * @param prevNode (CyNode), current node (CyNode), dfsTree (CyNetwork), direction (boolean) ,time (int)
     * This function is recursive
    */
    private static int DFSVisit(final CyNode previousNode, final CyNode currentNode, final CyNetwork dfsTree, boolean direction, int time) {
	// Time advances once on entry and once on exit, and the next free time is returned. Example: a
	// lone node entered at 0 is discovered at 1, and 2 is returned.
	time++;
	setDiscoverTime(currentNode, time);
	if (previousNode == null) {
	    dfsTree.addNode(currentNode);
	} else {
	    dfsTree.addNode(previousNode);
	    dfsTree.addNode(currentNode);
	    String edgeName = previousNode.getIdentifier()+ " (pp) " +currentNode.getIdentifier();
	    // Tree edges are looked up under a "pp" name built from the two identifiers, not taken
	    // from the searched graph.
	    CyEdge cyeTemp = Cytoscape.getCyEdge(previousNode.getIdentifier(), edgeName, currentNode.getIdentifier(), "pp"); 
	    dfsTree.addEdge(cyeTemp);
	}
	int[] intEdges;
	if (direction) {
	    intEdges = _cynTemp.getAdjacentEdgeIndicesArray(currentNode.getRootGraphIndex(), true, false, true);
	} else {
	    intEdges = _cynTemp.getAdjacentEdgeIndicesArray(currentNode.getRootGraphIndex(), true, true, false);
	}

	for (int i = 0; i < intEdges.length; i++) {
	    CyEdge edge = (CyEdge)_cynTemp.getEdge(intEdges[i]);
	    CyNode nextNode;
	    if (direction) {
		nextNode = (CyNode)edge.getTarget();
	    } else {
		nextNode = (CyNode)edge.getSource();
	    }
	    if (getDiscoverTime(nextNode) == 0) {
		// The recursion is as deep as the current tree path.
		time = DFSVisit(currentNode, nextNode, dfsTree, direction, time);
	    }
	}
	time++;
	return time;
    } 
}
