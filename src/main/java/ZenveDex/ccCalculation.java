/*
 * Finds, for each coloured seed node, the other nodes of the current network whose numeric
 * attribute profiles correlate with the seed's at or above a threshold, and tags those nodes so a
 * colour mapping can paint them. run first builds one row of attribute values per node and clears
 * earlier tags. It then loops over the seeds, using the linear, Spearman or Kendall routine chosen
 * by ccMethod, and records each seed's hits in clusterMap and in node attributes. The volatile
 * current and the fixed target let another thread track progress. createCCVisualStyle, through
 * createCalculator, should be called after run, because run drops seeds with no hits from the
 * shared colour map and writes the tags that the mapping reads.
 */
package ZenveDex;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.visual.CalculatorCatalog;
import cytoscape.visual.EdgeAppearanceCalculator;
import cytoscape.visual.GlobalAppearanceCalculator;
import cytoscape.visual.NodeAppearanceCalculator;
import cytoscape.visual.VisualMappingManager;
import cytoscape.visual.VisualPropertyType;
import cytoscape.visual.VisualStyle;
import cytoscape.visual.calculators.BasicCalculator;
import cytoscape.visual.calculators.Calculator;
import cytoscape.visual.mappings.DiscreteMapping;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import jsc.correlation.KendallCorrelation;
import jsc.correlation.LinearCorrelation;
import jsc.correlation.SpearmanCorrelation;
import jsc.datastructures.PairedData;

class ccCalculation implements Runnable {
    /**
     * Name of the style built by createCCVisualStyle.
     */
    public static final String CORRELATIONVS = "VisCyto Correlation VisualStyle";
    /**
     * Prefix of every correlation tag; the tag for seed A is this prefix followed by A's
     * identifier, and the colour mapping keys on exactly that string.
     */
    public static final String ATTRPREFIX = "correlated node :";
    /**
     * Put after a newline before each further seed identifier in the clusters attribute.
     */
    public static final String ALIGNSPACE = ";";
    private static String CLUSTERS = "Associated Clusters";
    /**
     * Seeds handled so far; volatile so a thread polling getCurrent sees each increment made by
     * run.
     */
    volatile int current;
    /**
     * Attribute holding a node's latest correlation tag; it is the controlling attribute of the
     * fill-colour mapping.
     */
    private static final String CORRELATIONATTRLABEL = "Node's coreelated cluster";

    /**
     * Number of seeds, the value current reaches once run has handled every seed.
     */
    private int target;
    /**
     * Seed node to colour; this is the caller's own map, and run removes from it every seed that
     * finds no hits.
     */
    private Map colorToNodes;
    private CyNetwork currNetwork;
    /**
     * Attribute names whose double values form each node's profile; their iteration order fixes
     * the matrix columns.
     */
    private Set sourceAttrs;
    private Set corrNodes;
    /**
     * Node to matrix row, filled by getExDataMatrix before any correlation is computed; it keeps
     * the seeds' rows after theAllNodes loses them.
     */
    private Map NodeToRow;
    /**
     * Every node of the network when constructed; after the first correlation call it holds only
     * the non-seed candidates.
     */
    private Set theAllNodes;
    private int ccMethod;
    private double ccThreValue;
    private String selectedAttr;
    private VisFrame VF;

    /**
     * Seed identifier to the list of nodes that correlated with it; a seed with no hits gets no
     * entry.
     */
    private Map clusterMap;

    public ccCalculation(Map colorToNodes, CyNetwork cNetwork, Set sourceAttrs,int ccMethod,double ccThreValue,String selectedAttr,VisFrame VF) {
        this.selectedAttr=selectedAttr;
        this.colorToNodes = colorToNodes;
        // Selecting and then unselecting every node of the current network snapshots all its nodes
        // and leaves the network with nothing selected.
        currNetwork = Cytoscape.getCurrentNetwork();
        currNetwork.selectAllNodes();
        theAllNodes = new HashSet(currNetwork.getSelectedNodes());
        currNetwork.unselectAllNodes();
        corrNodes = new HashSet();
        corrNodes.addAll(colorToNodes.keySet());

        NodeToRow = new HashMap();

        target = corrNodes.size();
        current = 0;
        this.VF=VF;
        this.sourceAttrs=sourceAttrs;
        this.ccMethod=ccMethod;
        this.ccThreValue=ccThreValue;
        clusterMap=new HashMap();
    }

  
    // ccMethod: 1 = linear, 2 = Spearman, 3 = Kendall
    private List getCCforNode(CyNode targetNode, double[][] dataMatrix,
            double ccValue,int ccMethod) {
        // Any method other than 1, 2 or 3 gives null, which run treats as a reason to stop.
        List ccList;
        if (ccMethod == 1) {
            ccList = getLinearCC(targetNode, dataMatrix, ccValue);
        } else if (ccMethod == 2) {
            ccList = getSpearmanCC(targetNode, dataMatrix, ccValue);
        } else if (ccMethod == 3) {
            ccList = getKendallCC(targetNode, dataMatrix, ccValue);
        } else {
            System.out.println("Wrong ccMethod");
            return null;
        }
        return ccList;
    }

