package util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JColorChooser;

/**
 * A window, without owner and not modal, around a colour chooser for a swatch component. OK sets the
 * swatch's background to the chosen colour and hides the window.
 */
public class ColorPicker extends Frame
{
  protected Component swatch;
  protected JColorChooser chooser = new JColorChooser();
  protected Button ok = new Button("OK");
  protected Button cancel = new Button("Cancel");

  public ColorPicker(String title, Component colorSwatch)
  {
    super(title);
    swatch = colorSwatch;
    add(chooser, BorderLayout.CENTER);
    Panel buttons = new Panel();
    buttons.add(ok);
    buttons.add(cancel);
    add(buttons, BorderLayout.SOUTH);
    ok.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        swatch.setBackground(chooser.getColor());
        setVisible(false);
      }
    });
    cancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { setVisible(false); }
    });
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) { setVisible(false); }
    });
    resync();
    pack();
  }

  /** Adds the listener to the OK button and returns that button, the source of its events. */
  public Component addOkActionListener(ActionListener listener)
  {
    ok.addActionListener(listener);
    return ok;
  }

  public Color getColor() { return chooser.getColor(); }

  /** Loads the swatch's background into the chooser. */
  public void resync()
  {
    Color c = swatch.getBackground();
    chooser.setColor(c == null ? Color.white : c);
  }
}
