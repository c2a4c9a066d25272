package grad;

import java.awt.Color;

/**
 * One stretch of a gradient: from colour 1 at the range start to colour 2 at the range end,
 * blended in RGB or in HSB.
 */
public class GradientSegment
{
  protected float rangeStart = 0.0f;
  protected float rangeEnd = 1.0f;
  protected Color color1;
  protected Color color2;
  protected boolean useHSB = false;

  public GradientSegment(Color color1, Color color2)
  {
    this.color1 = color1;
    this.color2 = color2;
  }

  public Color getColor1() { return color1; }
  public Color getColor2() { return color2; }
  public void setColor1(Color c) { color1 = c; }
  public void setColor2(Color c) { color2 = c; }
  public float getRangeStart() { return rangeStart; }
  public float getRangeEnd() { return rangeEnd; }
  public boolean getUseHSB() { return useHSB; }
  public void setUseHSB(boolean useHSB) { this.useHSB = useHSB; }

  public void setRange(float start, float end)
  {
    rangeStart = start;
    rangeEnd = end;
  }

  /**
   * The colour at a position of the whole gradient; positions outside the range take the nearer
   * end's colour.
   */
  public Color getColorAt(float position)
  {
    float span = rangeEnd - rangeStart;
    float t = span <= 0 ? 0 : (position - rangeStart) / span;
    t = Math.max(0, Math.min(1, t));
    if (useHSB)
    {
      float[] a = Color.RGBtoHSB(color1.getRed(), color1.getGreen(), color1.getBlue(), null);
      float[] b = Color.RGBtoHSB(color2.getRed(), color2.getGreen(), color2.getBlue(), null);
      Color c = Color.getHSBColor(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2] + (b[2] - a[2]) * t);
      return new Color(c.getRed(), c.getGreen(), c.getBlue(), blend(color1.getAlpha(), color2.getAlpha(), t));
    }
    return new Color(blend(color1.getRed(), color2.getRed(), t), blend(color1.getGreen(), color2.getGreen(), t),
                     blend(color1.getBlue(), color2.getBlue(), t), blend(color1.getAlpha(), color2.getAlpha(), t));
  }

  private static int blend(int a, int b, float t)
  {
    return Math.round(a + (b - a) * t);
  }
}