    private List getLinearCC(CyNode targetNode, double[][] dataMatrix,
            double ccThreValue) {
        List ccList = new ArrayList();
        // The seeds leave the candidate set once: on the first call they are all still present and
        // removeAll succeeds, and later calls find them gone and skip this, so a seed is never
        // compared with itself or another seed.
        if (theAllNodes.containsAll(corrNodes)) {
            boolean vNodes = theAllNodes.removeAll(corrNodes);
            if (!vNodes) {
                System.out.println("Fail to remove TNodes");
                return ccList;
            }
        }
        // Row lookups depend on NodeToRow, so getExDataMatrix must run before any correlation
        // method.
        int indexT = Integer.valueOf(NodeToRow.get(targetNode).toString());
        Iterator iNode = theAllNodes.iterator();
        while (iNode.hasNext()) {
            CyNode vNode = (CyNode) iNode.next();
            int indexV = Integer.valueOf(NodeToRow.get(vNode).toString());
            if (indexV == indexT) {
                continue;
            }
            // Both rows use the same column order, so values are paired attribute by attribute.
            PairedData pairedData = new PairedData(dataMatrix[indexT], dataMatrix[indexV]);

            // Only coefficients at or above the threshold count; a pair for which the library
            // throws IllegalArgumentException is skipped and the loop goes on.
            try {
                double cc = LinearCorrelation.correlationCoeff(pairedData);
                if (cc >= ccThreValue) {
                    ccList.add(vNode);
                }
            } catch (IllegalArgumentException iae) {
            }

        }

        return ccList;
    }

    private List getSpearmanCC(CyNode targetNode, double[][] dataMatrix,
            double ccThreValue) {
        List ccList = new ArrayList();
        if (theAllNodes.containsAll(corrNodes)) {
            boolean vNodes = theAllNodes.removeAll(corrNodes);
            if (!vNodes) {
                System.out.println("Fail to remove TNodes: ViFrame 3865");
                return ccList;
            }
        }
        int indexT = Integer.valueOf(NodeToRow.get(targetNode).toString());

        Iterator iNode = theAllNodes.iterator();
        while (iNode.hasNext()) {
            CyNode vNode = (CyNode) iNode.next();
            int indexV = Integer.valueOf(NodeToRow.get(vNode).toString());
            PairedData pairedData = new PairedData(dataMatrix[indexT], dataMatrix[indexV]);
            try {
                // Spearman's rank coefficient, read as the test statistic, is compared with the
                // same threshold.
                SpearmanCorrelation sp = new SpearmanCorrelation(pairedData);
                double cc = sp.getTestStatistic();
                if (cc >= ccThreValue) {
                    ccList.add(vNode);
                }
            } catch (IllegalArgumentException iae) {
            }
        }
        return ccList;
    }

    private List getKendallCC(CyNode targetNode, double[][] dataMatrix,
            double ccThreValue) {
        List ccList = new ArrayList();

        if (theAllNodes.containsAll(corrNodes)) {
            boolean vNodes = theAllNodes.removeAll(corrNodes);
            if (!vNodes) {
                System.out.println("Fail to remove TNodes ViFrame 3900");
                return ccList;
            }
        }

        int indexT = Integer.valueOf(NodeToRow.get(targetNode).toString());
        Iterator iNode = theAllNodes.iterator();
        while (iNode.hasNext()) {
            CyNode vNode = (CyNode) iNode.next();
            int indexV = Integer.valueOf(NodeToRow.get(vNode).toString());
            PairedData pairedData = new PairedData(dataMatrix[indexT], dataMatrix[indexV]);
            try {
                // Kendall's tau, read as the test statistic, is compared with the threshold as in
                // the other two methods.
                KendallCorrelation kc = new KendallCorrelation(pairedData);
                double cc = kc.getTestStatistic();
                if (cc >= ccThreValue) {
                    ccList.add(vNode);
                }
            } catch (IllegalArgumentException iae) {
            }
        }
        return ccList;
    }

