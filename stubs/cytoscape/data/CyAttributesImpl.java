// Plain stand-in for the host program's 2.x plug-in API (cytoscape.data.CyAttributesImpl): the attribute
// store. An attribute's type is fixed by its first setAttribute and stays defined after values are deleted.
package cytoscape.data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CyAttributesImpl implements CyAttributes {
	private final Map types = new LinkedHashMap();
	private final Map values = new HashMap();

	public String[] getAttributeNames() {
		return (String[]) types.keySet().toArray(new String[types.size()]);
	}

	public byte getType(String attributeName) {
		Byte type = (Byte) types.get(attributeName);
		return type == null ? TYPE_UNDEFINED : type.byteValue();
	}

	public boolean hasAttribute(String id, String attributeName) {
		return getAttribute(id, attributeName) != null;
	}

	public Object getAttribute(String id, String attributeName) {
		Map byId = (Map) values.get(attributeName);
		return byId == null ? null : byId.get(id);
	}

	/** Values of other types come back as their text. */
	public String getStringAttribute(String id, String attributeName) {
		Object value = getAttribute(id, attributeName);
		return value == null ? null : String.valueOf(value);
	}

	/** Integer values come back as Double; other types as null. */
	public Double getDoubleAttribute(String id, String attributeName) {
		Object value = getAttribute(id, attributeName);
		return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : null;
	}

	public void setAttribute(String id, String attributeName, String value) {
		put(id, attributeName, value, TYPE_STRING);
	}

	public void setAttribute(String id, String attributeName, boolean value) {
		put(id, attributeName, Boolean.valueOf(value), TYPE_BOOLEAN);
	}

	public void setAttribute(String id, String attributeName, Double value) {
		put(id, attributeName, value, TYPE_FLOATING);
	}

	public void setAttribute(String id, String attributeName, Integer value) {
		put(id, attributeName, value, TYPE_INTEGER);
	}

	public void deleteAttribute(String id, String attributeName) {
		Map byId = (Map) values.get(attributeName);
		if (byId != null) {
			byId.remove(id);
		}
	}

	/**
	 * Does nothing in this stub, so the flag is not stored, unlike the host, which keeps it for
	 * getUserVisible.
	 */
	public void setUserVisible(String attributeName, boolean value) {
	}

	/**
	 * Also ignored here, unlike the host, which keeps the flag for getUserEditable.
	 */
	public void setUserEditable(String attributeName, boolean value) {
	}

	private void put(String id, String attributeName, Object value, byte type) {
		byte defined = getType(attributeName);
		if (defined == TYPE_UNDEFINED) {
			types.put(attributeName, Byte.valueOf(type));
		} else if (defined != type) {
			throw new IllegalArgumentException("attribute " + attributeName + " is already of type " + defined);
		}
		Map byId = (Map) values.get(attributeName);
		if (byId == null) {
			byId = new HashMap();
			values.put(attributeName, byId);
		}
		byId.put(id, value);
	}
}
