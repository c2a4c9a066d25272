// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.calculators.BasicCalculator): a named
// calculator of one property through a discrete mapping.
package cytoscape.visual.calculators;

import cytoscape.visual.VisualPropertyType;
import cytoscape.visual.mappings.DiscreteMapping;

public class BasicCalculator implements Calculator {
	private final String name;
	private final DiscreteMapping mapping;
	private final VisualPropertyType type;

	public BasicCalculator(String name, DiscreteMapping mapping, VisualPropertyType type) {
		this.name = name;
		this.mapping = mapping;
		this.type = type;
	}

	public DiscreteMapping getMapping() {
		return mapping;
	}

	public VisualPropertyType getVisualPropertyType() {
		return type;
	}

	public String toString() {
		return name;
	}
}
