// Plain stand-in for the host program's 2.x plug-in API (cytoscape.groups.CyGroupViewer): shows the groups
// filed under its name.
package cytoscape.groups;

public interface CyGroupViewer {
	String getViewerName();

	void groupCreated(CyGroup group);
}
