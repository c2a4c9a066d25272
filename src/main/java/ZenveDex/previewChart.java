/*
 * Returns a sample JFreeChart panel for the chart type name, passing on the titles and background
 * colour to the panels that take them; main shows the spider-web sample on its own in a centred
 * frame.
 */
package ZenveDex;

import java.awt.Color;

import javax.swing.JPanel;

import org.jfree.ui.RefineryUtilities;

public class previewChart {

    /**
     * This method returns the demo panel, depending on the exChart.
     * @param exChart the chart type
     * @param rTitle
     * @param dTitle
     * @param backgroundColor
     * @return the demo panel, or null for an unknown chart type
     */
    public static JPanel createPreviewChart(String exChart, String rTitle,
            String dTitle,Color backgroundColor) {

        JPanel jpanel;

        // Names must match exactly; an unknown name prints a message and yields null, which
        // callers must handle.
        if (exChart.compareTo("Line Chart") == 0) {

            jpanel = LineChartDemo2.createDemoPanel(rTitle, dTitle,
                    backgroundColor);

        } else if (exChart.compareTo("Pie Chart") == 0) {

            jpanel = PieChartDemo1.createDemoPanel(rTitle, dTitle,
                    backgroundColor);
        
        } else if (exChart.compareTo("Polar Chart") == 0) {
        
            // The polar and spider-web samples take only the background colour, so the titles are
            // not used.
            jpanel = PolarChartDemo1.createDemoPanel(backgroundColor);
        
        } else if (exChart.compareTo("SpiderWeb Chart") == 0) {
        
            jpanel = SpiderWebChartDemo1.createDemoPanel(backgroundColor);
        
        } else if (exChart.compareTo("StatisticalBar Chart") == 0) {
        
            jpanel = StatisticalBarChartDemo1.createDemoPanel(rTitle, dTitle,
                    backgroundColor);
        
        } else if (exChart.compareTo("Bar Chart") == 0) {

            jpanel = BarChart3DDemo3.createDemoPanel(rTitle, dTitle,
                    backgroundColor);

        } else {
            System.out.println("Wrong chart type");
            return null;
        }

        return jpanel;
    }

    public static void main(String[] argv) {

        // Opens the spider-web sample as a stand-alone window, independent of createPreviewChart.
        SpiderWebChartDemo1 demo = new SpiderWebChartDemo1(
                "JFreeChart: SpiderWebChartDemo1.java");

        demo.pack();
        RefineryUtilities.centerFrameOnScreen(demo);
        demo.setVisible(true);
    }
}
