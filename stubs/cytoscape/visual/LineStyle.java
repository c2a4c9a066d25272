// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.LineStyle): border line styles.
package cytoscape.visual;

public enum LineStyle {
	SOLID, DASHED, DOTTED
}
