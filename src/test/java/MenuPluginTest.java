/*
 * Drives the Cytoscape host from start to finish. One test starts it with the command line that
 * loads the menu plug-ins and the example network and attribute files. It then checks the loaded
 * graph, one attribute value and the exact order of the Plugins menu items. Another test runs the
 * neighbourhood selection both from its action and from a right-click popup on a node of the
 * canvas. A third runs Menu.main and collects the titles of the frames it leaves showing. Class
 * setup starts the Dialogs helper and shows the desktop once, so every test shares one desktop and
 * its current network.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.onEdt;
import static testutil.Graphs.node;

import cytoscape.CyMain;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.ding.DingNetworkView;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Dialogs;
import testutil.Graphs;

public class MenuPluginTest {
	@BeforeClass
	public static void dialogs() {
		Dialogs.start();
		// The desktop is shown on the event thread, where Swing components are meant to be
		// touched; the start test later asserts it is showing.
		onEdt(() -> Cytoscape.getDesktop().setVisible(true));
	}

	/**
	 * Node identifiers of the current selection, sorted by the TreeSet, so they equal an expected
	 * set whatever order the nodes were selected in.
	 */
	private static Set<String> selected(CyNetwork network) {
		return new TreeSet<>(Graphs.ids(network.getSelectedNodes().iterator()));
	}

	@Test
	public void startLoadsTheNetworkAndThePluginsItems() throws Exception {
		// the README's start
		CyMain.main(("-p Menu -p AlnoVia.FullLoadExpression -p ZenveDex.OmicsAnalyzer -p ZenveDex.VisCyto"
			+ " -N examples/network.sif -n examples/pathway.noa -n examples/location.noa -n examples/locus.noa")
				.split(" "));
		// After main returns, the .sif file is the current network; its 5 nodes and 7 edges and
		// C's location of mitochondrion come from the example files.
		CyNetwork network = Cytoscape.getCurrentNetwork();
		assertEquals("network.sif", network.getTitle());
		assertEquals(5, network.getNodeCount());
		assertEquals(7, network.getEdgeCount());
		assertEquals("mitochondrion", Cytoscape.getNodeAttributes().getStringAttribute("C", "location"));
		assertTrue(Cytoscape.getDesktop().isShowing());
		// Plugins items are read by index, so the expected list fixes both their names and their
		// order. Adding or reordering a -p plug-in in the start command changes this assertion.
		JMenu plugins = Cytoscape.getDesktop().getCyMenus().getMenu("Plugins");
		List<String> items = new ArrayList<>();
		for (int i = 0; i < plugins.getItemCount(); i++) {
			items.add(plugins.getItem(i).getText());
		}
		assertEquals(Arrays.asList("p-Neighborhood Node Selection", "Identify Node", "Create Subgraph",
			"Find Cycles", "Find Paths", "OmicsViz", "OmicsAnalyzer", "VisCyto"), items);
	}

	@Test
	public void neighborhoodSelectionFromTheMenuAndFromANodesRightClick() {
		new NeighborNodeSelectionAction(); // as the Menu plug-in, listens for new views
		CyNetwork network = Graphs.example("neighborhood");
		DingNetworkView view = (DingNetworkView) Cytoscape.getCurrentNetworkView();
		// With A as the only selected node, answering 1 as the p value turns the selection into A,
		// B and C.
		network.setSelectedNodeState(node("A"), true);
		Dialogs.answer("1");
		onEdt(() -> new NeighborNodeSelectionAction().actionPerformed(null));
		assertEquals(new TreeSet<>(Arrays.asList("A", "B", "C")), selected(network));

		// A non-numeric answer is rejected with the p value message.
		Dialogs.answer("x");
		onEdt(() -> new NeighborNodeSelectionAction().actionPerformed(null));
		assertTrue(Dialogs.messages().contains("Please enter a positive integer for the p value."));

		// a right-click on E selects it and offers the action
		Point e = view.getPosition(node("E"));
		// The answer is again 1, this time around E, and the expected C, D, E shows that A and B
		// are no longer selected.
		Dialogs.answer("1");
		onEdt(() -> {
			// A BUTTON3 press with popupTrigger set to true, at E's position, is what makes the
			// canvas treat it as a right-click on that node.
			view.getCanvas().dispatchEvent(new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_DOWN_MASK, e.x, e.y, 1, true, MouseEvent.BUTTON3));
			// The popup is looked up in the desktop's layered pane, and its first component must
			// be the neighbourhood item.
			JPopupMenu popup = Dialogs.find(Cytoscape.getDesktop().getLayeredPane(), JPopupMenu.class);
			JMenuItem item = (JMenuItem) popup.getComponent(0);
			assertEquals("p-Neighborhood Node Selection", item.getText());
			// The popup is hidden before the item is clicked, as choosing an item from an open
			// menu would hide it.
			popup.setVisible(false);
			item.doClick();
		});
		assertEquals(new TreeSet<>(Arrays.asList("C", "D", "E")), selected(network));
	}

	@Test
	public void menuMainRunsEachActionOnce() {
		Menu.main(new String[0]);
		// Each showing frame's title is collected. Every showing frame except the Cytoscape
		// desktop is disposed, so no window opened by Menu.main stays open.
		Dialogs.settle();
		List<String> titles = new ArrayList<>();
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing()) {
				titles.add(frame.getTitle());
				if (!(frame instanceof cytoscape.view.CytoscapeDesktop)) {
					frame.dispose();
				}
			}
		}
		// containsAll lets extra frames such as the desktop pass; the title list is the failure
		// message.
		assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Identify Node", "Create Subgraph",
			"Find Cycles", "Find Paths")));
	}
}
