package quaroRio.filter;

/**
 * Predicate that returns true if two objects returned equals().
 *
 */
public class EqualsPredicate implements BinaryPredicate {

	/* (non-Javadoc)
	 * @see quaroRio.filter.BinaryPredicate#evaluate(java.lang.Object, java.lang.Object)
	 */
	public boolean evaluate(Object subject1, Object subject2) {
		// A null subject1 throws NullPointerException. A null subject2 gives false.
		return subject1.equals(subject2);
	}

}
