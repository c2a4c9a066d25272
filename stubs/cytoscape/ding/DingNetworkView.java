// Plain stand-in for the host program's 2.x plug-in API (cytoscape.ding.DingNetworkView): not a renderer. It
// places the nodes on a grid (no layout engine), draws each node with its label and the edges as straight
// lines, marks the selection, selects a node on click (shift adds) and offers the registered context methods
// on a node's right-click.
package cytoscape.ding;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.data.SelectEvent;
import cytoscape.data.SelectEventListener;
import cytoscape.view.CyNetworkView;

import ding.view.DGraphView;
import ding.view.DNodeView;

import edu.umd.cs.piccolo.PNode;

import giny.view.NodeView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DingNetworkView extends DGraphView implements CyNetworkView, SelectEventListener {
	private static final int CELL_X = 110;
	private static final int CELL_Y = 90;

	private final CyNetwork network;
	private String identifier;
	private String title;
	private final Map nodeViews = new HashMap();
	private final List contextMethods = new ArrayList();
	private final Canvas canvas = new Canvas();

	public DingNetworkView(CyNetwork network, String title) {
		this.network = network;
		this.identifier = network.getIdentifier();
		this.title = title;
		network.addSelectEventListener(this);
		network.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				redrawGraph(false, false);
			}
		});
	}

	public CyNetwork getNetwork() {
		return network;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String id) {
		identifier = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public NodeView getNodeView(CyNode node) {
		if (node == null || !network.containsNode(node)) {
			return null;
		}
		synchronized (nodeViews) {
			DNodeView view = (DNodeView) nodeViews.get(node);
			if (view == null) {
				view = new DNodeView(node, network, canvas);
				nodeViews.put(node, view);
			}
			return view;
		}
	}

	public List getSelectedNodes() {
		List selected = new ArrayList();
		for (Iterator i = network.getSelectedNodes().iterator(); i.hasNext();) {
			selected.add(getNodeView((CyNode) i.next()));
		}
		return selected;
	}

	public Component getComponent() {
		return canvas;
	}

	public Component getCanvas() {
		return canvas;
	}

	public void redrawGraph(boolean layout, boolean vizmap) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				canvas.revalidate();
				canvas.repaint();
			}
		});
	}

	public void fitContent() {
		canvas.repaint();
	}

	public void addContextMethod(String className, String identifier, String methodName, Object[] args,
		ClassLoader loader) {
		contextMethods.add(new Object[] { identifier, methodName, args, loader });
	}

	public void onSelectEvent(SelectEvent event) {
		canvas.repaint();
	}

	/** The centre of a node: its offset if one was set, else its cell of the grid. */
	public Point getPosition(CyNode node) {
		Point offset = ((DNodeView) getNodeView(node)).getOffset();
		if (offset != null) {
			return offset;
		}
		List nodes = network.nodesList();
		int index = nodes.indexOf(node);
		int columns = columns(nodes.size());
		int column = index % columns;
		// every other column a little lower, so that edges along a row do not run through its nodes
		return new Point(CELL_X / 2 + column * CELL_X, CELL_Y / 2 + (index / columns) * CELL_Y + (column % 2) * 30);
	}

	private static int columns(int count) {
		return Math.max(1, (int) Math.ceil(Math.sqrt(count)));
	}

	/** The shape a node is drawn in, around its centre. */
	protected Shape nodeShape(DNodeView view, Point centre) {
		double w = view.getWidth();
		double h = view.getHeight();
		return new Ellipse2D.Double(centre.x - w / 2, centre.y - h / 2, w, h);
	}

	/** Draws a node over its fill and border: its label here. */
	protected void drawNodeExtras(Graphics2D g, DNodeView view, CyNode node, Point centre) {
		g.setColor(Color.BLACK);
		int width = g.getFontMetrics().stringWidth(node.getIdentifier());
		g.drawString(node.getIdentifier(), centre.x - width / 2, centre.y + 4);
	}

	public CyNode nodeAt(Point p) {
		List nodes = network.nodesList();
		for (int k = nodes.size() - 1; k >= 0; k--) {
			CyNode node = (CyNode) nodes.get(k);
			if (nodeShape((DNodeView) getNodeView(node), getPosition(node)).getBounds2D().contains(p)) {
				return node;
			}
		}
		return null;
	}

	private void showContextMenu(CyNode node, MouseEvent e) {
		JPopupMenu popup = new JPopupMenu();
		for (Iterator i = contextMethods.iterator(); i.hasNext();) {
			Object[] entry = (Object[]) i.next();
			try {
				Class type = Class.forName((String) entry[0], true, (ClassLoader) entry[3]);
				Method method = type.getMethod((String) entry[1], new Class[] { Object[].class, PNode.class });
				JMenuItem item = (JMenuItem) method.invoke(null, new Object[] { entry[2], new PNode() });
				if (item != null) {
					popup.add(item);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (popup.getComponentCount() > 0) {
			popup.show(canvas, e.getX(), e.getY());
		}
	}

	private class Canvas extends JComponent {
		Canvas() {
			setOpaque(true);
			setBackground(Color.WHITE);
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					CyNode node = nodeAt(e.getPoint());
					if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger()) {
						if (node != null) {
							if (!network.isSelected(node)) {
								network.unselectAllNodes();
								network.setSelectedNodeState(node, true);
							}
							showContextMenu(node, e);
						}
						return;
					}
					if (!e.isShiftDown()) {
						network.unselectAllEdges();
						network.unselectAllNodes();
					}
					if (node != null) {
						network.setSelectedNodeState(node, true);
					}
				}
			});
		}

		public Dimension getPreferredSize() {
			int count = network.getNodeCount();
			int columns = columns(count);
			int rows = Math.max(1, (count + columns - 1) / columns);
			return new Dimension(columns * CELL_X, rows * CELL_Y + 30);
		}

		protected void paintComponent(Graphics graphics) {
			Graphics2D g = (Graphics2D) graphics.create();
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			for (Iterator i = network.edgesIterator(); i.hasNext();) {
				CyEdge edge = (CyEdge) i.next();
				Point a = getPosition((CyNode) edge.getSource());
				Point b = getPosition((CyNode) edge.getTarget());
				boolean selected = network.isSelected(edge);
				g.setColor(selected ? Color.RED : Color.GRAY);
				g.setStroke(new BasicStroke(selected ? 3f : 1f));
				g.drawLine(a.x, a.y, b.x, b.y);
				drawArrowHead(g, a, b);
			}
			for (Iterator i = network.nodesIterator(); i.hasNext();) {
				CyNode node = (CyNode) i.next();
				DNodeView view = (DNodeView) getNodeView(node);
				Point centre = getPosition(node);
				Shape shape = nodeShape(view, centre);
				g.setPaint(network.isSelected(node) ? Color.YELLOW : view.getFill());
				g.fill(shape);
				g.setPaint(view.getBorderPaint());
				g.setStroke((Stroke) view.getBorder());
				g.draw(shape);
				drawNodeExtras(g, view, node, centre);
			}
			g.dispose();
		}

		private void drawArrowHead(Graphics2D g, Point a, Point b) {
			double angle = Math.atan2(b.y - a.y, b.x - a.x);
			int x = (int) (b.x - Math.cos(angle) * 22);
			int y = (int) (b.y - Math.sin(angle) * 22);
			for (int side = -1; side <= 1; side += 2) {
				g.drawLine(x, y, (int) (x - 8 * Math.cos(angle + side * 0.4)), (int) (y - 8 * Math.sin(angle + side * 0.4)));
			}
		}
	}
}
