// Plain stand-in for the host program's 2.x plug-in API (cytoscape.data.Semantics): attribute names.
package cytoscape.data;

public class Semantics {
	public static final String INTERACTION = "interaction";
	public static final String CANONICAL_NAME = "canonicalName";
}
