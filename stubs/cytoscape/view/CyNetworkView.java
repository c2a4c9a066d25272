// Plain stand-in for the host program's 2.x plug-in API (cytoscape.view.CyNetworkView): the view of one network.
package cytoscape.view;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.visual.VisualStyle;

import giny.view.GraphView;
import giny.view.NodeView;

import java.awt.Component;
import java.util.List;

public interface CyNetworkView extends GraphView {
	CyNetwork getNetwork();

	NodeView getNodeView(CyNode node);

	/** The node views of the selected nodes. */
	List getSelectedNodes();

	Component getComponent();

	void redrawGraph(boolean layout, boolean vizmap);

	void fitContent();

	void setIdentifier(String id);

	void setTitle(String title);

	VisualStyle getVisualStyle();

	/** Shows the catalog's style of that name. */
	void setVisualStyle(String name);

	/**
	 * Offers, on a node's right-click, the menu item returned by the static method methodName(Object[] args,
	 * PNode node) of the class named identifier.
	 */
	void addContextMethod(String className, String identifier, String methodName, Object[] args, ClassLoader loader);
}
