// Plain stand-in for the host program's 2.x plug-in API (cytoscape.plugin.CytoscapePlugin): the base of
// every plug-in; CyMain constructs each plug-in class named by -p after the desktop exists.
package cytoscape.plugin;

public abstract class CytoscapePlugin {
}
