/*
 * Decides whether two subjects, given together, satisfy a relation.
 */
package quaroRio.filter;

public interface BinaryPredicate {
	public boolean evaluate(Object subject1, Object subject2);
}
