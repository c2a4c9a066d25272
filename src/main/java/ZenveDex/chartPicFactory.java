package ZenveDex;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.SpiderWebPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.util.TableOrder;

/**
 * Draws the charts of the nodes' omics values: as a JPEG picture that picNode puts on a node, or as
 * a panel. The data map holds, per dataset name, a map of condition name to Double value: one series
 * per dataset and one category per condition.
 */
public class chartPicFactory {

    /** Width and height of the pictures in pixels. */
    static final int PIC_WIDTH = 400;
    static final int PIC_HEIGHT = 280;

    /**
     * Writes the chart to dir/nodeId.jpg, with any '|' removed from nodeId as picNode expects; the
     * caller (createAndLoadPic) makes dir.
     */
    public static void createChartPic(Map exNameToExValueMap, List sDev, String nodeId, String title,
            String chartType, String dTitle, String rTitle, Color background, String code, String dir) {
        JFreeChart chart = createChart(exNameToExValueMap, title, chartType, dTitle, rTitle, background);
        File picture = new File(dir + File.separator + nodeId.replace("|", "") + ".jpg");
        try {
            ChartUtilities.saveChartAsJPEG(picture, chart, PIC_WIDTH, PIC_HEIGHT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static JPanel createChartPanel(Map exNameToExValueMap, List sDev, String title, String chartType,
            String dTitle, String rTitle, Color background) {
        return new ChartPanel(createChart(exNameToExValueMap, title, chartType, dTitle, rTitle, background));
    }

    /**
     * The chart of the given type; an unknown or null type gives a line chart. The callers' standard
     * deviations (sDev) are not drawn by these types.
     */
    static JFreeChart createChart(Map data, String title, String chartType, String dTitle,
            String rTitle, Color background) {
        String type = chartType == null ? "" : chartType;
        JFreeChart chart;
        if (type.equals("Pie Chart")) {
            chart = ChartFactory.createMultiplePieChart(title, categories(data), TableOrder.BY_ROW, true, true, false);
        } else if (type.equals("SpiderWeb Chart")) {
            chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, new SpiderWebPlot(categories(data)), true);
        } else if (type.equals("Bar Chart")) {
            chart = ChartFactory.createBarChart3D(title, dTitle, rTitle, categories(data), PlotOrientation.VERTICAL,
                    true, true, false);
        } else {
            chart = ChartFactory.createLineChart(title, dTitle, rTitle, categories(data), PlotOrientation.VERTICAL,
                    true, true, false);
        }
        if (background != null) {
            chart.setBackgroundPaint(background);
        }
        return chart;
    }

    private static DefaultCategoryDataset categories(Map data) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (Iterator i = data.entrySet().iterator(); i.hasNext();) {
            Map.Entry series = (Map.Entry) i.next();
            for (Iterator j = ((Map) series.getValue()).entrySet().iterator(); j.hasNext();) {
                Map.Entry value = (Map.Entry) j.next();
                dataset.addValue((Number) value.getValue(), String.valueOf(series.getKey()),
                        String.valueOf(value.getKey()));
            }
        }
        return dataset;
    }

    /** The small fixed data that the sample charts show: two datasets over four conditions. */
    static Map sampleData() {
        Map data = new LinkedHashMap();
        String[] conditions = {"Condition 1", "Condition 2", "Condition 3", "Condition 4"};
        double[][] values = {{1.0, 4.0, 3.0, 5.0}, {5.0, 7.0, 6.0, 8.0}};
        for (int s = 0; s < values.length; s++) {
            Map series = new LinkedHashMap();
            for (int c = 0; c < conditions.length; c++) {
                series.put(conditions[c], Double.valueOf(values[s][c]));
            }
            data.put("Dataset " + (s + 1), series);
        }
        return data;
    }
}
