// Plain stand-in for the host program's 2.x plug-in API (cytoscape.data.SelectEventListener): told of
// every selection change of a network.
package cytoscape.data;

public interface SelectEventListener {
	void onSelectEvent(SelectEvent event);
}
