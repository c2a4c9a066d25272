/*
 * Draws a node's chart picture on its view in the current network view, or moves an existing one
 * to the end of the node's graphics. The first picNodeView loads the jpg named after the node from
 * the given folder and adds it as a custom graphic tagged with CODE. The second scans the node's
 * custom graphics for that CODE and re-adds the match at the end.
 */
package ZenveDex;

import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.render.stateful.CustomGraphic;
import cytoscape.render.stateful.VisCytoCustomGraphic;

import ding.view.DNodeView;
import ding.view.VisCytoDNodeView;

import java.awt.Color;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;

public class picNode {

    public static void picNodeView(CyNode node,String CODE,String tmp) {// CODE identifies the picture's custom graphic
        
        DNodeView dnv = (DNodeView) Cytoscape.getCurrentNetworkView().getNodeView(node);
        VisCytoDNodeView vdnv = new VisCytoDNodeView(dnv);
        double h = dnv.getHeight();
        double w = dnv.getWidth();
        // The picture covers 70% of the node's width and 88% of its height, centred on the node: a
        // 40-wide, 50-high node gives a 28x44 rectangle starting at (-14,-22).
        double rh = h*0.88;
        double rw = w*0.7;
        Rectangle2D rect = new Rectangle2D.Double(-rw/2, -rh/2, rw, rh);
        Paint paint = null;
        try {
            String nodeID = node.getIdentifier();
            // The file name is the identifier with every '|' removed.
            if(nodeID.contains("|")) nodeID = nodeID.replace("|","");
            paint = new TexturePaint(ImageIO.read(new File(tmp+File.separatorChar+nodeID+".jpg")), rect);
                                 
        } catch (Exception exc) {
            // If the image cannot be read, the area is painted black instead.
            paint = Color.black;
        }
        vdnv.addCustomGraphic(rect,paint, (byte) 0,CODE);
    }
        
 // moves the custom graphic with the given CODE to the end of the node's graphics
 public static void picNodeView(CyNode node, String CODE)
 { 
     DNodeView dnv = (DNodeView)Cytoscape.getCurrentNetworkView().getNodeView(node);
     Iterator iD=dnv.customGraphicIterator();
     // i is the 1-based position of the graphic being examined, so a match with i equal to the
     // count is already last and nothing changes.
     int i=1,cgSize=dnv.getNumCustomGraphics();
     while(iD.hasNext()){
         Object cg=iD.next();
         if (cg.getClass().getName().compareTo("cytoscape.render.stateful.VisCytoCustomGraphic") != 0) {
                i++;
                continue;
            } else {
            VisCytoCustomGraphic vcg=(VisCytoCustomGraphic)cg;
            String thisCODE=vcg.getCODE();
             if (thisCODE.compareTo(CODE) == 0) {
                 if(i==cgSize) return;
               dnv.removeCustomGraphic((CustomGraphic)cg);
               dnv.addCustomGraphic((CustomGraphic)cg);
                  break;
             }else i++;
        }
     }
 }
    
}
