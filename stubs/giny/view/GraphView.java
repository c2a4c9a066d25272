// Plain stand-in for the host program's 2.x plug-in API (giny.view.GraphView): a marker for graph views.
package giny.view;

public interface GraphView {
}
