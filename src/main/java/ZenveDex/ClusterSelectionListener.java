/*
 * Reacts to a table row selection by selecting, in the current Cytoscape network, the node tied to
 * that row together with its cluster. It then gives that node a thicker blue border. The
 * row-to-node-ID map comes from the constructor, and the cluster lists come from the VisFrame's
 * cluster map, keyed by node identifier.
 */
package ZenveDex;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;

import ding.view.DNodeView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ClusterSelectionListener implements ListSelectionListener {
  private VisFrame Vis;
  private Map rowIndexMap;
  
  ClusterSelectionListener(VisFrame Vis, Map rowIndexMap){
    this.Vis = Vis;
    this.rowIndexMap = rowIndexMap;
  }
  
  public void valueChanged(ListSelectionEvent e){
    // a click's intermediate events are left out; the final one acts
    if (e.getValueIsAdjusting()) return;
    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
    if (!lsm.isSelectionEmpty()){
      
      // get selected index Integer
      int selectedRow = lsm.getMinSelectionIndex();
      String nodeID = (String)rowIndexMap.get(selectedRow);
      if(nodeID == null){
        System.out.println("No Correlated Cluster for the Node");
        return;
      }
      
      CyNode tNode = Cytoscape.getCyNode(nodeID, false);
      List clustedNodes = (List)Vis.getClusterMap().get(tNode.getIdentifier());
      if(clustedNodes == null){
        return;
      }
      // a copy, so the frame's cluster list keeps only the hits
      clustedNodes = new java.util.ArrayList(clustedNodes);
      clustedNodes.add(tNode);
      
      // select all Genes with same interaction
      CyNetwork currNW = Cytoscape.getCurrentNetwork();
      // Clearing first leaves only the cluster and the chosen node selected.
      currNW.unselectAllNodes();
      currNW.setSelectedNodeState(clustedNodes, true);
      CyNetworkView nwView = Cytoscape.getCurrentNetworkView();
      DNodeView dnv = (DNodeView) nwView.getNodeView(tNode); 
      dnv.setBorderPaint(Color.BLUE);
      BasicStroke pStroke = (BasicStroke) dnv.getBorder();
      // The width grows from the current border, so selecting the same node again widens it by
      // another 5 each time.
      float nWidth = pStroke.getLineWidth() + 5;
      dnv.setBorder(new BasicStroke(nWidth));
      nwView.redrawGraph(false, false);
      
    }
  }
}
