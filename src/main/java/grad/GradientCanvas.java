/*
 * Draws a GradientPainter's image on an AWT canvas: the whole area is filled with the margin
 * colour, then the painter's image goes over the inner rectangle. A listener on the painter
 * repaints the canvas on every gradientsChanged call, as mode and margin changes do.
 */
package grad;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows a painter's gradient in a mode (linear, left to right, by default) inside an optional
 * margin, and repaints when the painter changes.
 */
public class GradientCanvas extends Canvas
{
  protected GradientPainter painter;
  protected int mode = GradientPainter.LINEAR;
  protected int margin = 0;
  protected Color marginColor = Color.black;

  public GradientCanvas(GradientPainter painter)
  {
    this.painter = painter;
    painter.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e) { repaint(); }
    });
  }

  public void setMode(int mode)
  {
    this.mode = mode;
    repaint();
  }

  public void setMargins(int margin, Color marginColor)
  {
    this.margin = margin;
    this.marginColor = marginColor;
    repaint();
  }

  /**
   * Calling paint directly skips the AWT default update, which clears the area to the background
   * colour before painting.
   */
  public void update(Graphics g) { paint(g); }

  public void paint(Graphics g)
  {
    g.setColor(marginColor);
    g.fillRect(0, 0, getWidth(), getHeight());
    // With margin 10 on a canvas 30 pixels high the inner height is 10; from margin 15 up it is
    // zero or less, so only the margin colour shows.
    Rectangle inner = new Rectangle(margin, margin, getWidth() - 2 * margin, getHeight() - 2 * margin);
    if (inner.width > 0 && inner.height > 0)
    {
      g.drawImage(painter.paint(inner, mode), inner.x, inner.y, null);
    }
  }
}
