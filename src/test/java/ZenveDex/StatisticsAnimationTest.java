/*
 * Tests the correlation, scatter-plot and animation tabs of VisFrame on the stats example network.
 * Class setup makes one expression import, and every test shares the resulting network and frame.
 * correlate runs a ccCalculation job directly on the test thread. calAndPlot and the scatter and
 * animation tests instead press the frame's buttons and pick nodes in NodeDualListFrame windows as
 * a user would. Results are read back from node attributes, node fills and borders, the cluster
 * table, and the chart panels the frame adds.
 */
package ZenveDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;

import cytoscape.CyMain;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;

import ding.view.DNodeView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Dialogs;
import testutil.Graphs;

public class StatisticsAnimationTest {
	/**
	 * The five condition names of expression.txt, passed to each correlation job as the set of
	 * conditions to use.
	 */
	private static final String[] CONDITIONS = { "t0", "t1", "t2", "t3", "t4" };
	private static CyNetwork network;
	private static VisFrame frame;

	@BeforeClass
	public static void importExpressionData() throws Exception {
		Dialogs.start();
		CyMain.loadNodeAttributes("examples/locus.noa");
		network = Graphs.example("stats");
		new OmicsAnalyzer();
		OmicsAnalyzerTest.menu("OmicsAnalyzer");
		frame = VisFrame.instance();
		// The desktop is shown on the event thread before the import runs.
		onEdt(() -> Cytoscape.getDesktop().setVisible(true));
		OmicsAnalyzerTest.importFile(field(frame, "omicsImport"), "examples/expression.txt", null, "locus", " ");
	}

	private static DNodeView view(String id) {
		return (DNodeView) Cytoscape.getCurrentNetworkView().getNodeView(Cytoscape.getCyNode(id));
	}

	/**
	 * Sorted ids of any collection of nodes, for comparison with an expected TreeSet.
	 */
	private static Set<String> ids(Object nodes) {
		return new TreeSet<>(Graphs.ids(((java.util.Collection<?>) nodes).iterator()));
	}

	/** Runs a correlation job as Cal & Plot does, with A and the given seeds. */
	private Map<String, ?> correlate(int method, double threshold, String... seeds) {
		// Each seed node maps to red. The job gets this map, the five conditions, the method
		// number, the threshold, the locus attribute and the frame.
		Map<Object, Color> colors = new HashMap<>();
		for (String seed : seeds) {
			colors.put(Cytoscape.getCyNode(seed), Color.RED);
		}
		ccCalculation job = new ccCalculation(colors, network, new HashSet<>(Arrays.asList(CONDITIONS)), method,
			threshold, "locus", frame);
		// run is called directly, so the job has finished by the next line; current equal to
		// target shows it did all of its work.
		job.run();
		assertEquals(job.getTarget(), job.getCurrent());
		// The cluster map is looked up by seed id and gives the nodes found for that seed.
		return job.getClusterMap();
	}

	@Test
	public void eachMethodFindsTheNodesCorrelatedWithASeed() {
		// Methods 1 to 3 must each find C and E for seed A at threshold 0.9.
		for (int method = 1; method <= 3; method++) {
			assertEquals("method " + method, new TreeSet<>(Arrays.asList("C", "E")), ids(correlate(method, 0.9, "A")
				.get("A")));
		}
		// E is hit by both seeds: its clusters list names the seeds
		correlate(1, 0.9, "A", "C");
		String clusters = Cytoscape.getNodeAttributes().getStringAttribute("E", "Associated Clusters");
		// Either seed's name may come last, so both endings are accepted.
		assertTrue(clusters, clusters.endsWith(";A") || clusters.endsWith(";C"));
		// a later calculation in which E (0.987 with A) is no hit clears both of E's labels
		correlate(1, 0.99, "A");
		assertEquals(null, Cytoscape.getNodeAttributes().getStringAttribute("E", "Node's coreelated cluster"));
		assertEquals(null, Cytoscape.getNodeAttributes().getStringAttribute("E", "Associated Clusters"));
	}

