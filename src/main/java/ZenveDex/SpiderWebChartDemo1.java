package ZenveDex;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The sample "SpiderWeb Chart" that previewChart shows, on small fixed data; also a window of its own.
 */
public class SpiderWebChartDemo1 extends JFrame {

    public SpiderWebChartDemo1(String title) {
        super(title);
        setContentPane(createDemoPanel(Color.white));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public static JPanel createDemoPanel(Color background) {
        return chartPicFactory.createChartPanel(chartPicFactory.sampleData(), null, "SpiderWeb Chart",
                "SpiderWeb Chart", null, null, background);
    }
}
