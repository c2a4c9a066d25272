/*
 * Holds each scatter chart in its own internal frame on one desktop. New frames are all placed at
 * the desktop's origin with the same size until tileWindows spreads them into a grid.
 */
package ZenveDex;

import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * A window holding one internal frame per scatter chart.
 */
public class ScatterPlotDesktopFrame extends JFrame {

    private JDesktopPane desktop = new JDesktopPane();

    public ScatterPlotDesktopFrame() {
        super("Scatter Plots");
        desktop.setPreferredSize(new Dimension(600, 400));
        setContentPane(desktop);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void createInternalFrame(JPanel panel, String title) {
        // The internal frame can be resized, closed, maximized and iconified.
        JInternalFrame frame = new JInternalFrame(title, true, true, true, true);
        frame.setContentPane(panel);
        frame.setSize(300, 250);
        frame.setVisible(true);
        desktop.add(frame);
    }

    /** Lays the internal frames out in a grid filling the window. */
    public void tileWindows() {
        JInternalFrame[] frames = desktop.getAllFrames();
        if (frames.length == 0) {
            return;
        }
        // Example: 5 frames give ceil(sqrt 5)=3 columns and (5+2)/3=2 rows; on a 600x400 desktop
        // each frame is 200x200, and frame 4 sits at (200,200). Pixels left over from the integer
        // division stay empty.
        int columns = (int) Math.ceil(Math.sqrt(frames.length));
        int rows = (frames.length + columns - 1) / columns;
        int width = desktop.getWidth() / columns;
        int height = desktop.getHeight() / rows;
        for (int i = 0; i < frames.length; i++) {
            frames[i].setBounds((i % columns) * width, (i / columns) * height, width, height);
        }
    }
}
