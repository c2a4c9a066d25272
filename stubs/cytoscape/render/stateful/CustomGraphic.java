// Plain stand-in for the host program's 2.x plug-in API (cytoscape.render.stateful.CustomGraphic): a shape,
// relative to a node's centre, filled with a paint over the node.
package cytoscape.render.stateful;

import java.awt.Paint;
import java.awt.Shape;

public class CustomGraphic {
	private final Shape shape;
	private final Paint paint;

	public CustomGraphic(Shape shape, Paint paint, byte anchor) {
		this.shape = shape;
		this.paint = paint;
	}

	public Shape getShape() {
		return shape;
	}

	public Paint getPaint() {
		return paint;
	}
}
