package quaroRio.filter;

/*
 * Predicate which tests whether two strings are equal ignoring case.
 *
 */
public class CaseInsensitiveStringPredicate implements BinaryPredicate {

	/* (non-Javadoc)
	 * @see quaroRio.filter.BinaryPredicate#evaluate(java.lang.Object, java.lang.Object)
	 */
	public boolean evaluate(Object subject1, Object subject2) {
		// A non-String argument, including null, gives false rather than an exception.
		if (subject1 instanceof String &&
			subject2 instanceof String) {
				if (((String) subject1).compareToIgnoreCase((String) subject2) == 0) {
					return true;
				} else {
					return false;
				}
		}
		return false;
	}

}
