package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The sample "Line Chart" that previewChart shows, on small fixed data.
 */
public class LineChartDemo2 {

    public static JPanel createDemoPanel(String rTitle, String dTitle, Color background) {
        return chartPicFactory.createChartPanel(chartPicFactory.sampleData(), null, "Line Chart", "Line Chart",
                dTitle, rTitle, background);
    }
}
