package ZenveDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.junit.Test;

public class ChartsAndHelpersTest {
	private static final String[] TYPES = { "Line Chart", "Pie Chart", "SpiderWeb Chart", "Bar Chart",
		"StatisticalBar Chart", "Polar Chart" };

	@Test
	public void chartPicturesLandWherePicNodeReadsThemAndEveryTypeDraws() throws Exception {
		File dir = new File(Files.createTempDirectory("pics").toFile(), "1.1");
		Map data = chartPicFactory.sampleData();
		chartPicFactory.createChartPic(data, Arrays.asList(0.5, 0.2, 0.1, 0.3), "gene|7", "gene", "Line Chart",
			"Conditions", "Values", Color.white, "1", dir.getPath());
		BufferedImage picture = ImageIO.read(new File(dir, "gene7.jpg"));
		assertEquals(chartPicFactory.PIC_WIDTH, picture.getWidth());
		for (String type : TYPES) {
			assertTrue(type, chartPicFactory.createChartPanel(data, Arrays.asList(0.5, 0.2, 0.1, 0.3), null, type,
				null, null, null) instanceof ChartPanel);
			assertNotNull(type, previewChart.createPreviewChart(type, "Values", "Conditions", Color.yellow));
		}
		assertNotNull(chartPicFactory.createChartPanel(data, null, null, null, null, null, null));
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

		checks.addSelectionPath(pathC1);
		assertArrayEquals(new TreePath[] { pathC1 }, checks.getSelectionPaths());
		checks.addSelectionPath(pathOne.pathByAddingChild(c2));
		assertArrayEquals(new TreePath[] { pathOne }, checks.getSelectionPaths());
		checks.addSelectionPath(new TreePath(new Object[] { root, two }));
		assertArrayEquals(new TreePath[] { new TreePath(root) }, checks.getSelectionPaths());
		assertTrue(tree.isSelectionEmpty());

		checks.removeSelectionPath(pathC1);
		Set<TreePath> left = new HashSet<>(Arrays.asList(checks.getSelectionPaths()));
		assertEquals(new HashSet<>(Arrays.asList(pathOne.pathByAddingChild(c2), new TreePath(new Object[] { root,
			two }))), left);
		assertFalse(checks.isChecked(pathC1));
		checks.clearSelection();
		assertTrue(checks.getSelectionPaths() == null || checks.getSelectionPaths().length == 0);
	}

	@Test
	public void selectedCodesWorkAsMapKeys() {
		String file = "data.txt";
		String c1 = "c1";
		Set first = new HashSet();
		first.add(new OmicsDataStringBuffer(Arrays.asList(file, c1)));
		Set again = new HashSet();
		again.add(new OmicsDataStringBuffer(Arrays.asList(file, c1)));
		Map codes = new HashMap();
		codes.put(new SelectedOmicsDataCODE(first, "Line Chart"), "1");
		assertEquals("1", codes.get(new SelectedOmicsDataCODE(again, "Line Chart")));
		assertNull(codes.get(new SelectedOmicsDataCODE(again, "Bar Chart")));
		assertNull(codes.get(new SelectedOmicsDataCODE(again, null)));
		codes.put(new SelectedOmicsDataCODE(null, null), "2");
		assertEquals("2", codes.get(new SelectedOmicsDataCODE(null, null)));
	}
}
