package util;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * A Panel with the same inset on every side.
 */
public class InsetPanel extends Panel
{
  protected int insetAmount = 0;

  public InsetPanel(LayoutManager layout)
  {
    super(layout);
  }

  public void setInsetAmount(int inset)
  {
    insetAmount = inset;
    invalidate();
  }

  public Insets getInsets()
  {
    return new Insets(insetAmount, insetAmount, insetAmount, insetAmount);
  }
}
