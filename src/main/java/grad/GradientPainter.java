package grad;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Paints a gradient made of segments in one of four modes: 0 linear, 1 conical, 2 radial and
 * 3 square, at a default angle and around a default center. A painter slaved to another takes
 * that painter's segments and passes its changes on.
 */
public class GradientPainter
{
  public static final int LINEAR = 0;
  public static final int CONICAL = 1;
  public static final int RADIAL = 2;
  public static final int SQUARE = 3;

  protected List segments = new ArrayList();
  protected GradientPainter master;
  protected int defaultAngle = 0;
  protected Point defaultCenter;
  private List listeners = new ArrayList();

  public GradientPainter()
  {
  }

  /** Takes the master's segments from now on and follows its changes. */
  public void slaveTo(GradientPainter master)
  {
    this.master = master;
    master.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e) { gradientsChanged(); }
    });
    gradientsChanged();
  }

  protected List segments()
  {
    return master != null ? master.segments() : segments;
  }

  public int countSegments() { return segments().size(); }

  public GradientSegment getSegment(int index) { return (GradientSegment)segments().get(index); }

  public int getDefaultAngle() { return defaultAngle; }

  public Point getDefaultCenter() { return defaultCenter; }

  public void setDefaultAngle(int degrees)
  {
    defaultAngle = degrees;
    gradientsChanged();
  }

  /** The center in the coordinates of the canvas showing the gradient; null is the middle. */
  public void setDefaultCenter(Point center)
  {
    defaultCenter = center;
    gradientsChanged();
  }

  public void addChangeListener(ChangeListener listener) { listeners.add(listener); }

  /** Tells every canvas, list and slave that the gradient changed. */
  public void gradientsChanged()
  {
    ChangeEvent event = new ChangeEvent(this);
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext(); )
    {
      ((ChangeListener)i.next()).stateChanged(event);
    }
  }

  /** The colour at a position from 0 to 1, from the segment whose range holds it. */
  public Color getColorAt(float position)
  {
    List segs = segments();
    if (segs.isEmpty()) { return Color.gray; }
    for (int i = 0; i < segs.size(); i++)
    {
      GradientSegment seg = (GradientSegment)segs.get(i);
      if (position <= seg.getRangeEnd() || i == segs.size() - 1) { return seg.getColorAt(position); }
    }
    return Color.gray;
  }

  /** Paints the gradient over the rectangle into an image of the rectangle's size. */
  public BufferedImage paint(Rectangle r, int mode)
  {
    BufferedImage image = new BufferedImage(Math.max(1, r.width), Math.max(1, r.height), BufferedImage.TYPE_INT_ARGB);
    double cx = defaultCenter == null ? r.width / 2.0 : defaultCenter.x - r.x;
    double cy = defaultCenter == null ? r.height / 2.0 : defaultCenter.y - r.y;
    double rad = Math.toRadians(defaultAngle);
    double dx = Math.cos(rad);
    double dy = Math.sin(rad);
    // linear: project onto the angle's direction, scaled to the corners' extent
    double min = Math.min(Math.min(0, r.width * dx), Math.min(r.height * dy, r.width * dx + r.height * dy));
    double max = Math.max(Math.max(0, r.width * dx), Math.max(r.height * dy, r.width * dx + r.height * dy));
    double reach = 0;
    for (int k = 0; k < 4; k++)
    {
      reach = Math.max(reach, Math.hypot((k % 2) * r.width - cx, (k / 2) * r.height - cy));
    }
    double square = Math.max(Math.max(cx, r.width - cx), Math.max(cy, r.height - cy));
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        double t;
        if (mode == CONICAL)
        {
          t = ((Math.toDegrees(Math.atan2(y - cy, x - cx)) - defaultAngle) % 360 + 360) % 360 / 360;
        }
        else if (mode == RADIAL)
        {
          t = Math.hypot(x - cx, y - cy) / reach;
        }
        else if (mode == SQUARE)
        {
          t = Math.max(Math.abs(x - cx), Math.abs(y - cy)) / square;
        }
        else
        {
          t = max > min ? ((x + 0.5) * dx + (y + 0.5) * dy - min) / (max - min) : 0;
        }
        image.setRGB(x, y, getColorAt((float)Math.max(0, Math.min(1, t))).getRGB());
      }
    }
    return image;
  }
}
