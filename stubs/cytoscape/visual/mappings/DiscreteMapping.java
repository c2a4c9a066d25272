// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.mappings.DiscreteMapping): maps the
// values of a controlling node attribute to visual values, with a default for the others.
package cytoscape.visual.mappings;

import cytoscape.CyNetwork;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class DiscreteMapping {
	private final Object defaultValue;
	private String attributeName;
	private final Map values = new HashMap();

	public DiscreteMapping(Object defaultObj, byte mapType) {
		this.defaultValue = defaultObj;
	}

	public DiscreteMapping(Color defaultObj, String attrName, byte mapType) {
		this.defaultValue = defaultObj;
		this.attributeName = attrName;
	}

	public void putMapValue(Object key, Object value) {
		values.put(key, value);
	}

	public void setControllingAttributeName(String attrName, CyNetwork network, boolean preserveMapping) {
		attributeName = attrName;
		if (!preserveMapping) {
			values.clear();
		}
	}

	public String getControllingAttributeName() {
		return attributeName;
	}

	/** The visual value of an attribute value, or the default. */
	public Object mapValue(Object attributeValue) {
		Object value = attributeValue == null ? null : values.get(attributeValue);
		return value == null ? defaultValue : value;
	}
}
