/*
 * Checks that comma-separated text with CRLF line ends gives the header cells after the first two
 * as condition names, and that only the numeric cells reach the node attributes.
 */
package cytoscape.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class OmicsDatasetTest {
	/** The import tests read tab-separated and sheet text; this is the comma-separated form. */
	@Test
	public void readsCommaSeparatedTextAndCopiesOnlyNumbers() throws Exception {
		OmicsDataset commas = new OmicsDataset("t.csv", Arrays.asList("n3"), ",probe,c1,c2,c3,c4\r\np3,1.5,x,3,4\r\n");
		assertArrayEquals(new String[] { "c1", "c2", "c3", "c4" }, commas.getConditionNames());
		CyAttributes attributes = new CyAttributesImpl();
		commas.copyToAttribsPanel(attributes, null);
		assertEquals(1.5, attributes.getDoubleAttribute("n3", "c1"), 0);
		// The cell x is not stored at all under c2, neither as text nor as zero.
		assertFalse(attributes.hasAttribute("n3", "c2"));
	}
}
