/*
 * Drives the OmicsViz panel of a running desktop through its buttons and combo boxes, as a user
 * would. It then checks the node attributes, network nodes, dataset list and chart data that
 * result. Class setup starts the dialog helpers, loads node attributes and adds two more. Each
 * test gets a new network, opens the panel from the Plugins menu and takes the frame from the
 * Import button's listener. Helpers reach private widgets by field name, run clicks on the event
 * thread and read the messages that Dialogs records. Attributes persist across tests, so later
 * imports need condition names not already present.
 */
package AlnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;

import cytoscape.CyMain;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.view.CytoPanel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Dialogs;
import testutil.Graphs;

public class OmicsVizTest {
	/**
	 * Node attributes belong to the whole desktop, so values written by one test are still there
	 * in the next.
	 */
	private static CyAttributes attributes = Cytoscape.getNodeAttributes();
	private OmicsFrame frame;
	private CyNetwork network;

	@BeforeClass
	public static void plugin() throws Exception {
		Dialogs.start();
		CyMain.loadNodeAttributes("examples/locus.noa");
		// Only A gets note and only B gets alias, so importing by either attribute leaves the
		// other nodes without a match.
		attributes.setAttribute("A", "note", "only A");
		attributes.setAttribute("B", "alias", "yfgB");
		new FullLoadExpression();
	}

	/** A new network and Plugins > OmicsViz, as a user opens the panel. */
	@Before
	public void openPanel() {
		// nanoTime keeps each test's network title distinct.
		network = Graphs.example("omics " + System.nanoTime());
		JMenu plugins = Cytoscape.getDesktop().getCyMenus().getMenu("Plugins");
		CytoPanel west = Cytoscape.getDesktop().getCytoPanel(SwingConstants.WEST);
		// Every menu item titled OmicsViz is clicked, on the event thread.
		onEdt(() -> {
			for (int i = 0; i < plugins.getItemCount(); i++) {
				JMenuItem item = plugins.getItem(i);
				if (item.getText().equals("OmicsViz")) {
					item.doClick();
				}
			}
		});
		// The panel just opened is taken to be the last tab of the west panel.
		Component panel = west.getComponentAt(west.getTabCount() - 1);
		assertEquals("OmicsViz", west.getTitleAt(west.getTabCount() - 1));
		frame = null;
		for (AbstractButton b : Dialogs.all((java.awt.Container) panel, AbstractButton.class)) {
			if ("Import".equals(b.getText())) {
				// The object in the first listener's adaptee field is taken as the frame, which
				// reaches it without a public accessor.
				frame = field(b.getActionListeners()[0], "adaptee");
			}
		}
		assertTrue(frame != null);
	}

	private void click(String button) {
		onEdt(() -> ((AbstractButton) field(frame, button)).doClick());
	}

	private void choose(String combo, String item) {
		onEdt(() -> ((JComboBox) field(frame, combo)).setSelectedItem(item));
	}

	private void importFile(String data, String mapping, String attribute, String species) {
		// The checkbox is clicked only when its state differs from whether a mapping file was
		// given, because a click flips it.
		if (((AbstractButton) field(frame, "jCheckBox1")).isSelected() != (mapping != null)) {
			click("jCheckBox1");
		}
		// The file is set up before the click that brings up the chooser, so the choice is ready
		// when it opens.
		Dialogs.chooseFile(new File(data));
		click("SelectEx");
		if (mapping != null) {
			Dialogs.chooseFile(new File(mapping));
			click("SelectMap");
		}
		// jComboBox3 takes the node attribute to map by, and jComboBox2 takes the species or ID
		// kind.
		choose("jComboBox3", attribute);
		choose("jComboBox2", species);
		click("jButton1");
	}

