/*
 * Turns an XY series collection into a scatter chart panel with the given axis titles.
 */
package ZenveDex;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * A scatter chart of one node's values against another's.
 */
public class ScatterPlot {

    public static JPanel createDemoPanel(XYSeriesCollection dataset, String xTitle, String yTitle) {
        // The chart has no title, has a legend entry per series and tooltips, and has no URLs.
        return new ChartPanel(ChartFactory.createScatterPlot(null, xTitle, yTitle, dataset,
                PlotOrientation.VERTICAL, true, true, false));
    }
}
