/*
 * Shows one row per segment of the painter and rebuilds the rows whenever the painter changes,
 * keeping the selected row index. forceSelection selects a row and sends an item event to the
 * listeners as a user's click would, which is how the segment canvas drives the selection.
 */
package util;

import grad.GradientSegment;
import grad.LinearGradientPainter;

import java.awt.Color;
import java.awt.List;
import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lists a painter's segments, one line each, and refreshes itself when the painter changes.
 */
public class GradientPainterSegmentList extends List
{
  protected LinearGradientPainter painter;

  public GradientPainterSegmentList(int rows, LinearGradientPainter painter)
  {
    super(rows, false);
    this.painter = painter;
    refresh();
    painter.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e) { refresh(); }
    });
  }

  /** Selects the segment and tells the item listeners, as a click would. */
  public void forceSelection(int index)
  {
    select(index);
    // select alone fires no item event, so without this call the listeners would miss the change.
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index), ItemEvent.SELECTED));
  }

  protected void refresh()
  {
    // Saved before removeAll clears it, then restored clamped to the new count, so deleting the
    // last segment moves the selection up one row.
    int selected = getSelectedIndex();
    removeAll();
    for (int i = 0; i < painter.countSegments(); i++)
    {
      GradientSegment seg = painter.getSegment(i);
      // Row labels count from 1, while segment indices count from 0.
      add((i + 1) + ": " + seg.getRangeStart() + " - " + seg.getRangeEnd() + "  " + hex(seg.getColor1()) + " to "
          + hex(seg.getColor2()) + (seg.getUseHSB() ? "  HSB" : ""));
    }
    if (selected >= 0) { select(Math.min(selected, getItemCount() - 1)); }
  }

  private static String hex(Color c)
  {
    return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
  }
}
