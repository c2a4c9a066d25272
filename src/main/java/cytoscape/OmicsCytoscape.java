/*
 * Holds a public static set of OmicsExpressionData; the setter adds a dataset to it, keeping
 * earlier ones.
 */
package cytoscape;

import cytoscape.data.OmicsExpressionData;

import java.util.HashSet;
import java.util.Set;

public class OmicsCytoscape extends Cytoscape{
   public static Set OmicsDataSets= new HashSet();

   
   public static void setExpressionDataSets(OmicsExpressionData dataset){
	   OmicsDataSets.add(dataset);
   }
   
   public static Set getExpressionDataSets(){
	   return OmicsDataSets;
   }

   
}
