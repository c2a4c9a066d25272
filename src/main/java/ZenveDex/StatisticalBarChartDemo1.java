package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The sample "StatisticalBar Chart" that previewChart shows, on small fixed data.
 */
public class StatisticalBarChartDemo1 {

    public static JPanel createDemoPanel(String rTitle, String dTitle, Color background) {
        return chartPicFactory.createChartPanel(chartPicFactory.sampleData(), java.util.Arrays.asList(new Double[] {0.5, 1.0, 0.8, 0.4}), "StatisticalBar Chart", "StatisticalBar Chart",
                dTitle, rTitle, background);
    }
}
