// Plain stand-in for the host program's 2.x plug-in API (cytoscape.data.CyAttributes): typed attributes keyed
// by node or edge identifier.
package cytoscape.data;

public interface CyAttributes {
	byte TYPE_BOOLEAN = 1;
	byte TYPE_FLOATING = 2;
	byte TYPE_INTEGER = 3;
	byte TYPE_STRING = 4;
	/**
	 * Only these scalar types exist in this stub; the host interface also defines list, map and
	 * complex types.
	 */
	byte TYPE_UNDEFINED = -1;

	String[] getAttributeNames();

	byte getType(String attributeName);

	boolean hasAttribute(String id, String attributeName);

	Object getAttribute(String id, String attributeName);

	String getStringAttribute(String id, String attributeName);

	Double getDoubleAttribute(String id, String attributeName);

	void setAttribute(String id, String attributeName, String value);

	void setAttribute(String id, String attributeName, boolean value);

	void setAttribute(String id, String attributeName, Double value);

	void setAttribute(String id, String attributeName, Integer value);

	void deleteAttribute(String id, String attributeName);

	void setUserVisible(String attributeName, boolean value);

	void setUserEditable(String attributeName, boolean value);
}
