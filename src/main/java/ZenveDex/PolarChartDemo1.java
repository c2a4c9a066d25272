package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The sample "Polar Chart" that previewChart shows, on small fixed data.
 */
public class PolarChartDemo1 {

    public static JPanel createDemoPanel(Color background) {
        return chartPicFactory.createChartPanel(chartPicFactory.sampleData(), null, "Polar Chart", "Polar Chart",
                null, null, background);
    }
}
