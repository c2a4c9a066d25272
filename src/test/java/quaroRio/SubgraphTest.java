/*
 * Exercises the Identify Node window, which narrows the network's nodes by unticking location and
 * pathway rows and hands the chosen ids on. It also tests the Create Subgraph window's four ways
 * of making a new current network: from the selection, identified nodes, a chosen pathway and a
 * neighbourhood. Find Cycles and Find Paths are checked to take ids from the Identify window they
 * open. Every frame is driven through its private fields, with Dialogs answering modal prompts,
 * and each case starts from a fresh example network made current.
 */
package quaroRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;
import static testutil.Graphs.node;

import cytoscape.CyMain;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTable;

import lanviNia.frmCytoscapeLanviNia;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Dialogs;
import testutil.Graphs;

public class SubgraphTest {
	@BeforeClass
	public static void attributes() throws Exception {
		Dialogs.start();
		// These files give the nodes the location and pathway values that the Identify tables and
		// the pathway chooser list.
		CyMain.loadNodeAttributes("examples/pathway.noa");
		CyMain.loadNodeAttributes("examples/location.noa");
	}

	private static void click(Object frame, String button) {
		onEdt(() -> ((AbstractButton) field(frame, button)).doClick());
	}

	/**
	 * Clears the column 0 check box of each row whose column 1 value is among values, then presses
	 * Update so the frame recomputes its node list.
	 */
	private static void uncheck(frmCytoscapeLanviNia frame, String table, String... values) {
		JTable rows = field(frame, table);
		onEdt(() -> {
			for (int row = 0; row < rows.getRowCount(); row++) {
				if (Arrays.asList(values).contains(rows.getValueAt(row, 1))) {
					rows.setValueAt(Boolean.FALSE, row, 0);
				}
			}
		});
		click(frame, "cmdUpdate");
	}

	/** Picks every listed entry of the Identify Node window and presses OK. */
	private static List<?> identifyAll(frmCytoscapeLanviNia frame) {
		JList items = field(frame, "lstItems");
		// Selects every entry, presses OK, and waits for queued event-thread work before the ids
		// are read from the static getter.
		onEdt(() -> items.setSelectionInterval(0, items.getModel().getSize() - 1));
		click(frame, "cmdOK");
		Dialogs.settle();
		return frmCytoscapeLanviNia.getUniqueIDList();
	}

	private static TreeSet<String> ids(CyNetwork network) {
		return new TreeSet<>(Graphs.ids(network.nodesIterator()));
	}

	@Test
	public void identifyNodeFiltersByLocationAndPathwayAndHandsTheIdsOn() {
		CyNetwork network = Graphs.example("identify");
		frmCytoscapeLanviNia frame = new frmCytoscapeLanviNia(network);
		// After cytoplasm is unticked, C and E remain; unticking TCA as well drops C and leaves E.
		uncheck(frame, "tblLocation", "cytoplasm");
		assertEquals(Arrays.asList("C", "E"), Collections.list(((DefaultListModel) field(frame, "jcModel")).elements()));
		uncheck(frame, "tblPathway", "TCA");
		assertEquals(Arrays.asList("E"), identifyAll(frame));

		// Find Cycles and Find Paths take the identified ids from the window they opened
		frmFindCycles cycles = new frmFindCycles(network);
		// This button opens the frame's own Identify window, kept in _frmAddLanviNia.
		click(cycles, "btnLanviNia");
		frmCytoscapeLanviNia identify = field(cycles, "_frmAddLanviNia");
		// With three pathway rows unticked, A and B remain, and after OK they fill the Find Cycles
		// node-name list.
		uncheck(identify, "tblPathway", "TCA", "pentose phosphate", "no pathway info");
		assertEquals(Arrays.asList("A", "B"), identifyAll(identify));
		assertEquals(Arrays.asList("A", "B"), Collections.list(((DefaultListModel) field(cycles, "_nodeNames")).elements()));
		cycles.dispose();

		frmFindPaths paths = new frmFindPaths(network);
		click(paths, "cmdIdentifyEndNode");
		identify = field(paths, "frmIdentifyEndNode");
		// With both locations unticked only E remains, and OK puts it in the end-node field.
		uncheck(identify, "tblLocation", "cytoplasm", "mitochondrion");
		identifyAll(identify);
		assertEquals("E", ((javax.swing.JTextField) field(paths, "txtEndNode")).getText());
		paths.dispose();
	}

