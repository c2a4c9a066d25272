/*
 * Exercises the OmicsAnalyzer and VisCyto plug-ins through their Swing controls against the
 * analyzer example network. Setup loads the locus attributes once. menu clicks a Plugins item by
 * its text, click presses a private button by field name, and importFile fills the OmicsImport tab
 * in the order a user would. The tests share the static network, the global node attributes and
 * the desktop's panels, and JUnit does not fix the order in which they run.
 */
package ZenveDex;

import static AlnoVia.OmicsVizTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;

import cytoscape.CyMain;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.view.CytoPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeModel;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Dialogs;
import testutil.Graphs;

public class OmicsAnalyzerTest {
	/**
	 * The analyzer example, which the subgraph test expects to be current again once its subgraph
	 * is destroyed.
	 */
	private static CyNetwork network;

	@BeforeClass
	public static void start() throws Exception {
		Dialogs.start();
		// Locus attributes are loaded before the network is made; every import here matches rows
		// by the locus attribute.
		CyMain.loadNodeAttributes("examples/locus.noa");
		network = Graphs.example("analyzer");
		// Both plug-ins are constructed so that their Plugins items exist for menu to click.
		new OmicsAnalyzer();
		new VisCyto();
	}

	/**
	 * Clicks, on the event thread, every Plugins item whose text equals text. An unknown text
	 * clicks nothing.
	 */
	static void menu(String text) {
		JMenu plugins = Cytoscape.getDesktop().getCyMenus().getMenu("Plugins");
		onEdt(() -> {
			for (int i = 0; i < plugins.getItemCount(); i++) {
				JMenuItem item = plugins.getItem(i);
				if (item.getText().equals(text)) {
					item.doClick();
				}
			}
		});
	}

	/**
	 * Presses, on the event thread, the button held in the named field of owner.
	 */
	static void click(Object owner, String button) {
		onEdt(() -> ((AbstractButton) field(owner, button)).doClick());
	}

	/** Imports a file on the OmicsImport tab as a user does: files, attribute, species, Import. */
	static void importFile(OmicsImport tab, String data, String mapping, String attribute, String species) {
		// The mapping box is toggled only when its state differs from whether a mapping file is
		// given, so repeated imports leave it in the state they need.
		if (((AbstractButton) field(tab, "jCheckBox1")).isSelected() != (mapping != null)) {
			click(tab, "jCheckBox1");
		}
		// Each chooser answer is queued before its Select button is pressed, since that button
		// opens the file chooser that takes it.
		Dialogs.chooseFile(new File(data));
		click(tab, "SelectEx");
		if (mapping != null) {
			Dialogs.chooseFile(new File(mapping));
			click(tab, "SelectMap");
		}
		// jComboBox3 takes the node attribute and jComboBox2 the species; files without a mapping
		// use a single blank as species.
		onEdt(() -> ((JComboBox) field(tab, "jComboBox3")).setSelectedItem(attribute));
		onEdt(() -> ((JComboBox) field(tab, "jComboBox2")).setSelectedItem(species));
		// jButton1 is the Import button.
		click(tab, "jButton1");
	}

	@Test
	public void bothMenuItemsOpenThePanelAndTheAnimationControls() {
		// West holds the plug-in panels and south the animation controls. VisCyto adds one more
		// south tab and a tempCyto folder in the user's home.
		CytoPanel west = Cytoscape.getDesktop().getCytoPanel(SwingConstants.WEST);
		CytoPanel south = Cytoscape.getDesktop().getCytoPanel(SwingConstants.SOUTH);
		menu("OmicsAnalyzer");
		assertTrue(west.indexOfComponent("OmicsAnalyzer") >= 0);
		assertTrue(south.indexOfComponent("OmicsAnalyzer Animation Controler") >= 0);
		assertTrue(west.isVisible() && south.isVisible());
		int controls = south.getTabCount();
		menu("VisCyto");
		assertTrue(west.indexOfComponent("VisCyto") >= 0);
		assertEquals(controls + 1, south.getTabCount());
		assertTrue(new File(System.getProperty("user.home"), "tempCyto").isDirectory());
	}

