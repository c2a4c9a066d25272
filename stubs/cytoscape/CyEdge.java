// Plain stand-in for the host program's 2.x plug-in API (cytoscape.CyEdge): a directed edge, one object per
// identifier "source (interaction) target", made by Cytoscape.getCyEdge.
package cytoscape;

public class CyEdge {
	private final String identifier;
	private final int rootGraphIndex;
	private final CyNode source;
	private final CyNode target;

	CyEdge(String identifier, int rootGraphIndex, CyNode source, CyNode target) {
		this.identifier = identifier;
		this.rootGraphIndex = rootGraphIndex;
		this.source = source;
		this.target = target;
	}

	public String getIdentifier() {
		return identifier;
	}

	public int getRootGraphIndex() {
		return rootGraphIndex;
	}

	public Object getSource() {
		return source;
	}

	public Object getTarget() {
		return target;
	}

	public String toString() {
		return identifier;
	}
}
