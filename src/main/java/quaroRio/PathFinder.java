package quaroRio;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

/** @class PathFinder
 *  This class will find paths and any cycles so far
 */
public class PathFinder{

    /**
     * Both tables are static and keyed by node identifier, so a node's state is shared by all
     * networks and calls. Every search must reset them for its nodes first, as findPaths and
     * findCycles do.
     */
    private static Hashtable hmapNodeBlocking = new Hashtable(2000);
    private static Hashtable hmapBlockedNodes = new Hashtable(2000); // for unblocking any nodes which have become unblocked after visiting a given node.
    private static CyNetwork cynTemp = null;
    
    /** @class State
     *  This class is basically contains as properties
     *  the global values that we need to have
     */
    protected static class State {
        /**current graph  */
        public CyNetwork graph=null;
        /**all paths*/
        public Set paths=null;
        
        /**
         * -1 means no limit on path length.
         */
        public int maxLength=-1;
        
    }
    
    /**
     *  The no argument constructor, will be protected
     */
    protected PathFinder() {
        
    }
    
    /** @method PATH()
     *  This method finds a path between two nodes
     *  @param  tailNode(CyNode)
     *  @param  rootNode(CyNode)
     *  @param  endNode(CyNode)
     *  @param  path(Stack)
     *  @param state(PathFinder.State )
     *  @return boolean
     */
    protected static boolean PATH(CyNode tailNode,
                               CyNode rootNode,
                               CyNode endNode,
                               Stack path,
			       State state) {
        
        ArrayList lstOutEdges = new ArrayList();
        ArrayList lstOutEdges2 = new ArrayList();// outgoing edges used when no path was found

        CyEdge jcEdge;    // jcEdge here represents a CyEdge Object
        CyNode nextNode;  // nextNode here represents a CyNode Object
        /**pathFound is a boolean variable that returns a true or false
         * value depending on whether a path is found between two nodes  */
        boolean pathFound = false;
        // The stack alternates node, edge, node. With k nodes on it, it holds 2k-1 entries.
        path.push(tailNode);

        /**nodeNetworkItr is a iterator object */
        Iterator nodeNetworkItr;
        /**setTemp is a local HashSet object */
        HashSet setTemp; 

        // tailNode is blocked while it is on the path; unblock() frees it again.
        if (!hmapNodeBlocking.containsKey(tailNode.getIdentifier())) {
            hmapNodeBlocking.put(tailNode.getIdentifier(), new Boolean(true)); // default blocked
        }

        setBlocked(tailNode,true);  
	    
	// Successors are reached through outgoing and undirected edges.
	int[] intEdges=state.graph.getAdjacentEdgeIndicesArray(tailNode.getRootGraphIndex(), true, false, true);
	
	for (int i=0; i<intEdges.length; i++) {
	    lstOutEdges.add(state.graph.getEdge(intEdges[i]));
	}
	
	 nodeNetworkItr = lstOutEdges.iterator();

        /**now we use the iterator and check for existence of the next set of nodes adjacent to the 
         *  edges (i.e) until the last node  in the path  has no more edges
         */
        while (nodeNetworkItr.hasNext()) {
	    
	    jcEdge = (CyEdge) nodeNetworkItr.next(); 
	    final CyNode edgeTarget = (CyNode) jcEdge.getTarget(); // getting the target of the edge
	    // an undirected edge may name tailNode as its target: the neighbour is then its source
	    nextNode = edgeTarget.equals(tailNode) ? (CyNode) jcEdge.getSource() : edgeTarget;
	    // If a given target (nextNode) is not equal to the endNode, does the path contain the given target??
	    if (!nextNode.equals(endNode) && path.contains(nextNode)) {
		continue;
	    }

            /** if nextNode equals endNode then set the pathFound 
             * variable to true. Same works for setTemp, path - stack, and jcEdge objects */ 
            if (nextNode.equals(endNode)) {
                pathFound = true;
                path.push(jcEdge);
                path.push(nextNode);
		
		int glob_count = 0;
                final CyNetwork cynTemp = Cytoscape.createNetwork("temp path-finding subgraph", false);
		    
		final Iterator itrTemp = path.iterator();
		    
		while (itrTemp.hasNext()) {
		    final Object objTemp = itrTemp.next();
		    // Entries are told apart by exact class name; any other object on the stack is cast to
		    // CyEdge.
		    if (objTemp.getClass().getName().equals("cytoscape.CyNode")) {
			CyNode tempnode = (CyNode)objTemp;
			// When endNode is the root it appears on the stack twice, so it is added only once.
			if (!cynTemp.containsNode(tempnode)) {
			    cynTemp.addNode((CyNode)objTemp);
			}
			
		    } else {
			cynTemp.addEdge((CyEdge)objTemp);
		    }	
		}
		
		Iterator cynTempIterator = cynTemp.nodesIterator();
		while (cynTempIterator.hasNext()) {
		    CyNode cynTempNode = (CyNode)cynTempIterator.next();
		    System.out.println("Nodes in Cyntemp---->"+cynTempNode.getIdentifier());
		}
		    
		/*If the check_duplicate function returns 1 then the path is not present in any Path_Graph in the state.

                  if the value returned 0 then the path is present in some Path_graph (it might be different when fetching but it returns 0 and that path does not need to be included.
                */

		int f = check_duplicates(cynTemp,state);  //returns 0 if duplicates 
		if(f==1){
		    state.paths.add(cynTemp); //adding the cynTemp graph to the set of paths in the state
		}

                // These two pops undo the edge and end node pushed above, leaving the stack as
                // before the match.
                path.pop(); // popping to get it to the previous state
                path.pop(); // popping to get it to the previous state
                continue;

            } else if ((state.maxLength != -1 || !getBlocked(nextNode)) && (state.maxLength == -1 || path.size() < 2*state.maxLength - 2)) {
                // With a length limit a node is not pruned as blocked: it may have been blocked
                // only because the limit cut its paths short along a longer way. The path.contains
                // test above still keeps each path simple.
                path.push(jcEdge);
                try {
                    // An exception in the recursion is printed and that branch counts as not
                    // found.
                    if (PATH(nextNode, rootNode, endNode, path, state)) {
                        pathFound = true;
                    }
                }
                catch (Exception e) { 
                    e.printStackTrace();
                }              
            }
            
        } // while

        // If some path went through tailNode it is unblocked along with the nodes waiting on it.
        // Otherwise tailNode is added to each successor's blocked set, so unblocking that
        // successor later frees it.
        if (pathFound) {
            unblock(tailNode);
        } else {
	    // record tailNode as blocked by each of its successors
	    int[] intEdges2=state.graph.getAdjacentEdgeIndicesArray(tailNode.getRootGraphIndex(), true, false, true);
	    for (int i=0; i<intEdges2.length; i++) {
		lstOutEdges2.add(state.graph.getEdge(intEdges2[i]));
	    }
	    
            nodeNetworkItr = lstOutEdges2.iterator();
	    
            while (nodeNetworkItr.hasNext()) {
                jcEdge = (CyEdge)nodeNetworkItr.next();
                CyNode edgeTarget = (CyNode)(jcEdge.getTarget());
                if (edgeTarget.equals(tailNode)) {
                    edgeTarget = (CyNode)(jcEdge.getSource());
                }

                // The successor's set is copied, tailNode is added and the copy stored back;
                // edgeTarget's blocked flag is kept.
                setTemp = new HashSet(getBlockedNodes(edgeTarget)); // creating a new object every time

                if (setTemp.equals(Collections.EMPTY_SET)) {
                    setTemp = new HashSet(2000); 			    // creating a new object every time
                    setTemp.add(tailNode);
                } else {
                    setTemp.add(tailNode);
                }
                setBlockedNodes(edgeTarget,setTemp);
            }
        }
        
        // The first pop removes tailNode. The second removes the edge the caller pushed before
        // recursing; for the outermost call the stack is already empty and nothing more is popped.
        path.pop();// popping to get it to the previous state

        if (!path.isEmpty()){ 
            path.pop();// popping to get it to the previous state
        }

        return pathFound;

    } // PATH

