// Plain stand-in for the host program's 2.x plug-in API (cytoscape.CyNode): one object per identifier,
// made by Cytoscape.getCyNode.
package cytoscape;

import giny.model.Node;

public class CyNode implements Node {
	private final String identifier;
	private final int rootGraphIndex;

	CyNode(String identifier, int rootGraphIndex) {
		this.identifier = identifier;
		this.rootGraphIndex = rootGraphIndex;
	}

	public String getIdentifier() {
		return identifier;
	}

	public int getRootGraphIndex() {
		return rootGraphIndex;
	}

	public String toString() {
		return identifier;
	}
}
