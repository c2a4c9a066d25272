// Plain stand-in for the host program's 2.x plug-in API (cytoscape.CytoscapeInit): start-up settings.
package cytoscape;

public class CytoscapeInit {
	/** The class loader that sees the plug-ins: they are on the class path here. */
	public static ClassLoader getClassLoader() {
		return CytoscapeInit.class.getClassLoader();
	}
}