    //---------------------------------------------------------------------------
    /** @method
     *  getBlocked() returns the blocked state of the node, false if none is stored
     *  @param  node (CyNode )
     *  @return true if blocked (boolean)
     */
    protected static boolean getBlocked(CyNode node) {
        // A node with no stored flag reads as unblocked.
        boolean bolBlocked = false;
        final Boolean BolTemp = (Boolean) hmapNodeBlocking.get(node.getIdentifier());
        if (BolTemp!=null) {
            bolBlocked = BolTemp.booleanValue();
        }
        return bolBlocked;
    } // getBlocked


    //---------------------------------------------------------------------------
    /** 
     *  getBlockedNodes()
     *  @param node (CyNode)
     *  @return setBlockedNodes (Set)
     */
    protected static Set getBlockedNodes(CyNode node) {
        Set blockedNodes = (Set) hmapBlockedNodes.get(node.getIdentifier());
        
        if (blockedNodes==null) {
            // The stored set itself is returned; only this shared empty set stands in when none is
            // stored.
            blockedNodes = Collections.EMPTY_SET;
        }
        return blockedNodes;
    } // getBlockedNodes()


    //---------------------------------------------------------------------------
    /** 
     *  setBlocked() 
     *  @param node (CyNode)
     *  @param bolBlocked (boolean)
     */
    protected static void setBlocked(CyNode node,boolean bolBlocked) {
        final String strNode = node.getIdentifier();
        //store the state every time, so a search can reset the nodes a previous one blocked
        if (bolBlocked){
            hmapNodeBlocking.put(strNode, Boolean.TRUE);
        } else {
            hmapNodeBlocking.put(node.getIdentifier(), Boolean.FALSE);
        }
    } // setBlocked

