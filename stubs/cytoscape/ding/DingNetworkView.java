// Plain stand-in for the host program's 2.x plug-in API (cytoscape.ding.DingNetworkView): not a renderer. It
// places the nodes on a grid (no layout engine), draws each node in the shape, size and colours of its visual
// style with its label and its custom graphics over it, and the edges as straight lines; it marks the
// selection, selects a node on click (shift adds) and offers the registered context methods on a node's
// right-click. The style's only mapping applied is a node fill colour by a discrete mapping of a node
// attribute, read as the node is drawn.
package cytoscape.ding;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.SelectEvent;
import cytoscape.data.SelectEventListener;
import cytoscape.render.stateful.CustomGraphic;
import cytoscape.view.CyNetworkView;
import cytoscape.visual.LabelPosition;
import cytoscape.visual.LineStyle;
import cytoscape.visual.NodeAppearance;
import cytoscape.visual.NodeShape;
import cytoscape.visual.VisualPropertyType;
import cytoscape.visual.VisualStyle;
import cytoscape.visual.calculators.BasicCalculator;
import cytoscape.visual.mappings.DiscreteMapping;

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
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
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

/**
 * Node views are made on first request and styled at that moment from the current style;
 * redrawGraph with vizmap styles them all again. Unlike the host's renderer, a node's place here
 * comes only from its index in the network's node list rather than a position stored in its view,
 * so removing or reordering nodes moves the others. Network changes and selection events only
 * repaint the canvas.
 */
public class DingNetworkView extends DGraphView implements CyNetworkView, SelectEventListener {
	private static final int CELL_X = 110;
	private static final int CELL_Y = 90;

	private final CyNetwork network;
	private final Map nodeViews = new HashMap();
	private final List contextMethods = new ArrayList();
	private final Canvas canvas = new Canvas();
	private VisualStyle style;

