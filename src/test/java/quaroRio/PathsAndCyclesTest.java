/*
 * Drives the Find Paths and Find Cycles windows through their private buttons, lists and spinners,
 * and calls PathFinder, CycleFinder and RetainFilter directly on small directed networks from
 * Graphs. Each window test picks nodes by selecting them in the network and pressing the window's
 * select button. It then runs the search twice, and narrows the result by the length limit and by
 * a filter picked in a FilterDialog. Dialogs.start in the class setup must run before any window
 * opens, since the Dialogs watcher answers the FilterDialog, file chooser and message panes.
 */
package quaroRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;
import static testutil.Graphs.names;
import static testutil.Graphs.node;

import cytoscape.CyNetwork;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.Test;

import quaroRio.filter.PropertyEqualsPredicate;
import quaroRio.filter.RetainFilter;
import testutil.Dialogs;
import testutil.Graphs;

public class PathsAndCyclesTest {
	/**
	 * Both A-to-E paths of the example network, in the sorted form Graphs.names gives: A-B-C-D-E,
	 * and A-B-D-E, which skips C by the B-D edge.
	 */
	private static final Set<String> BOTH_PATHS = new TreeSet<>(Arrays.asList("[A, B, C, D, E]", "[A, B, D, E]"));
	/**
	 * The example's three cycles: A-B-C-A, C-D-E-C, and A-B-D-E-C-A, which covers all five nodes.
	 */
	private static final Set<String> ALL_CYCLES = new TreeSet<>(Arrays.asList("[A, B, C]", "[A, B, C, D, E]",
		"[C, D, E]"));

	@BeforeClass
	public static void dialogs() {
		Dialogs.start();
	}

	/**
	 * Presses the button held in the named private field on the event thread, so its listeners
	 * have run when this returns.
	 */
	private static void click(Object frame, String button) {
		onEdt(() -> ((AbstractButton) field(frame, button)).doClick());
	}

	/**
	 * Makes id the only selected node of the network.
	 */
	private static void select(CyNetwork network, String id) {
		network.unselectAllNodes();
		network.setSelectedNodeState(node(id), true);
	}

	/**
	 * Copies the list model's entries in index order.
	 */
	private static List<Object> rows(JList list) {
		List<Object> rows = new ArrayList<>();
		ListModel model = list.getModel();
		for (int i = 0; i < model.getSize(); i++) {
			rows.add(model.getElementAt(i));
		}
		return rows;
	}

	/**
	 * Writes the limit as raw text into the spinner's editor, cast to JTextField; the spinner
	 * model value is not set by this call.
	 */
	private static void maxLength(Object frame, String value) {
		onEdt(() -> ((JTextField) ((JSpinner) field(frame, "spnMaxLength")).getEditor()).setText(value));
	}

