/*
 * Combines two predicates so a subject passes only when both accept it; && skips the right
 * predicate whenever the left one rejects.
 */
package quaroRio.filter;

public class And  implements Predicate {
	
	private Predicate _left = null;

	private Predicate _right = null;
	
	public And(Predicate left, Predicate right) {
		_left = left;
		_right = right;
	}

	/* (non-Javadoc)
	 * @see quaroRio.filter.Predicate#evaluate(java.lang.Object)
	 */
	public boolean evaluate(Object subject) {
		if (_left.evaluate(subject) && _right.evaluate(subject)) {
			return true;
		}
		return false;
	}
	
	public String toString() {
		// Prints prefix form, e.g. "(and A B)".
		return new StringBuilder("(and ").append(_left.toString()).append(" ").append(_right.toString()).append(")").toString();
	}

}
