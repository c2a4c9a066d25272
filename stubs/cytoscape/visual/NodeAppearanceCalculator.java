// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.NodeAppearanceCalculator): a default
// node appearance and the calculators that override it per property.
package cytoscape.visual;

import cytoscape.visual.calculators.BasicCalculator;
import cytoscape.visual.calculators.Calculator;

import java.util.EnumMap;
import java.util.Map;

public class NodeAppearanceCalculator implements Cloneable {
	private NodeAppearance defaultAppearance = new NodeAppearance();
	private Map calculators = new EnumMap(VisualPropertyType.class);
	private boolean nodeSizeLocked = true;

	public NodeAppearance getDefaultAppearance() {
		return defaultAppearance;
	}

	public void setNodeSizeLocked(boolean locked) {
		nodeSizeLocked = locked;
	}

	/** Replaces the calculator of the same property; null changes nothing. */
	public void setCalculator(Calculator c) {
		if (c instanceof BasicCalculator) {
			calculators.put(((BasicCalculator) c).getVisualPropertyType(), c);
		}
	}

	public Calculator getCalculator(VisualPropertyType type) {
		return (Calculator) calculators.get(type);
	}

	/** A copy with its own default appearance and calculator table. */
	public Object clone() {
		NodeAppearanceCalculator copy = new NodeAppearanceCalculator();
		copy.defaultAppearance = defaultAppearance.copy();
		copy.calculators.putAll(calculators);
		copy.nodeSizeLocked = nodeSizeLocked;
		return copy;
	}
}
