package ZenveDex;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.ExpressionData;
import cytoscape.data.mRNAMeasurement;
import cytoscape.view.CyNetworkView;
import cytoscape.visual.NodeAppearanceCalculator;
import cytoscape.visual.VisualMappingManager;
import cytoscape.visual.VisualPropertyType;
import cytoscape.visual.calculators.BasicCalculator;
import cytoscape.visual.mappings.DiscreteMapping;

import grad.GradientSegment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.Timer;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The animation of the Animation tab: colours the current view's nodes by their values in one
 * condition of the global expression data, and steps through the conditions on a timer.
 */
public class DynamicExpression {

    /** The node attribute that holds each node's identifier, by which the colours are mapped. */
    static final String IDENTIFIER_ATTR = "canonicalName";

    private static VisFrame frame;

    private static Set saNodes;

    /** Start, middle and end colours of the gradient. */
    private static Color[] gradient;

    private String[] conditions = new String[0];

    private Timer timer;

    private int delay = 1500;

    private int index = 0;

    /** 0 playing, 1 paused, -1 before the first play and after stop. */
    private int paused = -1;

    public DynamicExpression(VisFrame frame) {
        DynamicExpression.frame = frame;
        gradient = null;
    }

    public void adjustForNewExpressionData(String[] conditionNames) {
        stop();
        conditions = conditionNames;
    }

    /** Steps through the conditions, one each delay ms, from where a pause left off. */
    public void play(int delayMs) {
        delay = delayMs;
        if (timer != null) {
            timer.stop();
        }
        if (paused != 1) {
            index = 0;
        }
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step();
            }
        });
        timer.setInitialDelay(0);
        paused = 0;
        timer.start();
    }

    private void step() {
        if (conditions.length == 0) {
            return;
        }
        int i = index % conditions.length;
        displayCondition(conditions[i], i);
        frame.updateConditionsSlider(i, conditions[i]);
        index = i + 1;
    }

    /** Pauses while playing, resumes while paused. */
    public void pause() {
        if (paused == 0) {
            timer.stop();
            paused = 1;
        } else if (paused == 1) {
            timer.start();
            paused = 0;
        }
    }

    public int isPaused() {
        return paused;
    }

    public void stop() {
        if (timer != null) {
            timer.stop();
        }
        paused = -1;
        index = 0;
    }

    public void setTimerDelay(int delayMs) {
        delay = delayMs;
        if (timer != null) {
            timer.setDelay(delayMs);
        }
    }

    public static void setSANodes(Set nodes) {
        saNodes = nodes;
    }

    /** A line chart of the chosen nodes' values over all conditions, one series per node. */
    public static JFreeChart setChartDS() {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        ExpressionData data = Cytoscape.getExpressionData();
        if (data != null && saNodes != null) {
            String[] names = data.getConditionNames();
            for (Iterator i = saNodes.iterator(); i.hasNext();) {
                CyNode node = (CyNode) i.next();
                for (int c = 0; c < names.length; c++) {
                    mRNAMeasurement m = data.getMeasurement(node.getIdentifier(), names[c]);
                    if (m != null && m.getRatio() != -99999.9) {
                        dataset.addValue(m.getRatio(), node.getIdentifier(), names[c]);
                    }
                }
            }
        }
        return ChartFactory.createLineChart("Animation Nodes", "Conditions", "Values", dataset,
                PlotOrientation.VERTICAL, true, true, false);
    }

    /**
     * Colours the current view's nodes by their value in the condition: the lowest value takes the
     * gradient's start colour, the middle value its middle colour and the highest its end colour.
     * The fill calculator that this replaces is saved first, so that Recover can restore it.
     */
    public static void displayCondition(String conditionName, int conditionIndex) {
        ExpressionData data = Cytoscape.getExpressionData();
        CyNetworkView view = Cytoscape.getCurrentNetworkView();
        if (data == null || view == null || frame == null) {
            return;
        }
        if (gradient == null || frame.getNetColored() == 1) {
            GradientSegment first = frame.currentSegment1;
            GradientSegment second = frame.currentSegment2;
            gradient = new Color[] {first.getColor1(), first.getColor2(), second.getColor2()};
            frame.setNewColored(0);
        }
        CyNetwork network = Cytoscape.getCurrentNetwork();
        Map values = new HashMap();
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Iterator i = network.nodesIterator(); i.hasNext();) {
            String id = ((CyNode) i.next()).getIdentifier();
            mRNAMeasurement m = data.getMeasurement(id, conditionName);
            if (m != null && m.getRatio() != -99999.9) {
                values.put(id, Double.valueOf(m.getRatio()));
                min = Math.min(min, m.getRatio());
                max = Math.max(max, m.getRatio());
            }
        }
        frame.saveOldNodeCal();
        VisualMappingManager manager = Cytoscape.getVisualMappingManager();
        NodeAppearanceCalculator nac = manager.getVisualStyle().getNodeAppearanceCalculator();
        DiscreteMapping mapping = new DiscreteMapping(
                (Color) VisualPropertyType.NODE_FILL_COLOR.getDefault(manager.getVisualStyle()), IDENTIFIER_ATTR,
                (byte) 1);
        double middle = (min + max) / 2;
        for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            double v = ((Double) entry.getValue()).doubleValue();
            Color color = v <= middle ? blend(gradient[0], gradient[1], fraction(v, min, middle))
                    : blend(gradient[1], gradient[2], fraction(v, middle, max));
            mapping.putMapValue(entry.getKey(), color);
        }
        nac.setCalculator(new BasicCalculator(VisFrame.ANICOLORCAL, mapping, VisualPropertyType.NODE_FILL_COLOR));
        view.setVisualStyle(manager.getVisualStyle().getName());
        view.redrawGraph(false, true);
    }

    private static double fraction(double v, double from, double to) {
        return to > from ? (v - from) / (to - from) : 0;
    }

    private static Color blend(Color a, Color b, double t) {
        return new Color((int) Math.round(a.getRed() + (b.getRed() - a.getRed()) * t),
                (int) Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * t),
                (int) Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * t));
    }
}
