package quaroRio.filter;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributesImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table model which displays the properties of the nodes of a graph, by the same rule as
 * EdgePropertiesTableModel: one column per String or Integer node attribute, holding its distinct
 * values over the nodes of the graph, sorted.
 */
public class NodePropertiesTableModel
extends EdgePropertiesTableModel {

	public NodePropertiesTableModel(CyNetwork graph) {
		super((CyAttributesImpl)Cytoscape.getNodeAttributes(), nodeIdentifiers(graph));
	}

	private static List nodeIdentifiers(CyNetwork graph) {
		List identifiers = new ArrayList();
		Iterator nodes = graph.nodesIterator();
		while (nodes.hasNext()) {
			CyNode node = (CyNode) nodes.next();
			identifiers.add(node.getIdentifier());
		}
		return identifiers;
	}
}
