/*
 * Registers a Cytoscape menu action under Plugins. Each time it is chosen, it builds a new
 * OmicsFrame and adds that frame's panel as an "OmicsViz" tab in the west CytoPanel, so choosing
 * it again adds another tab.
 */
package AlnoVia;

import cytoscape.Cytoscape;
import cytoscape.plugin.CytoscapePlugin;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

import javax.swing.SwingConstants;

public class FullLoadExpression extends CytoscapePlugin{

  public FullLoadExpression() {
    LoadExDataAction action = new LoadExDataAction();
    action.setPreferredMenu("Plugins");
    Cytoscape.getDesktop().getCyMenus().addAction(action);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }
  
  /**
   * The four phrases are appended with no separator between them.
   */
  public String describe(){
  	StringBuffer sb = new StringBuffer();
  	sb.append("Receive user's import experiment data file and Mapping file");
  	sb.append("according to the mapping file and assigning rules ");
  	sb.append("Create a file to recore such mapping");
  	sb.append("Create the corresponding Pvasl file fot current network");
  	return sb.toString();
  	}
  
  private void jbInit() throws Exception {
  }


  public class LoadExDataAction
      extends CytoscapeAction {
    public LoadExDataAction () {
      super("OmicsViz");
    }

    /**
     * This method is called when the user selects the menu item.
     */
    public void actionPerformed(ActionEvent e) {
      OmicsFrame frame = new OmicsFrame("OmicsViz");
      Cytoscape.getDesktop().getCytoPanel(
          SwingConstants.WEST).add("OmicsViz", frame.getWholePanel());
    }
  }
}
