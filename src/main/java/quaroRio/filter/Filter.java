package quaroRio.filter;

import java.util.Set;

/**
 * A Filter accepts a Set of SubjectT and returns a set of SubjectT after
 * filtering the elements of the input.
 * 
 */
public interface Filter {

	/**
	 * Returns the subjects that pass this filter.
	 */
	public Set filter(Set subjects);
	
}