    //---------------------------------------------------------------------------
    /** 
     *  setBlockedNodes() 
     *  @param node (CyNode)
     *  @param setBlockedNodes (Set)
     */
    protected static void setBlockedNodes(CyNode node,Set blockedNodes) {
        final String strNode=node.getIdentifier();
        // only the set is replaced; the node's blocked state stays as it is
        hmapBlockedNodes.put(strNode,blockedNodes);
    } // setBlockedNodes

    //---------------------------------------------------------------------------
    protected static void unblock(CyNode head) {     
        Iterator nodeItr;
        CyNode blockedNode;

        try {
            setBlocked(head,false);// false means unblocked
            nodeItr = getBlockedNodes(head).iterator();
            while (nodeItr.hasNext()) {
                blockedNode = (CyNode)nodeItr.next();
                // Removing through the iterator empties head's stored set as it is walked; only
                // nodes still blocked are unblocked in turn.
                nodeItr.remove();
                if (getBlocked(blockedNode)) {
                    unblock(blockedNode);
                }
            }
        } catch(Exception e) {
        }
    } // unblock
	

    //---------------------------------------------------------------------------
    /**
     * find paths between all pairs of identified nodes
     * @param startingNodes
     * @param stoppingNodes
     * @param graph
     * @return paths of Cynetworks 
     */
    public static Set findPaths(Collection startingNodes,
                                Collection stoppingNodes,
                                CyNetwork graph) {
        
        return findPaths(startingNodes,stoppingNodes,graph,-1);
    } // findPaths
	
    //---------------------------------------------------------------------------
     /**
     *  @method findPaths()
     *
     *  Returns all simple paths between each startNode-stopNode pair in the graph.
     *  @param startingNodes the starting points of paths (Collection)
     *  @param stoppingNodes the ending points of paths (Collection)
     *  @param graph is the CyNetwork containing all nodes
     *  @param maxLength (int)
     *  @return Set of paths, each path being a CyNetwork
     **/
    public static Set findPaths(Collection startingNodes,
			     Collection stoppingNodes,
			     CyNetwork graph,
			     int maxLength) {

	final State state = new State();
	state.graph=graph;
	state.paths=new HashSet();
	state.maxLength=maxLength;
	Stack path = new Stack();
	
	/**Iterator on startingNodes*/
	Iterator itrStartNodes=startingNodes.iterator();
	
	while (itrStartNodes.hasNext()) {
	    final CyNode rootNode = (CyNode) itrStartNodes.next();
	    
	    //getting the nodeIterator of the stoppingNodes
	    final Iterator itrStopNodes = stoppingNodes.iterator();
	    
	    while (itrStopNodes.hasNext()) {
		final CyNode endNode = (CyNode) itrStopNodes.next();
		//getting the all nodes in the graph
		final Iterator i = graph.nodesIterator();
		
		// Blocking state is reset over the whole graph for every start and stop pair.
		while (i.hasNext()) {
		    final CyNode node = (CyNode)i.next();
		    setBlocked(node,false);//pass the value false to this function 
		    setBlockedNodes(node,new HashSet());// clearing the blocked nodes by a new Set
                }
		
                // The start node is both tail and root, so every path found begins at it.
                PATH( rootNode,rootNode,endNode,path,state );
                
		if (!path.isEmpty()) {
		    System.out.println("***Error: path was not empty!");
		}
                
            }
        }
	
	
	/*Deleting the temp networks*/
	
	final Set setNetworks = Cytoscape.getNetworkSet();
	final Iterator itrTemp = setNetworks.iterator();
	
	while (itrTemp.hasNext()) {
	    final CyNetwork cynTemp = (CyNetwork)itrTemp.next();
	    final String strTitle = cynTemp.getTitle();
	    final String strIdentifier = cynTemp.getIdentifier();
		
	    // Every network with this title is destroyed, whichever call created it.
	    if (strTitle.equals("temp path-finding subgraph")) {
		Cytoscape.destroyNetwork(strIdentifier);
	    }
	}

	return state.paths;
    } 
	

