/*
 * Runs the chart-picture workflow of VisFrame on an eight-edge network. Two datasets are imported,
 * then the chart type, the node attribute and the dataset tree root are chosen, and Create builds
 * a subnetwork whose nodes carry JPEG charts. waitFor polls a named Swing Timer that runs while a
 * picture job is in progress, so assertions come only after it stops. The test then checks the
 * subnetwork's title, style, picture files and node looks, the enlarged chart shown for a selected
 * node, Refresh with another chart type, and the numbering of later subnetworks.
 */
package ZenveDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;

import cytoscape.CyMain;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;

import ding.view.DNodeView;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.junit.Test;

import testutil.Dialogs;
import testutil.Graphs;

public class PlottingTest {
	/**
	 * Sets the selected item of the named combo box on the event thread.
	 */
	private static void choose(VisFrame frame, String combo, String item) {
		onEdt(() -> ((JComboBox) field(frame, combo)).setSelectedItem(item));
	}

	/** Waits until the picture job's progress timer has stopped. */
	private static void waitFor(VisFrame frame, String timer) throws InterruptedException {
		// Polls every 100 ms for up to 200 tries, about 20 seconds, and fails if the timer is
		// still running.
		for (int i = 0; i < 200 && ((Timer) field(frame, timer)).isRunning(); i++) {
			Thread.sleep(100);
		}
		assertTrue(timer + " still running", !((Timer) field(frame, timer)).isRunning());
		Dialogs.settle();
	}

	/**
	 * The view of a node in the current network view, which after Create is the subnetwork's view.
	 */
	private static DNodeView view(String id) {
		return (DNodeView) Cytoscape.getCurrentNetworkView().getNodeView(Cytoscape.getCyNode(id));
	}

