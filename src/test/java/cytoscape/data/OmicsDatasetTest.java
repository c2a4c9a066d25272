package cytoscape.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class OmicsDatasetTest {
	@Test
	public void readsTabCommaAndSheetTextsRowByHitNode() throws Exception {
		OmicsDataset tabs = new OmicsDataset("t.txt", Arrays.asList("n1", "n2"),
			"probe\tc1\tc2\tc3\tc4\np1\t1\t2\t3\t4\np2\t5\tx\t7\t8\n");
		assertArrayEquals(new String[] { "c1", "c2", "c3", "c4" }, tabs.getConditionNames());
		assertEquals(4.0, tabs.getMeasurement("n1", "c4").getRatio(), 0);
		assertEquals(7.0, tabs.getMeasurement("n2", "c3").getRatio(), 0);
		assertNull(tabs.getMeasurement("p1", "c1"));

		OmicsDataset commas = new OmicsDataset("t.csv", Arrays.asList("n3"), ",probe,c1,c2,c3,c4\r\np3,1.5,2,3,4\r\n");
		assertArrayEquals(new String[] { "c1", "c2", "c3", "c4" }, commas.getConditionNames());
		assertEquals(1.5, commas.getMeasurement("n3", "c1").getRatio(), 0);
		OmicsDataset sheet = new OmicsDataset("t.xls", Arrays.asList("n4"), "\tid\td1\td2\nr1\t0.5\t0.25\t\n");
		assertEquals(0.25, sheet.getMeasurement("n4", "d2").getRatio(), 0);
		assertEquals("probe\tc1\tc2\tc3\tc4\np1\t1\t2\t3\t4\np2\t5\tx\t7\t8\n", tabs.getHitEntry());
	}

	@Test
	public void copiesNumbersToAttributesAndRemovesThem() throws Exception {
		CyAttributes attributes = new CyAttributesImpl();
		OmicsDataset data = new OmicsDataset("d.txt", Arrays.asList("n1", "n2"),
			"probe\tc1\tc2\tc3\tc4\np1\t1\t2\t3\t4\np2\t5\tx\t7\t8\n");
		data.copyToPatialAttribsPanel(new HashSet<>(Arrays.asList("c2")), attributes, null);
		assertEquals(2.0, attributes.getDoubleAttribute("n1", "c2"), 0);
		assertNull(attributes.getDoubleAttribute("n1", "c1"));
		data.copyToAttribsPanel(attributes, null);
		assertEquals(8.0, attributes.getDoubleAttribute("n2", "c4"), 0);
		assertFalse(attributes.hasAttribute("n2", "c2"));
		data.deleteToAttribs(attributes);
		assertNull(attributes.getDoubleAttribute("n1", "c1"));
		assertEquals(CyAttributes.TYPE_FLOATING, attributes.getType("c1"));
	}

	@Test
	public void codesOfTheSameConditionsAreEqual() throws Exception {
		OmicsDataset data = new OmicsDataset("d.txt", Arrays.asList("n1"), "probe\tc1\tc2\tc3\tc4\np1\t1\t2\t3\t4\n");
		Object code = data.getSACCode(new HashSet<>(Arrays.asList(new String("c2"), new String("c1"))));
		assertEquals(code, data.getSACCode(new HashSet<>(Arrays.asList("c1", "c2"))));
		assertFalse(code.equals(data.getSACCode(new HashSet<>(Arrays.asList("c1")))));
	}
}
