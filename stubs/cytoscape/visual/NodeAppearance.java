// Plain stand-in for the host program's 2.x plug-in API (a style's default node appearance): a value per
// VisualPropertyType.
package cytoscape.visual;

import java.util.EnumMap;
import java.util.Map;

public class NodeAppearance {
	private final Map values = new EnumMap(VisualPropertyType.class);

	public void set(VisualPropertyType type, Object value) {
		values.put(type, value);
	}

	/** The value set, or the property's own default. */
	public Object get(VisualPropertyType type) {
		Object value = values.get(type);
		return value == null ? type.getDefaultValue() : value;
	}

	NodeAppearance copy() {
		NodeAppearance copy = new NodeAppearance();
		copy.values.putAll(values);
		return copy;
	}
}