    /**
     * Builds a nodes-by-attributes matrix: with 3 nodes and 2 attributes it is 3x2, row ii holding
     * the ii-th node in set order and column jj the jj-th attribute.
     */
    private double[][] getExDataMatrix() {

        int i = theAllNodes.size();
        int j = sourceAttrs.size();
        double[][] exDataMatrix = new double[i][j];

        Iterator iNode = theAllNodes.iterator();

        CyAttributes cyNodeAttrs = Cytoscape.getNodeAttributes();
        int ii = 0;//row
        while (iNode.hasNext()) {
            CyNode node = (CyNode) iNode.next();

            Iterator iAttr = sourceAttrs.iterator();
            NodeToRow.put(node, ii);
            int jj = 0;//column
            while (iAttr.hasNext()) {
                String att = (String) iAttr.next();
                Double value = cyNodeAttrs.getDoubleAttribute(node.getIdentifier(), att);
                // A missing value becomes 0.0, so the node still gets a full row.
                if (value == null) {
                    exDataMatrix[ii][jj] = 0.0;
                } else {
                    exDataMatrix[ii][jj] = value;
                }
                jj++;
            }
            ii++;
        }
        return exDataMatrix;
    }
    
    /**
     * Builds the correlation style from the subgraph style, creating and registering that style
     * first when the catalog lacks it; the result is returned but not added to the catalog.
     */
    public VisualStyle createCCVisualStyle() {
        VisualMappingManager manager = Cytoscape.getVisualMappingManager();
        CalculatorCatalog catalog = manager.getCalculatorCatalog();


            VisualStyle subgraphVS = catalog.getVisualStyle("VisCyto subgraph VisStyle");
            if (subgraphVS == null) {
                subgraphVS = VF.createVisualStyle(currNetwork, "VisCyto subgraph VisStyle");
                catalog.addVisualStyle(subgraphVS);
            }
            NodeAppearanceCalculator nodeAppCalc = subgraphVS.getNodeAppearanceCalculator();
            Calculator nodeColorCalculator = createCalculator();
            // Only the clone gets the correlation fill colour, so the subgraph style keeps its own
            // node calculator.
            NodeAppearanceCalculator newNodeAppCalc = (NodeAppearanceCalculator) nodeAppCalc.clone();
            newNodeAppCalc.setCalculator(nodeColorCalculator);


            // Edge and global calculators are passed on from the subgraph style as they are.
            EdgeAppearanceCalculator edgeAppCalc = subgraphVS.getEdgeAppearanceCalculator();
                GlobalAppearanceCalculator globalAppCalc = subgraphVS.getGlobalAppearanceCalculator();
                VisualStyle corrVS = new VisualStyle(CORRELATIONVS, newNodeAppCalc, edgeAppCalc, globalAppCalc);
                return corrVS;
    }


    /**
     * Maps each remaining seed's tag to its colour; a node whose tag has no entry takes the fill
     * colour default of the view's current style.
     */
    public Calculator createCalculator() {
        VisualStyle currentVS=Cytoscape.getNetworkView(currNetwork.getIdentifier()).getVisualStyle();
        
        VisualPropertyType type = VisualPropertyType.NODE_FILL_COLOR;
        Object defaultObj = type.getDefault(currentVS);
        DiscreteMapping mapping = new DiscreteMapping(defaultObj, (byte) 1);


        Set map = colorToNodes.entrySet();
        Iterator iM = map.iterator();
        while (iM.hasNext()) {
            Map.Entry entry = (Map.Entry) iM.next();
            
            CyNode node = (CyNode) entry.getKey();
            Color color = (Color) entry.getValue();

            // get node ID
            String nodeID = node.getIdentifier();

            // set node attribute
            String firstAttrValue=ccCalculation.ATTRPREFIX + nodeID;
            mapping.putMapValue(firstAttrValue, color);
            CyAttributes ca = Cytoscape.getNodeAttributes();
            // The seed gets its own tag so it shows its own colour; if run tagged it as hit by
            // seed A, that tag is replaced and clusters is set from the old tag alone, e.g. seed B
            // gets tag "correlated node :B" and clusters "correlated node :A" then newline ";B".
            String oldAttrValue = (String) ca.getAttribute(nodeID, CORRELATIONATTRLABEL);
            if (oldAttrValue == null) {
                ca.setAttribute(nodeID, CORRELATIONATTRLABEL, firstAttrValue);
            } else {
                ca.deleteAttribute(nodeID, CORRELATIONATTRLABEL);
                ca.setAttribute(nodeID, CORRELATIONATTRLABEL, firstAttrValue);
                String newAttrValue = oldAttrValue + "\n" + ALIGNSPACE + nodeID;
                ca.setAttribute(nodeID,CLUSTERS,newAttrValue);
            }
        }

        // The mapping reads the tag attribute on the current network.
        mapping.setControllingAttributeName(CORRELATIONATTRLABEL, Cytoscape.getCurrentNetwork(), true);
        Calculator nodeColorCalculator = new BasicCalculator("Node Correlation Calculator", mapping, VisualPropertyType.NODE_FILL_COLOR);
        return nodeColorCalculator;
    }


