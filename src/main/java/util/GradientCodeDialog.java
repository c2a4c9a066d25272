/*
 * Builds a modeless, ownerless dialog that shows, as read-only text, Java statements that rebuild
 * a painter's gradient, and shows the dialog at once. code() walks the segments twice. The first
 * pass emits splits so the rebuilt painter has the same number of segments. The second pass sets
 * each segment's range, colours and HSB flag, and the code then sets the painter's default angle
 * and, when one is set, its centre. Close and the window's close box both dispose the dialog.
 */
package util;

import grad.GradientPainter;
import grad.GradientSegment;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows Java code that rebuilds the painter's current gradient with the grad classes.
 */
public class GradientCodeDialog extends Dialog
{
  protected TextArea text;

  public GradientCodeDialog(GradientPainter painter)
  {
    // The cast selects the Frame-owner constructor for the null owner, and false makes the dialog
    // modeless.
    super((Frame)null, "Gradient Code", false);
    // The painter is read only here, so the text does not follow edits made after the dialog
    // opens.
    text = new TextArea(code(painter), 18, 72);
    text.setEditable(false);
    add(text, BorderLayout.CENTER);
    Button close = new Button("Close");
    close.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { dispose(); }
    });
    add(close, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) { dispose(); }
    });
    pack();
    setVisible(true);
  }

  static String code(GradientPainter painter)
  {
    StringBuilder code = new StringBuilder();
    int count = painter.countSegments();
    // Segment 0 is read without checking the count, so the painter needs at least one segment.
    GradientSegment first = painter.getSegment(0);
    code.append("LinearGradientPainter grad = new LinearGradientPainter(").append(color(first.getColor1()))
        .append(", ").append(color(first.getColor2())).append(");\n");
    // For a count of 3 this emits splitSegment(0) then splitSegment(1), giving three segments
    // whose ranges and colours the next loop overwrites.
    for (int i = 1; i < count; i++)
    {
      code.append("grad.splitSegment(").append(i - 1).append(");\n");
    }
    for (int i = 0; i < count; i++)
    {
      GradientSegment seg = painter.getSegment(i);
      String s = "grad.getSegment(" + i + ")";
      // A float literal is made by appending f to the printed value, so 0.25 is written as 0.25f.
      code.append(s).append(".setRange(").append(seg.getRangeStart()).append("f, ").append(seg.getRangeEnd())
          .append("f);\n");
      code.append(s).append(".setColor1(").append(color(seg.getColor1())).append(");\n");
      code.append(s).append(".setColor2(").append(color(seg.getColor2())).append(");\n");
      code.append(s).append(".setUseHSB(").append(seg.getUseHSB()).append(");\n");
    }
    code.append("grad.gradientsChanged();\n");
    code.append("GradientPainter painter = new GradientPainter();\n");
    code.append("painter.slaveTo(grad);\n");
    code.append("painter.setDefaultAngle(").append(painter.getDefaultAngle()).append(");\n");
    Point c = painter.getDefaultCenter();
    if (c != null)
    {
      code.append("painter.setDefaultCenter(new Point(").append(c.x).append(", ").append(c.y).append("));\n");
    }
    return code.toString();
  }

  private static String color(Color c)
  {
    // Only red, green and blue go into the literal, so alpha is dropped.
    return "new Color(" + c.getRed() + ", " + c.getGreen() + ", " + c.getBlue() + ")";
  }
}
