package ding.view;

import cytoscape.render.stateful.CustomGraphic;
import cytoscape.render.stateful.VisCytoCustomGraphic;

import java.awt.Paint;
import java.awt.Shape;

/**
*      This class allows calling of addCustomGraphic() with the methods and fields required of a plugin like PlayPauseCanvas.java
*/
public class VisCytoDNodeView {
    private DNodeView dnv;
    
    /**
    * Constructor
    * it stores the DnodeView for later use
    */
    public VisCytoDNodeView(DNodeView dnv) {
        this.dnv = dnv;
    }

    /**
    * addCustomGraphic(), wrapper that creates a VisCytoCustomGraphic
    * and adds it to the stored DNodeView
    */
    public CustomGraphic addCustomGraphic(Shape shape, Paint paint, byte anchor, String CODE) {
	CustomGraphic cg = new VisCytoCustomGraphic(shape, paint, anchor, CODE);
	// The graphic is attached to the wrapped node view and also returned, so the caller keeps a
	// handle to the same object.
	dnv.addCustomGraphic(cg);
	return cg;
    }
}
