package util;

import java.awt.TextField;
import java.awt.event.ActionEvent;

/**
 * A number field kept within a minimum and a maximum. On Enter the typed value is clamped before
 * the action listeners read it; text that is not a number brings back the last good value.
 */
public class ValidatingNumericField extends TextField
{
  protected double value;
  protected double min;
  protected double max;

  public ValidatingNumericField(int columns, double min, double max)
  {
    super(columns);
    this.min = min;
    this.max = max;
    setValue(Math.max(min, Math.min(max, 0.0)));
  }

  public double getValue() { return value; }

  public void setValue(float value) { setValue((double)value); }

  private void setValue(double newValue)
  {
    value = newValue;
    setText(format(newValue));
  }

  public void setMin(double min) { this.min = min; }

  public void setMax(double max) { this.max = max; }

  protected void processActionEvent(ActionEvent e)
  {
    double typed = value;
    try
    {
      typed = Double.parseDouble(getText().trim());
    }
    catch (NumberFormatException ex)
    {
      // keeps the last good value
    }
    setValue(Math.max(min, Math.min(max, typed)));
    super.processActionEvent(e);
  }

  private static String format(double v)
  {
    String text = String.valueOf(Math.round(v * 1000) / 1000.0);
    return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
  }
}
