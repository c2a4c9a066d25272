// Plain stand-in for the host program's 2.x plug-in API (cytoscape.CyNetwork): a set of the global nodes and
// edges, kept in insertion order, with its own selection.
package cytoscape;

import cytoscape.data.SelectEvent;
import cytoscape.data.SelectEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CyNetwork {
	private final String identifier;
	private String title;
	private final Map nodes = new LinkedHashMap();
	private final Map edges = new LinkedHashMap();
	private final Set selectedNodes = new LinkedHashSet();
	private final Set selectedEdges = new LinkedHashSet();
	private final List listeners = new ArrayList();
	private final List changeListeners = new ArrayList();

	CyNetwork(String identifier, String title) {
		this.identifier = identifier;
		this.title = title;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String toString() {
		return title;
	}

	/** Walks a snapshot, so nodes may be added while iterating. */
	public Iterator nodesIterator() {
		return nodesList().iterator();
	}

	public Iterator edgesIterator() {
		return new ArrayList(edges.values()).iterator();
	}

	public List nodesList() {
		return new ArrayList(nodes.values());
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public int getEdgeCount() {
		return edges.size();
	}

	/**
	 * Indices come from one counter shared by nodes and edges, starting at 1 (Cytoscape.getCyNode
	 * and makeEdge), unlike the host's root graph, where indices are negative.
	 */
	public Object getNode(int rootGraphIndex) {
		return nodes.get(Integer.valueOf(rootGraphIndex));
	}

	public Object getEdge(int rootGraphIndex) {
		return edges.get(Integer.valueOf(rootGraphIndex));
	}

	public boolean containsNode(CyNode node) {
		return node != null && nodes.containsKey(Integer.valueOf(node.getRootGraphIndex()));
	}

	public boolean containsEdge(CyEdge edge) {
		return edge != null && edges.containsKey(Integer.valueOf(edge.getRootGraphIndex()));
	}

	public int getEdgeSourceIndex(int edgeIndex) {
		return ((CyNode) ((CyEdge) getEdge(edgeIndex)).getSource()).getRootGraphIndex();
	}

	public int getEdgeTargetIndex(int edgeIndex) {
		return ((CyNode) ((CyEdge) getEdge(edgeIndex)).getTarget()).getRootGraphIndex();
	}

	/**
	 * All edges are directed: incoming gives the edges ending at the node, outgoing those starting there, each
	 * edge once. There are no undirected edges, so that flag adds nothing.
	 */
	public int[] getAdjacentEdgeIndicesArray(int nodeIndex, boolean undirected, boolean incoming, boolean outgoing) {
		List found = new ArrayList();
		for (Iterator i = edges.values().iterator(); i.hasNext();) {
			CyEdge edge = (CyEdge) i.next();
			boolean in = ((CyNode) edge.getTarget()).getRootGraphIndex() == nodeIndex;
			boolean out = ((CyNode) edge.getSource()).getRootGraphIndex() == nodeIndex;
			if ((incoming && in) || (outgoing && out)) {
				found.add(Integer.valueOf(edge.getRootGraphIndex()));
			}
		}
		int[] result = new int[found.size()];
		for (int k = 0; k < result.length; k++) {
			result[k] = ((Integer) found.get(k)).intValue();
		}
		return result;
	}

	public void addNode(CyNode node) {
		if (nodes.put(Integer.valueOf(node.getRootGraphIndex()), node) == null) {
			changed();
		}
	}

	/** Also adds the end nodes that are not members yet. */
	public void addEdge(CyEdge edge) {
		addNode((CyNode) edge.getSource());
		addNode((CyNode) edge.getTarget());
		if (edges.put(Integer.valueOf(edge.getRootGraphIndex()), edge) == null) {
			changed();
		}
	}

	/** Removes the node and the edges that touch it. */
	public void removeNode(int nodeIndex, boolean forceRemove) {
		// forceRemove is ignored in this stub: the node and its edges leave only this network and
		// stay in Cytoscape's global tables, unlike the host API, where forcing also removes the
		// node from the root graph.
		int[] adjacent = getAdjacentEdgeIndicesArray(nodeIndex, true, true, true);
		for (int k = 0; k < adjacent.length; k++) {
			removeEdge(adjacent[k], forceRemove);
		}
		Object node = nodes.remove(Integer.valueOf(nodeIndex));
		if (node != null && selectedNodes.remove(node)) {
			fire(node, SelectEvent.SINGLE_NODE, false);
		}
		if (node != null) {
			changed();
		}
	}

	public void removeEdge(int edgeIndex, boolean forceRemove) {
		// forceRemove is ignored here as well, so the edge stays in Cytoscape's global table.
		Object edge = edges.remove(Integer.valueOf(edgeIndex));
		if (edge != null && selectedEdges.remove(edge)) {
			fire(edge, SelectEvent.SINGLE_EDGE, false);
		}
		if (edge != null) {
			changed();
		}
	}

	public Set getSelectedNodes() {
		return new LinkedHashSet(selectedNodes);
	}

	public Set getSelectedEdges() {
		return new LinkedHashSet(selectedEdges);
	}

	public boolean isSelected(CyNode node) {
		return selectedNodes.contains(node);
	}

	public boolean isSelected(CyEdge edge) {
		return selectedEdges.contains(edge);
	}

	public void selectAllNodes() {
		setSelectedNodeState(nodes.values(), true);
	}

	public void selectAllEdges() {
		setSelectedEdgeState(edges.values(), true);
	}

	public void unselectAllNodes() {
		setSelectedNodeState(new ArrayList(selectedNodes), false);
	}

	public void unselectAllEdges() {
		setSelectedEdgeState(new ArrayList(selectedEdges), false);
	}

	public void setSelectedNodeState(CyNode node, boolean state) {
		if (containsNode(node) && change(selectedNodes, node, state)) {
			fire(node, SelectEvent.SINGLE_NODE, state);
		}
	}

	public void setSelectedNodeState(Collection nodeList, boolean state) {
		Set changed = new LinkedHashSet();
		for (Iterator i = nodeList.iterator(); i.hasNext();) {
			Object node = i.next();
			if (node instanceof CyNode && containsNode((CyNode) node) && change(selectedNodes, node, state)) {
				changed.add(node);
			}
		}
		if (!changed.isEmpty()) {
			fire(changed, SelectEvent.NODE_SET, state);
		}
	}

	public void setSelectedEdgeState(Collection edgeList, boolean state) {
		Set changed = new LinkedHashSet();
		for (Iterator i = edgeList.iterator(); i.hasNext();) {
			Object edge = i.next();
			if (edge instanceof CyEdge && containsEdge((CyEdge) edge) && change(selectedEdges, edge, state)) {
				changed.add(edge);
			}
		}
		if (!changed.isEmpty()) {
			fire(changed, SelectEvent.EDGE_SET, state);
		}
	}

	public void addSelectEventListener(SelectEventListener listener) {
		listeners.add(listener);
	}

	/** Told when nodes or edges are added or removed, as the network's view is. */
	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	private void changed() {
		ChangeEvent event = new ChangeEvent(this);
		for (Iterator i = new ArrayList(changeListeners).iterator(); i.hasNext();) {
			((ChangeListener) i.next()).stateChanged(event);
		}
	}

	private static boolean change(Set selection, Object item, boolean state) {
		return state ? selection.add(item) : selection.remove(item);
	}

	private void fire(Object target, int targetType, boolean state) {
		SelectEvent event = new SelectEvent(target instanceof Set ? Collections.unmodifiableSet((Set) target)
			: target, targetType, state);
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((SelectEventListener) i.next()).onSelectEvent(event);
		}
	}
}
