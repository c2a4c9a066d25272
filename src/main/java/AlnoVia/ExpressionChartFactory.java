/*
 * Turns expression values into JFreeChart category datasets and wraps a styled line chart in a
 * Swing panel. The static createDataset plots a map of experiment to value as one series. The
 * instance version plots one series per gene across the chosen experiments. createChartPanel feeds
 * either dataset to createExpressChart, which sets the title, colours, point shapes and axis
 * scaling.
 */
package AlnoVia;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

//create datasets and line charts for expression values
public class ExpressionChartFactory extends ChartFactory {
	
	/** create a dataset for the original expression linechart
	 *  @param  Map map for experiment to expression value
	 *  @return DefaultCategoryDataset
	 */
	public static CategoryDataset createDataset(Map exNameToExValue) {

		DefaultCategoryDataset dataset=new DefaultCategoryDataset();
		
		// Each entry becomes one column of a single row keyed "Experiment". Values must be Double,
		// and the column order follows the map's iteration order.
		Set exData = exNameToExValue.entrySet();
		Iterator iExData = exData.iterator();
		while(iExData.hasNext()){
			java.util.Map.Entry entry = (java.util.Map.Entry)iExData.next();
			Double value = (Double)entry.getValue();
			String experiment = (String)entry.getKey();
			dataset.addValue(value, "Experiment", experiment);
		}
		return dataset;
	}
	
	/** create a dataset for inter-compared expression linechart
	 *  @param  List intra-gene list Gene1{Ex1,...ExX}, Gene2{Ex1...ExX}, ...
	 *  		List gene Name
	 *  		List column to be compared
	 *  @return DefaultCategoryDataset
	 */
	public CategoryDataset createDataset(List allExValuesOfSelectedNodes, 
			                                 List geneNames, List experimentName) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		//type=Double value
		Iterator iAllExValue = allExValuesOfSelectedNodes.iterator();
		// i matches each inner list to the gene name at the same position, and j matches each
		// experiment name to the value at the same position. Every inner list therefore needs at
		// least as many values as there are names. Example: 2 genes and experiments E1 and E2 give
		// 4 cells, with one row per gene. A repeated gene name overwrites that row.
		int i = 0;
		while (iAllExValue.hasNext()){
			List singleGeneExValue = (List)iAllExValue.next();
			String geneName = (String)geneNames.get(i);
			Iterator iExpName = experimentName.iterator();
			int j = 0;
			while(iExpName.hasNext()){
				String exName = (String)iExpName.next();
				Double value = (Double)singleGeneExValue.get(j);
				dataset.addValue(value, geneName, exName);
				System.out.println(value+" "+geneName+" "+exName+" ");
				j++;
			}
		  i++;
		}
		return dataset;
	}
	
	/** create a chart for the original expression data
	 *  @param  CategoryDataset dataset
	 *  @return JFreeChart
	 */
	 private static JFreeChart
			 createExpressChart(CategoryDataset dataset, String importFileInformation) {
	 
    // The title is the given text plus " Vis". The legend and tooltips are on, and URLs are off.
    JFreeChart chart = ChartFactory.createLineChart(
    		importFileInformation + " Vis", 
            "Experiment", 
            "Expression Level", 
            dataset, 
            PlotOrientation.VERTICAL, 
            true, true, false);
    chart.setBackgroundPaint(Color.white);  
    
    CategoryPlot plot = (CategoryPlot) chart.getPlot();
    plot.setBackgroundPaint(Color.lightGray);
    
    plot.setRangeGridlinePaint(Color.white);
    // This cast holds because createLineChart installs a LineAndShapeRenderer.
    LineAndShapeRenderer renderer = (LineAndShapeRenderer)plot.getRenderer();
 
    renderer.setShapesVisible(true);
    renderer.setDrawOutlines(true);
    renderer.setUseFillPaint(true);

    CategoryAxis domainAxis = plot.getDomainAxis();
    NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();

    // 纵坐标自动调整
    rangeAxis.setAutoRange(true);
    rangeAxis.setLowerMargin(0.06);
    rangeAxis.setUpperMargin(0.06);
    // Integer ticks keep labels whole, and leaving zero out lets the axis fit the data. The margin
    // calls that follow replace the 0.06 values, so 10% is left above and below.
    rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
    rangeAxis.setAutoRangeIncludesZero(false);
    rangeAxis.setUpperMargin(0.10D);

    // 上下边距
    rangeAxis.setLowerMargin(0.10D);
    // Experiment names are drawn vertically so they don't overlap.
    domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_90);
    return chart;
  }

	public static JPanel createChartPanel(CategoryDataset dataset, String importFileInformation) {

	    JFreeChart chart = createExpressChart(dataset, importFileInformation);
	    // 初始化ChartPanel面板
	    return new ChartPanel(chart);
	    }
	
	public static void main(String[] args) {
	}
}
