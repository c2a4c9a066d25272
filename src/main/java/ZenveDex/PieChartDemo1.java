package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The sample "Pie Chart" that previewChart shows, on small fixed data.
 */
public class PieChartDemo1 {

    public static JPanel createDemoPanel(String rTitle, String dTitle, Color background) {
        return chartPicFactory.createChartPanel(chartPicFactory.sampleData(), null, "Pie Chart", "Pie Chart",
                dTitle, rTitle, background);
    }
}
