// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.VisualMappingManager): the catalog of
// styles and the current style, which the current network view shows.
package cytoscape.visual;

import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;

public class VisualMappingManager {
	public static final String DEFAULT_STYLE = "default";

	private final CalculatorCatalog catalog = new CalculatorCatalog();
	private VisualStyle current = new VisualStyle(DEFAULT_STYLE);
	private CyNetworkView networkView;

	public VisualMappingManager() {
		catalog.addVisualStyle(current);
	}

	public CalculatorCatalog getCalculatorCatalog() {
		return catalog;
	}

	public VisualStyle getVisualStyle() {
		return current;
	}

	/** Makes the catalog's style of that name current; an unknown name changes nothing. */
	public VisualStyle setVisualStyle(String name) {
		VisualStyle style = catalog.getVisualStyle(name);
		if (style != null) {
			current = style;
		}
		return current;
	}

	public VisualStyle setVisualStyle(VisualStyle style) {
		current = style;
		return current;
	}

	public void setNetworkView(CyNetworkView view) {
		networkView = view;
	}

	/** Redraws the view with its style: the one set by setNetworkView, else the current network's. */
	public void applyAppearances() {
		CyNetworkView view = networkView != null ? networkView : Cytoscape.getCurrentNetworkView();
		if (view != null) {
			view.redrawGraph(false, true);
		}
	}
}