	@Test
	public void calAndPlotColoursTheClustersAndATableRowSelectsOne() throws Exception {
		Cytoscape.getNodeAttributes().setAttribute("B", "note", "not a seed");
		onEdt(() -> ((JComboBox) field(frame, "jComboBox2")).setSelectedItem("locus"));
		TreeModel model = ((javax.swing.JTree) field(frame, "OmicsDatasetTree")).getModel();
		CheckTreeManager checks = field(frame, "OmicsDatasetcheckTree");
		onEdt(() -> checks.getSelectionModel().addSelectionPath(new TreePath(model.getRoot())));
		onEdt(() -> ((JSlider) field(frame, "jSlider1")).setValue(900));
		// a first pick of B alone, reset, then A and D
		for (List<String> seeds : Arrays.asList(Arrays.asList("B"), Arrays.asList("A", "D"))) {
			network.unselectAllNodes();
			for (String seed : seeds) {
				network.setSelectedNodeState(Cytoscape.getCyNode(seed), true);
			}
			OmicsAnalyzerTest.click(frame, "jButton16");
			OmicsAnalyzerTest.click(frame, "jButton21");
			if (seeds.size() == 1) {
				OmicsAnalyzerTest.click(frame, "jButton21");
			}
		}
		JTable table = field(frame, "jTable1");
		// The table's columns are the colour, the chosen attribute locus, and canonicalName.
		assertEquals(Arrays.asList("Color", "locus", "canonicalName"), columns(table));
		// with no method the progress ends after the message
		calAndPlot();
		assertTrue(Dialogs.messages().contains("You didn't Choose Any Method to Caclulate Correlation"));
		// The button is enabled again after the message, showing that the job ended.
		assertTrue(((javax.swing.JButton) field(frame, "calAndPlotButton")).isEnabled());
		// Index 1 of jComboBox3 chooses a method, so this run colours the clusters.
		onEdt(() -> ((JComboBox) field(frame, "jComboBox3")).setSelectedIndex(1));
		calAndPlot();
		assertEquals(ccCalculation.CORRELATIONVS, Cytoscape.getCurrentNetworkView().getVisualStyle().getName());
		assertEquals("correlated node :A", Cytoscape.getNodeAttributes().getStringAttribute("C",
			"Node's coreelated cluster"));
		// The seed rows can come in either order, so the row with yfgA is looked up first. Its
		// Color cell must be the fill of A and of its correlated node C, and B's fill must differ.
		int row = "yfgA".equals(table.getValueAt(0, 1)) ? 0 : 1;
		Color seedColor = (Color) table.getValueAt(row, 0);
		assertEquals(seedColor, view("C").getFill());
		assertEquals(seedColor, view("A").getFill());
		assertNotEquals(seedColor, view("B").getFill());

		// Selecting that table row selects A with C and E and gives A a blue border.
		onEdt(() -> table.getSelectionModel().setSelectionInterval(row, row));
		assertEquals(new TreeSet<>(Arrays.asList("A", "C", "E")), ids(network.getSelectedNodes()));
		assertEquals(Color.BLUE, view("A").getBorderPaint());
	}

	/**
	 * Presses Cal & Plot and polls activityMonitorC every 100 ms for up to 100 tries, about 10
	 * seconds.
	 */
	private static void calAndPlot() throws InterruptedException {
		OmicsAnalyzerTest.click(frame, "calAndPlotButton");
		for (int i = 0; i < 100 && ((Timer) field(frame, "activityMonitorC")).isRunning(); i++) {
			Thread.sleep(100);
		}
		assertTrue(!((Timer) field(frame, "activityMonitorC")).isRunning());
		Dialogs.settle();
	}

