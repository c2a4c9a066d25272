package quaroRio.filter;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps the path or cycle networks in which at least count nodes (or edges, when nodes is false) satisfy
 * the predicate.
 */
public class RetainFilter implements Filter {

	private Predicate _predicate = null;

	private int _count = 0;

	private boolean _nodes = true;

	public RetainFilter(Predicate predicate, int count, boolean nodes) {
		_predicate = predicate;
		_count = count;
		_nodes = nodes;
	}

	/**
	 * Returns a new set; the subjects are left as they are.
	 */
	public Set filter(Set subjects) {
		Set kept = new HashSet();
		for (Iterator i = subjects.iterator(); i.hasNext();) {
			CyNetwork network = (CyNetwork) i.next();
			if (matches(network, _predicate, _count, _nodes)) {
				kept.add(network);
			}
		}
		return kept;
	}

	/**
	 * True when at least count nodes (or edges) of the network satisfy the predicate. Each is tested as a
	 * PropertyContainer reading its attributes as text, as the filter tables show them.
	 */
	private static boolean matches(CyNetwork network, Predicate predicate, int count, boolean nodes) {
		final CyAttributes attributes = nodes ? Cytoscape.getNodeAttributes() : Cytoscape.getEdgeAttributes();
		int hits = 0;
		Iterator members = nodes ? network.nodesIterator() : network.edgesIterator();
		while (members.hasNext()) {
			Object member = members.next();
			final String id = nodes ? ((CyNode) member).getIdentifier() : ((CyEdge) member).getIdentifier();
			PropertyContainer subject = new PropertyContainer() {
				public Object getProperty(String name) {
					Object value = attributes.getAttribute(id, name);
					return value == null ? null : String.valueOf(value);
				}
			};
			if (predicate.evaluate(subject)) {
				hits++;
			}
		}
		return hits >= count;
	}

	public String toString() {
		return "(retain " + _count + (_nodes ? " nodes " : " edges ") + _predicate + ")";
	}
}
