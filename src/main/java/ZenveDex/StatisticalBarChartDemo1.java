package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * previewChart's "StatisticalBar Chart" sample. VisFrame's chart-type box does not offer that type, so nothing
 * reaches it; it gives an empty panel.
 */
public class StatisticalBarChartDemo1 {

    public static JPanel createDemoPanel(String rTitle, String dTitle, Color background) {
        return new JPanel();
    }
}
