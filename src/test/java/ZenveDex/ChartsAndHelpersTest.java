/*
 * Tests chartPicFactory, previewChart and the check-box tree selection without a loaded network.
 * The first test writes one chart picture into a temporary folder. It then builds a chart of every
 * offered type from the same sample data, including a null type, and reads each dataset back
 * through shown. The second test builds a three-level tree and checks how CheckTreeSelectionModel
 * merges checked siblings into their parent and splits a checked parent when one child is
 * unchecked.
 */
package ZenveDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.SpiderWebPlot;
import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

public class ChartsAndHelpersTest {
	/** The category data that a chart of each offered type shows. */
	private static CategoryDataset shown(JFreeChart chart) {
		// Pie and spider-web plots are not category plots, so their datasets are read from their
		// own plot classes. Any other plot, including the one made for a null type, goes through
		// getCategoryPlot.
		Plot plot = chart.getPlot();
		if (plot instanceof MultiplePiePlot) {
			return ((MultiplePiePlot) plot).getDataset();
		}
		if (plot instanceof SpiderWebPlot) {
			return ((SpiderWebPlot) plot).getDataset();
		}
		return chart.getCategoryPlot().getDataset();
	}

	@Test
	public void chartPicturesLandWherePicNodeReadsThemAndEachTypeShowsTheConditionsInOrder() throws Exception {
		File dir = Files.createTempDirectory("pics").toFile();
		Map data = chartPicFactory.sampleData();
		// The id gene|7 becomes the file name gene7.jpg, without the bar, and the picture's width
		// must equal PIC_WIDTH.
		chartPicFactory.createChartPic(data, null, "gene|7", "gene", "Line Chart", "Conditions", "Values",
			Color.white, "1", dir.getPath());
		assertEquals(chartPicFactory.PIC_WIDTH, ImageIO.read(new File(dir, "gene7.jpg")).getWidth());
		// null is included so that the default chart also has to show Condition 1 to Condition 4
		// in order, with Dataset 2 at Condition 2 equal to 7.0.
		for (String type : new String[] { "Line Chart", "Pie Chart", "SpiderWeb Chart", "Bar Chart", null }) {
			CategoryDataset shown = shown(chartPicFactory.createChart(data, "gene", type, null, null, null));
			assertEquals(type, Arrays.asList("Condition 1", "Condition 2", "Condition 3", "Condition 4"),
				shown.getColumnKeys());
			assertEquals(type, 7.0, shown.getValue("Dataset 2", "Condition 2").doubleValue(), 0);
		}
		// An Area Chart preview yields null.
		assertNull(previewChart.createPreviewChart("Area Chart", "r", "d", Color.white));
	}

	@Test
	public void checkTreePathsAreNormalised() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("All");
		DefaultMutableTreeNode one = new DefaultMutableTreeNode("one");
		DefaultMutableTreeNode two = new DefaultMutableTreeNode("two");
		root.add(one);
		root.add(two);
		DefaultMutableTreeNode c1 = new DefaultMutableTreeNode("c1");
		DefaultMutableTreeNode c2 = new DefaultMutableTreeNode("c2");
		one.add(c1);
		one.add(c2);
		two.add(new DefaultMutableTreeNode("c3"));
		JTree tree = new JTree(root);
		CheckTreeSelectionModel checks = new CheckTreeManager(tree).getSelectionModel();
		TreePath pathOne = new TreePath(new Object[] { root, one });
		TreePath pathC1 = pathOne.pathByAddingChild(c1);

		// A single checked leaf stays as its own path.
		checks.addSelectionPath(pathC1);
		assertArrayEquals(new TreePath[] { pathC1 }, checks.getSelectionPaths());
		// Checking c2 completes the children of one, so pathC1 and the c2 path collapse into
		// pathOne.
		checks.addSelectionPath(pathOne.pathByAddingChild(c2));
		assertArrayEquals(new TreePath[] { pathOne }, checks.getSelectionPaths());
		// Checking two makes every child of root checked, so the whole selection becomes the root
		// path alone.
		checks.addSelectionPath(new TreePath(new Object[] { root, two }));
		assertArrayEquals(new TreePath[] { new TreePath(root) }, checks.getSelectionPaths());

		// Unchecking c1 under the checked root splits the root back into the paths still checked,
		// c2 under one and the path to two. A HashSet compares them without regard to order.
		checks.removeSelectionPath(pathC1);
		Set<TreePath> left = new HashSet<>(Arrays.asList(checks.getSelectionPaths()));
		assertEquals(new HashSet<>(Arrays.asList(pathOne.pathByAddingChild(c2), new TreePath(new Object[] { root,
			two }))), left);
	}
}
