package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * previewChart's "Polar Chart" sample. VisFrame's chart-type box does not offer that type, so nothing
 * reaches it; it gives an empty panel.
 */
public class PolarChartDemo1 {

    public static JPanel createDemoPanel(Color background) {
        return new JPanel();
    }
}
