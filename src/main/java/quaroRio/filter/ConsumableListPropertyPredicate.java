package quaroRio.filter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This predicate tests whether a specified property of the subject being tested
 * is equal to one of a set of objects.
 * 
 */
public class ConsumableListPropertyPredicate implements Predicate {
	
	private String _property = null;
	
	private LinkedList _values = null;
	
	private BinaryPredicate _test = null;

	public ConsumableListPropertyPredicate(String property, List uniqueValues) {
		this(property, uniqueValues, new EqualsPredicate());
	}
	
	public ConsumableListPropertyPredicate(String property, List uniqueValues, BinaryPredicate test) {		
		// The values are copied into a new list, so consuming them never changes the caller's
		// list.
		_values = new LinkedList(uniqueValues);
		_property = property;
		_test = test;
	}

	/* (non-Javadoc)
	 * @see quaroRio.filter.Predicate#evaluate(java.lang.Object)
	 */
	public boolean evaluate(Object subject) {
		if (!(subject instanceof PropertyContainer)) {
			return false;
		}
		
		if (_values.isEmpty()) {
			return false;
		}
		
		// The property value is passed to _test first and the list entry second.
		Object valToTest = ((PropertyContainer) subject).getProperty(_property);
		// Only the first matching entry is removed, so each value accepts one subject. Duplicate
		// entries accept one subject each, and once the list is empty every subject is rejected.
		for (Iterator valItr = _values.listIterator(); valItr.hasNext(); ) {
			Object curVal = valItr.next();
			if (_test.evaluate(valToTest, curVal)) {
				// remove this from list, it has been consumed.
				valItr.remove();
				return true;
			}
		}
		
		return false;
	}

}
