package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The sample "Bar Chart" that previewChart shows, on small fixed data.
 */
public class BarChart3DDemo3 {

    public static JPanel createDemoPanel(String rTitle, String dTitle, Color background) {
        return chartPicFactory.createChartPanel(chartPicFactory.sampleData(), null, "Bar Chart", "Bar Chart",
                dTitle, rTitle, background);
    }
}