	@Test
	public void createMakesASubnetworkWithChartPicturesAndRefreshReusesThem() throws Exception {
		Dialogs.start();
		CyMain.loadNodeAttributes("examples/locus.noa");
		CyNetwork network = Graphs.network("plot", "A B", "B C", "C A", "C D", "D E", "E C", "B D", "E F");
		// F gets a locus of its own, yfgZ, and is the node expected to end up without a chart
		// picture.
		Cytoscape.getNodeAttributes().setAttribute("F", "locus", "yfgZ");
		new OmicsAnalyzer();
		OmicsAnalyzerTest.menu("OmicsAnalyzer");
		VisFrame frame = VisFrame.instance();
		OmicsImport tab = field(frame, "omicsImport");
		OmicsAnalyzerTest.importFile(tab, "examples/expression.txt", null, "locus", " ");
		OmicsAnalyzerTest.click(tab, "jButton2");
		// After Reset, the mapped probe import adds a second dataset, so the tree root has two
		// children.
		OmicsAnalyzerTest.importFile(tab, "examples/probes.txt", "examples/mapping.txt", "locus",
			"Vitis vinifera ProbeSet");

		// STEP3 before STEP1: the chart type, then all nodes; STEP2 both datasets (the tree's root)
		choose(frame, "jComboBox1", "Line Chart");
		choose(frame, "jComboBox2", "locus");
		OmicsAnalyzerTest.click(frame, "jButton1");
		JTree tree = field(frame, "OmicsDatasetTree");
		TreeModel model = tree.getModel();
		assertEquals(2, model.getChildCount(model.getRoot()));
		CheckTreeManager checks = field(frame, "OmicsDatasetcheckTree");
		// Checking the root path checks both datasets, which enables jButton11.
		onEdt(() -> checks.getSelectionModel().addSelectionPath(new TreePath(model.getRoot())));
		assertTrue(((AbstractButton) field(frame, "jButton11")).isEnabled());

		// STEP4; the network's own style is left as it was
		cytoscape.visual.NodeAppearance parent = Cytoscape.getNetworkView(network.getIdentifier()).getVisualStyle()
			.getNodeAppearanceCalculator().getDefaultAppearance();
		// The parent style's default node width is kept so it can be compared after Create.
		Object width = parent.get(cytoscape.visual.VisualPropertyType.NODE_WIDTH);
		OmicsAnalyzerTest.click(frame, "jButton11");
		waitFor(frame, "activityMonitorA");
		CyNetwork sub = Cytoscape.getCurrentNetwork();
		// The title joins the parent's identifier with a running number, 1 for the first
		// subnetwork.
		assertEquals("PNetwork:" + network.getIdentifier() + " OmicsAnalyzer Created SubNetwork1", sub.getTitle());
		CyNetworkView subView = Cytoscape.getCurrentNetworkView();
		assertEquals("VisCyto subgraph VisStyle", subView.getVisualStyle().getName());
		// Pictures are written to tempCyto/1.1 under the user's home, one per node id; 1.1 is the
		// currentCODE value that the later Refresh returns to.
		File pictures = new File(System.getProperty("user.home"), "tempCyto" + File.separator + "1.1");
		for (String id : new String[] { "A", "B", "E", "A1", "B2" }) {
			assertEquals(id, 1, view(id).getNumCustomGraphics());
			assertEquals(Boolean.TRUE, Cytoscape.getNodeAttributes().getAttribute(id, VisFrame.CHARTFIGUREATTR));
			assertTrue(id, new File(pictures, id + ".jpg").isFile());
		}
		// F has no chart: no custom graphic and the fill 153,153,255. Charted nodes are white and
		// 62.5 wide, while the parent style's width is unchanged.
		assertEquals(Boolean.FALSE, Cytoscape.getNodeAttributes().getAttribute("F", VisFrame.CHARTFIGUREATTR));
		assertEquals(0, view("F").getNumCustomGraphics());
		assertEquals(new Color(153, 153, 255), view("F").getFill());
		assertEquals(Color.WHITE, view("A").getFill());
		assertEquals(62.5, view("A").getWidth(), 0);
		assertEquals(width, parent.get(cytoscape.visual.VisualPropertyType.NODE_WIDTH));

		// selecting a node of the new network shows its enlarged chart
		onEdt(() -> sub.setSelectedNodeState(Cytoscape.getCyNode("C"), true));
		assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "t4"), ((ChartPanel) ((JPanel) field(frame, "jPanel11"))
			.getComponent(0)).getChart().getCategoryPlot().getDataset().getColumnKeys());
		onEdt(() -> sub.unselectAllNodes());

		// Refresh with another chart type makes a second picture set; going back reuses the first
		onEdt(() -> checks.getSelectionModel().addSelectionPath(new TreePath(model.getRoot())));
		choose(frame, "jComboBox1", "Bar Chart");
		OmicsAnalyzerTest.click(frame, "jButton12");
		waitFor(frame, "activityMonitorB");
		// Bar Chart runs a new job under code 1.2 and gives A a second graphic. Line Chart again
		// is only settled, not waited for, and sets currentCODE back to 1.1 with no third graphic.
		assertEquals("1.2", field(frame, "currentCODE"));
		assertEquals(2, view("A").getNumCustomGraphics());
		choose(frame, "jComboBox1", "Line Chart");
		OmicsAnalyzerTest.click(frame, "jButton12");
		Dialogs.settle();
		assertEquals("1.1", field(frame, "currentCODE"));
		assertEquals(2, view("A").getNumCustomGraphics());
		// F still has no t2 value after the refreshes.
		assertNull(Cytoscape.getNodeAttributes().getAttribute("F", "t2"));

		// the same node set again, then another set: each new subnetwork has a number of its own
		for (String[] nodes : new String[][] { {}, { "A", "B" } }) {
			if (nodes.length == 0) {
				OmicsAnalyzerTest.click(frame, "jButton1");
			} else {
				Cytoscape.getCurrentNetwork().setSelectedNodeState(Arrays.asList(Cytoscape.getCyNode("A"),
					Cytoscape.getCyNode("B")), true);
				OmicsAnalyzerTest.click(frame, "jButton3");
			}
			onEdt(() -> checks.getSelectionModel().addSelectionPath(new TreePath(model.getRoot())));
			OmicsAnalyzerTest.click(frame, "jButton11");
			waitFor(frame, "activityMonitorA");
		}
		assertTrue(Cytoscape.getCurrentNetwork().getTitle(), Cytoscape.getCurrentNetwork().getTitle().endsWith(
			"SubNetwork3"));
	}
}
