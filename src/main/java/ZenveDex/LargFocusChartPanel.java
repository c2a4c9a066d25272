package ZenveDex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JPanel;

/**
 * A panel of the given size filled with the paint: the enlarged chart picture of a node.
 */
public class LargFocusChartPanel extends JPanel {

    private Dimension size;

    private Paint paint;

    public LargFocusChartPanel(Dimension size, Paint paint) {
        this.size = size;
        this.paint = paint;
        setPreferredSize(size);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        ((Graphics2D) g).setPaint(paint);
        ((Graphics2D) g).fillRect(0, 0, size.width, size.height);
    }
}
