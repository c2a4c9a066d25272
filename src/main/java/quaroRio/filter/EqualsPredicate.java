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
		// Two nulls are equal; one null is not equal to anything else.
		return subject1 == null ? subject2 == null : subject1.equals(subject2);
	}

}
