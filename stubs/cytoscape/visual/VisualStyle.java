// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.VisualStyle): a named set of
// appearance calculators.
package cytoscape.visual;

/**
 * Holds a name and three calculators, all fixed at construction; the one-argument form creates
 * fresh, separate calculators.
 */
public class VisualStyle {
	private final String name;
	private final NodeAppearanceCalculator nodeCalculator;
	private final EdgeAppearanceCalculator edgeCalculator;
	private final GlobalAppearanceCalculator globalCalculator;

	public VisualStyle(String name) {
		this(name, new NodeAppearanceCalculator(), new EdgeAppearanceCalculator(), new GlobalAppearanceCalculator());
	}

	public VisualStyle(String name, NodeAppearanceCalculator nac, EdgeAppearanceCalculator eac,
		GlobalAppearanceCalculator gac) {
		this.name = name;
		this.nodeCalculator = nac;
		this.edgeCalculator = eac;
		this.globalCalculator = gac;
	}

	public String getName() {
		return name;
	}

	public NodeAppearanceCalculator getNodeAppearanceCalculator() {
		return nodeCalculator;
	}

	public EdgeAppearanceCalculator getEdgeAppearanceCalculator() {
		return edgeCalculator;
	}

	public GlobalAppearanceCalculator getGlobalAppearanceCalculator() {
		return globalCalculator;
	}

	public String toString() {
		return name;
	}
}
