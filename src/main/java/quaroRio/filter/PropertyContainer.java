package quaroRio.filter;

/**
 * A subject whose named properties a predicate can read.
 */
public interface PropertyContainer {
	public Object getProperty(String name);
}
