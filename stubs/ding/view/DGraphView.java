// Plain stand-in for the host program's 2.x plug-in API (ding.view.DGraphView): a view that draws on a canvas.
package ding.view;

import java.awt.Component;

public abstract class DGraphView {
	public abstract Component getCanvas();
}
