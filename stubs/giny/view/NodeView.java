// Plain stand-in for the host program's 2.x plug-in API (giny.view.NodeView): a node as drawn in a view.
package giny.view;

public interface NodeView {
	Object getNode();

	void setSelected(boolean selected);

	void setOffset(int x, int y);
}
