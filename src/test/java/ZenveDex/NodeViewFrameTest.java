/*
 * Runs NodeViewFrame.main and drives the node appearance editor it shows through its private
 * controls. The test chooses a shape and a colour, previews, resets and closes. The preview helper
 * scans Cytoscape's network set for the title VisFrame.PREVIEWNW. This lets the test check that
 * Preview makes a one-node network styled with NEWVS and that OK removes it. Each control is
 * reached by its field name through Dialogs.field, so renaming a field in NodeViewFrame breaks
 * this test.
 */
package ZenveDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Dialogs.field;
import static testutil.Dialogs.onEdt;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;
import cytoscape.visual.NodeShape;
import cytoscape.visual.VisualPropertyType;

import ding.view.DNodeView;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

import net.java.dev.colorchooser.ColorChooser;

import org.junit.Test;

import testutil.Dialogs;

public class NodeViewFrameTest {
	/**
	 * Returns null when no network has the preview title, which is the state expected after OK.
	 */
	private static CyNetwork preview() {
		for (Object network : Cytoscape.getNetworkSet()) {
			if (((CyNetwork) network).getTitle().equals(VisFrame.PREVIEWNW)) {
				return (CyNetwork) network;
			}
		}
		return null;
	}

	@Test
	public void mainEditsPreviewsResetsAndClosesTheNodeAppearance() throws Exception {
		Dialogs.start();
		NodeViewFrame.main(new String[0]);
		Dialogs.settle();
		// The last showing NodeViewFrame found is taken as the editor.
		NodeViewFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof NodeViewFrame && f.isShowing()) {
				frame = (NodeViewFrame) f;
			}
		}
		assertTrue(Cytoscape.getDesktop().isShowing());
		// frame is reassigned in the loop, so this copy is what the lambdas below can capture.
		NodeViewFrame editor = frame;

		// DIAMOND is the reply to the shape button's prompt, and the button then shows the chosen
		// shape's name.
		Dialogs.answer("DIAMOND");
		onEdt(() -> ((AbstractButton) field(editor, "nodeShapeButton")).doClick());
		assertEquals("DIAMOND", ((AbstractButton) field(editor, "nodeShapeButton")).getText());
		// The handler is set up before the colour dialog opens: it puts green into the dialog's
		// JColorChooser and presses the dialog's OK button.
		Dialogs.handle((JDialog dialog) -> {
			Dialogs.find(dialog, JColorChooser.class).setColor(Color.GREEN);
			for (AbstractButton b : Dialogs.all(dialog, AbstractButton.class)) {
				if ("OK".equals(b.getText())) {
					b.doClick();
				}
			}
		});
		ColorChooser nodeColor = field(editor, "nodeColorChooser");
		// A synthetic MOUSE_CLICKED at 5,5 on the ColorChooser opens the dialog that the handler
		// above answers.
		onEdt(() -> nodeColor.dispatchEvent(new MouseEvent(nodeColor, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		assertEquals(Color.GREEN, nodeColor.getColor());

		// Preview must give the only node of the preview network the DIAMOND shape and green fill,
		// both through the NEWVS default and on the node view, and put one component into jPanel2.
		onEdt(() -> ((AbstractButton) field(editor, "previewButton")).doClick());
		CyNetwork preview = preview();
		assertEquals(1, preview.getNodeCount());
		CyNetworkView view = Cytoscape.getNetworkView(preview.getIdentifier());
		assertEquals(NodeViewFrame.NEWVS, view.getVisualStyle().getName());
		assertEquals(NodeShape.DIAMOND, VisualPropertyType.NODE_SHAPE.getDefault(view.getVisualStyle()));
		DNodeView node = (DNodeView) view.getNodeView((CyNode) preview.nodesList().get(0));
		assertEquals(NodeShape.DIAMOND, node.getShape());
		assertEquals(Color.GREEN, node.getFill());
		assertEquals(1, ((javax.swing.JPanel) field(editor, "jPanel2")).getComponentCount());

		// Reset switches the visual mapping manager back to DEFAULTVS and shows RECT on the shape
		// button again.
		onEdt(() -> ((AbstractButton) field(editor, "resetButton")).doClick());
		assertEquals(NodeViewFrame.DEFAULTVS, Cytoscape.getVisualMappingManager().getVisualStyle().getName());
		assertEquals("RECT", ((AbstractButton) field(editor, "nodeShapeButton")).getText());

		// OK must remove the preview network and dispose the editor.
		onEdt(() -> ((AbstractButton) field(editor, "OKButton")).doClick());
		assertEquals(null, preview());
		assertFalse(editor.isDisplayable());
	}
}
