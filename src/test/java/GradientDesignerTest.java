/*
 * Builds the gradient designer in a frame and drives it on the event thread, calling its action
 * and item handlers and typing into its number fields. It checks the segments, list rows, range
 * limits, colour picking, deletion, and the preview's mode and angle. Two further tests check a
 * segment's colours outside its range and its HSB blending, and the painter's swap of neighbouring
 * segments.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.onEdt;

import grad.GradientSegment;
import grad.LinearGradientPainter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import org.junit.Test;

import testutil.Dialogs;
import util.ValidatingNumericField;

public class GradientDesignerTest {
	private static void enter(ValidatingNumericField field, String text) {
		onEdt(() -> {
			field.setText(text);
			// Setting the text fires nothing, so an action event is dispatched through the field's
			// own processing, which clamps the value before listeners read it.
			field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
		});
	}

	private static void press(JGradientDesigner designer, java.awt.Button button) {
		// The handler is called directly with the button as the event source, without clicking the
		// button.
		onEdt(() -> designer.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
	}

	@Test
	public void designerEditsSegmentsBoundariesAndPreview() {
		JGradientDesigner designer = new JGradientDesigner();
		Frame frame = new Frame("JGradientDesigner");
		onEdt(() -> {
			designer.init();
			frame.add(designer);
			frame.setSize(440, 380);
			designer.start();
			frame.setVisible(true);
		});
		// After two splits, segment 1 starts at 0.25, so the ranges are 0 to 0.25, 0.25 to 0.5 and
		// 0.5 to 1.
		press(designer, designer.split);
		press(designer, designer.split);
		assertEquals(3, designer.grad.countSegments());
		assertEquals(3, designer.list.getItemCount());
		assertEquals(0.25f, designer.grad.getSegment(1).getRangeStart(), 1e-6);
		assertEquals(new Color(0, 0, 64), designer.grad.getSegment(1).getColor1());

		press(designer, designer.flip);
		assertEquals(new Color(0, 0, 64), designer.grad.getSegment(0).getColor1());
		assertEquals(Color.black, designer.grad.getSegment(0).getColor2());

		// the middle segment 0.25-0.5: moving its start up must narrow the end's range
		onEdt(() -> designer.list.forceSelection(1));
		// The start moves to 0.45, and the previous segment's end follows it.
		enter(designer.fromValue, "0.45");
		assertEquals(0.45f, designer.grad.getSegment(1).getRangeStart(), 1e-6);
		assertEquals(0.45f, designer.grad.getSegment(0).getRangeEnd(), 1e-6);
		// 0.3 is below the new start of 0.45; the test only requires the end to stay above the
		// start and to meet the next segment's start.
		enter(designer.toValue, "0.3");
		GradientSegment middle = designer.grad.getSegment(1);
		assertTrue(middle.getRangeStart() + " " + middle.getRangeEnd(), middle.getRangeEnd() > middle.getRangeStart());
		assertEquals(middle.getRangeEnd(), designer.grad.getSegment(2).getRangeStart(), 1e-6);
		// and moving its end down must narrow the start's range
		enter(designer.toValue, "0.47");
		enter(designer.fromValue, "0.49");
		assertTrue(middle.getRangeStart() + " " + middle.getRangeEnd(), middle.getRangeEnd() > middle.getRangeStart());

		// the start colour's picker: OK recolours the segment and its swatch
		onEdt(() -> {
			((javax.swing.JColorChooser) Dialogs.field(designer.fromColorPicker, "chooser")).setColor(Color.ORANGE);
			designer.fromColorPickerOk.dispatchEvent(new ActionEvent(designer.fromColorPickerOk,
				ActionEvent.ACTION_PERFORMED, "OK"));
		});
		assertEquals(Color.ORANGE, designer.grad.getSegment(1).getColor1());
		assertEquals(Color.ORANGE, designer.fromColor.getBackground());

		// Deleting the selected segment leaves two segments that still meet, with the last one
		// reaching 1.0.
		press(designer, designer.delete);
		assertEquals(2, designer.grad.countSegments());
		assertEquals(1.0f, designer.grad.getSegment(1).getRangeEnd(), 1e-6);
		assertEquals(designer.grad.getSegment(0).getRangeEnd(), designer.grad.getSegment(1).getRangeStart(), 1e-6);

		onEdt(() -> {
			// Index 2 is Radial, and the preview's mode field should follow it as 2.
			designer.mode.select(2);
			designer.itemStateChanged(new ItemEvent(designer.mode, ItemEvent.ITEM_STATE_CHANGED, "Radial",
				ItemEvent.SELECTED));
		});
		assertEquals(2, (int) Dialogs.field(designer.preview, "mode"));
		// 400 is above the field's maximum, so it is clamped to 360 and passed on to the painter.
		enter(designer.angle, "400");
		assertEquals(360.0, designer.angle.getValue(), 0);
		assertEquals(360, designer.pgrad.getDefaultAngle());
		assertEquals(2, designer.pgrad.countSegments());
		onEdt(frame::dispose);
	}

	@Test
	public void segmentsKeepTheirEndColoursOutsideTheRangeAndBlendInHsb() {
		GradientSegment grey = new GradientSegment(Color.black, Color.white);
		// 0.2 lies below the range start of 0.5, so the segment gives its first colour.
		grey.setRange(0.5f, 1.0f);
		assertEquals(Color.black, grey.getColorAt(0.2f));
		GradientSegment hues = new GradientSegment(Color.red, Color.blue);
		hues.setUseHSB(true);
		// In HSB the hues run from red at 0 to blue at 240 degrees, so the midpoint is 120, which
		// is pure green.
		assertEquals(Color.green, hues.getColorAt(0.5f));
	}

	@Test
	public void swapMovesTheRangesAndRefusesTheEnds() {
		LinearGradientPainter painter = new LinearGradientPainter(Color.black, Color.white);
		// Splitting 0 gives 0 to 0.5 and 0.5 to 1; splitting 1 gives 0.5 to 0.75 and 0.75 to 1.
		// The swap then moves the 0.25-wide segment to the front (0 to 0.25) and the first, 0.5
		// wide, to 0.25 to 0.75.
		painter.splitSegment(0);
		painter.splitSegment(1);
		GradientSegment first = painter.getSegment(0);
		assertTrue(painter.swapAt(1));
		assertEquals(first, painter.getSegment(1));
		assertEquals(0.0f, painter.getSegment(0).getRangeStart(), 0);
		assertEquals(0.25f, painter.getSegment(0).getRangeEnd(), 1e-6);
		assertEquals(0.25f, first.getRangeStart(), 1e-6);
		assertEquals(0.75f, first.getRangeEnd(), 1e-6);
		// 0 has no segment before it, and 3 is past the last of the three segments.
		assertFalse(painter.swapAt(0));
		assertFalse(painter.swapAt(3));
	}
}
