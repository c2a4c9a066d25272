// Plain stand-in for the host program's 2.x plug-in API (cytoscape.data.SelectEvent): one selection change.
package cytoscape.data;

public class SelectEvent {
	public static final int SINGLE_NODE = 0;
	public static final int SINGLE_EDGE = 1;
	public static final int NODE_SET = 2;
	public static final int EDGE_SET = 3;

	private final Object target;
	private final int targetType;
	private final boolean selected;

	public SelectEvent(Object target, int targetType, boolean selected) {
		this.target = target;
		this.targetType = targetType;
		this.selected = selected;
	}

	/** true when the target was selected, false when it was unselected. */
	public boolean getEventType() {
		return selected;
	}

	public Object getTarget() {
		return target;
	}

	public int getTargetType() {
		return targetType;
	}
}
