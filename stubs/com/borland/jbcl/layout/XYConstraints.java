// Small replacement for the unserved layout library (com.borland.jbcl.layout.XYConstraints): a component's
// position and size.
package com.borland.jbcl.layout;

public class XYConstraints {
	final int x;
	final int y;
	final int width;
	final int height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
