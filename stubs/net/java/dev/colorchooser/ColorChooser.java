// Small replacement for the unserved colour-chooser library (net.java.dev.colorchooser.ColorChooser): a colour
// swatch; a click opens JColorChooser, and a chosen colour is set and announced to the action listeners.
package net.java.dev.colorchooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JComponent;

public class ColorChooser extends JComponent {
	private Color color = Color.BLUE;
	private final List listeners = new ArrayList();

	public ColorChooser() {
		setPreferredSize(new Dimension(24, 24));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (isEnabled()) {
					Color chosen = JColorChooser.showDialog(ColorChooser.this, "Choose a colour", color);
					if (chosen != null) {
						setColor(chosen);
						fireChosen();
					}
				}
			}
		});
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color c) {
		color = c;
		repaint();
	}

	/** Only the swatch dialog is offered here, so the palette preference changes nothing. */
	public void setContinuousPalettePreferred(boolean b) {
	}

	public void addActionListener(ActionListener l) {
		listeners.add(l);
	}

	private void fireChosen() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "color");
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((ActionListener) i.next()).actionPerformed(event);
		}
	}

	protected void paintComponent(Graphics g) {
		g.setColor(color);
		g.fillRect(1, 1, getWidth() - 2, getHeight() - 2);
		g.setColor(Color.DARK_GRAY);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}
