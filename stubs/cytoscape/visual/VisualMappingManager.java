// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.VisualMappingManager): the catalog of
// styles and the current style, which the current network view shows.
package cytoscape.visual;

import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;
import cytoscape.visual.calculators.BasicCalculator;
import cytoscape.visual.mappings.DiscreteMapping;

public class VisualMappingManager {
	public static final String DEFAULT_STYLE = "default";

	private final CalculatorCatalog catalog = new CalculatorCatalog();
	private VisualStyle current = new VisualStyle(DEFAULT_STYLE);

	/** The default style fills nodes through a calculator that maps no attribute: its default colour. */
	public VisualMappingManager() {
		current.getNodeAppearanceCalculator().setCalculator(new BasicCalculator("Default Node Color",
			new DiscreteMapping(VisualPropertyType.NODE_FILL_COLOR.getDefaultValue(), (byte) 1),
			VisualPropertyType.NODE_FILL_COLOR));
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

	/** Only the unused default-appearance panel calls this. */
	public void setNetworkView(CyNetworkView view) {
	}

	/** Redraws the current network's view with its style. */
	public void applyAppearances() {
		CyNetworkView view = Cytoscape.getCurrentNetworkView();
		if (view != null) {
			view.redrawGraph(false, true);
		}
	}
}
