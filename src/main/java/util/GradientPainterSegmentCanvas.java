/*
 * Draws a strip: a light grey background, a black line at each segment's start and at the right
 * edge, and a blue fill on the selected segment. It repaints whenever the painter changes. A click
 * becomes a fraction of the clicked component's width, which is mapped to a segment index. With a
 * companion list, the index goes through the list's forceSelection, and the item listener added in
 * setCompanion brings the selection back here. Without a list, the index is set directly.
 */
package util;

import grad.GradientSegment;
import grad.LinearGradientPainter;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A strip under the design that marks the segment boundaries and the selected segment. A click on
 * it, or on any component it listens to, selects the segment there through the companion list, and
 * it follows the list's selection.
 */
public class GradientPainterSegmentCanvas extends Canvas implements MouseListener
{
  protected LinearGradientPainter painter;
  protected GradientPainterSegmentList companion;
  /**
   * -1 highlights no segment, because paint compares each index against this value.
   */
  protected int selected = -1;

  /**
   * The second argument is neither stored nor read.
   */
  public GradientPainterSegmentCanvas(LinearGradientPainter painter, Object unused)
  {
    this.painter = painter;
    addMouseListener(this);
    painter.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e) { repaint(); }
    });
  }

  public void setSelected(int index)
  {
    selected = index;
    repaint();
  }

  public void setCompanion(final GradientPainterSegmentList list)
  {
    companion = list;
    list.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e) { setSelected(list.getSelectedIndex()); }
    });
  }

  /** The index of the segment at a position from 0 to 1. */
  public int segmentAt(float position)
  {
    // Returns the first segment whose end is at or above the position. With ends 0.25, 0.5 and
    // 1.0, a position of 0.3 gives 1. A position past every end falls through to the last index,
    // which is -1 when there are no segments.
    for (int i = 0; i < painter.countSegments(); i++)
    {
      if (position <= painter.getSegment(i).getRangeEnd()) { return i; }
    }
    return painter.countSegments() - 1;
  }

  /**
   * Calls paint without the default clear, since paint fills the whole area itself.
   */
  public void update(Graphics g) { paint(g); }

  public void paint(Graphics g)
  {
    int w = getWidth();
    int h = getHeight();
    g.setColor(Color.lightGray);
    g.fillRect(0, 0, w, h);
    for (int i = 0; i < painter.countSegments(); i++)
    {
      GradientSegment seg = painter.getSegment(i);
      // The 0 to 1 range is scaled by the width: with a width of 400, a range of 0.25 to 0.5
      // covers x from 100 to 200.
      int x1 = Math.round(seg.getRangeStart() * w);
      int x2 = Math.round(seg.getRangeEnd() * w);
      if (i == selected)
      {
        g.setColor(Color.blue);
        g.fillRect(x1, 2, x2 - x1, h - 4);
      }
      g.setColor(Color.black);
      g.drawLine(x1, 0, x1, h);
    }
    // No segment draws a line at its own end, so the right edge is drawn separately.
    g.drawLine(w - 1, 0, w - 1, h);
  }

  public void mouseClicked(MouseEvent e)
  {
    Component source = (Component)e.getSource();
    // The source's width is used, not the canvas's, so a click on another component this listens
    // to maps by that component's own width. Math.max keeps a zero width from dividing by zero.
    int index = segmentAt((float)e.getX() / Math.max(1, source.getWidth()));
    if (companion != null) { companion.forceSelection(index); } else { setSelected(index); }
  }

  public void mousePressed(MouseEvent e) { }
  public void mouseReleased(MouseEvent e) { }
  public void mouseEntered(MouseEvent e) { }
  public void mouseExited(MouseEvent e) { }
}
