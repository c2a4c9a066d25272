package quaroRio;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *  Orders the nodes of a network by recursive depth-first searches (DFS).
 *
 *  Every node starts with a discovery time of zero. Each node not yet discovered
 *  starts a DFS that follows the edges in the chosen direction. A node is
 *  appended to the resulting list once all nodes reachable from it have been
 *  visited, so the list holds the nodes in order of their DFS finishing time.
 *
 *  The algorithm runs in time O(V+E) on a adjacency-list representation of the
 *  graph where V is the number of vertices and E is the number of edges.
 */
public class TopologicalSort {

	/**
	 * Shared by every call and keyed by node identifier, so nodes with equal identifiers share one
	 * entry. Each sort resets only the nodes of the graph it is given.
	 */
	private static HashMap tblDiscoverTime = new HashMap();
	private static CyNetwork graphCopy;

	/**
	 * Follow outgoing edges; this is the default direction.
	 */
	public static final boolean OUT = true;

	/**
	 * Follow incoming edges.
	 */
	public static final boolean IN = false;


	/**
	 * Returns the nodes of the graph sorted along outgoing edges.
	 * @param graph The graph to sort
	 * @return the nodes in order of their DFS finishing time.
	 */
	public static List sort(CyNetwork graph) {
		return sort(graph, OUT);
	}

	/**
	 * Returns the nodes of the graph sorted with the specified direction. Directions are OUT or IN.
	 * @param graph The graph which we are sorting.
	 * @param direction The direction of the edges for the graph to be sorted.
	 * @return the nodes in order of their DFS finishing time.
	 */
	public static List sort(CyNetwork graph, boolean direction) {
		// visit reads the graph from this field, so it must be set before any node is visited.
		graphCopy = graph;
		int time = 0;
		int nodeCount = 0;

		// The discovery time = 0 initialization. Note that the node count
		// incremented here is required for setting the ArrayList capacity
		for (Iterator nodeItr = graphCopy.nodesIterator(); nodeItr.hasNext(); nodeCount++) {
			CyNode node = (CyNode) nodeItr.next();
			setDiscoverTime(node,0);
		}

		// Allocate the list capacity to the number of nodes in the graph (bounds)
		List ordering = new ArrayList(nodeCount);

		// Call visit function for entire tree of each node
		for (Iterator nodeItr = graphCopy.nodesIterator(); nodeItr.hasNext();) {
			CyNode node = (CyNode)  nodeItr.next();
			// if the discovery time is zero
			if (getDiscoverTime(node) == 0) {
				// The counter carries across searches and grows by two per node. An isolated first
				// node is discovered at 1 and returns 2.
				time = visit(node,ordering,direction,time);
		}
		}
		return ordering;
	}

	/**
	 * Visits every undiscovered node reachable from node, then appends node. Recursion depth grows
	 * with the longest path followed, and cycles end because discovered nodes are skipped.
	 */
	private static int visit(CyNode node,List ordering,boolean direction,int time) {
		int[] intEdges;
		// Incrementing first means no visited node ever keeps zero, which marks undiscovered.
		time++;
		setDiscoverTime(node,time);

		// direction == true means out edges, otherwise in edges
		if (direction) {
			// The flags select undirected, incoming and outgoing edges in that order, so OUT takes
			// undirected and outgoing edges.
			intEdges = graphCopy.getAdjacentEdgeIndicesArray(node.getRootGraphIndex(),true,false,true);
		} else {
			intEdges = graphCopy.getAdjacentEdgeIndicesArray(node.getRootGraphIndex(),true,true,false);
		}

		for (int i = 0; i < intEdges.length; i++) {
			// get the edge from the graph
			CyEdge edge = (CyEdge) graphCopy.getEdge(intEdges[i]);
			CyNode nextNode;

			// If direction is OUT, then get the target node.
			if (direction) {
				nextNode = (CyNode) edge.getTarget();
			} else { // Otherwise get the source node.
				nextNode = (CyNode) edge.getSource();
			}
			// A null endpoint is reported and skipped rather than ending the sort.
			if (nextNode == null) {
				System.out.println("TopologicalSort: Next node is null");
			} else if (getDiscoverTime(nextNode) == 0) { //  If it has not been discovered
				time = visit(nextNode,ordering,direction,time);
			}
		}
		time++;
		// A node is added only after all nodes reachable from it, so with OUT and no cycles each
		// node follows its successors.
		ordering.add(node);
		return time;
	}

	//get the discovery time of the node
	private static int getDiscoverTime(CyNode node) {
		// Every node looked up must already have a time from sort, or unboxing the missing entry
		// fails.
		Integer IntTime = (Integer)tblDiscoverTime.get(node.getIdentifier());
		return IntTime;
	}

	//set the discovery time of the node
	private static void setDiscoverTime(CyNode node, int time) {
		String strIdentifier = node.getIdentifier();
		if (tblDiscoverTime.containsKey(strIdentifier)) {
			tblDiscoverTime.remove(strIdentifier);
		}
		tblDiscoverTime.put(strIdentifier, new Integer(time));
	}

}
