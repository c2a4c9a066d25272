package quaroRio;

import cytoscape.CyNetwork;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 *  @class StrongComponentFinder 
 *
 */
public class StrongComponentFinder  {
     /**
     *  Actually finds the strongly connected components needed for the PathFinder to find only paths
     *  because now we have a smaller quantity of graphs for suppose finding only paths. 
     *  Thus limiting the total paths to find
     *
     *  @param graph (CyNetwork)
     *  @return Set (collection)
     */
    public static Set findStrongComponents(final CyNetwork graph){
	
	// The order from TopologicalSort is reversed and then drives a DFS along incoming edges. Each
	// tree of two or more nodes is returned as one component.
	final List ordering = TopologicalSort.sort(graph);
	int count=0;
	//executing the reverse function on the collection which is a List
	Collections.reverse(ordering);
        //A set of graphs
	final Set s = DepthFirstSearch.DFS(graph, ordering, false);
	
	return s;
    }

    public void run() {
    }
}//class StrongComponentFinder
