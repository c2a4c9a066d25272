/*
 * A CustomGraphic built from a shape, paint and anchor that also carries a string code given at
 * construction, read back through getCODE.
 */
package cytoscape.render.stateful;

import java.awt.Paint;
import java.awt.Shape;

public class VisCytoCustomGraphic extends CustomGraphic{
	private String CODE;
	public VisCytoCustomGraphic(Shape shape, Paint paint,byte anchor, String CODE) {
		super(shape,paint,anchor);
		this.CODE=CODE;
	}
	
	public String getCODE(){
		return this.CODE;
	}
}