	/** Plugins > VisCyto: the new panel. */
	static VisFrame visCyto() {
		menu("VisCyto");
		CytoPanel west = Cytoscape.getDesktop().getCytoPanel(SwingConstants.WEST);
		java.awt.Container panel = (java.awt.Container) west.getComponentAt(west.indexOfComponent("VisCyto"));
		VisFrame visCyto = null;
		// The owning VisFrame is read from the first listener of the subgraph button through its
		// this$0 field. null is returned when no button has that text.
		for (AbstractButton b : Dialogs.all(panel, AbstractButton.class)) {
			if ("Select Subnetwork using Subgraph Creator".equals(b.getText())) {
				visCyto = field(b.getActionListeners()[0], "this$0");
			}
		}
		return visCyto;
	}

	@Test
	public void theSubgraphCreatorOfAVisCytoPanelAnswersThatPanel() {
		VisFrame owner = visCyto();
		network.unselectAllNodes();
		// A and B are selected so that the creator's selection command makes a subgraph of 2 nodes
		// and 1 edge.
		network.setSelectedNodeState(Arrays.asList(Cytoscape.getCyNode("A"), Cytoscape.getCyNode("B")), true);
		click(owner, "jButton2");
		// The creator frame is found among the showing frames, and its selection button is
		// pressed.
		for (java.awt.Frame f : java.awt.Frame.getFrames()) {
			if (f instanceof quaroRio.frmCytoscapeCreateSubgraph && f.isShowing()) {
				click(f, "cmdSelection");
			}
		}
		Dialogs.settle();
		assertEquals("selection subgraph", Cytoscape.getCurrentNetwork().getTitle());
		// selectSubgraph must be set on the panel that opened the creator and stay false on
		// VisFrame.instance(), which is a different frame.
		assertTrue((Boolean) field(owner, "selectSubgraph"));
		assertTrue(owner != VisFrame.instance() && !(Boolean) field(VisFrame.instance(), "selectSubgraph"));
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains(
			"You Select a SubNetwork by Subgraph Creator which contains 2 Nodes and 1 Edges"));
		// Destroying the subgraph must make the analyzer network current again.
		Cytoscape.destroyNetwork(Cytoscape.getCurrentNetwork());
		assertEquals(network, Cytoscape.getCurrentNetwork());
	}

	@Test
	public void importOnTheOmicsImportTabListsWritesAndFillsTheTree() {
		menu("OmicsAnalyzer");
		VisFrame frame = VisFrame.instance();
		OmicsImport tab = field(frame, "omicsImport");
		// expression.txt is imported with no mapping file and matched by locus, giving one list
		// entry and node attributes t0 to t4.
		importFile(tab, "examples/expression.txt", null, "locus", " ");
		JList list = field(tab, "jList1");
		assertEquals("expression.txt_Network_0", list.getModel().getElementAt(0));
		// B's t2 value of 2.2 shows the file's values became node attributes.
		assertEquals(2.2, Cytoscape.getNodeAttributes().getDoubleAttribute("B", "t2"), 0);
		TreeModel tree = ((javax.swing.JTree) field(frame, "OmicsDatasetTree")).getModel();
		Object dataset = tree.getChild(tree.getRoot(), 0);
		assertEquals("expression.txt_Network_0", dataset.toString());
		// The dataset node has one child per condition, 5 in all.
		assertEquals(5, tree.getChildCount(dataset));
		assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "t4"), (List) field(tab, "experimentName"));
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().stream().anyMatch(
			m -> m.contains("Data from: expression.txt\n") && m.endsWith("Number of conditions = 5\n")));

		// jButton3 selects the dataset's five nodes. jButton6 opens one chart frame of the t0 to
		// t4 values, which is disposed once counted.
		click(tab, "jButton3");
		assertEquals(5, network.getSelectedNodes().size());
		click(tab, "jButton6");
		int charts = 0;
		for (java.awt.Frame f : java.awt.Frame.getFrames()) {
			if (f.isShowing() && "Expression Data Graph Visualization".equals(f.getTitle())) {
				org.jfree.chart.ChartPanel chart = (org.jfree.chart.ChartPanel) ((javax.swing.JFrame) f).getContentPane();
				assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "t4"), chart.getChart().getCategoryPlot()
					.getDataset().getColumnKeys());
				f.dispose();
				charts++;
			}
		}
		assertEquals(1, charts);
		// nanoTime keeps the save name unique, and jButton5 must write a .pvals file next to the
		// chosen path.
		File saved = new File(System.getProperty("java.io.tmpdir"), "saved" + System.nanoTime());
		Dialogs.chooseFile(saved);
		click(tab, "jButton5");
		assertTrue(new File(saved.getPath() + ".pvals").isFile());
		// With the entry selected, jButton8 removes the attribute values and jButton4 restores
		// them. The selection is cleared and set again so the list reports a new selection, since
		// setting the same index twice does not.
		onEdt(() -> list.setSelectedIndex(0));
		click(tab, "jButton8");
		assertEquals(null, Cytoscape.getNodeAttributes().getDoubleAttribute("B", "t2"));
		onEdt(() -> {
			list.clearSelection();
			list.setSelectedIndex(0);
		});
		click(tab, "jButton4");
		assertEquals(2.2, Cytoscape.getNodeAttributes().getDoubleAttribute("B", "t2"), 0);

		// with a mapping file (it ends in a blank line), after Reset: a second dataset; the same file
		// again is refused
		click(tab, "jButton2");
		importFile(tab, "examples/probes.txt", "examples/mapping.txt", "locus", "Vitis vinifera ProbeSet");
		// The probe file adds a second entry, and B2's h2 value of 1.5 comes through the mapping
		// file.
		assertEquals(2, list.getModel().getSize());
		assertEquals(1.5, Cytoscape.getNodeAttributes().getDoubleAttribute("B2", "h2"), 0);
		// After Reset, importing the same pair again must give the refusal message and leave two
		// entries.
		click(tab, "jButton2");
		Dialogs.start();
		importFile(tab, "examples/probes.txt", "examples/mapping.txt", "locus", "Vitis vinifera ProbeSet");
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains("Please Input New Information"));
		assertEquals(2, list.getModel().getSize());
	}

	/**
	 * The refusal text, counted exactly among the messages.
	 */
	private static final String REFUSED = "The data file you input will introduce duplicate attribute to current node attribute.\nIt is not allowed";

	/**
	 * Builds a file body: the header, then one line per key with the values 1 to 4 after it. For
	 * example, rows("id,a,b,c,d", ",", "x") gives the header and x,1,2,3,4.
	 */
	private static String[] rows(String header, String separator, String... keys) {
		String[] lines = new String[keys.length + 1];
		lines[0] = header;
		for (int k = 0; k < keys.length; k++) {
			lines[k + 1] = keys[k] + separator + String.join(separator, "1", "2", "3", "4");
		}
		return lines;
	}

	@Test
	public void importRefusesRepeatedConditionsAndReadsCsvSheetsAndOtherNetworks() throws Exception {
		OmicsImport tab = field(visCyto(), "omicsImport");
		JList list = field(tab, "jList1");
		String[] loci = { "yfgA", "yfgB", "yfgC", "yfgD", "yfgE", "yfgX" };
		// ticking the mapping box again waits for a mapping file
		if (((AbstractButton) field(tab, "jCheckBox1")).isSelected()) {
			click(tab, "jCheckBox1");
		}
		Dialogs.chooseFile(new File("examples/expression.txt"));
		click(tab, "SelectEx");
		// A chosen data file enables Import; ticking the mapping box disables it until a mapping
		// file is chosen.
		assertTrue(((AbstractButton) field(tab, "jButton1")).isEnabled());
		click(tab, "jCheckBox1");
		assertFalse(((AbstractButton) field(tab, "jButton1")).isEnabled());

		// a condition after the first named as an attribute is refused, with a mapping file or without
		Dialogs.start();
		importFile(tab, write("later.txt", rows("probe\tq0\tlocus\tq4\tq8", "\t", "p101", "p102", "p103", "p104", "p105",
			"p106")).getPath(), "examples/mapping.txt", "locus", "Vitis vinifera ProbeSet");
		importFile(tab, write("later2.txt", rows("id\tr0\tlocus\tr2\tr3", "\t", loci)).getPath(), null, "locus", " ");
		// A count of 2 means one refusal per import, and the empty list shows neither was added.
		assertEquals(2, java.util.Collections.frequency(Dialogs.messages(), REFUSED));
		assertEquals(0, list.getModel().getSize());

		// a comma-separated file
		importFile(tab, write("expr.csv", rows("id,c0,c1,c2,c3", ",", loci)).getPath(), null, "locus", " ");
		// c2 holds the third value, 3.0.
		assertEquals(3.0, Cytoscape.getNodeAttributes().getDoubleAttribute("B", "c2"), 0);

		// a sheet with two empty header columns, a blank gene cell and a blank value cell
		File xls = new File(Files.createTempDirectory("xls").toFile(), "gaps.xls");
		// Header cells are created only under named columns, but later rows get a cell in every
		// column. Each value cell holds r + c / 10, except the empty row 3, column 4 and the blank
		// gene cell of row 6.
		try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
			HSSFSheet sheet = book.createSheet("data");
			String[] header = { "gene", "s0", null, null, "s1", "s2" };
			String[] genes = { "yfgA", "yfgB", "yfgC", "yfgD", "yfgE", "", "yfgX" };
			for (int r = 0; r <= genes.length; r++) {
				HSSFRow row = sheet.createRow(r);
				for (int c = 0; c < header.length; c++) {
					if (header[c] != null || r > 0) {
						row.createCell(c);
					}
					if (r == 0 && header[c] != null) {
						row.getCell(c).setCellValue(header[c]);
					} else if (r > 0 && c == 0 && !genes[r - 1].isEmpty()) {
						row.getCell(c).setCellValue(genes[r - 1]);
					} else if (r > 0 && c > 0 && !(r == 3 && c == 4)) {
						row.getCell(c).setCellValue(r + c / 10.0);
					}
				}
			}
			book.write(out);
		}
		importFile(tab, xls.getPath(), null, "locus", " ");
		// B's row is data row 2 and s2 is column 5, so the value is 2 + 5 / 10 = 2.5.
		assertEquals(2.5, Cytoscape.getNodeAttributes().getDoubleAttribute("B", "s2"), 1e-9);
		// Row 3, column 4 is C's s1 cell, left empty, and it reads as 0.0.
		assertEquals(0.0, Cytoscape.getNodeAttributes().getDoubleAttribute("C", "s1"), 0);

		// after an import into a subgraph the panel does not switch to, an entry of the first network
		// selects no dataset
		CyNetwork other = Graphs.network("selection subgraph", "A B");
		importFile(tab, write("other.txt", rows("id\to0\to1\to2\to3", "\t", loci)).getPath(), null, "locus", " ");
		onEdt(() -> list.setSelectedIndex(0));
		// The assertion counts the selected nodes of other, the two nodes A and B.
		click(tab, "jButton3");
		assertEquals(2, other.getSelectedNodes().size());
		// The extra network is destroyed so later tests do not find it current.
		Cytoscape.destroyNetwork(other);
	}
}
