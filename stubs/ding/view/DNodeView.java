// Plain stand-in for the host program's 2.x plug-in API (ding.view.DNodeView): how one node is drawn in a
// view (set from the view's visual style), with the custom graphics drawn over it in insertion order; its
// selection is the network's.
package ding.view;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.render.stateful.CustomGraphic;
import cytoscape.visual.LabelPosition;
import cytoscape.visual.NodeShape;
import cytoscape.visual.mappings.DiscreteMapping;

import giny.view.NodeView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DNodeView implements NodeView {
	private final CyNode node;
	private final CyNetwork network;
	private final Component canvas;
	private Paint fill = new Color(204, 204, 255);
	private DiscreteMapping fillMapping;
	private int fillAlpha = 255;
	private Paint borderPaint = Color.BLACK;
	private Stroke border = new BasicStroke(1f);
	private double width = 40;
	private double height = 40;
	private NodeShape shape = NodeShape.ELLIPSE;
	private Paint labelPaint = Color.BLACK;
	private LabelPosition labelPosition = new LabelPosition(4, 4);
	private final List customGraphics = new CopyOnWriteArrayList();

	public DNodeView(CyNode node, CyNetwork network, Component canvas) {
		this.node = node;
		this.network = network;
		this.canvas = canvas;
	}

	public Object getNode() {
		return node;
	}

	public void setSelected(boolean selected) {
		network.setSelectedNodeState(node, selected);
	}

	/** The view's grid places the nodes; only the unused default-appearance panel calls this. */
	public void setOffset(int x, int y) {
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	/** The fill: from the fill mapping, read with the node's current attribute value, if one is set. */
	public Paint getFill() {
		if (fillMapping == null) {
			return fill;
		}
		Object value = Cytoscape.getNodeAttributes().getAttribute(node.getIdentifier(),
			fillMapping.getControllingAttributeName());
		Object mapped = fillMapping.mapValue(value);
		if (mapped instanceof Color) {
			Color c = (Color) mapped;
			return new Color(c.getRed(), c.getGreen(), c.getBlue(), fillAlpha);
		}
		return (Paint) mapped;
	}

	public void setFill(Paint fill) {
		this.fill = fill;
		this.fillMapping = null;
	}

	/** Fills the node by a discrete mapping of one of its attributes, with the given opacity. */
	public void setFillMapping(DiscreteMapping mapping, int alpha) {
		this.fillMapping = mapping;
		this.fillAlpha = alpha;
	}

	public Object getBorder() {
		return border;
	}

	public void setBorder(BasicStroke stroke) {
		border = stroke;
	}

	public NodeShape getShape() {
		return shape;
	}

	public void setShape(NodeShape shape) {
		this.shape = shape;
	}

	public Paint getLabelPaint() {
		return labelPaint;
	}

	public LabelPosition getLabelPosition() {
		return labelPosition;
	}

	public void setLabel(Paint paint, LabelPosition position) {
		labelPaint = paint;
		labelPosition = position;
	}

	/** Safe from any thread; a repaint follows. */
	public void addCustomGraphic(CustomGraphic cg) {
		customGraphics.add(cg);
		canvas.repaint();
	}

	public void removeCustomGraphic(CustomGraphic cg) {
		customGraphics.remove(cg);
		canvas.repaint();
	}

	/** The custom graphics in the order they were added. */
	public Iterator customGraphicIterator() {
		return new ArrayList(customGraphics).iterator();
	}

	public int getNumCustomGraphics() {
		return customGraphics.size();
	}

	public Paint getBorderPaint() {
		return borderPaint;
	}

	public void setBorderPaint(Paint paint) {
		borderPaint = paint;
	}
}
