package ZenveDex;

import cytoscape.Cytoscape;
import cytoscape.plugin.CytoscapePlugin;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JScrollPane;

/**
 * When the plugin loads, it adds its action to the Plugins menu.
 */
public class OmicsAnalyzer extends CytoscapePlugin {
	
	public OmicsAnalyzer() {
		
		// Create an instance of our Omics Analyzer  Action, then register it with the Cytoscape menubar
		OmicsAnalyzerAction action = new OmicsAnalyzerAction();
		action.setPreferredMenu("Plugins"); // put it to the Plugins menu
		// Add it to the menubar!
		Cytoscape.getDesktop().getCyMenus().addAction(action);
	}
	
    public class OmicsAnalyzerAction extends CytoscapeAction {
	
		public OmicsAnalyzerAction() {
			// Give it a title
			super("OmicsAnalyzer");
		}
		
		public void actionPerformed(ActionEvent e) {
			// Show the shared Vis panel in the CytoPanel
			VisFrame frame = VisFrame.instance();
			JScrollPane jp = frame.getWholeScrollPanel();
			Cytoscape.getDesktop().getCytoPanel(7).add("OmicsAnalyzer", jp);
			
			String tmp = System.getProperty("user.home");
			tmp += File.separator+"tempCyto";
			// mkdir returns false when the folder already exists or cannot be created, and the
			// action carries on either way.
			boolean success = (new File(tmp)).mkdir();
			if (success) {
				System.out.println("Directory: " + tmp + " created");
			} 
		}//end of public void 
	}//end of class OmicsAnalyzerAction
	
}
