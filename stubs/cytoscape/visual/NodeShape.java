// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.NodeShape): the node shapes.
package cytoscape.visual;

public enum NodeShape {
	RECT, ROUND_RECT, ELLIPSE, DIAMOND, TRIANGLE, HEXAGON, OCTAGON, PARALLELOGRAM;

	public String getShapeName() {
		return name();
	}

	public static String getNodeShapeText(NodeShape shape) {
		return shape.getShapeName();
	}
}
