package grad;

import java.awt.Color;

/**
 * A gradient of segments that cover 0 to 1 in order, edited by the designer.
 */
public class LinearGradientPainter extends GradientPainter
{
  /** Starts with one segment over 0 to 1. */
  public LinearGradientPainter(Color from, Color to)
  {
    segments.add(new GradientSegment(from, to));
  }

  /**
   * Exchanges segments index-1 and index, keeping their widths and the covered range. False when
   * there is no such pair.
   */
  public boolean swapAt(int index)
  {
    if (index < 1 || index >= countSegments()) { return false; }
    GradientSegment first = getSegment(index - 1);
    GradientSegment second = getSegment(index);
    float start = first.getRangeStart();
    float end = second.getRangeEnd();
    float middle = start + (second.getRangeEnd() - second.getRangeStart());
    second.setRange(start, middle);
    first.setRange(middle, end);
    segments().set(index - 1, second);
    segments().set(index, first);
    gradientsChanged();
    return true;
  }

  /** Halves a segment at its middle colour, so the gradient looks the same. */
  public void splitSegment(int index)
  {
    GradientSegment seg = getSegment(index);
    float middle = (seg.getRangeStart() + seg.getRangeEnd()) / 2;
    Color middleColor = seg.getColorAt(middle);
    GradientSegment second = new GradientSegment(middleColor, seg.getColor2());
    second.setRange(middle, seg.getRangeEnd());
    second.setUseHSB(seg.getUseHSB());
    seg.setColor2(middleColor);
    seg.setRange(seg.getRangeStart(), middle);
    segments().add(index + 1, second);
    gradientsChanged();
  }

  /** Swaps the segment's colours. */
  public void flipSegment(int index)
  {
    GradientSegment seg = getSegment(index);
    Color c = seg.getColor1();
    seg.setColor1(seg.getColor2());
    seg.setColor2(c);
    gradientsChanged();
  }

  /** Removes and returns the segment; the caller closes the gap and calls gradientsChanged. */
  public GradientSegment removeSegment(int index)
  {
    return (GradientSegment)segments().remove(index);
  }
}
