// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.CalculatorCatalog): the visual
// styles by name.
package cytoscape.visual;

import java.util.LinkedHashMap;
import java.util.Map;

public class CalculatorCatalog {
	private final Map styles = new LinkedHashMap();

	public VisualStyle getVisualStyle(String name) {
		return (VisualStyle) styles.get(name);
	}

	public void addVisualStyle(VisualStyle style) {
		styles.put(style.getName(), style);
	}

	public void removeVisualStyle(String name) {
		styles.remove(name);
	}

	/** The name when a style of that name is in the catalog, else null. */
	public String checkVisualStyleName(String name) {
		return styles.containsKey(name) ? name : null;
	}
}