    /**
     *@method check_duplicates()
     *this method checks to see if there are duplicates in a
     * set of given paths
     *@param  cynTemp (CyNetwork)
     *@param state (PathFinder.State)
     *@return 0 if a duplicate exists, 1 otherwise
     */
    protected static int check_duplicates(CyNetwork cynTemp,State state){
	
	/*
          this function will check to see if the nodes in the cyntemp network are present in the setofPaths variable (in the state).
          The way this function will work is, it will get the cyntemp network that will be passed to it
          and iterate through all the nodes of the cyntemp and put it into a vector cyntempnodes.
          Then we will have the state variable from which we fetch the setofpaths  
	*/
	
        int cnt=0;
        int cyntempsize=0;
        int stnodessize=0;
        CyNetwork state_network;
        CyNode node;
        Vector cyntempnodes = new Vector();
        Vector stnodes;
        CyNode sn_node;
	
	/*getting all the nodes in the passed cytempNetwork*/
        final Iterator jcIterator=cynTemp.nodesIterator();
        
	// add all nodes into the vector to check for their presence in each path
        while(jcIterator.hasNext()) {
            node=(CyNode)jcIterator.next();
            //pushing the nodes in to the vector of cyntemp nodes
            cyntempnodes.add(node.getIdentifier());
        }//while
        // and its edges, so paths over the same nodes by other edges stay apart
        for (Iterator edgeItr = cynTemp.edgesIterator(); edgeItr.hasNext();) {
            cyntempnodes.add(((CyEdge) edgeItr.next()).getIdentifier());
        }

	Iterator state_iterator= state.paths.iterator();

	// Nodes and edges are compared by identifier, and order is ignored. Example: A-B-C and A-C-B
	// have the same node set but other edges, so both are kept.
	while((state_iterator.hasNext())){
	    
	    stnodes=new Vector();
	    /*checking for every network in the setOfpaths*/
	    state_network=(CyNetwork)state_iterator.next();
            
	    final Iterator snIterator=state_network.nodesIterator();
	    try {
		// add all nodes into the set to check for their presence in each path
		while(snIterator.hasNext()) {
		    sn_node=(CyNode)snIterator.next();
		    stnodes.add(sn_node.getIdentifier());
                }//while ends
		for (Iterator edgeItr = state_network.edgesIterator(); edgeItr.hasNext();) {
		    stnodes.add(((CyEdge) edgeItr.next()).getIdentifier());
		}
            }//try
            catch(Exception e) {
                // After an exception, stnodes holds only the nodes read before it.
                System.out.println(" In check Duplicates function  EXCEPTION FOUND");
                e.printStackTrace();
            }
	    
            cnt=0;
            cyntempsize = cyntempnodes.size();
            stnodessize = stnodes.size();
            
	    //condition 1 the set of nodes in cyntemp and the stnodes should be the same
	    if (cyntempsize == stnodessize) {
		// check if each node in cyntemp exists in the  path contained in the state_network
		
		for(int i = 0; i < cyntempsize; i++) {
		    if(stnodes.contains((String)cyntempnodes.get(i))) {
			cnt++; //if we have the incrementing of the count
                    }
                } // for ends
		
		
		/*If the number of elements found are similar to the size of the graphs then break the state iterator and return
		  with 0 . A single duplicate is enough to determine if the graph is different from the rest of the graphs in the set 
		*/
		if(cnt== cyntempsize){
		    // The first stored path with the same node count and all nodes present ends the search
		    // with 0.
		    return 0;
                }
            } //if ends	    
	    
          
        }// while in state iterator ends
        
	return 1;  //returns 1 if there are no duplicate paths
        
    }

    
}//end of class
