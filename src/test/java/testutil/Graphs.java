package testutil;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Builds networks through the host stand-in, as the start does. */
public final class Graphs {
	private Graphs() {
	}

	/** The directed network A-B, B-C, C-A, C-D, D-E, E-C, B-D with a view, made current. */
	public static CyNetwork example(String title) {
		return network(title, "A B", "B C", "C A", "C D", "D E", "E C", "B D");
	}

	public static CyNetwork network(String title, String... pairs) {
		Set<CyNode> nodes = new LinkedHashSet<>();
		Set<CyEdge> edges = new LinkedHashSet<>();
		for (String pair : pairs) {
			String[] ends = pair.split(" ");
			CyNode source = Cytoscape.getCyNode(ends[0], true);
			CyNode target = Cytoscape.getCyNode(ends[1], true);
			nodes.add(source);
			nodes.add(target);
			edges.add(Cytoscape.getCyEdge(source, target, "interaction", "pp", true, true));
		}
		return Cytoscape.createNetwork(nodes, edges, title);
	}

	public static CyNode node(String id) {
		return Cytoscape.getCyNode(id, true);
	}

	/** Node ids of each network, sorted, e.g. [[A, B, C], [C, D, E]]. */
	public static Set<String> names(Iterable<?> networks) {
		Set<String> result = new TreeSet<>();
		for (Object network : networks) {
			result.add(ids(((CyNetwork) network).nodesIterator()).toString());
		}
		return result;
	}

	public static List<String> ids(Iterator<?> nodes) {
		List<String> ids = new ArrayList<>();
		while (nodes.hasNext()) {
			ids.add(((CyNode) nodes.next()).getIdentifier());
		}
		ids.sort(null);
		return ids;
	}
}