	/** Picks the values in a node list frame opened by the button, as a user does, and presses OK. */
	private static void pickInNodeList(String button, String... values) {
		OmicsAnalyzerTest.click(frame, button);
		// In each showing NodeDualListFrame, the matching source entries are selected, Add >>
		// moves them, and OK confirms the pick.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof NodeDualListFrame && f.isShowing()) {
				javax.swing.JList source = field(f, "sourceList");
				onEdt(() -> {
					for (int i = 0; i < source.getModel().getSize(); i++) {
						// Entries are matched by equals against the given strings, so callers pass
						// displayed values such as loci.
						if (Arrays.asList(values).contains(source.getModel().getElementAt(i))) {
							source.addSelectionInterval(i, i);
						}
					}
				});
				for (javax.swing.AbstractButton b : Dialogs.all(((javax.swing.JFrame) f).getContentPane(),
					javax.swing.AbstractButton.class)) {
					if (b.getText().equals("Add >>")) {
						onEdt(b::doClick);
					}
				}
				for (javax.swing.AbstractButton b : Dialogs.all(((javax.swing.JFrame) f).getContentPane(),
					javax.swing.AbstractButton.class)) {
					if (b.getText().equals("OK")) {
						onEdt(b::doClick);
					}
				}
			}
		}
	}

	@Test
	public void scatterPlotsOneTwoOrManyNodesAgainstTheSNode() {
		onEdt(() -> ((JComboBox) field(frame, "jComboBox2")).setSelectedItem("locus"));
		TreeModel model = ((javax.swing.JTree) field(frame, "OmicsDatasetTree")).getModel();
		CheckTreeManager checks = field(frame, "OmicsDatasetcheckTree");
		onEdt(() -> checks.getSelectionModel().addSelectionPath(new TreePath(model.getRoot())));
		JComboBox sNodes = field(frame, "jComboBox4");
		// Picks yfgA as the S node at most twice, stopping as soon as jComboBox4 has an item.
		for (int press = 0; press < 2 && sNodes.getItemCount() == 0; press++) {
			pickInNodeList("jButton15", "yfgA");
			OmicsAnalyzerTest.click(frame, "jButton21");
		}
		onEdt(() -> sNodes.setSelectedItem("yfgA"));
		JPanel plots = field(frame, "jPanel26");
		// One picked node gives one plot in jPanel26 and two give two. Three open a
		// ScatterPlotDesktopFrame with one internal frame per node.
		pickInNodeList("jButton18", "yfgC");
		OmicsAnalyzerTest.click(frame, "jButton19");
		assertEquals(1, plots.getComponentCount());
		pickInNodeList("jButton18", "yfgC", "yfgE");
		OmicsAnalyzerTest.click(frame, "jButton19");
		assertEquals(2, plots.getComponentCount());
		pickInNodeList("jButton18", "yfgB", "yfgC", "yfgE");
		OmicsAnalyzerTest.click(frame, "jButton19");
		ScatterPlotDesktopFrame many = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof ScatterPlotDesktopFrame && f.isShowing()) {
				many = (ScatterPlotDesktopFrame) f;
			}
		}
		assertEquals(3, ((javax.swing.JDesktopPane) many.getContentPane()).getAllFrames().length);
		// The frame is disposed so it does not stay open after the test.
		many.dispose();
	}

	/**
	 * Names come from the table model, so moving columns in the view does not change the list.
	 */
	private static List<String> columns(JTable table) {
		List<String> names = new java.util.ArrayList<>();
		for (int c = 0; c < table.getModel().getColumnCount(); c++) {
			names.add(table.getModel().getColumnName(c));
		}
		return names;
	}

	@Test
	public void animationColoursByConditionPlaysAndRecovers() throws Exception {
		// jButton25 opens the load frame. Choosing expression.txt there gives jSlider2 one step
		// per condition, 0 to 4.
		OmicsAnalyzerTest.click(frame, "jButton25");
		OmicsDataImportFrame load = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof OmicsDataImportFrame && f.isShowing()) {
				load = (OmicsDataImportFrame) f;
			}
		}
		JComboBox datasets = field(load, "jComboBox1");
		onEdt(() -> datasets.setSelectedItem("expression.txt"));
		JSlider conditions = field(frame, "jSlider2");
		assertEquals(4, conditions.getMaximum());

		// the animation nodes, picked by their locus, get a chart of their values
		onEdt(() -> ((JComboBox) field(frame, "jComboBox2")).setSelectedItem("locus"));
		pickInNodeList("jButton26", "yfgA", "yfgB");
		// jButton27 charts the two picked nodes as two rows in jPanel13.
		OmicsAnalyzerTest.click(frame, "jButton27");
		org.jfree.chart.ChartPanel chart = (org.jfree.chart.ChartPanel) ((JPanel) field(frame, "jPanel13"))
			.getComponent(0);
		assertEquals(2, chart.getChart().getCategoryPlot().getDataset().getRowCount());

		onEdt(() -> conditions.setValue(2));
		// t2: E 1.5 lowest, C 3.2 highest, the middle 2.35 white
		assertEquals(Color.BLUE, view("E").getFill());
		assertEquals(Color.RED, view("C").getFill());
		Color b = (Color) view("B").getFill();
		// B's t2 value of 2.2 lies just below the middle value 2.35, so its fill leans slightly to
		// the blue end: blue stays 255 and red stays above 200.
		assertTrue(b.toString(), b.getBlue() == 255 && b.getRed() > 200);

		// a new start colour shows in the legend and in the next colouring
		JColorChooser chooser = field(field(frame, "fromColorPicker"), "chooser");
		// The colour is set on the chooser of fromColorPicker and confirmed by an ok action whose
		// source is fromColorPickerOk.
		chooser.setColor(Color.GREEN);
		onEdt(() -> frame.actionPerformed(new ActionEvent(field(frame, "fromColorPickerOk"), 0, "ok")));
		Dialogs.settle();
		Component legend = ((JPanel) field(frame, "gradientColorPanel")).getComponent(0);
		// The legend in gradientColorPanel must have been laid out with a width.
		assertTrue(legend.getWidth() > 0);
		// The slider moves away and back so condition 2 is coloured again, now with green as the
		// low end, and E is the lowest.
		onEdt(() -> conditions.setValue(1));
		onEdt(() -> conditions.setValue(2));
		assertEquals(Color.GREEN, view("E").getFill());

		// Play steps the slider, Stop gives it back with one listener, Recover restores the colours
		onEdt(() -> ((JSlider) field(frame, "jSlider3")).setValue(97));
		OmicsAnalyzerTest.click(frame, "jButton22");
		// After 600 ms of play, isPaused reads 0; Stop makes it 1.
		Thread.sleep(600);
		assertEquals(0, ((DynamicExpression) field(frame, "listener")).isPaused());
		OmicsAnalyzerTest.click(frame, "jButton23");
		assertEquals(1, ((DynamicExpression) field(frame, "listener")).isPaused());
		// Two more presses of jButton24 leave a single change listener and the ANICOLORCAL fill
		// calculator in place. jButton29 swaps that calculator out and takes E's green away.
		OmicsAnalyzerTest.click(frame, "jButton24");
		OmicsAnalyzerTest.click(frame, "jButton24");
		assertEquals(1, conditions.getChangeListeners().length);
		assertEquals(VisFrame.ANICOLORCAL, Cytoscape.getVisualMappingManager().getVisualStyle()
			.getNodeAppearanceCalculator().getCalculator(cytoscape.visual.VisualPropertyType.NODE_FILL_COLOR)
			.toString());
		OmicsAnalyzerTest.click(frame, "jButton29");
		assertNotEquals(VisFrame.ANICOLORCAL, Cytoscape.getVisualMappingManager().getVisualStyle()
			.getNodeAppearanceCalculator().getCalculator(cytoscape.visual.VisualPropertyType.NODE_FILL_COLOR)
			.toString());
		assertNotEquals(Color.GREEN, view("E").getFill());

		// Load > Browse reads a file in the host's expression format
		OmicsAnalyzerTest.click(frame, "jButton25");
		for (Frame f : Frame.getFrames()) {
			if (f instanceof OmicsDataImportFrame && f.isShowing()) {
				// Browse in the load frame reads host_expression.txt, after which the slider's
				// maximum is 3 and jLabel7 shows s1.
				Dialogs.chooseFile(new java.io.File("examples/host_expression.txt"));
				OmicsAnalyzerTest.click(f, "jButton1");
			}
		}
		assertEquals(3, conditions.getMaximum());
		assertEquals("s1", ((javax.swing.JLabel) field(frame, "jLabel7")).getText());
	}
}
