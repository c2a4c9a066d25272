package ZenveDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;

import cytoscape.CyMain;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.view.CytoPanel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Dialogs;
import testutil.Graphs;

public class OmicsAnalyzerTest {
	private static CyNetwork network;

	@BeforeClass
	public static void start() throws Exception {
		Dialogs.start();
		CyMain.loadNodeAttributes("examples/locus.noa");
		network = Graphs.example("analyzer");
		new OmicsAnalyzer();
		new VisCyto();
	}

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

	static void click(Object owner, String button) {
		onEdt(() -> ((AbstractButton) field(owner, button)).doClick());
	}

	/** Imports a file on the OmicsImport tab as a user does: files, attribute, species, Import. */
	static void importFile(OmicsImport tab, String data, String mapping, String attribute, String species) {
		if (((AbstractButton) field(tab, "jCheckBox1")).isSelected() != (mapping != null)) {
			click(tab, "jCheckBox1");
		}
		Dialogs.chooseFile(new File(data));
		click(tab, "SelectEx");
		if (mapping != null) {
			Dialogs.chooseFile(new File(mapping));
			click(tab, "SelectMap");
		}
		onEdt(() -> ((JComboBox) field(tab, "jComboBox3")).setSelectedItem(attribute));
		onEdt(() -> ((JComboBox) field(tab, "jComboBox2")).setSelectedItem(species));
		click(tab, "jButton1");
	}

	@Test
	public void bothMenuItemsOpenThePanelAndTheAnimationControls() {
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

	@Test
	public void theSubgraphCreatorOfAVisCytoPanelAnswersThatPanel() {
		menu("VisCyto");
		CytoPanel west = Cytoscape.getDesktop().getCytoPanel(SwingConstants.WEST);
		java.awt.Container panel = (java.awt.Container) west.getComponentAt(west.indexOfComponent("VisCyto"));
		VisFrame visCyto = null;
		for (AbstractButton b : Dialogs.all(panel, AbstractButton.class)) {
			if ("Select Subnetwork using Subgraph Creator".equals(b.getText())) {
				visCyto = field(b.getActionListeners()[0], "this$0");
			}
		}
		VisFrame owner = visCyto;
		network.unselectAllNodes();
		network.setSelectedNodeState(Arrays.asList(Cytoscape.getCyNode("A"), Cytoscape.getCyNode("B")), true);
		click(owner, "jButton2");
		for (java.awt.Frame f : java.awt.Frame.getFrames()) {
			if (f instanceof quaroRio.frmCytoscapeCreateSubgraph && f.isShowing()) {
				click(f, "cmdSelection");
			}
		}
		Dialogs.settle();
		assertEquals("selection subgraph", Cytoscape.getCurrentNetwork().getTitle());
		assertTrue((Boolean) field(owner, "selectSubgraph"));
		assertTrue(owner != VisFrame.instance() && !(Boolean) field(VisFrame.instance(), "selectSubgraph"));
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains(
			"You Select a SubNetwork by Subgraph Creator which contains 2 Nodes and 1 Edges"));
		Cytoscape.destroyNetwork(Cytoscape.getCurrentNetwork());
		assertEquals(network, Cytoscape.getCurrentNetwork());
	}

	@Test
	public void importOnTheOmicsImportTabListsWritesAndFillsTheTree() {
		menu("OmicsAnalyzer");
		VisFrame frame = VisFrame.instance();
		OmicsImport tab = field(frame, "omicsImport");
		importFile(tab, "examples/expression.txt", null, "locus", " ");
		JList list = field(tab, "jList1");
		assertEquals("expression.txt_Network_0", list.getModel().getElementAt(0));
		assertEquals(2.2, Cytoscape.getNodeAttributes().getDoubleAttribute("B", "t2"), 0);
		TreeModel tree = ((javax.swing.JTree) field(frame, "OmicsDatasetTree")).getModel();
		Object dataset = tree.getChild(tree.getRoot(), 0);
		assertEquals("expression.txt_Network_0", dataset.toString());
		assertEquals(5, tree.getChildCount(dataset));
		assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "t4"), (List) field(tab, "experimentName"));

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
		File saved = new File(System.getProperty("java.io.tmpdir"), "saved" + System.nanoTime());
		Dialogs.chooseFile(saved);
		click(tab, "jButton5");
		assertTrue(new File(saved.getPath() + ".pvals").isFile());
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
		assertEquals(2, list.getModel().getSize());
		assertEquals(1.5, Cytoscape.getNodeAttributes().getDoubleAttribute("B2", "h2"), 0);
		click(tab, "jButton2");
		Dialogs.start();
		importFile(tab, "examples/probes.txt", "examples/mapping.txt", "locus", "Vitis vinifera ProbeSet");
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains("Please Input New Information"));
		assertEquals(2, list.getModel().getSize());
	}
}
