// Plain stand-in for the host program's 2.x plug-in API (cytoscape.groups.CyGroup): a named group of nodes
// filed under a group viewer.
package cytoscape.groups;

import java.util.ArrayList;
import java.util.List;

public class CyGroup {
	private final String name;
	private final List nodes;

	CyGroup(String name, List nodes) {
		this.name = name;
		this.nodes = new ArrayList(nodes);
	}

	public String getGroupName() {
		return name;
	}

	public List getNodes() {
		return new ArrayList(nodes);
	}

	public String toString() {
		return name;
	}
}
