/*
 * Turns expression values into JFreeChart category datasets and shows them as a line chart in a
 * panel. The static createDataset builds one series from a map of experiment name to Double. The
 * instance createDataset builds one series per gene from parallel lists. Either dataset goes to
 * createChartPanel, which has createExpressChart build and style the chart and then wraps it in a
 * ChartPanel.
 */
package ZenveDex;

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

public class ExpressionChartFactory extends ChartFactory {
        
    public static CategoryDataset createDataset(Map exNameToExValue){
        
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();                        
        // Categories follow the map's iteration order, so a HashMap gives no fixed order along the
        // x-axis; each value must be a Double for the cast to succeed.
        Set exData = exNameToExValue.entrySet();
        
        Iterator iExData = exData.iterator();
        
        while(iExData.hasNext()){
            Map.Entry entry = (Map.Entry)iExData.next();
            Double value = (Double)entry.getValue();
            String experiment = (String)entry.getKey();
            
            dataset.addValue( value , "Experiment" , experiment );
        }
        return dataset;
    }
    
    /**
     * Builds a dataset with one series per gene.
     * @param allExValuesOfSelectedNodes expression values, one list per gene
     * @param geneNames gene names, used as series keys
     * @param experimentName experiment names, used as categories
     * @return the dataset
     */
    public CategoryDataset createDataset( List allExValuesOfSelectedNodes, List  geneNames, List experimentName ){
        
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        Iterator iAllExValue = allExValuesOfSelectedNodes.iterator();
        
        int i = 0;
        while(iAllExValue.hasNext()){
            List singleGeneExValue = (List)iAllExValue.next();
            // The i-th value list belongs to the i-th gene name, so geneNames needs at least as
            // many entries as there are value lists.
            String geneName = (String)geneNames.get(i);
            
            Iterator iExpName = experimentName.iterator();
            int j = 0;
            while(iExpName.hasNext()){
                String exName = (String)iExpName.next();
                // Values are matched to experiments by position. Each gene's list must hold at
                // least as many values as there are experiment names, and any extra values are
                // ignored.
                Double value = (Double)singleGeneExValue.get(j);
                dataset.addValue( value , geneName , exName );
                System.out.println(value+" " + geneName+" "+exName+" ");                
                j++;
            }
            i++;
        }
        return dataset;
    }
    
    private static JFreeChart createExpressChart(CategoryDataset dataset, String importFileInformation) {
        
        String category = "Experiment";
        String value = "Expression Level";
        
        // The title is the given text plus " Vis"; the three flags turn on the legend and tooltips
        // and leave out URLs.
        JFreeChart chart = ChartFactory.createLineChart(
                importFileInformation + " Vis",
                category,
                value,
                dataset,
                PlotOrientation.VERTICAL,
                true,
                true,
                false
        );
                
        chart.setBackgroundPaint(Color.white);
        
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setRangeGridlinePaint(Color.white);
        
        LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();
        renderer.setShapesVisible(true);
        renderer.setDrawOutlines(true);
        renderer.setUseFillPaint(true);
        
        CategoryAxis domainAxis = plot.getDomainAxis();
        
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        rangeAxis.setAutoRange(true);
        // These 6% margins are replaced by the 10% ones set below, so 10% padding above and below
        // the data is what takes effect.
        rangeAxis.setLowerMargin(0.06);
        rangeAxis.setUpperMargin(0.06);
        // Integer tick units keep axis labels on whole numbers. Because zero need not be in range,
        // values from 5.2 to 7.8 give an axis around that band instead of one starting at 0.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        rangeAxis.setAutoRangeIncludesZero(false);
        rangeAxis.setUpperMargin(0.10);  // percentage of space above max bar
        rangeAxis.setLowerMargin(0.10);
        
        // Category labels are drawn rotated 90 degrees, reading upward.
        domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_90);
        
        return chart;
    }
    
    public static JPanel createChartPanel(CategoryDataset dataset, String importFileInformation) {        
        JFreeChart chart =  createExpressChart(dataset, importFileInformation);
        return new ChartPanel(chart);
    }
    
    public static void main(final String[] args) {
       
    }
    
}
