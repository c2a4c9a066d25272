/*
 * A filter test that compares one named property of a subject with a fixed value.
 */
package quaroRio.filter;

/**
 * True when the subject is a PropertyContainer whose property equals the value.
 */
public class PropertyEqualsPredicate implements Predicate {

	private String _property = null;

	private Object _value = null;

	public PropertyEqualsPredicate(String property, Object value) {
		_property = property;
		_value = value;
	}

	public boolean evaluate(Object subject) {
		if (!(subject instanceof PropertyContainer)) {
			return false;
		}
		Object actual = ((PropertyContainer) subject).getProperty(_property);
		// A null value matches only a missing property; any other value uses its own equals, so it
		// must be of the same kind as what getProperty returns.
		return _value == null ? actual == null : _value.equals(actual);
	}

	public String toString() {
		return "(" + _property + " = " + _value + ")";
	}
}
