package ZenveDex;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;

import java.awt.Color;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * For each selected node, gathers the values of each condition set, draws a chart image into a
 * temp folder and places it on the node view.
 */
class createAndLoadPic implements Runnable {


private Set selectedNodes;
private Map selectedAttrs;
private List SDev;
private String selectedAssAttr,chartType,dTitle,rTitle,CODE;
private Color backgroundColor;
private Set hitNodes;
volatile int current;
private int target;

public createAndLoadPic(Map selectedAttrsC,Set selectedNodesC,String CODEC,List SDevC, String selectedAssAttrC,String exChartC,String dTitleC,String rTitleC,Color backgroundColorC) {
    
    this.selectedAttrs=selectedAttrsC;
    this.selectedNodes=selectedNodesC;
    this.SDev=SDevC;
    this.selectedAssAttr=selectedAssAttrC;
    this.chartType=exChartC;
    this.dTitle=dTitleC;
    this.rTitle=rTitleC;
    this.backgroundColor=backgroundColorC;
    target=selectedNodes.size();
    current=0;
    this.CODE=CODEC;
    hitNodes = new HashSet();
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
     * @return the hitNodes
     */
    public Set getHitNodes() {
        return hitNodes;
    }
   
    @Override
    public void run() {
        try {
            Iterator iNode = selectedNodes.iterator();
            Map exNameToExValueMap = new HashMap();
            CyAttributes cyNodeAttrs = Cytoscape.getNodeAttributes();
            CyNetwork crrNetwork = Cytoscape.getCurrentNetwork();
            // mkdirs also makes tempCyto when it is missing; it returns false when the folder
            // already exists. tmp is passed on whatever the outcome.
            String tmp = System.getProperty("user.home") + File.separatorChar + "tempCyto"+File.separatorChar+CODE;
            boolean success = (new File(tmp)).mkdirs();
            if (success) System.out.println ("Directory: " + tmp + " created");
            while (iNode.hasNext()) {
                 // Pauses 50 ms per node. An interrupt ends the whole run quietly.
                 Thread.sleep(50);
                
                CyNode node = (CyNode) iNode.next();
                String nodeChartTitle=cyNodeAttrs.getStringAttribute(node.getIdentifier(), selectedAssAttr);
                // get the value of each selectedAttr
                Set selectedOmicsdataSet = selectedAttrs.entrySet();

                Iterator iAttr = selectedOmicsdataSet.iterator();
                while (iAttr.hasNext()) {
                    Map.Entry entry = (Map.Entry) iAttr.next();
                    String exName = (String) entry.getKey();
                    Set exCondSet = (Set) entry.getValue();
                    Iterator iEXC = exCondSet.iterator();
                    Map exNameToExValue = new LinkedHashMap();
                    // get the value of selected attrs, combine
                    while (iEXC.hasNext()) {
                        String att = (String) iEXC.next();
                        Double value = cyNodeAttrs.getDoubleAttribute(node.getIdentifier(), att);
                        // Missing values are left out rather than zeroed.
                        if(value==null) continue;
                        else
                        exNameToExValue.put(att, value);
                    }
                    // A condition set with no values is left out of the chart.
                    if(exNameToExValue.size()==0) {continue;}// no data for the particular condition set,continue next one
                    exNameToExValueMap.put(exName, exNameToExValue);
                }
               
                // A node with no data in any set gets no chart and stays selected; it still counts
                // towards the target, which is one step per node.
                if(exNameToExValueMap.size()==0) {
                    current++;
                    continue; // no data for any condition set in this node, continue the next node                  
                }
                hitNodes.add(node);
                cyNodeAttrs.setAttribute(node.getIdentifier(), "Chart figured Node", true);
                chartPicFactory.createChartPic(exNameToExValueMap, SDev, node.getIdentifier(), nodeChartTitle, chartType, dTitle,
                                                      rTitle, backgroundColor,CODE,tmp);
                // The map is reused for the next node, so it is cleared once the chart is drawn.
                exNameToExValueMap.clear();
                // Must follow createChartPic, because picNodeView reads the image from tmp.
                picNode.picNodeView(node,CODE,tmp);
                current++;
                crrNetwork.setSelectedNodeState(node,false);
               
            }
           } catch (InterruptedException e) {
        }       
    }
   
}
