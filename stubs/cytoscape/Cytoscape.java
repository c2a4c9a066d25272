// Plain stand-in for the host program's 2.x plug-in API (cytoscape.Cytoscape): the static facade over the
// global nodes, edges and attributes, the registered networks and their views, and the desktop.
package cytoscape;

import cytoscape.data.CyAttributes;
import cytoscape.data.CyAttributesImpl;
import cytoscape.data.ExpressionData;
import cytoscape.data.mRNAMeasurement;
import cytoscape.data.Semantics;
import cytoscape.ding.DingNetworkView;
import cytoscape.view.CyNetworkView;
import cytoscape.view.CytoscapeDesktop;
import cytoscape.visual.VisualMappingManager;

import java.awt.Component;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;


public class Cytoscape {
	public static final String NETWORK_CREATED = "NETWORK_CREATED";
	public static final String NETWORK_VIEW_CREATED = "NETWORK_VIEW_CREATED";
	public static final String NETWORK_VIEW_FOCUSED = "NETWORK_VIEW_FOCUSED";
	public static final String ATTRIBUTES_CHANGED = "ATTRIBUTES_CHANGED";

	private static final Map nodes = new HashMap();
	private static final Map edges = new HashMap();
	private static final Map networks = new LinkedHashMap();
	private static final Map views = new LinkedHashMap();
	private static final CyAttributesImpl nodeAttributes = new CyAttributesImpl();
	private static final CyAttributesImpl edgeAttributes = new CyAttributesImpl();
	private static final CyNetwork emptyNetwork = new CyNetwork("0", "(no network)");
	private static int nextIndex = 1;
	private static int nextNetwork = 1;
	private static CyNetwork currentNetwork;
	private static CytoscapeDesktop desktop;
	private static ExpressionData expressionData;
	private static VisualMappingManager visualMappingManager;

	public static synchronized CytoscapeDesktop getDesktop() {
		if (desktop == null) {
			desktop = new CytoscapeDesktop();
		}
		return desktop;
	}

	/** Never null: an empty placeholder before any network is current. */
	public static CyNetwork getCurrentNetwork() {
		return currentNetwork == null ? emptyNetwork : currentNetwork;
	}

	/** Null when the current network has no view. */
	public static CyNetworkView getCurrentNetworkView() {
		return currentNetwork == null ? null : (CyNetworkView) views.get(currentNetwork.getIdentifier());
	}

	public static CyNetwork getNetwork(String id) {
		return (CyNetwork) networks.get(id);
	}

	public static CyNetworkView getNetworkView(String id) {
		return (CyNetworkView) views.get(id);
	}

	/** A copy of the registered networks. */
	public static Set getNetworkSet() {
		return new LinkedHashSet(networks.values());
	}

	public static CyNetwork createNetwork(String title) {
		return createNetwork(title, false);
	}

	/**
	 * Registers a new empty network without firing anything and without changing the current network; with
	 * createView it also gets a view, as createNetworkView gives.
	 */
	public static CyNetwork createNetwork(String title, boolean createView) {
		CyNetwork network = new CyNetwork(String.valueOf(nextNetwork++), title);
		networks.put(network.getIdentifier(), network);
		if (createView) {
			createNetworkView(network, title);
		}
		return network;
	}

	/**
	 * Makes a network of the given nodes and edges (and the edges' end nodes) with a view, makes both current,
	 * then fires NETWORK_CREATED, NETWORK_VIEW_CREATED and NETWORK_VIEW_FOCUSED.
	 */
	public static CyNetwork createNetwork(Collection nodeList, Collection edgeList, String title) {
		CyNetwork network = new CyNetwork(String.valueOf(nextNetwork++), title);
		for (Iterator i = nodeList.iterator(); i.hasNext();) {
			network.addNode((CyNode) i.next());
		}
		for (Iterator i = edgeList.iterator(); i.hasNext();) {
			network.addEdge((CyEdge) i.next());
		}
		networks.put(network.getIdentifier(), network);
		CyNetworkView view = addView(network, title);
		firePropertyChange(NETWORK_CREATED, null, network.getIdentifier());
		firePropertyChange(NETWORK_VIEW_CREATED, null, view);
		firePropertyChange(NETWORK_VIEW_FOCUSED, null, network.getIdentifier());
		return network;
	}

	/** Gives the network a view, makes both current and fires NETWORK_VIEW_CREATED and NETWORK_VIEW_FOCUSED. */
	public static CyNetworkView createNetworkView(CyNetwork network, String title) {
		CyNetworkView view = addView(network, title);
		firePropertyChange(NETWORK_VIEW_CREATED, null, view);
		firePropertyChange(NETWORK_VIEW_FOCUSED, null, network.getIdentifier());
		return view;
	}

	private static CyNetworkView addView(CyNetwork network, String title) {
		if (!networks.containsKey(network.getIdentifier())) {
			networks.put(network.getIdentifier(), network);
		}
		DingNetworkView view = new DingNetworkView(network, title);
		views.put(network.getIdentifier(), view);
		currentNetwork = network;
		getDesktop().addView(title, view.getComponent());
		return view;
	}

