// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.VisualPropertyType): the node
// properties a visual style sets, each with its default.
package cytoscape.visual;

import java.awt.Color;

public enum VisualPropertyType {
	NODE_SHAPE(NodeShape.ELLIPSE), NODE_FILL_COLOR(new Color(204, 204, 255)), NODE_OPACITY(Integer.valueOf(255)),
	NODE_BORDER_COLOR(Color.BLACK), NODE_BORDER_OPACITY(Integer.valueOf(255)), NODE_LABEL_COLOR(Color.BLACK),
	NODE_LABEL_POSITION(new LabelPosition()), NODE_LABEL_OPACITY(Integer.valueOf(255)),
	NODE_LINE_WIDTH(Float.valueOf(1f)), NODE_LINE_STYLE(LineStyle.SOLID), NODE_WIDTH(Double.valueOf(40)),
	NODE_HEIGHT(Double.valueOf(40));

	private final Object defaultValue;

	VisualPropertyType(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** The value that the style's default node appearance gives this property. */
	public Object getDefault(VisualStyle style) {
		return style.getNodeAppearanceCalculator().getDefaultAppearance().get(this);
	}

	Object getDefaultValue() {
		return defaultValue;
	}
}
