// Small replacement for the unserved layout library (com.borland.jbcl.layout.XYLayout): places each component
// at its XYConstraints' x, y, width and height; a width or height of 0 or less takes the preferred one.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
	private final Map constraints = new HashMap();

	public XYLayout() {
	}

	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof XYConstraints) {
			constraints.put(comp, constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private XYConstraints of(Component comp) {
		XYConstraints c = (XYConstraints) constraints.get(comp);
		return c == null ? new XYConstraints(0, 0, -1, -1) : c;
	}

	private Dimension size(Component comp) {
		XYConstraints c = of(comp);
		Dimension preferred = comp.getPreferredSize();
		return new Dimension(c.width > 0 ? c.width : preferred.width, c.height > 0 ? c.height : preferred.height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		int w = 0;
		int h = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			Dimension d = size(comp);
			w = Math.max(w, of(comp).x + d.width);
			h = Math.max(h, of(comp).y + d.height);
		}
		return new Dimension(w + parent.getInsets().left + parent.getInsets().right, h + parent.getInsets().top
			+ parent.getInsets().bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			Dimension d = size(comp);
			comp.setBounds(parent.getInsets().left + of(comp).x, parent.getInsets().top + of(comp).y, d.width,
				d.height);
		}
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
