// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.GlobalAppearanceCalculator).
package cytoscape.visual;

import java.awt.Color;

public class GlobalAppearanceCalculator {
	public Color getDefaultBackgroundColor() {
		return Color.WHITE;
	}
}