	/** PlotSelectNodes on the one node given; the dataset of the chart window it opens. */
	private CategoryDataset plot(String node) {
		// Other selections are cleared so the chart holds this node alone.
		network.unselectAllNodes();
		network.setSelectedNodeState(Graphs.node(node), true);
		click("jButton6");
		// The chart window is found by title among the showing frames and disposed before its
		// dataset is returned; null means no such window opened.
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "Expression Data Graph Visualization".equals(f.getTitle())) {
				f.dispose();
				return ((ChartPanel) ((JFrame) f).getContentPane()).getChart().getCategoryPlot().getDataset();
			}
		}
		return null;
	}

	private Double value(String node, String condition) {
		// Returns null when the node lacks the attribute, which the tests use to check that values
		// were removed.
		return attributes.getDoubleAttribute(node, condition);
	}

	/** A file of the given name and lines in a new folder. */
	public static File write(String name, String... lines) throws Exception {
		// A new temp directory on each call lets the same file name be written more than once.
		File file = new File(Files.createTempDirectory("data").toFile(), name);
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	@Test
	public void importWithMappingMakesCopiesGroupsAndADataset() throws Exception {
		// examples/mapping.txt ends in a blank line; an attribute that node B lacks is refused
		Dialogs.start();
		importFile("examples/probes.txt", "examples/mapping.txt", "note", "Vitis vinifera ProbeSet");
		// The recorded messages are passed as the failure text, so a failure shows what was
		// actually said.
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains("Please Input an Valid Mapping Attribute"));
		// jButton2 is Reset: it clears the form before the next import.
		click("jButton2");
		// a condition named as an existing attribute, after the first one, is refused too
		importFile(write("noted.txt", "probe\th0\tnote\th4\th8", "p101\t1\t2\t3\t4").getPath(), "examples/mapping.txt",
			"locus", "Vitis vinifera ProbeSet");
		assertFalse(network.containsNode(Cytoscape.getCyNode("A1")));
		click("jButton2");
		importFile("examples/probes.txt", "examples/mapping.txt", "locus", "Vitis vinifera ProbeSet");
		// The dataset is named by the file name, then _Network_ and a number.
		assertEquals(Arrays.asList("probes.txt_Network_1"), Arrays.asList(((JList) field(frame, "jList1")).getModel()
			.getElementAt(0)));
		// single probes give one copy, the locus with two probes two copies in a group
		for (String copy : new String[] { "A1", "B1", "B2", "C1", "D1" }) {
			assertTrue(copy, network.containsNode(Cytoscape.getCyNode(copy)));
		}
		assertFalse(network.containsNode(Cytoscape.getCyNode("E1")));
		// The edge's identifier pairs the copy with its locus through the Multiple_Mapping
		// interaction.
		assertEquals("Multiple_Mapping", Cytoscape.getEdgeAttributes().getStringAttribute("B2 (Multiple_Mapping) B",
			"interaction"));
		JTree groups = Dialogs.find(frame.getSubePanel(), JTree.class);
		// The group tree's first child is named by B's alias, yfgB.
		assertEquals("yfgB", groups.getModel().getChild(groups.getModel().getRoot(), 0).toString());

		// SelectExData writes the values, SelectNodes selects the hits, DeSelect removes the values
		onEdt(() -> ((JList) field(frame, "jList1")).setSelectedIndex(0));
		click("jButton4");
		assertEquals(2.5, value("A1", "h2"), 0);
		assertEquals(1.5, value("B2", "h2"), 0);
		click("jButton3");
		assertEquals(new TreeSet<>(Arrays.asList("A1", "B1", "B2", "C1", "D1")), new TreeSet<>(Graphs.ids(network
			.getSelectedNodes().iterator())));
		// The chart's categories are the file's conditions in column order.
		assertEquals(Arrays.asList("h0", "h2", "h4", "h8"), plot("B2").getColumnKeys());

		onEdt(() -> ((JList) field(frame, "jList1")).setSelectedIndex(0));
		click("jButton8");
		assertNull(value("A1", "h2"));

		// the same file again, after Reset, is refused
		click("jButton2");
		Dialogs.start();
		importFile("examples/probes.txt", "examples/mapping.txt", "locus", "Vitis vinifera ProbeSet");
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains("Please input new information"));
	}

	@Test
	public void importWithoutMappingMatchesRowsByTheAttributeAndSavedFilesImportAgain() throws Exception {
		importFile("examples/expression.txt", null, "locus", "Inputing your MappingID");
		assertEquals(1, ((JList) field(frame, "jList1")).getModel().getSize());
		// right after the import the chart's categories are the conditions alone
		assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "t4"), plot("B").getColumnKeys());
		// The save appends .pvals to the chosen path, and that file is imported back below.
		File saved = File.createTempFile("again", "");
		Dialogs.chooseFile(saved);
		click("jButton5");
		click("jButton2");
		importFile(saved.getPath() + ".pvals", null, "locus", "Inputing your MappingID");
		assertEquals(2, ((JList) field(frame, "jList1")).getModel().getSize());

		// the same file by another attribute keeps the earlier dataset under its own name
		click("jButton2");
		importFile("examples/expression.txt", null, "alias", "Inputing your MappingID");
		JList list = field(frame, "jList1");
		// A TreeSet counts distinct names, so three shows the alias import did not replace the
		// earlier dataset.
		assertEquals(3, new TreeSet<>(Arrays.asList(((javax.swing.DefaultListModel) list.getModel()).toArray())).size());

		onEdt(() -> list.setSelectedIndex(0));
		click("jButton4");
		assertEquals(2.2, value("B", "t2"), 0);
		// Without a mapping file no copies are made, so B1 gets no value.
		assertNull(value("B1", "t2"));
		// conditions that are now attributes may not be imported again
		click("jButton2");
		Dialogs.start();
		importFile("examples/expression.txt", null, "locus", "Inputing your MappingID");
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains(
			"The data file you input will introduce duplicate attribute to current node attribute.\nIt is not allowed"));
		// The refused import leaves the list as it was.
		assertEquals(3, list.getModel().getSize());
		// after Reset the mapping attribute is " ": the series is named by the node's identifier
		click("jButton2");
		assertEquals(Arrays.asList("B"), plot("B").getRowKeys());
	}

	@Test
	public void switchPanelViewMovesThePanelToItsOwnWindowAndBack() {
		CytoPanel west = Cytoscape.getDesktop().getCytoPanel(SwingConstants.WEST);
		// one OmicsViz panel, as after a single Plugins > OmicsViz
		onEdt(() -> {
			// Counting down keeps the indices still to be visited from shifting when a tab is
			// removed.
			for (int i = west.getTabCount() - 1; i >= 0; i--) {
				if ("OmicsViz".equals(west.getTitleAt(i)) && west.getComponentAt(i) != frame.getWholePanel()) {
					west.remove(i);
				}
			}
		});
		click("jButton7");
		// -1 means no tab titled OmicsViz remains in the west panel.
		assertEquals(-1, west.indexOfComponent("OmicsViz"));
		assertTrue(frame.isShowing() && SwingUtilities.getWindowAncestor(frame.getWholePanel()) == frame);
		click("jButton7");
		assertEquals(frame.getWholePanel(), west.getComponentAt(west.indexOfComponent("OmicsViz")));
		assertFalse(frame.isShowing());
	}

	@Test
	public void aNetworkChangeListsItsOwnDatasetsUnderItsOwnNumber() throws Exception {
		importFile(write("fresh.txt", "id\tu0\tu1\tu2\tu3", "yfgA\t1\t2\t3\t4").getPath(), null, "locus",
			"Inputing your MappingID");
		assertEquals(1, ((JList) field(frame, "jList1")).getModel().getSize());
		onEdt(() -> ((JList) field(frame, "jList1")).setSelectedIndex(0));
		// The new network is the one the panel lists for after Reset, so the list empties and the
		// next dataset name ends in 2.
		CyNetwork second = Graphs.network("second " + System.nanoTime(), "A B", "C D");
		click("jButton2");
		assertEquals(0, ((JList) field(frame, "jList1")).getModel().getSize());
		// With nothing listed, both buttons are clicked without the test expecting any result.
		click("jButton4");
		click("jButton8");
		// conditions named afresh: h0..h8 may be attributes already, which an import may not repeat
		importFile(write("probes.txt", "probe\tn0\tn2\tn4\tn8", "p102\t1\t2\t3\t4", "p103\t4\t3\t2\t1").getPath(), "examples/mapping.txt",
			"locus", "Vitis vinifera ProbeSet");
		assertEquals("probes.txt_Network_2", ((JList) field(frame, "jList1")).getModel().getElementAt(0));
		assertTrue(second.containsNode(Cytoscape.getCyNode("B2")));
	}

	@Test
	public void excelSheetsImportAndMissingChoicesGiveTheCodesMessages() throws Exception {
		Dialogs.start();
		// With no nodes selected and nothing matched, SelectNodes and Save each record one of the
		// messages checked below.
		click("jButton3");
		click("jButton5");
		assertTrue(Dialogs.messages().containsAll(Arrays.asList("No SelectedNodes",
			"There is no matched entry you can not save")));
		// a header of four fields fits no separator: the file is refused
		importFile(write("few.txt", "id\tx\ty\tz", "yfgA\t1\t2\t3").getPath(), null, "locus", "Inputing your MappingID");
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains("Wrong import file format"));
		click("jButton2");
		// a comma-separated file
		importFile(write("expr.csv", "id,c0,c1,c2,c3", "yfgD,1,2,3,4").getPath(), null, "locus", "Inputing your MappingID");
		onEdt(() -> ((JList) field(frame, "jList1")).setSelectedIndex(0));
		click("jButton4");
		// The yfgD row maps to node D, and c2 is its third value, 3.
		assertEquals(3.0, value("D", "c2"), 0);
		click("jButton2");
		// After this click the checkbox is clicked once more, before the spreadsheet is chosen.
		click("jCheckBox1");

		File xls = new File(Files.createTempDirectory("xls").toFile(), "sheet.xls");
		try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
			HSSFSheet sheet = book.createSheet("data");
			String[] header = { "gene", "x1", "x2", "x3", "x4" };
			HSSFRow row = sheet.createRow(0);
			for (int c = 0; c < header.length; c++) {
				row.createCell(c).setCellValue(header[c]);
			}
			String[] loci = { "yfgA", "yfgC", "yfgE" };
			for (int r = 0; r < loci.length; r++) {
				row = sheet.createRow(r + 1);
				row.createCell(0).setCellValue(loci[r]);
				for (int c = 1; c < header.length; c++) {
					// Cell values are r + c / 10, so yfgC's x3 is 1 + 0.3 = 1.3 and yfgE's x4 is 2
					// + 0.4 = 2.4. Row 2 (yfgE), column 2 (x2) is left empty.
					if (r != 2 || c != 2) {
						row.createCell(c).setCellValue(r + c / 10.0);
					}
				}
			}
			book.write(out);
		}
		click("jCheckBox1");
		Dialogs.chooseFile(xls);
		click("SelectEx");
		choose("jComboBox2", "Inputing your MappingID");
		// A blank attribute is refused with a message, and the import is retried with locus.
		choose("jComboBox3", " ");
		click("jButton1");
		assertTrue(Dialogs.messages().contains("Please choose node attribute to map"));
		choose("jComboBox3", "locus");
		click("jButton1");
		// The spreadsheet's dataset is taken to be at index 1, after the comma-separated one.
		onEdt(() -> ((JList) field(frame, "jList1")).setSelectedIndex(1));
		click("jButton4");
		assertEquals(1.3, value("C", "x3"), 1e-9);
		// yfgE's row lacks x2: x3 and x4 stay in their columns
		assertNull(value("E", "x2"));
		assertEquals(2.4, value("E", "x4"), 1e-9);

		// checking the mapping box again waits for a mapping file
		click("jButton2");
		Dialogs.chooseFile(xls);
		click("SelectEx");
		// With the data chosen and mapping off, Import is enabled; turning mapping on disables it
		// until a mapping file is chosen.
		assertTrue(((AbstractButton) field(frame, "jButton1")).isEnabled());
		click("jCheckBox1");
		assertFalse(((AbstractButton) field(frame, "jButton1")).isEnabled());
	}
}