	/** Answers the next FilterDialog by choosing the node cell canonicalName = id, with retain or remove. */
	private static void chooseInFilter(String id, boolean retain) {
		// Queued before the menu click that opens the dialog; the watcher later runs it on the
		// event thread with the showing dialog.
		Dialogs.handle((JDialog dialog) -> {
			JTable nodes = Dialogs.find(dialog, JTable.class);
			int col = nodes.getColumnModel().getColumnIndex("canonicalName");
			int row = 0;
			// The loop has no upper bound on row, so id must be present in the table.
			while (!id.equals(nodes.getValueAt(row, col))) {
				row++;
			}
			Rectangle cell = nodes.getCellRect(row, col, true);
			// Sends a synthetic press two pixels inside the cell straight to each mouse listener
			// of the table, bypassing the event queue.
			for (java.awt.event.MouseListener l : nodes.getMouseListeners()) {
				l.mousePressed(new MouseEvent(nodes, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
			}
			((AbstractButton) field(dialog, retain ? "_retainButton" : "_removeButton")).setSelected(true);
			((AbstractButton) field(dialog, "_okButton")).doClick();
		});
	}

	@Test
	public void findPathsListsBothPathsEachTimeHonoursTheLimitAndFilters() throws Exception {
		CyNetwork network = Graphs.example("find paths");
		frmFindPaths frame = new frmFindPaths(network);
		select(network, "A");
		click(frame, "cmdSelectStartNode");
		select(network, "E");
		click(frame, "cmdSelectEndNode");
		JList list = field(frame, "lstPaths");
		// Two runs show that a second search replaces the list and result set instead of adding to
		// them.
		for (int run = 0; run < 2; run++) {
			click(frame, "btnFindPaths");
			assertEquals(BOTH_PATHS, names(frmFindPaths.getPaths()));
			assertEquals(2, rows(list).size());
		}
		// A limit of 4 keeps the four-node A-B-D-E and drops the five-node path, which has only
		// four edges, so the limit counts nodes.
		maxLength(frame, "4");
		click(frame, "btnFindPaths");
		assertEquals(Collections.singleton("[A, B, D, E]"), names(frmFindPaths.getPaths()));

		// With limit 0 the search still returns paths, and selecting row 0 selects as many nodes
		// as the first path has.
		maxLength(frame, "0");
		click(frame, "btnFindPaths");
		onEdt(() -> list.setSelectedIndex(0));
		assertEquals(Graphs.ids(((CyNetwork) frmFindPaths.getPaths().iterator().next()).nodesIterator()).size(),
			network.getSelectedNodes().size());

		// Retaining C leaves one path with five nodes and four edges, which is A-B-C-D-E.
		chooseInFilter("C", true);
		click(frame, "mnuFilterPaths");
		assertEquals(Collections.singletonList("Filtered Path 1"), rows(list));
		onEdt(() -> list.setSelectedIndex(0));
		assertEquals(5, network.getSelectedNodes().size());
		assertEquals(4, network.getSelectedEdges().size());

		// Removing C leaves A-B-D-E; applied to the earlier result, A-B-C-D-E, it would leave
		// nothing, so the filter works on the full found set.
		chooseInFilter("C", false);
		click(frame, "mnuFilterPaths");
		assertEquals(Collections.singletonList("Filtered Path 1"), rows(list));
		onEdt(() -> list.setSelectedIndex(0));
		assertEquals(new TreeSet<>(Arrays.asList("A", "B", "D", "E")), selectedIds(network));
		click(frame, "mnuRestore");
		// Restore brings back both found paths under their original names.
		assertEquals(Arrays.asList("Found Path 1", "Found Path 2"), rows(list));
		onEdt(() -> list.setSelectedIndex(1));
		// List row 1 maps to the second path in getPaths iteration order.
		CyNetwork second = (CyNetwork) new ArrayList<>(frmFindPaths.getPaths()).get(1);
		assertEquals(new TreeSet<>(Graphs.ids(second.nodesIterator())), selectedIds(network));
		frame.dispose();
	}

	@Test
	public void findCyclesListsAllThreeEachTimeAndSavesFiltersAndLimits() throws Exception {
		CyNetwork network = Graphs.example("find cycles");
		frmFindCycles frame = new frmFindCycles(network);
		JList list = field(frame, "lstCycles");
		// a start node picked before Find All Cycles is dropped with its name
		select(network, "E");
		click(frame, "cmdSelectNode");
		// As with paths, two runs must each list the three cycles once.
		for (int run = 0; run < 2; run++) {
			click(frame, "cmdFindAllCycles");
			assertEquals(ALL_CYCLES, names(frmFindCycles.getCycles()));
			assertEquals(3, rows(list).size());
		}
		onEdt(() -> list.setSelectedIndex(2));
		CyNetwork third = (CyNetwork) new ArrayList<>(frmFindCycles.getCycles()).get(2);
		assertEquals(new TreeSet<>(Graphs.ids(third.nodesIterator())), selectedIds(network));

		// Queued before the save click so the watcher approves the chooser with this temporary
		// file.
		File saved = File.createTempFile("cycles", ".txt");
		Dialogs.chooseFile(saved);
		click(frame, "mnuSave");
		String text = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
		assertTrue(text, text.startsWith("The Network that has been examined was find cycles"));
		// Counts the '::' line endings as split pieces minus one and expects three, the number of
		// cycles found.
		assertEquals(3, text.split("::\\R").length - 1);
		// a file that cannot be written gives a message
		Dialogs.chooseFile(new File(saved.getPath(), "in a file"));
		click(frame, "mnuSave");
		assertTrue(Dialogs.messages().toString(), Dialogs.messages().contains("The cycles could not be saved to "
			+ new File(saved.getPath(), "in a file").getAbsolutePath() + "."));

		// Removing A keeps C-D-E, the only cycle that avoids A.
		chooseInFilter("A", false);
		click(frame, "mnuItemFilter");
		// Waits for event-thread work queued by the filter before the list is read.
		Dialogs.settle();
		assertEquals(Collections.singletonList("Filtered Cycle 1"), rows(list));
		onEdt(() -> list.setSelectedIndex(0));
		assertEquals(new TreeSet<>(Arrays.asList("C", "D", "E")), selectedIds(network));
		click(frame, "mnuRestore");
		assertEquals(3, rows(list).size());

		// With A as start and limit 3, only the three-node A-B-C is found; A-B-D-E-C is longer and
		// C-D-E lacks A.
		select(network, "A");
		click(frame, "cmdSelectNode");
		maxLength(frame, "3");
		click(frame, "btnFindCycles");
		assertEquals(Collections.singleton("[A, B, C]"), names(frmFindCycles.getCycles()));
		// the searched network keeps its edges: the cycle search removes them from its own copies
		assertEquals(7, network.getEdgeCount());
		frame.dispose();
	}

	/**
	 * Sorted ids of the selected nodes, so results compare independent of selection order.
	 */
	private static Set<String> selectedIds(CyNetwork network) {
		return new TreeSet<>(Graphs.ids(network.getSelectedNodes().iterator()));
	}

	@Test
	public void pathsFollowEdgeDirection() {
		// Each pair is a directed edge from first to second name; S-R only enters R and P-R gives
		// the direct path.
		CyNetwork network = Graphs.network("direction", "P Q", "Q R", "S R", "P R");
		assertEquals(new TreeSet<>(Arrays.asList("[P, Q, R]", "[P, R]")), names(PathFinder.findPaths(
			Collections.singleton(node("P")), Collections.singleton(node("R")), network)));
		// No edge leaves R, so R reaches nothing and no cycle exists either.
		assertTrue(PathFinder.findPaths(Collections.singleton(node("R")), Collections.singleton(node("P")), network)
			.isEmpty());
		assertTrue(CycleFinder.findCycles(new HashSet<>(network.nodesList()), network).isEmpty());
		// two paths over the same nodes by other edges are both kept
		CyNetwork crossed = Graphs.network("crossed", "A B", "B C", "C D", "A C", "C B", "B D");
		// A-B-D, A-B-C-D, A-C-D and A-C-B-D make four; the last two share node set A, B, C, D yet
		// stay separate entries.
		assertEquals(4, PathFinder.findPaths(Collections.singleton(node("A")), Collections.singleton(node("D")),
			crossed).size());
	}

	@Test
	public void filtersCountNodesOrEdgesWithTheValue() {
		CyNetwork network = Graphs.example("filters");
		Set<?> paths = PathFinder.findPaths(Collections.singleton(node("A")), Collections.singleton(node("E")),
			network);
		Set<?> before = new HashSet<>(paths);
		PropertyEqualsPredicate isC = new PropertyEqualsPredicate("canonicalName", "C");
		// No path has two nodes named C, so nothing is retained.
		assertTrue(new RetainFilter(isC, 2, true).filter(paths).isEmpty());
		PropertyEqualsPredicate pp = new PropertyEqualsPredicate("interaction", "pp");
		// Every edge is pp; A-B-C-D-E has four such edges and A-B-D-E only three.
		assertEquals(Collections.singleton("[A, B, C, D, E]"), names(new RetainFilter(pp, 4, false).filter(paths)));
		// Filtering must leave the input set unchanged.
		assertEquals(before, paths);
	}
}