	@Test
	public void createSubgraphMakesEachOfItsFourSubnetworks() {
		CyNetwork network = Graphs.example("subgraphs");
		// A and B are joined only by the A-B edge, which the selection subgraph keeps.
		network.setSelectedNodeState(Arrays.asList(node("A"), node("B")), true);
		click(new frmCytoscapeCreateSubgraph(), "cmdSelection");
		CyNetwork made = Cytoscape.getCurrentNetwork();
		assertEquals("selection subgraph", made.getTitle());
		assertEquals(new TreeSet<>(Arrays.asList("A", "B")), ids(made));
		assertEquals(1, made.getEdgeCount());

		// Each subgraph made current replaces the network, so a fresh example is made before the
		// next frame.
		Graphs.example("subgraphs");
		frmCytoscapeCreateSubgraph frame = new frmCytoscapeCreateSubgraph();
		click(frame, "cmdIdentified");
		frmCytoscapeLanviNia identify = field(frame, "frmIdentifyNodes");
		uncheck(identify, "tblLocation", "cytoplasm");
		identifyAll(identify);
		assertEquals("identified nodes subgraph", Cytoscape.getCurrentNetwork().getTitle());
		assertEquals(new TreeSet<>(Arrays.asList("C", "E")), ids(Cytoscape.getCurrentNetwork()));
		// E-C is the only edge between C and E.
		assertEquals(1, Cytoscape.getCurrentNetwork().getEdgeCount());

		Graphs.example("subgraphs");
		frame = new frmCytoscapeCreateSubgraph();
		click(frame, "cmdPathway");
		frmChoosePathway choose = field(frame, "frmPathways");
		JList pathways = field(choose, "lstPathways");
		assertEquals(Arrays.asList("glycolysis", "pentose phosphate", "TCA"),
			Collections.list(((DefaultListModel) pathways.getModel()).elements()));
		// Index 0 picks glycolysis, whose nodes here are A and B.
		onEdt(() -> pathways.setSelectedIndex(0));
		click(choose, "cmdOK");
		Dialogs.settle();
		assertEquals("pathwaySubgraph", Cytoscape.getCurrentNetwork().getTitle());
		assertEquals(new TreeSet<>(Arrays.asList("A", "B")), ids(Cytoscape.getCurrentNetwork()));

		network = Graphs.example("subgraphs");
		network.setSelectedNodeState(node("D"), true);
		// The answer 1 for the neighbourhood prompt gives D plus B, C and E, its neighbours by an
		// edge in either direction; the five edges among them are B-C, B-D, C-D, D-E and E-C.
		Dialogs.answer("1");
		click(new frmCytoscapeCreateSubgraph(), "cmdNeighborhood");
		assertEquals("p-neighborhood subgraph", Cytoscape.getCurrentNetwork().getTitle());
		assertEquals(new TreeSet<>(Arrays.asList("B", "C", "D", "E")), ids(Cytoscape.getCurrentNetwork()));
		assertEquals(5, Cytoscape.getCurrentNetwork().getEdgeCount());
	}

	@Test
	public void createSubgraphRefusesAnEmptyNodeSet() {
		Graphs.example("empty");
		// Network count taken before the click, so the assert shows that none was added.
		int networks = Cytoscape.getNetworkSet().size();
		frmCytoscapeCreateSubgraph frame = new frmCytoscapeCreateSubgraph();
		// With no node selected in the new network, the button shows the message instead of making
		// a subgraph.
		click(frame, "cmdSelection");
		assertEquals(networks, Cytoscape.getNetworkSet().size());
		assertTrue(Dialogs.messages().contains("No nodes were chosen, so no subgraph is created."));
	}
}
