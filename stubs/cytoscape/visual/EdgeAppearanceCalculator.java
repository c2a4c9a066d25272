// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.EdgeAppearanceCalculator): edges are
// not styled here.
package cytoscape.visual;

public class EdgeAppearanceCalculator {
}
