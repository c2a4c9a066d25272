/*
 * An AWT applet, also runnable in its own frame through main, for editing a linear gradient made
 * of segments and previewing it. The edited gradient lives in grad. The design strip, the segment
 * canvas and the segment list all read it, while pgrad is slaved to it and drives the preview with
 * its own mode, angle and center. Selecting a row in the list leads to setCurrentSegment, which
 * loads that segment into the start/end fields, color buttons and HSB checkbox. Range and
 * structure edits change grad, call gradientsChanged, then re-select a row with
 * list.forceSelection so the controls and their bounds are rebuilt. init must run before start,
 * because start reads the list built in init.
 */
import grad.GradientCanvas;
import grad.GradientPainter;
import grad.GradientSegment;
import grad.LinearGradientPainter;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import util.ColorPicker;
import util.GradientCodeDialog;
import util.GradientPainterSegmentCanvas;
import util.GradientPainterSegmentList;
import util.InsetPanel;
import util.ValidatingNumericField;

public class JGradientDesigner
  extends Applet
  implements ActionListener, ItemListener, MouseListener
{
  /**
   * Smallest gap kept between segment boundaries when bounding the start and end fields; with a
   * previous segment starting at 0.3 and the current one ending at 0.6, the start field is limited
   * to 0.305..0.595.
   */
  public final static double FUDGE = 0.005;
  public final static String VERSION = "Version 1.0 (12/31/00)";
  public final static String AUTHOR  = "by Sam Sample";
  
  protected InsetPanel top;
  protected Label mainCaption;
  protected Label versionCaption;
  protected GradientCanvas design;
  protected GradientPainterSegmentCanvas segmentCanvas;

  protected InsetPanel middle;
  protected Panel middleLeft;
  protected Panel middleRight;

  protected Label listCaption;
  protected GradientPainterSegmentList list;
  protected Panel listops;
  protected Button up;
  protected Button down;
  protected Button split;
  protected Button flip;
  protected Button delete;

  protected Label segmentCaption;
  protected Panel fromPanel;
  protected Label fromCaption;
  protected ValidatingNumericField fromValue;
  protected Button fromColor;
  protected Panel toPanel;
  protected Label toCaption;
  protected ValidatingNumericField toValue;
  protected Button toColor;
  protected Checkbox useHSB;

  protected InsetPanel bottom;
  protected Panel previewPanel;
  protected Label previewCaption;
  protected Label modeCaption;
  protected Choice mode;
  protected Label angleCaption;
  protected ValidatingNumericField angle;
  protected Label centerCaption;
  protected TextField center;
  protected Button gencode;
  protected GradientCanvas preview;

  protected ColorPicker fromColorPicker;
  protected Component   fromColorPickerOk;
  protected ColorPicker toColorPicker;
  protected Component   toColorPickerOk;
  
  /**
   * The gradient under edit; the design strip, segment canvas and segment list are all built on
   * it.
   */
  LinearGradientPainter grad;
  /**
   * Preview painter, slaved to grad in init; the angle, center and code dialog act on it, never on
   * grad.
   */
  GradientPainter pgrad;
  /**
   * Set only by setCurrentSegment; null when the list has no selection, so the color and HSB
   * handlers check it before use.
   */
  GradientSegment currentSegment;
  int currentSegmentIndex;

  /**
   * Assigned only when run through main; the window-closing handler hides and disposes it.
   */
  static Frame myframe;

  public void init()
  {
    // The gradient starts from black to blue, and slaveTo links the preview painter to it so edits
    // show in both canvases.
    grad = new LinearGradientPainter(Color.black, Color.blue);
    pgrad = new GradientPainter();
    pgrad.slaveTo(grad);
    setLayout(new BorderLayout(4, 4));

    top = new InsetPanel(new BorderLayout(2, 2));
    top.setInsetAmount(3);

    Panel topNorth = new Panel(new BorderLayout());

    mainCaption = new Label("Java Gradient Designer");
    mainCaption.setFont(new Font("SansSerif", Font.BOLD, 14));
    mainCaption.setAlignment(Label.LEFT);
    versionCaption = new Label(VERSION + ", " + AUTHOR);
    versionCaption.setFont(new Font("SansSerif", Font.PLAIN, 8));
    versionCaption.setAlignment(Label.RIGHT);

    topNorth.add(mainCaption, BorderLayout.WEST);
    topNorth.add(versionCaption, BorderLayout.EAST);
    top.add(topNorth, BorderLayout.NORTH);

    design = new GradientCanvas(grad);
    // The design strip is always drawn linear; the mode choice affects only the preview.
    design.setMode(GradientPainter.LINEAR);
    design.setMargins(0, Color.black);
    design.setSize(new Dimension(400, 48));
    top.add(design, BorderLayout.CENTER);

    segmentCanvas = new GradientPainterSegmentCanvas(grad, null);
    segmentCanvas.setSize(new Dimension(400, 13));
    // segmentCanvas receives mouse events from the design strip as well as drawing beneath it.
    design.addMouseListener(segmentCanvas);
    top.add(segmentCanvas, BorderLayout.SOUTH);
    
    add(top, BorderLayout.NORTH);

    middle = new InsetPanel(new BorderLayout(3, 3));
    middle.setInsetAmount(3);
    middleLeft = new Panel(new BorderLayout(2, 2));
    middleRight = new Panel(new GridLayout(4, 1));

    listCaption = new Label("Gradient Segments");
    middleLeft.add(listCaption, BorderLayout.NORTH);

    list = new GradientPainterSegmentList(5, grad);
    list.select(0);
    // The list and segmentCanvas both start on the first segment so they agree before any user action.
    segmentCanvas.setSelected(0);
    segmentCanvas.setCompanion(list);
    list.addItemListener(this);
    middleLeft.add(list, BorderLayout.CENTER);

    listops = new Panel();
    up = new Button("Up");
    listops.add(up);
    up.addActionListener(this);
    down = new Button("Down");
    listops.add(down);
    down.addActionListener(this);
    split = new Button("Split");
    listops.add(split);
    split.addActionListener(this);
    flip = new Button("Flip");
    listops.add(flip);
    flip.addActionListener(this);
    delete = new Button("Del");
    listops.add(delete);
    delete.addActionListener(this);
    middleLeft.add(listops, BorderLayout.SOUTH);

    middle.add(middleLeft, BorderLayout.CENTER);

    segmentCaption = new Label("Current Segment: (none)");
    middleRight.add(segmentCaption);

    fromPanel = new Panel(new GridLayout(1, 3, 6, 1));
    fromCaption = new Label("Start: ");
    fromCaption.setAlignment(Label.RIGHT);
    // These first bounds (start 0.0..0.99, end 0.01..1.0) are replaced per segment in
    // setCurrentSegment; both fields stay disabled until a segment is selected.
    fromValue = new ValidatingNumericField(5, 0.0, 0.99);
    fromValue.addActionListener(this);
    fromColor = new Button("Color");
    fromColor.addActionListener(this);
    fromValue.setEnabled(false);
    fromColor.setEnabled(false);
    fromPanel.add(fromCaption);
    fromPanel.add(fromValue);
    fromPanel.add(fromColor);
    middleRight.add(fromPanel);

    toPanel = new Panel(new GridLayout(1, 3, 6, 1));
    toCaption = new Label("End:");
    toCaption.setAlignment(Label.RIGHT);
    toValue = new ValidatingNumericField(5, 0.01, 1.0);
    toValue.addActionListener(this);
    toColor = new Button("Color");
    toColor.addActionListener(this);
    toValue.setEnabled(false);
    toColor.setEnabled(false);
    toPanel.add(toCaption);
    toPanel.add(toValue);
    toPanel.add(toColor);
    middleRight.add(toPanel);

    useHSB = new Checkbox("Use HSB computation");
    useHSB.setEnabled(false);
    useHSB.addItemListener(this);    
    Panel useHSBPanel = new Panel(new BorderLayout());
    useHSBPanel.add(useHSB, BorderLayout.EAST);
    useHSBPanel.add(new Label(" "), BorderLayout.CENTER);
    middleRight.add(useHSBPanel); 

    Panel middleEastPanel = new Panel(new BorderLayout());
    middleEastPanel.add(middleRight, BorderLayout.NORTH);
    middleEastPanel.add(new Label(" "), BorderLayout.CENTER);
    
    middle.add(middleEastPanel, BorderLayout.EAST);

    add(middle, BorderLayout.CENTER);

    bottom = new InsetPanel(new BorderLayout(4, 4));
    bottom.setInsetAmount(3);

    Panel bottomWestPanel = new Panel(new BorderLayout(6, 6));

    previewPanel = new Panel(new GridLayout(3, 3, 5, 5));
    previewCaption = new Label("Preview");
    previewCaption.setAlignment(Label.LEFT);
    modeCaption = new Label("Mode:");
    modeCaption.setAlignment(Label.RIGHT);
    // itemStateChanged passes the selected entry's index straight to preview.setMode, so the order
    // of these entries is read as mode numbers.
    mode = new Choice();
    mode.add("Linear");
    mode.add("Conical");
    mode.add("Radial");
    mode.add("Square");
    mode.addItemListener(this); 
    angleCaption = new Label("Angle:");
    angleCaption.setAlignment(Label.RIGHT);
    // Accepts -360..360; actionPerformed rounds the value to whole degrees.
    angle = new ValidatingNumericField(7, -360.0, 360.0);
    angle.addActionListener(this);
    centerCaption = new Label("Center:");
    centerCaption.setAlignment(Label.RIGHT);
    center = new TextField(7);
    // Read-only; mouseReleased on the preview fills it in.
    center.setEditable(false);
    // Blank cell that keeps the 3x3 grid aligned, which fills row by row: Preview, Mode:, choice;
    // blank, Angle:, field; Code.., Center:, field.
    Label label = new Label(" ");
    gencode = new Button("Code..");
    gencode.addActionListener(this);

    previewPanel.add(previewCaption);
    previewPanel.add(modeCaption);
    previewPanel.add(mode);
    previewPanel.add(label);
    previewPanel.add(angleCaption);
    previewPanel.add(angle);
    previewPanel.add(gencode);
    previewPanel.add(centerCaption);
    previewPanel.add(center);

    bottomWestPanel.add(previewPanel, BorderLayout.NORTH);
    bottomWestPanel.add(new Label(" "), BorderLayout.CENTER);

    bottom.add(bottomWestPanel, BorderLayout.WEST);

    preview = new GradientCanvas(pgrad);
    preview.setSize(new Dimension(120, 120));
    preview.setBackground(Color.gray);
    preview.setMargins(2, Color.black);
    preview.setMode(GradientPainter.LINEAR);
    // The applet itself listens to the preview so a mouse release can set the center.
    preview.addMouseListener(this);

    bottom.add(preview, BorderLayout.CENTER);
    
    add(bottom, BorderLayout.SOUTH);

    fromColorPicker = new ColorPicker("Gradient Segment Start Color", 
                                      fromColor);
    // The returned OK component is kept so actionPerformed can tell which picker's OK fired by
    // comparing the event source.
    fromColorPickerOk = fromColorPicker.addOkActionListener(this);
    toColorPicker = new ColorPicker("Gradient Segment End Color", toColor);
    toColorPickerOk = toColorPicker.addOkActionListener(this);

    fromColorPicker.setLocation(280, 190);
    toColorPicker.setLocation(290, 390);
  }

  /**
   * Re-applies the list's current row, or the first row if none is selected, so the editor shows a
   * segment whenever the applet starts.
   */
  public void start()
  {
    int n = list.getSelectedIndex();
    if (n < 0) { n = 0; }
    list.forceSelection(n);
  }

  /**
   * Stores the segment and its index, then enables controls to match. A null segment disables
   * every control. The first segment's start and the last segment's end are locked by disabling
   * their fields. Otherwise the start may range from the previous segment's start + FUDGE to this
   * segment's end - FUDGE, and the end from this start + FUDGE to the next segment's end - FUDGE.
   * With [0,0.4],[0.4,0.7],[0.7,1] and index 1, the start is bounded to 0.005..0.695 and the end
   * to 0.405..0.995.
   */
  public void setCurrentSegment(GradientSegment seg, int index)
  {
    currentSegment = seg;
    currentSegmentIndex = index;
  
    if (seg == null)
    {
      up.setEnabled(false);
      down.setEnabled(false);
      flip.setEnabled(false);
      split.setEnabled(false);
      delete.setEnabled(false);

      fromColor.setEnabled(false);
      fromValue.setEnabled(false);
      toColor.setEnabled(false);
      toValue.setEnabled(false);
      useHSB.setEnabled(false);

      segmentCaption.setText("Current Segment: (none)");
    }
    else
    {
      up.setEnabled(index > 0);
      down.setEnabled(index < (grad.countSegments() - 1));
      flip.setEnabled(true);
      split.setEnabled(true);
      // Delete is offered only while more than one segment exists, so the gradient can never be
      // emptied from here.
      delete.setEnabled(grad.countSegments() > 1);
      
      fromColor.setEnabled(true);
      fromColor.setBackground(seg.getColor1());
      // The picker was built with this button, and resync follows the button's new background.
      fromColorPicker.resync();
      fromValue.setEnabled(true);
      fromValue.setValue(seg.getRangeStart());
      if (index > 0)
      {
        fromValue.setMin(grad.getSegment(index - 1).getRangeStart() + FUDGE);
        fromValue.setEnabled(true);
      }
      else
      {
        fromValue.setMin(0.0);
        fromValue.setEnabled(false);
      }
      fromValue.setMax(seg.getRangeEnd() - FUDGE);

      toColor.setEnabled(true);
      toColor.setBackground(seg.getColor2());
      toColorPicker.resync();
      toValue.setEnabled(true);
      toValue.setValue(seg.getRangeEnd());
      toValue.setMin(seg.getRangeStart() + FUDGE);
      if (index < (grad.countSegments() - 1))
      {
        toValue.setMax(grad.getSegment(index + 1).getRangeEnd() - FUDGE);
        toValue.setEnabled(true);
      }
      else
      {
        // Last segment: the end stays at 1.0 and cannot be edited.
        toValue.setMax(1.0);
        toValue.setEnabled(false);
      }

      useHSB.setEnabled(true);
      useHSB.setState(seg.getUseHSB());

      segmentCaption.setText("Current Segment: " + (index + 1));
    }
  }

  /**
   * Dispatches on the identity of the event source; every branch acts on currentSegmentIndex as
   * set by the last selection.
   */
  public void actionPerformed(ActionEvent evt)
  {
    Component src = (Component)evt.getSource();
    int i;

    if (src == up)
    {
      i = currentSegmentIndex;
      // Up passes the current index and Down passes index + 1, so both go through swapAt on the
      // pair ending at that index. From row 2, Up calls swapAt(2) and selects 1, while Down calls
      // swapAt(3) and selects 3. The selection moves only when swapAt reports success.
      if (grad.swapAt(i))
      {
        i--;
        list.forceSelection(i);
      }
    }
    else if (src == down)
    {
      i = currentSegmentIndex + 1;
      if (grad.swapAt(i))
      {
        list.forceSelection(i);
      }
    }
    else if (src == split)
    {
      i = currentSegmentIndex;
      // Split and flip keep the same row selected so the editor reloads the changed segment.
      grad.splitSegment(i);
      list.forceSelection(i);
    }
    else if (src == flip)
    {
      i = currentSegmentIndex;
      grad.flipSegment(i);
      list.forceSelection(i);
    }
    else if (src == delete)
    {
      i = currentSegmentIndex;
      if (grad.countSegments() > 1)
      {
        // Closes the gap left by the removed segment. If the first segment was removed, the new
        // first segment is stretched back to 0. Otherwise the previous segment's end takes the
        // removed segment's end. Removing [0.4,0.7] from [0,0.4],[0.4,0.7],[0.7,1] turns the first
        // segment into [0,0.7].
        GradientSegment seg = grad.removeSegment(i);
        if (i == 0)
        {
          GradientSegment prev = grad.getSegment(i);
          prev.setRange(0.0f, prev.getRangeEnd());
        }
        else
        {
          GradientSegment prev = grad.getSegment(i - 1);
          prev.setRange(prev.getRangeStart(), seg.getRangeEnd());
        }
        // Range edits are made directly on segments, so the painter is told afterwards.
        grad.gradientsChanged();
        
        // Selection moves to the row before the removed one, or stays on row 0.
        if (i > 0) { i--; }
        list.forceSelection(i);
      }
    }
    else if (src == fromValue)
    {
      // Moves the shared boundary. The previous segment's end is set to the same value so the
      // segments stay contiguous. Nothing happens for the first segment, whose start stays at 0.
      float val = (float)fromValue.getValue();
      if (currentSegmentIndex > 0)
      {
        System.out.println("Got " + val + " from start value field.");
        currentSegment.setRange(val, currentSegment.getRangeEnd());
        GradientSegment prev = grad.getSegment(currentSegmentIndex - 1);
        prev.setRange(prev.getRangeStart(), val);
        grad.gradientsChanged();
        // refresh both fields' bounds, so the end cannot be moved below the new start
        list.forceSelection(currentSegmentIndex);
      }
    }
    else if (src == fromColor)
    {
      fromColorPicker.show();
    }
    else if (src == toValue)
    {
      // Mirror of the start edit: the next segment's start follows the new end. The last segment's
      // end is left at 1.0.
      float val = (float)toValue.getValue();
      if (currentSegmentIndex < grad.countSegments() - 1)
      {
        System.out.println("Got " + val + " from end value field.");
        currentSegment.setRange(currentSegment.getRangeStart(), val);
        GradientSegment next = grad.getSegment(currentSegmentIndex + 1);
        next.setRange(val, next.getRangeEnd());
        grad.gradientsChanged();
        // refresh both fields' bounds, so the start cannot be moved above the new end
        list.forceSelection(currentSegmentIndex);
      }
    }
    else if (src == toColor)
    {
      toColorPicker.show();
    }
    else if (src == angle)
    {
      double val = angle.getValue();
      // Rounded to the nearest whole degree, so 45.6 becomes 46.
      pgrad.setDefaultAngle((int)Math.round(val));
    }
    else if (src == gencode)
    {
      // The dialog is built from pgrad, so the preview's mode-independent settings (angle, center)
      // are what it sees along with the segments.
      new GradientCodeDialog(pgrad);
    }
    else if (src == fromColorPickerOk)
    {
      // Picker OK: the chosen color is applied only while a segment is selected. The list is not
      // re-selected, because bounds do not change.
      Color newColor = fromColorPicker.getColor();
      if (currentSegment != null)
      {
        currentSegment.setColor1(newColor);
        grad.gradientsChanged();
      }
    }
    else if (src == toColorPickerOk)
    {
      Color newColor = toColorPicker.getColor();
      if (currentSegment != null)
      {
        currentSegment.setColor2(newColor);
        grad.gradientsChanged();
      }
    }
  }

  public void itemStateChanged(ItemEvent evt)
  {    
    Component src =(Component) evt.getSource();
    int i;

    if (src == mode)
    {
      // The choice index is used directly as the painter mode.
      preview.setMode(mode.getSelectedIndex());
    }
    else if (src == list)
    {
      i = list.getSelectedIndex();
      if (i < 0) 
      {
        setCurrentSegment(null, i); 
      }
      else { setCurrentSegment(grad.getSegment(i), i); }

      // After setCurrentSegment, Up/Down are set again at the ends of the list. For index -1
      // neither branch matches, so the buttons stay disabled.
      if (i == 0) 
      { 
        up.setEnabled(false);
        down.setEnabled(grad.countSegments() > 1);
      }
      else if (i == (grad.countSegments() - 1))
      {
        up.setEnabled(true);
        down.setEnabled(false);
      }
    }
    else if (src == useHSB)
    {
      if (currentSegment != null)
      {
        // HSB use is stored per segment.
        currentSegment.setUseHSB(useHSB.getState());
        grad.gradientsChanged();
      }
    }
  }

  public void mouseClicked(MouseEvent me)  { }
  public void mousePressed(MouseEvent me)  { }
  /**
   * A release on the preview sets pgrad's center to that point in the canvas's own pixel
   * coordinates and shows it as "x,y", for example "60,40".
   */
  public void mouseReleased(MouseEvent me) 
  { 
    Component src = (Component)me.getSource();
    if (src == preview)
    {
      Point loc = me.getPoint();
      pgrad.setDefaultCenter(loc);
      center.setText("" + loc.x + "," + loc.y);
    }
  }
  public void mouseEntered(MouseEvent me)  { }
  public void mouseExited(MouseEvent me)   { }

  /**
   *  Runs the applet in a stand-alone frame.
   */

  public static void main(String args[])
  {
    // Stand-alone run: init and then start are called on the applet before the frame is shown.
    myframe = new Frame("JGradientDesigner");
    Applet a = (Applet)(new JGradientDesigner());

    myframe.setLocation(20, 20);
    a.init();
    myframe.add(a, BorderLayout.CENTER);
    myframe.setSize(new Dimension(440, 380));

    myframe.addWindowListener(new WindowAdapter()
    { public void windowClosing(WindowEvent evt) 
      {       
        myframe.setVisible(false);
        myframe.dispose();
        // Closing the window ends the whole process.
        System.exit(0);
      }
    });

    a.start();
    myframe.show();
  }
}
