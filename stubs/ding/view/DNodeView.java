// Plain stand-in for the host program's 2.x plug-in API (ding.view.DNodeView): how one node is drawn in a
// view; its selection is the network's.
package ding.view;

import cytoscape.CyNetwork;
import cytoscape.CyNode;

import giny.view.NodeView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Stroke;

public class DNodeView implements NodeView {
	private final CyNode node;
	private final CyNetwork network;
	private final Component canvas;
	private Point offset;
	private Paint fill = new Color(204, 204, 255);
	private Paint borderPaint = Color.BLACK;
	private Stroke border = new BasicStroke(1f);
	private double width = 40;
	private double height = 40;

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

	public boolean isSelected() {
		return network.isSelected(node);
	}

	public void setOffset(int x, int y) {
		offset = new Point(x, y);
		canvas.repaint();
	}

	/** The position set by setOffset, or null where the view's grid places the node. */
	public Point getOffset() {
		return offset;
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

	public Paint getFill() {
		return fill;
	}

	public void setFill(Paint fill) {
		this.fill = fill;
	}

	public Object getBorder() {
		return border;
	}

	public void setBorder(BasicStroke stroke) {
		border = stroke;
	}

	public Paint getBorderPaint() {
		return borderPaint;
	}

	public void setBorderPaint(Color paint) {
		borderPaint = paint;
	}
}
