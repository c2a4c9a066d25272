package quaroRio.filter;

import cytoscape.CyNetwork;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Drops the path or cycle networks that RetainFilter with the same arguments keeps.
 */
public class RemoveFilter implements Filter {

	private Predicate _predicate = null;

	private int _count = 0;

	private boolean _nodes = true;

	public RemoveFilter(Predicate predicate, int count, boolean nodes) {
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
			if (!RetainFilter.matches(network, _predicate, _count, _nodes)) {
				kept.add(network);
			}
		}
		return kept;
	}

	public String toString() {
		return "(remove " + _count + (_nodes ? " nodes " : " edges ") + _predicate + ")";
	}
}
