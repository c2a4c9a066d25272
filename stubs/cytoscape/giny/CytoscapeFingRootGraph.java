// Plain stand-in for the host program's 2.x plug-in API (cytoscape.giny.CytoscapeFingRootGraph): the host's
// root graph is not modelled; only dead code makes one.
package cytoscape.giny;

public class CytoscapeFingRootGraph {
}
