package quaroRio.filter;

/**
 * Tests one subject.
 */
public interface Predicate {
	public boolean evaluate(Object subject);
}