	public DingNetworkView(CyNetwork network, String title) {
		this.network = network;
		this.style = Cytoscape.getVisualMappingManager().getVisualStyle();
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

	/** Only the unused default-appearance panel calls this. */
	public void setIdentifier(String id) {
	}

	/** Only the unused default-appearance panel calls this. */
	public void setTitle(String title) {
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
				applyStyle(view);
			}
			return view;
		}
	}

	public VisualStyle getVisualStyle() {
		return style;
	}

	public void setVisualStyle(String name) {
		VisualStyle named = Cytoscape.getVisualMappingManager().getCalculatorCatalog().getVisualStyle(name);
		if (named != null) {
			style = named;
			redrawGraph(false, true);
		}
	}

	/**
	 * Sets the node's fill (from a discrete fill-colour mapping on a node attribute, else the default), shape,
	 * size, border and label from the style's node appearance.
	 */
	private void applyStyle(DNodeView view) {
		NodeAppearance appearance = style.getNodeAppearanceCalculator().getDefaultAppearance();
		Object opacity = appearance.get(VisualPropertyType.NODE_OPACITY);
		view.setFill(withAlpha(appearance.get(VisualPropertyType.NODE_FILL_COLOR), opacity));
		Object calculator = style.getNodeAppearanceCalculator().getCalculator(VisualPropertyType.NODE_FILL_COLOR);
		if (calculator instanceof BasicCalculator) {
			DiscreteMapping mapping = ((BasicCalculator) calculator).getMapping();
			if (mapping != null && mapping.getControllingAttributeName() != null) {
				view.setFillMapping(mapping, ((Number) opacity).intValue());
			}
		}
		view.setShape((NodeShape) appearance.get(VisualPropertyType.NODE_SHAPE));
		view.setSize(((Number) appearance.get(VisualPropertyType.NODE_WIDTH)).doubleValue(),
			((Number) appearance.get(VisualPropertyType.NODE_HEIGHT)).doubleValue());
		view.setBorderPaint(withAlpha(appearance.get(VisualPropertyType.NODE_BORDER_COLOR),
			appearance.get(VisualPropertyType.NODE_BORDER_OPACITY)));
		float width = ((Number) appearance.get(VisualPropertyType.NODE_LINE_WIDTH)).floatValue();
		LineStyle line = (LineStyle) appearance.get(VisualPropertyType.NODE_LINE_STYLE);
		view.setBorder(line == LineStyle.SOLID ? new BasicStroke(width) : new BasicStroke(width, BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER, 10f, new float[] { line == LineStyle.DASHED ? 8f : 2f, 4f }, 0f));
		view.setLabel(withAlpha(appearance.get(VisualPropertyType.NODE_LABEL_COLOR),
			appearance.get(VisualPropertyType.NODE_LABEL_OPACITY)), (LabelPosition) appearance
			.get(VisualPropertyType.NODE_LABEL_POSITION));
	}

	private static Paint withAlpha(Object paint, Object opacity) {
		if (paint instanceof Color && opacity instanceof Number) {
			Color c = (Color) paint;
			return new Color(c.getRed(), c.getGreen(), c.getBlue(), ((Number) opacity).intValue());
		}
		return (Paint) paint;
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

	/** With vizmap the visual style is applied again first. */
	public void redrawGraph(boolean layout, boolean vizmap) {
		if (vizmap) {
			for (Iterator i = network.nodesIterator(); i.hasNext();) {
				applyStyle((DNodeView) getNodeView((CyNode) i.next()));
			}
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				canvas.revalidate();
				canvas.repaint();
			}
		});
	}

	public void fitContent() {
		// This only repaints. The host's view instead zooms and pans so that the whole network
		// fits the window.
		canvas.repaint();
	}

	public void addContextMethod(String className, String identifier, String methodName, Object[] args,
		ClassLoader loader) {
		contextMethods.add(new Object[] { identifier, methodName, args, loader });
	}

	public void onSelectEvent(SelectEvent event) {
		canvas.repaint();
	}

	/** The centre of a node: its cell of the grid. */
	public Point getPosition(CyNode node) {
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
		double x = centre.x - w / 2;
		double y = centre.y - h / 2;
		switch (view.getShape()) {
		case RECT:
			return new Rectangle2D.Double(x, y, w, h);
		case ROUND_RECT:
			return new RoundRectangle2D.Double(x, y, w, h, w / 3, h / 3);
		case ELLIPSE:
			return new Ellipse2D.Double(x, y, w, h);
		default:
			int[] corners = new int[][] { {}, {}, {}, { 50, 0, 100, 50, 50, 100, 0, 50 }, { 50, 0, 100, 100, 0, 100 },
				{ 25, 0, 75, 0, 100, 50, 75, 100, 25, 100, 0, 50 },
				{ 30, 0, 70, 0, 100, 30, 100, 70, 70, 100, 30, 100, 0, 70, 0, 30 },
				{ 25, 0, 100, 0, 75, 100, 0, 100 } }[view.getShape().ordinal()];
			Polygon polygon = new Polygon();
			for (int k = 0; k < corners.length; k += 2) {
				polygon.addPoint((int) (x + w * corners[k] / 100), (int) (y + h * corners[k + 1] / 100));
			}
			return polygon;
		}
	}

	/** Draws the node's custom graphics, relative to its centre, then its label at its label position. */
	protected void drawNodeExtras(Graphics2D g, DNodeView view, CyNode node, Point centre) {
		for (Iterator i = view.customGraphicIterator(); i.hasNext();) {
			CustomGraphic cg = (CustomGraphic) i.next();
			AffineTransform saved = g.getTransform();
			g.translate(centre.x, centre.y);
			g.setPaint(cg.getPaint());
			g.fill(cg.getShape());
			g.setTransform(saved);
		}
		LabelPosition position = view.getLabelPosition();
		int width = g.getFontMetrics().stringWidth(node.getIdentifier());
		int height = g.getFontMetrics().getAscent();
		int target = position.getTargetAnchor();
		int label = position.getLabelAnchor();
		double tx = centre.x + (target % 3 - 1) * view.getWidth() / 2;
		double ty = centre.y + (target / 3 - 1) * view.getHeight() / 2;
		int lx = (int) (tx - width / 2.0 - (label % 3 - 1) * width / 2.0);
		int ly = (int) (ty + height / 2.0 - (label / 3 - 1) * height / 2.0);
		g.setPaint(view.getLabelPaint());
		g.drawString(node.getIdentifier(), lx, ly);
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
				if (network.isSelected(node)) {
					// a selected node gets a yellow halo, so that its own fill still shows
					g.setPaint(Color.YELLOW);
					g.setStroke(new BasicStroke(10f));
					g.draw(shape);
				}
				g.setPaint(view.getFill());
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
