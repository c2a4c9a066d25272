package quaroRio.filter;

import java.util.HashSet;
import java.util.Set;

/**
 * Drops the path or cycle networks that RetainFilter with the same arguments keeps.
 */
public class RemoveFilter extends RetainFilter {

	public RemoveFilter(Predicate predicate, int count, boolean nodes) {
		super(predicate, count, nodes);
	}

	/**
	 * Returns a new set; the subjects are left as they are.
	 */
	public Set filter(Set subjects) {
		Set kept = new HashSet(subjects);
		kept.removeAll(super.filter(subjects));
		return kept;
	}

	public String toString() {
		return "(remove" + super.toString().substring("(retain".length());
	}
}