    /**
     * @return the target
     */
    public int getTarget() {
        return target;
    }

    /**
     * @return the current
     */
    public int getCurrent() {
        return current;
    }

    /**
     * @return the clusterMap
     */
    public Map getClusterMap() {
        return clusterMap;
    }

    @Override
    public void run() {
        // The matrix is built while theAllNodes still includes the seeds, so every seed gets a
        // row.
        double[][] dataMatrix = getExDataMatrix();
        // An earlier calculation's labels are cleared, so only this one's clusters are coloured.
        CyAttributes attrs = Cytoscape.getNodeAttributes();
        for (Iterator i = theAllNodes.iterator(); i.hasNext();) {
            String nodeID = ((CyNode) i.next()).getIdentifier();
            attrs.deleteAttribute(nodeID, CORRELATIONATTRLABEL);
            attrs.deleteAttribute(nodeID, CLUSTERS);
        }

        
        Iterator iN = corrNodes.iterator();
        int noHit=0;
        while (iN.hasNext()) {
            try {
                                // Each seed waits 50 ms before it is processed; an interrupt is
                                // logged and the loop goes on.
                                Thread.sleep(50);
                             } catch (InterruptedException ex) {
                                 Logger.getLogger(ccCalculation.class.getName()).log(Level.SEVERE, null, ex);
                             }
            CyNode tNode = (CyNode) iN.next();

            List hitVNode = getCCforNode(tNode, dataMatrix, ccThreValue,ccMethod);
            // An unknown method ends the run with current still below target; the progress then
            // ends as on a cancel.
            if (hitVNode == null) {
                     JOptionPane.showMessageDialog(Cytoscape.getDesktop(), "You didn't Choose Any Method to Caclulate Correlation");
                return;
            }
            if (hitVNode.size() == 0) {
                
                // Removing the seed from the colour map means createCalculator adds no colour
                // entry for it; the seed still counts towards current.
                colorToNodes.remove(tNode);
                noHit++;
                current++;
                continue;
            }

            CyAttributes ca = Cytoscape.getNodeAttributes();
            clusterMap.put(tNode.getIdentifier(),hitVNode);
                // set node attribute
                String tNodehitvNode=ccCalculation.ATTRPREFIX + tNode.getIdentifier();
                
              Iterator iV=hitVNode.iterator();
              while(iV.hasNext()){
                CyNode lNode=(CyNode)iV.next();
                 String nodeID = lNode.getIdentifier();
                 String oldAttrValue = (String) ca.getAttribute(nodeID, CORRELATIONATTRLABEL);
                 // A node hit by several seeds keeps only the last seed's tag, hence that seed's
                 // colour; hit by A, then B, then C, its tag ends as the prefix plus C and its
                 // clusters as the prefix plus A, then newline ";B", then newline ";C".
                 if (oldAttrValue == null) {
                    ca.setAttribute(nodeID, CORRELATIONATTRLABEL, tNodehitvNode);
                 } else {
                    ca.deleteAttribute(nodeID, CORRELATIONATTRLABEL);
                    ca.setAttribute(nodeID, CORRELATIONATTRLABEL, tNodehitvNode);
                    // The clusters list gains this seed's id, after the seeds already listed.
                    String oldClusters = (String) ca.getAttribute(nodeID, CLUSTERS);
                    String newAttrValue = (oldClusters != null ? oldClusters : oldAttrValue) + "\n" + ALIGNSPACE +tNode.getIdentifier();
                    ca.setAttribute(nodeID,CLUSTERS,newAttrValue);
                 }
              }

            current++;

        }
    }

    
    
}
