// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.LabelPosition): where a node's label
// sits: its label anchor is placed on the node's target anchor.
package cytoscape.visual;

public class LabelPosition {
	private static final String[] NAMES = { "North West", "North", "North East", "West", "Center", "East",
		"South West", "South", "South East" };

	private int labelAnchor = 4;
	private int targetAnchor = 1;

	public LabelPosition() {
	}

	public LabelPosition(int targetAnchor, int labelAnchor) {
		this.targetAnchor = targetAnchor;
		this.labelAnchor = labelAnchor;
	}

	public void setLabelAnchor(int anchor) {
		labelAnchor = anchor;
	}

	public int getLabelAnchor() {
		return labelAnchor;
	}

	public int getTargetAnchor() {
		return targetAnchor;
	}

	/** The anchor's name: 0 North West, 1 North, 2 North East, 3 West, 4 Center, ... 8 South East. */
	public static String convert(int anchor) {
		return anchor >= 0 && anchor < NAMES.length ? NAMES[anchor] : "Center";
	}

	public static int anchorCount() {
		return NAMES.length;
	}

	public String toString() {
		return convert(targetAnchor) + "," + convert(labelAnchor);
	}

	public boolean equals(Object o) {
		return o instanceof LabelPosition && ((LabelPosition) o).labelAnchor == labelAnchor
			&& ((LabelPosition) o).targetAnchor == targetAnchor;
	}

	public int hashCode() {
		return labelAnchor * 16 + targetAnchor;
	}
}
