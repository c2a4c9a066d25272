/*
 * Provides a single panel that previews the current visual style on a fixed network of two nodes
 * joined by one edge. The static initializer builds the network and its view, creates the only
 * panel instance and hides helper attributes from users. getDefaultViewPanel hands out that
 * instance, updateView places and restyles the view's canvas inside it, and setChartType swaps the
 * chart pictures on the source node.
 */
package cytoscape.visual.ui;

import ZenveDex.picNode;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.ding.DingNetworkView;
import cytoscape.giny.CytoscapeFingRootGraph;
import cytoscape.view.CyNetworkView;

import ding.view.DGraphView;

import giny.view.GraphView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * This panel shows the default visual appearance of default style
 */

public class VisDefaultViewPanel extends JPanel {

	private static final int PADDING = 20;
	
	private static final String CHARTPICDIR = "/ZenveDex/images/";
	
	private final static CyNetworkView view;

	private final static CyNetwork dummyNet;

	private Color background = Color.white;
	
	private static final VisDefaultViewPanel panel;

	private final static CytoscapeFingRootGraph dummyGraph = new CytoscapeFingRootGraph();

	private static final CyNode source = Cytoscape.getCyNode("Source", true);

	private static final CyNode target = Cytoscape.getCyNode("Target", true);

	private static final CyEdge edge = Cytoscape.getCyEdge(source, target,
			"dummyInteraction", null, true);
	
	private static String chartType;
	
	static {
		List<CyNode> nodes = new ArrayList();
		List<CyEdge> edges = new ArrayList();
		nodes.add(source);
		nodes.add(target);
		edges.add(edge);
		
		dummyNet = Cytoscape.createNetwork("Default Appearance");
		dummyNet.addNode(source);
		dummyNet.addNode(target);
		dummyNet.addEdge(edge);
		dummyNet.setTitle("Default Appearance");
		
		view = new DingNetworkView(dummyNet, "Default Appearence");
		view.setIdentifier(dummyNet.getIdentifier());
		view.setTitle(dummyNet.getTitle());
		
		// Offsets of 0,0 and 150,10 put the target to the right of the source; fitContent in
		// updateView later scales the pair to the canvas.
		view.getNodeView(source).setOffset(0,0);
		view.getNodeView(target).setOffset(150,10);
		
		panel = new VisDefaultViewPanel();
		final CyAttributes nodeAttr = Cytoscape.getNodeAttributes();
		// Each node gets a hiddenLabel attribute equal to its name, marked neither user-visible
		// nor user-editable.
		nodeAttr.setAttribute("Source", "hiddenLabel", "Source");
		nodeAttr.setAttribute("Target", "hiddenLabel", "Target");
		nodeAttr.setUserVisible("hiddenLabel", false);
		nodeAttr.setUserEditable("hiddenLabel", false);

		final CyAttributes edgeAttr = Cytoscape.getEdgeAttributes();
		edgeAttr.setUserVisible("dummyInteraction", false);
		edgeAttr.setUserEditable("dummyInteraction", false);

	}
	
	protected static VisDefaultViewPanel getDefaultViewPanel(){
		return panel;
	}
	
	/**
	 * chartType is static, so this changes it for every instance; the source node shows the
	 * chart pictures of that type.
	 */
	public void setChartType(String type){
		chartType=type;
		picNode.picNodeView(source,"s",CHARTPICDIR+chartType);
	}

	// ////////////////////PRIVATE CONSTRUCTOR/////////////////
	private VisDefaultViewPanel() {
		this.background = Cytoscape.getVisualMappingManager().getVisualStyle()
				.getGlobalAppearanceCalculator()
				.getDefaultBackgroundColor();
		this.setBackground(background);
	}

	/**
	 * Only the panel is recoloured here; the canvas takes the new colour at the next updateView.
	 */
	protected void updateBackgroungColor(Color newColor) {
		this.background = newColor;
		this.setBackground(this.background);
		this.repaint();
	}
	
	protected void updateView() {
		// Points the shared visual mapping manager at the preview view so the applyAppearances
		// call at the end acts on it.
		Cytoscape.getVisualMappingManager().setNetworkView(view);
		view.setVisualStyle(
				Cytoscape.getVisualMappingManager().getVisualStyle().getName());
		// The canvas is PADDING smaller than the panel and placed at 10,10, leaving 10 pixels on
		// each side; a 300 by 200 panel gets a 280 by 180 canvas.
		Dimension panelSize = this.getSize();
		((DGraphView)view).getCanvas().setSize(
				new Dimension((int)panelSize.getWidth()-PADDING,
							(int)panelSize.getHeight()-PADDING));
		view.fitContent();
		//manually add the component to the view
		Component canvas=view.getComponent();
		// Every mouse listener the canvas had is removed, so mouse events on the preview reach
		// none of them.
		MouseListener[] listeners=canvas.getMouseListeners();
		for(MouseListener listener: listeners){
			canvas.removeMouseListener(listener);
		}
		// Clearing the panel first means repeated calls leave it holding just this one canvas.
		this.removeAll();
		this.add(canvas);
		canvas.setLocation(10,10);
		
		Cytoscape.getVisualMappingManager().applyAppearances();
		// Set after applyAppearances, so the canvas ends with the panel's background colour.
		canvas.setBackground(background);

	}
	
	public GraphView getView(){
		return view;
	}
}
