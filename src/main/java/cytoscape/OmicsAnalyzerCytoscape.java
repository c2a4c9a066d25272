/*
 * Keeps one static, application-wide set of OmicsDataset objects; the getter returns the live set
 * itself, so callers see later additions and resets.
 */
package cytoscape;

import cytoscape.data.OmicsDataset;

import java.util.HashSet;
import java.util.Set;

public class OmicsAnalyzerCytoscape extends Cytoscape {
    
	private static Set OmicsDataSets= new HashSet();
	
	public static void addExpressionDataSets(OmicsDataset dataset){
		OmicsDataSets.add(dataset);
	}
	
	public static Set getExpressionDataSets(){
		return OmicsDataSets;
	}
	
	public static void resetExpressionDataSets(){
		OmicsDataSets.clear();
	}
}