	/** Called by the desktop when the user chooses a view: makes its network current. */
	public static void focusView(Component component) {
		for (Iterator i = views.values().iterator(); i.hasNext();) {
			CyNetworkView view = (CyNetworkView) i.next();
			if (view.getComponent() == component && view.getNetwork() != currentNetwork) {
				currentNetwork = view.getNetwork();
				firePropertyChange(NETWORK_VIEW_FOCUSED, null, currentNetwork.getIdentifier());
				return;
			}
		}
	}

	public static void destroyNetwork(String id) {
		destroyNetwork(getNetwork(id));
	}

	/** Unregisters the network and closes its view; its nodes and edges stay in it. */
	public static void destroyNetwork(CyNetwork network) {
		if (network == null || networks.remove(network.getIdentifier()) == null) {
			return;
		}
		CyNetworkView view = (CyNetworkView) views.remove(network.getIdentifier());
		if (view != null) {
			getDesktop().removeView(view.getComponent());
		}
		if (network == currentNetwork) {
			currentNetwork = null;
			for (Iterator i = views.values().iterator(); i.hasNext();) {
				currentNetwork = ((CyNetworkView) i.next()).getNetwork();
			}
		}
	}

	/** Looks a node up; null when there is none. */
	public static CyNode getCyNode(String id) {
		return getCyNode(id, false);
	}

	/** One node per identifier; a new node gets the String attribute canonicalName = id. */
	public static synchronized CyNode getCyNode(String id, boolean create) {
		CyNode node = (CyNode) nodes.get(id);
		if (node == null && create && id != null) {
			node = new CyNode(id, nextIndex++);
			nodes.put(id, node);
			nodeAttributes.setAttribute(id, Semantics.CANONICAL_NAME, id);
		}
		return node;
	}

	public static CyEdge getCyEdge(CyNode source, CyNode target, String attrName, Object attrValue, boolean create) {
		return getCyEdge(source, target, attrName, String.valueOf(attrValue), create, true);
	}

	/**
	 * The edge "source (value) target"; with create it is made when missing, and its attribute attrName set
	 * to value. All edges are directed.
	 */
	public static CyEdge getCyEdge(CyNode source, CyNode target, String attrName, String attrValue, boolean create,
		boolean directed) {
		String id = source.getIdentifier() + " (" + attrValue + ") " + target.getIdentifier();
		CyEdge edge = (CyEdge) edges.get(id);
		if (edge == null && create) {
			edge = makeEdge(id, source, target, attrValue);
			if (!Semantics.INTERACTION.equals(attrName)) {
				edgeAttributes.setAttribute(id, attrName, attrValue);
			}
		}
		return edge;
	}

	/** The edge named edgeName, made between the two nodes (made too when missing) if there is none. */
	public static CyEdge getCyEdge(String sourceId, String edgeName, String targetId, String interaction) {
		CyEdge edge = (CyEdge) edges.get(edgeName);
		if (edge == null) {
			edge = makeEdge(edgeName, getCyNode(sourceId, true), getCyNode(targetId, true), interaction);
		}
		return edge;
	}

	private static synchronized CyEdge makeEdge(String id, CyNode source, CyNode target, String interaction) {
		CyEdge edge = new CyEdge(id, nextIndex++, source, target);
		edges.put(id, edge);
		edgeAttributes.setAttribute(id, Semantics.INTERACTION, interaction);
		return edge;
	}

	public static CyAttributes getNodeAttributes() {
		return nodeAttributes;
	}

	public static CyAttributes getEdgeAttributes() {
		return edgeAttributes;
	}

	public static ExpressionData getExpressionData() {
		return expressionData;
	}

	public static void setExpressionData(ExpressionData data) {
		expressionData = data;
	}

	/**
	 * Reads a file in the host's expression format and makes it the expression data; with copyToAttribs each
	 * value also becomes the Double node attribute named as its condition. False when the file cannot be read.
	 */
	public static boolean loadExpressionData(String fileName, boolean copyToAttribs) {
		ExpressionData data;
		try {
			data = new ExpressionData(fileName);
		} catch (IOException e) {
			return false;
		}
		expressionData = data;
		if (copyToAttribs) {
			String[] conditions = data.getConditionNames();
			for (Iterator i = data.getGeneNames().iterator(); i.hasNext();) {
				String gene = (String) i.next();
				for (int k = 0; k < conditions.length; k++) {
					mRNAMeasurement m = data.getMeasurement(gene, conditions[k]);
					if (m != null && m.getRatio() != -99999.9) {
						nodeAttributes.setAttribute(gene, conditions[k], Double.valueOf(m.getRatio()));
					}
				}
			}
			firePropertyChange(ATTRIBUTES_CHANGED, null, null);
		}
		return true;
	}

	public static synchronized VisualMappingManager getVisualMappingManager() {
		if (visualMappingManager == null) {
			visualMappingManager = new VisualMappingManager();
		}
		return visualMappingManager;
	}

	/** The host's root graph is not modelled: every node and edge is global already. */
	public static void getRootGraph() {
	}

	public static void firePropertyChange(String property, Object oldValue, Object newValue) {
		getDesktop().getSwingPropertyChangeSupport().firePropertyChange(property, oldValue, newValue);
	}
}
