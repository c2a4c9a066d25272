/*
 * Runs the omics plug-in's main window, with tabs for importing omics datasets, charting node data
 * onto a subnetwork, correlating node profiles with scatter plots, and animating expression
 * conditions. The Step 1 to 3 choices set selectedNodes, the checked dataset tree and chartType.
 * The create and refresh buttons then start a createAndLoadPic worker on its own thread, and Cal &
 * Plot starts a ccCalculation; each is polled every 250 ms by a Swing timer that closes its
 * progress dialog and then keeps or undoes the work. Picture folders under PICDIRECTORY are named
 * by codes of the form "<subnetwork>.<combination>". Desktop property events keep currNetwork in
 * step with the focused network, and select events on created subnetworks fill the preview panel.
 */
package ZenveDex;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.CyMain;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.data.ExpressionData;
import cytoscape.data.OmicsDataset;
import cytoscape.data.SelectEvent;
import cytoscape.data.SelectEventListener;
import cytoscape.render.stateful.VisCytoCustomGraphic;
import cytoscape.view.CyNetworkView;
import cytoscape.view.CytoscapeDesktop;
import cytoscape.visual.CalculatorCatalog;
import cytoscape.visual.EdgeAppearanceCalculator;
import cytoscape.visual.GlobalAppearanceCalculator;
import cytoscape.visual.LabelPosition;
import cytoscape.visual.NodeAppearanceCalculator;
import cytoscape.visual.NodeShape;
import cytoscape.visual.VisualMappingManager;
import cytoscape.visual.VisualPropertyType;
import cytoscape.visual.VisualStyle;
import cytoscape.visual.calculators.BasicCalculator;
import cytoscape.visual.calculators.Calculator;
import cytoscape.visual.mappings.DiscreteMapping;

import ding.view.DNodeView;

import giny.model.Node;

import grad.GradientCanvas;
import grad.GradientPainter;
import grad.GradientSegment;
import grad.LinearGradientPainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.java.dev.colorchooser.ColorChooser;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import quaroRio.frmCytoscapeCreateSubgraph;

/**
 * Acts as ActionListener only for the three colour pickers' OK buttons, as PropertyChangeListener
 * for desktop network events, and as SelectEventListener on each subnetwork it creates; the widget
 * handlers are separate anonymous listeners that forward to private methods.
 */
public class VisFrame extends javax.swing.JFrame implements ActionListener, PropertyChangeListener, SelectEventListener{

    /**
     * Holds the single frame handed out by instance(); main builds its own frame and does not set
     * this field.
     */
    private static VisFrame _instance = null; 
    
    /** Creates new form VisFrame */
    VisFrame(String title) {
        super(title);
        createdSubNWMap = new HashMap();
        historyCODEMap = new HashMap();
        selectedAtrrMap = new HashMap();
        selectedNodes = new HashSet();
        selectedAttrs = new HashSet();
        // Identifier attribute used to turn node-list strings back into nodes. With canonicalName
        // the strings are taken as node identifiers; with any other attribute the current network
        // is scanned for nodes with matching values.
        selectedAssAttr = "canonicalName";
        resetSubgraph = true;
        selectSubgraph = false;
        selectAttr = false;
        selectChartType = false;
        sourceListModel = new SortedListModel();
        destListModel = new SortedListModel();
        sourceAttrs =  new ArrayList(); 
        chartType = null;
        // The axis titles start at the same defaults that Reset Chart Properties writes into the
        // text fields.
        DTitle =  DOMAINAXISTITLE;
        RTitle =  RANGENAXISTITLE;
        chooser1Color = Color.lightGray;
        nodeApp = null;
        SACCodes = new HashMap();
        currentCODE = null;
        // SCC and SAC are code prefixes. setSCC and setSAC append a number, so picking the pie
        // chart turns SCC into "SCC2".
        SCC = "SCC";
        SAC = "SAC";
        historyCODEs = new HashSet();
        currSelectedNodes =  null;
        // The frame binds to whatever network is current when it is built, so a current network
        // must exist at this point; propertyChange moves these three fields later.
        currNetwork = Cytoscape.getCurrentNetwork();
        currNWID = currNetwork.getIdentifier();
        currNWTitle =  currNetwork.getTitle();
        tmpCurrCODE = null;
        reCurrCODE = null;
        // numberOfNewSubNT starts at -1 so that the first produceOperationIndex call returns 0.
        preSelectedNodes =  -1;
        numberOfNewSubNT =  -1;
        // The tree model must exist before initComponents, which installs it on OmicsDatasetTree.
        // reloadOmicsDatasetTree and updateOmicsDatasetTree later rebuild its children under this
        // fixed root.
        omicsDatasetTreeRoot = new DefaultMutableTreeNode("All Omics Data Sets");
        omicsDatasetTreeModel = new DefaultTreeModel(omicsDatasetTreeRoot);
        // initComponents has to run before the next two statements, which attach the check-tree
        // manager to OmicsDatasetTree and put the OmicsImport component into omicsImportPanel;
        // both widgets are created there.
        initComponents();
        OmicsDatasetcheckTree = new CheckTreeManager(this.OmicsDatasetTree);
        this.omicsImport = new OmicsImport(this);
        this.omicsImportPanel.add(omicsImport);
        refreshingTheTree = false;
        desktop = Cytoscape.getDesktop();
        // From here on, network-creation and view-focus events on the desktop reach
        // propertyChange.
        desktop.getSwingPropertyChangeSupport().addPropertyChangeListener(this);
        // Three 250 ms monitors are built here but not started. The create button starts A,
        // refresh starts B and Cal & Plot starts C, and each timer stops itself once its worker
        // reaches its target or is cancelled.
        activityMonitorA = new Timer(250, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TimerAActionPerformed(evt);
            }
        });
        activityMonitorB = new Timer(250, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TimerBActionPerformed(evt);
            }
        });
        
        this.activityMonitorC = new Timer(250, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TimerCActionPerformed(evt);
            }
        });
       // Fills the identifier combo with the attributes OmicsImport reports for the starting
       // network; a null list leaves the combo with only its blank entry.
       this.updateComboBox(this.omicsImport.getCurrentNetworkAttribute(currNetwork));
       
       // jSlider1 runs from -1000 to 1000, so these labels put -1, 0 and 1 at the two ends and the
       // middle; jSlider1StateChanged divides by 1000 to get the coefficient.
       Hashtable jTTable = new Hashtable();
       jTTable.put(new Integer(-1000), new JLabel("-1"));
       jTTable.put(new Integer(0), new JLabel("0"));
       jTTable.put(new Integer(1000), new JLabel("1"));
       this.jSlider1.setLabelTable(jTTable);
       
       // -1 marks that nothing has been chosen yet: no correlation method is picked and the
       // correlation (Re)Select has not been pressed. correlationCoeffient matches the slider's
       // starting value of 0.
       this.correlationMethod =  -1;
       this.reselectCorrNodes =  -1;
       this.correlationCoeffient =  0;
       selectedCorrelationNodes = new HashSet();
       selectedCorrelationNodesL = new HashSet();
       selectedCorrelationNodesN = new HashSet();
       filterSelectNodes = new HashSet();
       selectedScatterNode = new HashSet();
       colorToNodes = new HashMap();
       clusterMap =  new HashMap();
       // The DynamicExpression listener must exist before update(), which hands it the condition
       // names when expression data is loaded.
       this.listener = new DynamicExpression(this);
       nodeColorChanged =  false;
       update();
       // jSlider3 keeps the JSlider default range of 0 to 100. Play and jSlider3StateChanged turn
       // a value v into a delay of (100 - v) * 30 ms, so Slow at 0 gives 3000 ms and Fast at 90
       // gives 300 ms.
       Hashtable<Integer,JLabel> labeltab = new Hashtable<Integer,JLabel>();
       labeltab.put(new Integer(0),new JLabel("Slow"));
       labeltab.put(new Integer(45),new JLabel("Medium"));
       labeltab.put(new Integer(90),new JLabel("Fast"));
       this.jSlider3.setLabelTable(labeltab); 
       selectedAnimationNodesN = new HashSet();                         //Will contain Nodes that need to   
                                                                        //be selected from network.
       selectedAnimationNodesL = new HashSet();
       // Union of the network picks and list picks, filled by the animation (Re)Select; the -1 in
       // reselectAnimationNodes marks that it has not been pressed yet.
       selectAnimationNodes =  new HashSet();
       reselectAnimationNodes = -1;
       this.imagingAnimationButton();
       // The colour scale is two segments that share a middle colour, blue to white and white to
       // red. actionPerformed rebuilds them when a picker changes a colour and keeps the shared
       // end the same in both.
       grad1 = new LinearGradientPainter(Color.BLUE,Color.white);
       currentSegment1 = new GradientSegment(Color.BLUE,Color.white);
       grad2 = new LinearGradientPainter(Color.white,Color.red);
       currentSegment2 = new GradientSegment(Color.white,Color.red);
       pgrad = new GradientPainter();
       pgrad.slaveTo(grad1);
       this.design1 = new GradientCanvas(grad1);
       this.design2 = new GradientCanvas(grad2);
       // Stays -1 until a colour is picked; actionPerformed and setNewColored then set it to 1 or
       // 0, and getNetColored reports it.
       newColored = -1; 
       // design1 is added first and design2 second, so actionPerformed can remove the start
       // segment at index 0 and the end segment at index 1.
       this.gradientColorPanel.add(design1);
       this.gradientColorPanel.add(design2);
       fromColorPicker = new util.ColorPicker("Gradient Segment Start Color", this.fromColor);
       // Each picker's OK component is kept because actionPerformed tells the pickers apart by
       // comparing the event source with these references.
       this.fromColorPickerOk = fromColorPicker.addOkActionListener(this);
       toColorPicker = new util.ColorPicker("Gradient Segment End Color", this.toColor);
       this.toColorPickerOk = toColorPicker.addOkActionListener(this);
       middleColorPicker = new util.ColorPicker("Gradient Segment Middle Color",this.middleColor);
       this.middleColorPickerOk = middleColorPicker.addOkActionListener(this);
       
       
       // A Swing component has only one parent, so adding jPanel10 to the south CytoPanel takes it
       // out of animationPanel, where initComponents laid it out. The condition and speed sliders
       // therefore sit in the CytoPanel.
       this.desktop.getCytoPanel(SwingConstants.SOUTH).add("OmicsAnalyzer Animation Controler",this.jPanel10);
       this.jPanel13.setPreferredSize(new java.awt.Dimension(352, 210));
       this.animationPanel.repaint();
       
       // Both scroll panes move 60 pixels per unit step of their vertical bars.
       JScrollBar Bar = jScrollPane1.getVerticalScrollBar();
	Bar.setUnitIncrement(60);
       JScrollBar Bar2 = jScrollPane2.getVerticalScrollBar();
	Bar2.setUnitIncrement(60);
    }
                        

    
    /**
     * jComboBox1ActionPerformed compares the combo's selection with these strings. The create and
     * refresh actions check for STATISTICALCHART to decide whether to compute standard deviations.
     */
    public static final String LINECHART = "Line Chart";
    public static final String PIACHART = "Pie Chart";
    public static final String SPIDERWEBCHART ="SpiderWeb Chart";
    public static final String STATISTICALCHART = "StatisticalBar Chart";
    public static final String BARCHART = "Bar Chart";
    
    
    /**
     * Builds every widget and nests them: four tabs (OmicsImport, plotting in network, statistics
     * and animation) in jTabbedPane1, which sits in jPanel1 inside jScrollPane1, the frame's only
     * content. Each button, combo, slider and text field gets an anonymous listener that forwards
     * to a private handler of this frame.
     */
    private void initComponents() {
        jButton30 = new JButton();
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        this.omicsImportPanel = new JPanel();
        this.networkPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        jPanel5 = new JPanel();
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        OmicsDatasetScrollPane = new JScrollPane();
        OmicsDatasetTree = new JTree();
        jPanel6 = new JPanel();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel3 = new JLabel();
        colorChooser1 = new ColorChooser();
        jLabel11 = new JLabel();
        jComboBox1 = new JComboBox<String>();
        jButton17 = new JButton();
        jLabel12 = new JLabel();
        jPanel11 = new JPanel();
        viewChartPanel = new JPanel();
        jPanel9 = new JPanel();
        jButton11 = new JButton();
        jButton12 = new JButton();
        jPanel15 = new JPanel();
        jComboBox2 = new JComboBox<String>();
        this.statsPanel = new JPanel();
        jPanel16 = new JPanel();
        jLabel4 = new JLabel();
        jComboBox3 = new JComboBox<String>();
        jLabel5 = new JLabel();
        jSlider1 = new JSlider();
        jTextField3 = new JTextField();
        jPanel22 = new JPanel();
        jPanel23 = new JPanel();
        jButton16 = new JButton();
        jButton15 = new JButton();
        jScrollPane3 = new JScrollPane();
        jTable1 = new JTable();
        jPanel3 = new JPanel();
        jButton21 = new JButton();
        calAndPlotButton = new JButton();
        jPanel25 = new JPanel();
        jPanel26 = new JPanel();
        jPanel27 = new JPanel();
        jLabel6 = new JLabel();
        jComboBox4 = new JComboBox<String>();
        jButton18 = new JButton();
        jButton19 = new JButton();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        this.animationPanel = new JPanel();
        jPanel10 = new JPanel();
        jPanel24 = new JPanel();
        jSlider2 = new JSlider();
        jLabel7 = new JLabel();
        jPanel28 = new JPanel();
        jSlider3 = new JSlider();
        jPanel13 = new JPanel();
        jPanel30 = new JPanel();
        gradientColorPanel = new JPanel();
        jPanel32 = new JPanel();
        jLabel8 = new JLabel();
        jTextField4 = new JTextField();
        fromColor = new JButton();
        jLabel10 = new JLabel();
        jTextField6 = new JTextField();
        middleColor = new JButton();
        jLabel9 = new JLabel();
        jTextField5 = new JTextField();
        toColor = new JButton();
        jPanel4 = new JPanel();
        jButton28 = new JButton();
        jButton26 = new JButton();
        jButton27 = new JButton();
        jPanel29 = new JPanel();
        jButton22 = new JButton();
        jButton23 = new JButton();
        jButton24 = new JButton();
        jButton25 = new JButton();
        jButton29 = new JButton();

        jButton30.setText("jButton30");

        // Closing disposes only this window; components already moved to the desktop, such as the
        // animation controls, are not part of it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(405, 735));
        jPanel1.setRequestFocusEnabled(false);
        jTabbedPane1.setOpaque(true);
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(407, 796));
        jTabbedPane1.setRequestFocusEnabled(false);
        omicsImportPanel.setLayout(new GridLayout(1, 0));
        // The tab starts empty; the constructor adds the OmicsImport component after this method
        // returns.
        this.jTabbedPane1.addTab("OmicsImport", this.omicsImportPanel);

        networkPanel.setOpaque(false);
        networkPanel.setPreferredSize(new java.awt.Dimension(427, 768));
        networkPanel.setLayout(new GridLayout(1, 0));

        jScrollPane2.setPreferredSize(new java.awt.Dimension(425, 730));
        jScrollPane2.setRequestFocusEnabled(false);
        jPanel5.setPreferredSize(new java.awt.Dimension(405, 850));

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "STEP1: Select Subgraph", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
        // Four rows: whole network, subgraph creator, highlighted nodes and reset. Each of the
        // first three fills selectedNodes and selectedEdges and disables itself until Reset or a
        // network event reopens it.
        jPanel2.setLayout(new GridLayout(4, 1));

        jButton1.setText("Select all nodes in current network");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton1);

        jButton2.setText("Select Subnetwork using Subgraph Creator");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton2);

        jButton3.setText("Select highlighted in current network");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton3);

        jButton4.setText("Reset");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton4);

        OmicsDatasetScrollPane.setBorder(BorderFactory.createTitledBorder(null, "STEP2: Select Omics Datasets of Current Network To Visualize", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
        // The same model object is rebuilt by reloadOmicsDatasetTree, so the tree shows the
        // current network's datasets under one root.
        OmicsDatasetTree.setModel(this.omicsDatasetTreeModel);
        OmicsDatasetTree.setRowHeight(22);
        OmicsDatasetScrollPane.setViewportView(OmicsDatasetTree);

        jPanel6.setBorder(BorderFactory.createTitledBorder(null, "STEP3: Set Chat Plotting Properties", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
        jPanel6.setLayout(new GridLayout(5, 2));

        jLabel2.setLabelFor(jTextField2);
        jLabel2.setText("Range  Axis Title");
        jPanel6.add(jLabel2);

        jTextField2.setText("Experimental Values");
        jTextField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });
        jTextField2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField2FocusLost(evt);
            }
        });
        jPanel6.add(jTextField2);

        jLabel1.setLabelFor(jTextField1);
        jLabel1.setText("Domain Axis Title");
        jPanel6.add(jLabel1);

        jTextField1.setText("Experimental Conditions");
        jTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField1FocusLost(evt);
            }
        });
        jPanel6.add(jTextField1);

        jLabel3.setBackground(new Color(153, 153, 153));
        jLabel3.setForeground(new Color(51, 51, 51));
        jLabel3.setText("Chart Background Color");
        jPanel6.add(jLabel3);

        colorChooser1.setColor(Color.lightGray);
        colorChooser1.setContinuousPalettePreferred(false);
        
        colorChooser1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                colorChooser1ActionPerformed(evt);
            }
        });
        GroupLayout colorChooser1Layout = new GroupLayout(colorChooser1);
        colorChooser1.setLayout(colorChooser1Layout);
        colorChooser1Layout.setHorizontalGroup(
            colorChooser1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 148, Short.MAX_VALUE)
        );
        colorChooser1Layout.setVerticalGroup(
            colorChooser1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 18, Short.MAX_VALUE)
        );
        jPanel6.add(colorChooser1);

        jLabel11.setText("Select Chart Type");
        jPanel6.add(jLabel11);

        // The blank first entry means no chart type; choosing it clears chartType and
        // selectChartType in jComboBox1ActionPerformed.
        jComboBox1.setModel(new DefaultComboBoxModel<String>(new String[] { " ", "Line Chart", "Pie Chart", "SpiderWeb Chart", "Bar Chart" }));
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        jPanel6.add(jComboBox1);

        jButton17.setText("Reset Chart Properties");
        jButton17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton17ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton17);

        jLabel12.setText("<html><b><font color = #0046D5>To visualize omics data in network context with chart plotting,<br>Please follow FOUR steps:");

        jPanel11.setBorder(BorderFactory.createTitledBorder("Preview Panel"));
        jPanel11.setLayout(new GridLayout(1, 0));

        this.viewChartPanel.setPreferredSize(new java.awt.Dimension(380, 370));
        this.viewChartPanel.setLayout(new GridLayout(1, 0));
        jPanel11.add(this.viewChartPanel);

        jPanel9.setBorder(BorderFactory.createTitledBorder(null, "STEP4: Create Subgraph and Chart NodeView", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
        jPanel9.setLayout(new GridLayout(2, 1));

        jButton11.setText("Create NewSubgraph and Network View");
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });
        jPanel9.add(jButton11);

        jButton12.setText("Refresh Current Network by New View");
        // Refresh starts disabled. It is enabled after a subnetwork is created, or when a view of
        // a subnetwork of another parent is focused.
        jButton12.setEnabled(false);
        jButton12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });
        jPanel9.add(jButton12);

        jPanel15.setBorder(BorderFactory.createTitledBorder(null, "Select A Node Attribute As Node Identifier To Facilitate Further Calcluation", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 9)));
        jPanel15.setToolTipText("<html>Be careful!<br>Chosse an attribute which will be the unique ID for node showing on Chart Panel.<br>So, you might pick an attribute which has a unique value, such as canonical name!");
        jPanel15.setLayout(new GridLayout(1, 0));

        // The blank entry is the "no attribute" choice; updateComboBox refills the list with a
        // blank entry followed by the network's attributes.
        jComboBox2.setModel(new DefaultComboBoxModel<String>(new String[] {" " }));
        jComboBox2.setToolTipText("<html>Be careful!<br>Chosse an attribute which will be the unique ID for node showing on Chart Panel.<br>So, you might pick an attribute which has a unique value, such as canonical name!");
        jComboBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });
        jPanel15.add(jComboBox2);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel5Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel11, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel6, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, OmicsDatasetScrollPane)
                    .add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jLabel12, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
                .addContainerGap(78, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel12, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .add(1, 1, 1)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(OmicsDatasetScrollPane, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel15, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel11, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel9, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(14, Short.MAX_VALUE))
        );

        jScrollPane2.setViewportView(jPanel5);

        networkPanel.add(jScrollPane2);

        jTabbedPane1.addTab("Plotting Visualization In Network", networkPanel);


        jPanel16.setBorder(BorderFactory.createTitledBorder("STEP1:Profile Correlation Filter "));

        jLabel4.setLabelFor(jComboBox3);
        jLabel4.setText("Candidate Correlation Method");

        // The selected index itself, 1 to 3, becomes correlationMethod and is passed on to
        // ccCalculation.
        jComboBox3.setModel(new DefaultComboBoxModel<String>(new String[] { " ", "Pearson Correlation"
                , "Spearman Correlation", "Kendall Correlation" }));
        jComboBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox3ActionPerformed(evt);
            }
        });

        jLabel5.setLabelFor(jSlider1);
        jLabel5.setText("Coefficient [-1,1]");

        // With snapping on and minor ticks every 5, the value moves in steps of 5, which
        // jSlider1StateChanged turns into coefficient steps of 0.005.
        jSlider1.setMajorTickSpacing(20);
        jSlider1.setMaximum(1000);
        jSlider1.setMinimum(-1000);
        jSlider1.setMinorTickSpacing(5);
        jSlider1.setPaintLabels(true);
        jSlider1.setSnapToTicks(true);
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        GroupLayout jPanel16Layout = new GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel16Layout.createSequentialGroup()
                .add(jPanel16Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel4)
                    .add(jPanel16Layout.createSequentialGroup()
                        .add(jLabel5)
                        .add(18, 18, 18)
                        .add(jTextField3, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel16Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, jSlider1, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jComboBox3, 0, 166, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel16Layout.createSequentialGroup()
                .add(jPanel16Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel16Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel16Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel5)
                        .add(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel22.setBorder(BorderFactory.createTitledBorder("STEP2: Select Nodes of Interests"));

        jPanel23.setLayout(new GridLayout(1, 4));

        jButton16.setText("From the Network");
        jButton16.setToolTipText("Getting the Nodes from Current Network by Dragging Mouse");
        jButton16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton16ActionPerformed(evt);
            }
        });
        jPanel23.add(jButton16);

        jButton15.setText("From NodeList");
        jButton15.setToolTipText("Getting Nodes from Nodes List");
        jButton15.setActionCommand("Nodes from Node List");
        jButton15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });
        jPanel23.add(jButton15);

        // The table starts with no rows or columns; the correlation (Re)Select replaces its model
        // with a NodeTableModel.
        jTable1.setModel(new DefaultTableModel(new Object [][] {},new String [] {}));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        jTable1.setDragEnabled(true);
        // With single selection, ClusterSelectionListener sees one row at a time.
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane3.setViewportView(jTable1);

        jPanel3.setLayout(new GridLayout(1, 0));

        jButton21.setText("(Re)Select");
        jButton21.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton21ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton21);

        calAndPlotButton.setText("Cal & Plot");
        // Cal & Plot stays disabled until (Re)Select has built the node table and the colour map
        // that the calculation needs.
        calAndPlotButton.setEnabled(false);
        calAndPlotButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                calAndPlotButtonActionPerformed(evt);
            }
        });
        jPanel3.add(calAndPlotButton);

        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel23, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
            .add(jPanel3, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
            .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
        );
        jPanel22Layout.setVerticalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel22Layout.createSequentialGroup()
                .add(jPanel23, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane3, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, 16, Short.MAX_VALUE))
        );

        jPanel25.setBorder(BorderFactory.createTitledBorder("Scatter Plot"));

        jPanel26.setBorder(BorderFactory.createLineBorder(new Color(0, 70, 231)));
        jPanel26.setLayout(new GridLayout(1, 1));

        jLabel6.setLabelFor(jComboBox4);
        jLabel6.setText("        SNode");

        // Starts with a blank entry. (Re)Select appends the identifier value of each selected
        // node, and choosing an entry sets scatterTNode.
        jComboBox4.setModel(new DefaultComboBoxModel<String>(new String[] {" " }));
        jComboBox4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox4ActionPerformed(evt);
            }
        });

        jButton18.setText("TNode");
        jButton18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton18ActionPerformed(evt);
            }
        });

        jButton19.setText("Scatter!");
        jButton19.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton19ActionPerformed(evt);
            }
        });

        GroupLayout jPanel27Layout = new GroupLayout(jPanel27);
        jPanel27.setLayout(jPanel27Layout);
        jPanel27Layout.setHorizontalGroup(
            jPanel27Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel27Layout.createSequentialGroup()
                .add(jLabel6, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jComboBox4, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButton18, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButton19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel27Layout.setVerticalGroup(
            jPanel27Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel27Layout.createSequentialGroup()
                .add(jPanel27Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel6, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .add(jComboBox4, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .add(jButton18, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .add(jButton19, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel25Layout = new GroupLayout(jPanel25);
        jPanel25.setLayout(jPanel25Layout);
        jPanel25Layout.setHorizontalGroup(
            jPanel25Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel26, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
            .add(jPanel25Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jPanel27, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel25Layout.setVerticalGroup(
            jPanel25Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel25Layout.createSequentialGroup()
                .add(jPanel26, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel27, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jLabel13.setText("<html><b><font color = #0046D5>Calculate Correlation of Omcis Data Associated to Nodes and Visualize the Correlated Cluster in Network Context");

        jLabel14.setText("<html><b><font color = #0046D5>Scatter Plot Two Correlated Nodes Based on Previous Correlation Calculation <br> SNode: Source Node; TNode: Target Node ");

        GroupLayout statsPanelLayout = new GroupLayout(statsPanel);
        statsPanel.setLayout(statsPanelLayout);
        statsPanelLayout.setHorizontalGroup(
            statsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(statsPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, jPanel25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jLabel13, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel16, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jLabel14, 0, 0, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        statsPanelLayout.setVerticalGroup(
            statsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel13, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel14)
                .add(7, 7, 7)
                .add(jPanel25, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabbedPane1.addTab("Statistics", this.statsPanel);

        jPanel10.setBorder(BorderFactory.createTitledBorder("Animiation Control"));
        jPanel10.setLayout(new GridBagLayout());

        jPanel24.setBorder(BorderFactory.createTitledBorder("Experimental Conditions"));

        // One tick per condition index; update() sets the range to the number of conditions.
        jSlider2.setMajorTickSpacing(1);
        jSlider2.setSnapToTicks(true);
        jSlider2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider2StateChanged(evt);
            }
        });

        jLabel7.setText("No Expression Data");

        GroupLayout jPanel24Layout = new GroupLayout(jPanel24);
        jPanel24.setLayout(jPanel24Layout);
        jPanel24Layout.setHorizontalGroup(
            jPanel24Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel24Layout.createSequentialGroup()
                .add(jPanel24Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel24Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel7, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .add(jSlider2, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel24Layout.setVerticalGroup(
            jPanel24Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel24Layout.createSequentialGroup()
                .add(jLabel7)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSlider2, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
        );

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        jPanel10.add(jPanel24, gridBagConstraints);

        jPanel28.setBorder(BorderFactory.createTitledBorder("Animation Play Speed"));
        jPanel28.setLayout(new GridLayout(1, 0));

        jSlider3.setMajorTickSpacing(10);
        jSlider3.setMinorTickSpacing(1);
        jSlider3.setPaintLabels(true);
        jSlider3.setSnapToTicks(true);
        jSlider3.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider3StateChanged(evt);
            }
        });
        jPanel28.add(jSlider3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        jPanel10.add(jPanel28, gridBagConstraints);

        jPanel13.setBorder(BorderFactory.createTitledBorder("Animation Panel for Local View"));
        jPanel13.setPreferredSize(new java.awt.Dimension(352, 178));
        jPanel13.setRequestFocusEnabled(false);
        jPanel13.setLayout(new GridLayout(1, 0));

        jPanel30.setBorder(BorderFactory.createTitledBorder(null, "Color Mapping for Min to Max Experiment Numeric Values In Animation", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 10)));

        gradientColorPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        gradientColorPanel.setPreferredSize(new java.awt.Dimension(27, 350));
        // A 1 x 2 grid: index 0 holds the start-to-middle canvas and index 1 the middle-to-end
        // canvas, an order that actionPerformed relies on.
        gradientColorPanel.setLayout(new GridLayout(1, 2));

        jPanel32.setLayout(new GridLayout(1, 0, 1, 0));

        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("Start");
        jPanel32.add(jLabel8);
        jPanel32.add(jTextField4);

        fromColor.setBackground(new Color(0, 0, 255));
        fromColor.setText("C");
        fromColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fromColorActionPerformed(evt);
            }
        });
        jPanel32.add(fromColor);

        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("Middle");
        jPanel32.add(jLabel10);
        jPanel32.add(jTextField6);

        middleColor.setBackground(new Color(255, 255, 255));
        middleColor.setText("C");
        middleColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                middleColorActionPerformed(evt);
            }
        });
        jPanel32.add(middleColor);

        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("End");
        jPanel32.add(jLabel9);
        jPanel32.add(jTextField5);

        toColor.setBackground(new Color(255, 0, 0));
        toColor.setText("C");
        toColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toColorActionPerformed(evt);
            }
        });
        jPanel32.add(toColor);

        GroupLayout jPanel30Layout = new GroupLayout(jPanel30);
        jPanel30.setLayout(jPanel30Layout);
        jPanel30Layout.setHorizontalGroup(
            jPanel30Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel30Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel30Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, gradientColorPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel32, GroupLayout.PREFERRED_SIZE, 308, Short.MAX_VALUE)))
        );
        jPanel30Layout.setVerticalGroup(
            jPanel30Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel30Layout.createSequentialGroup()
                .add(jPanel32, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(gradientColorPanel, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Select Node of Interests to Animate in Local View"));
        jPanel4.setLayout(new GridLayout(1, 0));

        jButton28.setText("From Network");
        jButton28.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton28ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton28);

        jButton26.setText("From NodeList");
        jButton26.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton26ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton26);

        jButton27.setText("(Re)Select");
        jButton27.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton27ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton27);

        jPanel29.setBorder(BorderFactory.createTitledBorder("Play Control"));
        jPanel29.setLayout(new GridLayout(1, 5, 1, 1));

        jButton22.setText("Play");
        jButton22.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton22ActionPerformed(evt);
            }
        });
        jPanel29.add(jButton22);

        jButton23.setText("Pause");
        jButton23.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton23ActionPerformed(evt);
            }
        });
        jPanel29.add(jButton23);

        jButton24.setText("Stop");
        jButton24.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton24ActionPerformed(evt);
            }
        });
        jPanel29.add(jButton24);

        jButton25.setText("Load");
        jButton25.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton25ActionPerformed(evt);
            }
        });
        jPanel29.add(jButton25);

        jButton29.setFont(new java.awt.Font("Tahoma", 0, 8));
        jButton29.setText("Recover");
        jButton29.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton29ActionPerformed(evt);
            }
        });
        jPanel29.add(jButton29);

        GroupLayout animationPanelLayout = new GroupLayout(animationPanel);
        animationPanel.setLayout(animationPanelLayout);
        animationPanelLayout.setHorizontalGroup(
            animationPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(animationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(animationPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, jPanel10, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel29, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel13, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel30, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        animationPanelLayout.setVerticalGroup(
            animationPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(animationPanelLayout.createSequentialGroup()
                .add(jPanel10, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel29, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel30, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel13, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Animation", this.animationPanel);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 361, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(44, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 728, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(52, Short.MAX_VALUE))
        );

        jScrollPane1.setViewportView(jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 368, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 799, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes set above.
        pack();
    }

    /**
     * The animation (Re)Select toggles between states held in reselectAnimationNodes. From -1 or 1
     * it merges the network picks and list picks, hands them to DynamicExpression, shows its chart
     * in jPanel13 and moves to 0. An empty merge shows a message, reopens both pick buttons and
     * stays at 1. From 0 it clears every pick, the chart and DynamicExpression's nodes, and
     * returns to 1.
     */
    private void jButton27ActionPerformed(ActionEvent evt) {
      if(this.reselectAnimationNodes == -1 || this.reselectAnimationNodes ==1){
           if(selectedAnimationNodesN!=null){
                this.selectAnimationNodes.addAll(selectedAnimationNodesN);
            }
            if(selectedAnimationNodesL!=null){
                this.selectAnimationNodes.addAll(selectedAnimationNodesL);
            }
            if(this.selectAnimationNodes.size()==0){
                this.visMesage("No Node Selected to Animation");
                this.reselectAnimationNodes = 1;
                this.jButton28.setEnabled(true);
                this.jButton26.setEnabled(true);
                return;
            }
           // setSANodes is called first, then setChartDS builds the chart shown in the local-view
           // panel.
           DynamicExpression.setSANodes(this.selectAnimationNodes);
           final JFreeChart chart = DynamicExpression.setChartDS();
           ChartPanel previewPanel = new ChartPanel(chart);
            this.setJPanel13(previewPanel);
            this.reselectAnimationNodes = 0;         
       }
       else if(this.reselectAnimationNodes==0){
           this.jButton26.setEnabled(true);
           this.jButton28.setEnabled(true);
           this.selectAnimationNodes.clear();
           if(this.selectedAnimationNodesL!=null){
               this.selectedAnimationNodesL.clear();
           }
           if(this.selectedAnimationNodesN!=null){
               this.selectedAnimationNodesN.clear();
           }
          
           this.reselectAnimationNodes = 1;    
           this.jPanel13.removeAll();
           this.jPanel13.repaint();
           DynamicExpression.setSANodes(null);
       }
       else{
           System.out.println("Wrong Animation Node Parameters");        
       }
    }

    /**
     * Lists every node of the current network for the animation picker. The node set is read by
     * selecting all and then unselecting all, which also clears whatever the user had highlighted.
     * Each node is shown by its value of the identifier attribute, or by its identifier when it
     * has no value; equal values collapse into one entry of the set.
     */
    private void jButton26ActionPerformed(ActionEvent evt) {
       Cytoscape.getCurrentNetwork().selectAllNodes();
         Set currentNodes = new HashSet(Cytoscape.getCurrentNetwork().getSelectedNodes());
         Cytoscape.getCurrentNetwork().unselectAllNodes();
       Iterator iFS = currentNodes.iterator();
       Set filterSNString = new HashSet();
       CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
       while(iFS.hasNext()){
           CyNode fnode = (CyNode)iFS.next();
           // The fallbacks try OmicsImport's mapping attribute, then the attribute remembered for
           // this network, then canonicalName. They overwrite selectedAssAttr itself, so the
           // chosen attribute also drives the later conversion of picked strings back into nodes.
           if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = omicsImport.getMappingAttr();
           }
            if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = (String)this.selectedAtrrMap.get(this.currNWID);
           }
           if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = "canonicalName";
           }
            String ID = cyAttributes.getStringAttribute(fnode.getIdentifier(), selectedAssAttr);
            if(ID==null){
               ID = fnode.getIdentifier();
            }
            filterSNString.add(ID);
       }
     
        String title = "Select Nodes to Animate";
       // The third argument is 2 here, 1 for the scatter picker and 0 for the correlation picker.
       JFrame nodeList = new NodeDualListFrame(this,filterSNString,2,Cytoscape.getDesktop().getLocationOnScreen(),Cytoscape.getDesktop().getSize(),title);
      nodeList.setSize(376,234);
        nodeList.pack();
        nodeList.setVisible(true);
        nodeList.toFront();        
    }

    /**
     * Adds the nodes highlighted in the current network to the animation picks and disables the
     * button, so each round takes one network selection until (Re)Select reopens it.
     */
    private void jButton28ActionPerformed(ActionEvent evt) {
        CyNetwork currentNW = Cytoscape.getCurrentNetwork();
      selectedAnimationNodesN.addAll(currentNW.getSelectedNodes());
      this.jButton28.setEnabled(false);
      visMesage("You Select "+this.selectedAnimationNodesN.size()+"from Current Network to Calculate Correlation");
    }

    /**
     * Shows the end-colour picker and centres it on the desktop; its OK button is handled in
     * actionPerformed.
     */
    private void toColorActionPerformed(ActionEvent evt) {
        toColorPicker.show();
        this.setFrameLocation(toColorPicker);
    }

    private void middleColorActionPerformed(ActionEvent evt) {
        middleColorPicker.show();
        this.setFrameLocation(middleColorPicker);
    }

    private void fromColorActionPerformed(ActionEvent evt) {
        fromColorPicker.show();
        this.setFrameLocation(fromColorPicker);
    }

    /**
     * Recover: when playback has changed node colours, offers to put back the fill-colour
     * calculator kept by saveOldNodeCal, then redraws. The flag is cleared whatever the answer, so
     * another press asks nothing until Play runs again.
     */
    private void jButton29ActionPerformed(ActionEvent evt) {
      if(nodeColorChanged){
          int n = JOptionPane.showConfirmDialog(null, "Restore previous node colors?", "", JOptionPane.YES_NO_OPTION);
          if(n==JOptionPane.YES_OPTION){
             VisualMappingManager manager = Cytoscape.getVisualMappingManager();
               NodeAppearanceCalculator nac = manager.getVisualStyle().getNodeAppearanceCalculator();
               nac.setCalculator(oldNodeCal);
             CyNetworkView nwView = Cytoscape.getCurrentNetworkView();
             nwView.redrawGraph(true,true);
          }
       }
        nodeColorChanged = false;
    }

    /**
     * Load opens OmicsDataImportFrame, placed from the desktop's position and size.
     */
    private void jButton25ActionPerformed(ActionEvent evt) {
       JFrame exDataImport = new OmicsDataImportFrame(this,Cytoscape.getDesktop().getLocationOnScreen(),Cytoscape.getDesktop().getSize());
         exDataImport.setSize(305,150);
        exDataImport.pack();
        exDataImport.setVisible(true);
        exDataImport.toFront();
    }

    /**
     * Stop halts playback and gives the conditions slider a listener again, so moving it by hand
     * recolours the nodes.
     */
    private void jButton24ActionPerformed(ActionEvent evt) {
      this.listener.stop();
      this.conditionsSliderEnabled(true);
    }

    /**
     * Acts on the listener's state. State 0 swaps in the red icon and state 1 restores the plain
     * one, and pause() is called in both cases; any other state does nothing.
     */
    private void jButton23ActionPerformed(ActionEvent evt) {
       if(this.listener.isPaused()==0){
            ImageIcon pauseIcon = createImageIcon("/ZenveDex/images/redPause.jpg");
            if (pauseIcon != null) {
                this.jButton23.setIcon(pauseIcon);
            } 
            this.listener.pause(); 
       }
        else if (this.listener.isPaused()==1){
             ImageIcon pauseIcon = createImageIcon("/ZenveDex/images/pause.jpg");
            if (pauseIcon != null) {
                this.jButton23.setIcon(pauseIcon);
            } 
            this.listener.pause(); 

       }
    }

    /**
     * Play marks node colours as changed so that Recover will offer to restore them. From state 1
     * it resets the pause icon and carries on; from state 0 it returns at once.
     */
    private void jButton22ActionPerformed(ActionEvent evt) {
      this.nodeColorChanged = true;
      if(this.listener.isPaused()==1){
                 ImageIcon pauseIcon = createImageIcon("/ZenveDex/images/pause.jpg");
                 if(pauseIcon!=null){
                     this.jButton23.setIcon(pauseIcon);
                 }
          
       }
       else if(this.listener.isPaused()==0){
           return;
       }
       // Speed 45 gives a delay of (100 - 45) * 30 = 1650 ms; speed 100 would give 0.
       int delay = this.jSlider3.getValue();
       delay = 100-delay;
       delay = delay*30;
       this.conditionsSliderEnabled(false);
       this.listener.play(delay);
    }

    /**
     * Applies the same delay formula live, so moving the speed slider during playback changes the
     * timer at once; unlike the conditions handler, it also fires while the knob is being dragged.
     */
    private void jSlider3StateChanged(ChangeEvent evt) {
        JSlider jslider = (JSlider)evt.getSource();
        int delay = jslider.getValue();
        delay =100-delay;
        delay = delay*30;
        this.listener.setTimerDelay(delay);
    }

    /**
     * Shows the condition picked by hand once dragging ends. The slider value indexes the
     * condition names directly, which holds as long as update() has set the maximum to the number
     * of conditions minus one. This handler is removed the first time conditionsSliderEnabled
     * runs.
     */
    private void jSlider2StateChanged(ChangeEvent evt) {
        JSlider jslider = (JSlider)evt.getSource();
        if(jslider.getValueIsAdjusting()) return;
        int i = jslider.getValue();
        ExpressionData data = Cytoscape.getExpressionData();
        if (data != null) {
            String conditions[] = data.getConditionNames();
            DynamicExpression.displayCondition(conditions[i],i);
            jLabel7.setText(conditions[i]);
        }
    }

    /**
     * Scatter! clears jPanel26 and picks the showScatterPlot form by the number of picked nodes.
     * One node gives a single plot in jPanel26, two give two plots side by side there, and three
     * or more open a separate frame. It needs both a target node from jComboBox4 and at least one
     * picked node.
     */
    private void jButton19ActionPerformed(ActionEvent evt) {
        this.jPanel26.removeAll();
        this.jPanel26.repaint();
        this.jPanel26.revalidate();
        if(selectedScatterNode.size()>0&&this.scatterTNode!=null){
            if(selectedScatterNode.size()>=3){
                this.showScatterPlot(selectedScatterNode,this.scatterTNode);
            }
            else if(selectedScatterNode.size()==1){
                 this.showScatterPlot((CyNode)selectedScatterNode.toArray()[0], this.scatterTNode); 
            }
            else{
                 this.showScatterPlot(selectedScatterNode.toArray(),this.scatterTNode); 
            }
           
        }
        else{
            this.visMesage("Can not Scatter because there is not ScatterTNode or VNode");
        }
    }

    /**
     * Lists the network's nodes the same way as the animation picker, here in mode 1 for the
     * scatter nodes.
     */
    private void jButton18ActionPerformed(ActionEvent evt) {
        Cytoscape.getCurrentNetwork().selectAllNodes();
         Set currentNodes = new HashSet(Cytoscape.getCurrentNetwork().getSelectedNodes());
         Cytoscape.getCurrentNetwork().unselectAllNodes();
       Iterator iFS = currentNodes.iterator();
       Set filterSNString = new HashSet();
       CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
       while(iFS.hasNext()){
           CyNode fnode = (CyNode)iFS.next();
           if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = omicsImport.getMappingAttr();
           }
            if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = (String)this.selectedAtrrMap.get(this.currNWID);
           }
           if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = "canonicalName";
           }
            String ID = cyAttributes.getStringAttribute(fnode.getIdentifier(), selectedAssAttr);
            if(ID==null){
               ID = fnode.getIdentifier();
            }
            filterSNString.add(ID);
       }
       String title = "Select Nodes to Scatter Plotting";
       JFrame nodeList = new NodeDualListFrame(this,filterSNString,1,Cytoscape.getDesktop().getLocationOnScreen(),Cytoscape.getDesktop().getSize(),title);
       nodeList.setSize(376,234);
        nodeList.pack();
        nodeList.setVisible(true);
        nodeList.toFront();
    }

    /**
     * Turns the chosen string into scatterTNode. With canonicalName the string is looked up as a
     * node identifier. Otherwise every node of the current network whose identifier-attribute
     * value equals the string is a match, and the last match in iteration order wins; with no
     * match, scatterTNode keeps its earlier node.
     */
    private void jComboBox4ActionPerformed(ActionEvent evt) {
        String nodeID = (String)jComboBox4.getSelectedItem();
        if(this.selectedAssAttr.compareTo("canonicalName")==0){
            if(nodeID!=null){
                scatterTNode = Cytoscape.getCyNode(nodeID,false);
            }
            if(scatterTNode==null){
                return;
            }
        
        }
        else{
            CyNetwork network = Cytoscape.getCurrentNetwork();
	    Iterator i = network.nodesIterator();
	    CyAttributes attr = Cytoscape.getNodeAttributes(); 
            while(i.hasNext()){
	        CyNode node = (CyNode)i.next();
                String nodeIID = node.getIdentifier();
                String ID = attr.getStringAttribute(nodeIID, selectedAssAttr);
                if(ID!=null){
                    if(nodeID!=null&&nodeID.compareTo(ID)==0){
                        scatterTNode = node;
                    }
                }            
            }
              if(scatterTNode==null){
                return;
             }
        }
    }

    private void calAndPlotButtonActionPerformed(ActionEvent evt) {
      // The job thread starts before the progress dialog is built and timer C is started.
      // TimerCActionPerformed reads ccCal and ccThread, so a second press replaces both fields.
      // selectedAttrs is refilled from the checked tree, so the profiles use the conditions
      // checked now.
      this.selectedAttrs.clear();
      this.getSelectedOmicsDatasets();
      // colorToNodes was filled by (Re)Select, and correlationMethod and correlationCoeffient come
      // from the method combo and the slider, so Cal & Plot depends on those steps having run.
      ccCal = new ccCalculation(this.colorToNodes,this.currNetwork,this.selectedAttrs,this.correlationMethod,this.correlationCoeffient,selectedAssAttr,this);
      ccThread = new Thread(ccCal);
      ccThread.start();
      progressDialogC = new VisCytoMonitorA(this,"Waiting for Calculating CorrelationCoefficient and Creating Networkview Activity",
      		null, 0, ccCal.getTarget());
      // Timer C now polls ccCal every 250 ms and applies its visual style once the count reaches
      // the target.
      activityMonitorC.start();
    }

    /**
     * The correlation (Re)Select. From -1 or 1 it merges the picks into selectedCorrelationNodes
     * and builds a table of a colour column, the identifier column and other short string
     * attributes. It maps each node to its row colour, adds identifiers to jComboBox4, installs
     * the row listener, enables Cal & Plot and moves to 0. From 0 it clears the picks, table,
     * colours and scatter area, restores the subgraph style and moves to 1.
     */
    private void jButton21ActionPerformed(ActionEvent evt) {
      if(this.reselectCorrNodes == -1||this.reselectCorrNodes ==1){
            if(this.selectedCorrelationNodesN!=null){
                this.selectedCorrelationNodes.addAll(this.selectedCorrelationNodesN);
            }
            if(this.selectedCorrelationNodesL!=null){
                this.selectedCorrelationNodes.addAll(this.selectedCorrelationNodesL);
            }
            // The empty check is skipped at -1, so a first press with no picks builds a table with
            // no rows instead of showing the message.
            if(this.selectedCorrelationNodes.size()==0&&this.reselectCorrNodes!=-1){
                this.visMesage("No Node Selected to Calculate Correlation");
                this.reselectCorrNodes = 1;
                this.jButton15.setEnabled(true);
                this.jButton16.setEnabled(true);
                return;
            }
            int nodeSize = this.selectedCorrelationNodes.size();
           CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
           String[] attributes = cyAttributes.getAttributeNames();
           List stringAttrCol = new ArrayList();
           // Column 0 is always the colour swatch and column 1 the identifier attribute when one
           // is set. Every other string attribute of at most 20 characters follows, except
           // hiddenLabel.
           stringAttrCol.add("Color");
           if(selectedAssAttr!=null){
           	stringAttrCol.add(selectedAssAttr);        
            }
           // string-typed attributes only
           for (int i = 0; i<attributes.length; i++) {
          if(cyAttributes.getType(attributes[i])==CyAttributes.TYPE_STRING &&!stringAttrCol.contains(attributes[i]) && (attributes[i].length()<=20) && (attributes[i].compareTo("hiddenLabel") != 0)) {
       	     stringAttrCol.add(attributes[i]);
          }
         }
            
           Object[][] cells = new Object[nodeSize][stringAttrCol.size()];
           // Hues are spread evenly: with 4 nodes the increment is 0.25, so the rows get hues
           // 0.25, 0.5, 0.75 and 1.0, all at full saturation and brightness.
           float increment = (1.0f/(Integer.valueOf(this.selectedCorrelationNodes.size()).floatValue()));
           float hue = 0;
           Iterator iNode = this.selectedCorrelationNodes.iterator();
           int i = 0;
           Map nullAttr = new HashMap();
           Map rowToGene = new HashMap();
           while(iNode.hasNext()){
                CyNode node = (CyNode)iNode.next();
                Iterator iAttr = stringAttrCol.iterator();
                // rowToGene maps each row index to a node identifier. The pruning below drops only
                // columns, so these row indexes stay valid for ClusterSelectionListener.
                rowToGene.put(i,node.getIdentifier());
                int j = 0;   
                while(iAttr.hasNext()){
                        String att = (String)iAttr.next();
                        if(j==0){
                             hue+=increment;
                             cells[i][j] = new Color(Color.HSBtoRGB(hue, 1, 1));
                             this.colorToNodes.put(node,cells[i][j]);//Map Color to corsoponding node
                             j++;
                             continue;
                        }
                        String value = cyAttributes.getStringAttribute(node.getIdentifier(), att);
                        // A missing value is shown as "Null" and counted per column index for the
                        // pruning step below.
                        if(value==null){
                            value = "Null";
                            Integer previous = (Integer)nullAttr.get(j);
                            if(previous==null){
                                 nullAttr.put(j,1);
                             }
                             else{
                                 int newValue = previous.intValue();
                                 newValue++;
                                 nullAttr.put(j,newValue);
                             }
                        }
                        cells[i][j] = value;
                        if(this.selectedAssAttr!=null&&att.compareTo(this.selectedAssAttr)==0){
                            if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
                             selectedAssAttr = (String)this.selectedAtrrMap.get(this.currNWID);
                            }
                             if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
                                   selectedAssAttr = "canonicalName";
                             }
                            String ID = cyAttributes.getStringAttribute(node.getIdentifier(), selectedAssAttr);
                            if(ID==null){
                                 ID = node.getIdentifier();
                                 }
                             // Items are appended on every press from -1 or 1 and are removed only
                             // by the reset branch.
                             jComboBox4.addItem(ID); 
                        }
                       j++;   
                }
                i++;
           }
         
           if(this.selectedCorrelationNodes.size()>0){
               this.visMesage("These selected nodes are also added to SNode ComboBox in \"Scatter Plot\" panel below\tso that you can do a scatter plot for the nodes");
             }
           // A column is dropped when more than half the nodes, by integer division, lack a value:
           // with 5 nodes mSize is 2, so 3 missing values drop a column and 2 keep it. The colour
           // column is never counted, so it always stays.
           if(nullAttr.size()>0){
               Map falseColumn = new HashMap();
               List realAttrList = new ArrayList();
               int realCol = 0;
               for(int jj=0; jj<stringAttrCol.size();jj++){
                   Integer timesOfNull = (Integer)nullAttr.get(jj);
                   if(timesOfNull==null){
                       falseColumn.put(jj,0);
                       realCol++;
                       realAttrList.add(stringAttrCol.get(jj));
                   }
                   else{
                        int mSize = nodeSize/2;
                        if(timesOfNull.intValue()>mSize){
                            falseColumn.put(jj,1);
                        }
                        else{
                            falseColumn.put(jj,0);
                            realCol++;
                            realAttrList.add(stringAttrCol.get(jj));
                        }
                   }
               }
               // Copies the kept columns left to right; jjj is the next free column in realCells.
               Object[][] realCells = new Object[nodeSize][realCol];
               for(int ii =0; ii<cells.length;ii++){
                   int jjj = 0;
                   for( int jj =0; jj<cells[ii].length;jj++){
                       if(jj==0){
                           realCells[ii][jj]=cells[ii][jj];
                           jjj++;
                       }
                       else{
                           Integer fal = (Integer)falseColumn.get(jj);
                           if(fal.intValue()!=1){
                               realCells[ii][jjj] = cells[ii][jj];
                                jjj++;
                           }
                       }
                   }
               }
               this.tableModel = new NodeTableModel(realCells, realAttrList.toArray());
           }
           else{
               this.tableModel = new NodeTableModel(cells,stringAttrCol.toArray()); 
           }
           this.jTable1.setModel(this.tableModel);
           // Cells of type Color are drawn as swatches by ColorTableCellRenderer.
           this.jTable1.setDefaultRenderer(Color.class, new ColorTableCellRenderer());
            ListSelectionModel rowSM = jTable1.getSelectionModel();
            // The listener of an earlier (Re)Select holds stale rows: only the new one stays.
            for (javax.swing.event.ListSelectionListener old :
                    ((javax.swing.DefaultListSelectionModel) rowSM).getListSelectionListeners()) {
                if (old instanceof ClusterSelectionListener) {
                    rowSM.removeListSelectionListener(old);
                }
            }
        	rowSM.addListSelectionListener(new ClusterSelectionListener(this,rowToGene));
            this.jTable1.setVisible(true);
            // Both pick buttons stay disabled until the reset branch, so the table's nodes stay
            // fixed while Cal & Plot runs.
            this.jButton15.setEnabled(false);
            this.jButton16.setEnabled(false);
             this.calAndPlotButton.setEnabled(true);
            this.reselectCorrNodes = 0;
       }
       else if(this.reselectCorrNodes==0){
            this.jButton15.setEnabled(true);
            this.jButton16.setEnabled(true);
            this.calAndPlotButton.setEnabled(false);
            this.selectedCorrelationNodes.clear();
            if(this.selectedCorrelationNodesL!=null){
                this.selectedCorrelationNodesL.clear();
            }
            if(this.selectedCorrelationNodesN!=null){
                this.selectedCorrelationNodesN.clear();
            }
            this.colorToNodes.clear();
            this.tableModel = null;
            this.reselectCorrNodes = 1;
            this.jTable1.setVisible(false);
            this.jComboBox4.removeAllItems();
            this.visMesage("In Scatter Plot, the SNode ComboBox is cleared\tIf you want to scatter plot nodes of interest, please select them here");
            this.jPanel26.removeAll();
            this.jPanel26.repaint();
            CyNetworkView nwView = Cytoscape.getCurrentNetworkView();
            VisualMappingManager manager = Cytoscape.getVisualMappingManager();
            // Both the manager and the view go back to the subgraph style, which replaces the
            // correlation style that TimerCActionPerformed applied.
            manager.setVisualStyle(SUBGRAPHVS);
            nwView.setVisualStyle(SUBGRAPHVS);
            nwView.redrawGraph(true,true);
       }
       else{
            System.out.println("reselectCorrNodes Wrong!!!");
       }
    }

    /**
     * Lists the current network's nodes for the correlation picker in mode 0, the same way as the
     * animation picker, and unselects the network again after the list frame is shown.
     */
    private void jButton15ActionPerformed(ActionEvent evt) {
        Cytoscape.getCurrentNetwork().selectAllNodes();
         Set currentNodes = new HashSet(Cytoscape.getCurrentNetwork().getSelectedNodes());
         Cytoscape.getCurrentNetwork().unselectAllNodes();
       Iterator iFS = currentNodes.iterator();
       Set filterSNString = new HashSet();
       CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
       while(iFS.hasNext()){
           CyNode fnode = (CyNode)iFS.next();
           if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = omicsImport.getMappingAttr();
           }
            if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = (String)this.selectedAtrrMap.get(this.currNWID);
           }
           if(selectedAssAttr==null||selectedAssAttr.compareTo(" ")==0){
               selectedAssAttr = "canonicalName";
           }
            String ID = cyAttributes.getStringAttribute(fnode.getIdentifier(), selectedAssAttr);
            if(ID==null){
               ID = fnode.getIdentifier();
            }
            filterSNString.add(ID);
       }
        String title = "Select Nodes to Calculate Correlatiion Coefficient";
       JFrame nodeList = new NodeDualListFrame(this,filterSNString,0,Cytoscape.getDesktop().getLocationOnScreen(),Cytoscape.getDesktop().getSize(),title);
      nodeList.setSize(376,234);
        nodeList.pack();
        nodeList.setVisible(true);
        nodeList.toFront();
       Cytoscape.getCurrentNetwork().unselectAllNodes();
    }

    /**
     * Adds the highlighted nodes to the network picks. Unlike the animation button it stays
     * enabled, so several selections can be added before (Re)Select.
     */
    private void jButton16ActionPerformed(ActionEvent evt) {
     CyNetwork currentNW = Cytoscape.getCurrentNetwork();
      selectedCorrelationNodesN.addAll(currentNW.getSelectedNodes());
      visMesage("You Select "+this.selectedCorrelationNodesN.size()+" from Current Network to Calculate Correlation");
    }

    /**
     * Scales the slider's integer by 0.001, so 250 gives a coefficient of 0.25 and -1000 gives
     * -1.0; the text field shows the result.
     */
    private void jSlider1StateChanged(ChangeEvent evt) {
	JSlider slider = (JSlider)evt.getSource();
	int value = slider.getValue();
	this.correlationCoeffient = value*0.001;
        this.jTextField3.setText(Double.toString(correlationCoeffient));
    }

    /**
     * Index 0 only shows a message and leaves correlationMethod as it was; any other index is
     * stored as it is.
     */
    private void jComboBox3ActionPerformed(ActionEvent evt) {
      int i = this.jComboBox3.getSelectedIndex();
      if( i==0){
          this.visMesage("Please Select One Correlation Methdo");
      }
      else if( i == 1||
                 i == 2||
                 i == 3 ){
                 this.correlationMethod = i;         
        }
        else{
            this.correlationMethod = i;
        }
    }

    /**
     * Takes the chosen identifier attribute. A blank or null choice clears selectAttr, and the
     * create-button gate is checked again.
     */
    private void jComboBox2ActionPerformed(ActionEvent evt) {
        this.selectedAssAttr = (String)jComboBox2.getSelectedItem();
         if(this.selectedAssAttr!=null&&this.selectedAssAttr.compareTo(" ")!=0){
            selectAttr = true;
            
         }
         else{
             selectAttr =false;
         }
        this.isAllSelected(); 
    }

    /**
     * Refresh redraws the current subnetwork's pictures for the datasets and chart type chosen
     * now. When that combination was drawn before, its folder is reused at once. Otherwise a new
     * combination number is issued, and a createAndLoadPic worker polled by Timer B draws it.
     */
    private void jButton12ActionPerformed(ActionEvent evt) {
      Cytoscape.getCurrentNetwork().selectAllNodes();
      Set currentNodes = new HashSet(Cytoscape.getCurrentNetwork().getSelectedNodes());
      Cytoscape.getCurrentNetwork().unselectAllNodes(); 
        // The lookup compares whole node sets, so it matches only a network whose nodes equal
        // those of a created subnetwork.
        String theNetworkCODE = (String)this.createdSubNWMap.get(currentNodes);
       Map historyCODEMapToTheNetwork = (Map)this.historyCODEMap.get(theNetworkCODE);
       Map selectedOmicsdatsetMap = this.getSelectedOmicsDatasets();
       if(selectedOmicsdatsetMap==null){
           if(this.recordedSelectedOmicsDataset==null){
           visMesage("Please Select Omics Data from the Tree");
            return;
          }
           else{
               selectedOmicsdatsetMap = new HashMap(recordedSelectedOmicsDataset);
           }
        }
        Set selectedOmicsDataSACCodeSet = this.loadSelectedOmics(selectedOmicsdatsetMap);
        // Passing the subnetwork's history lets producesCODE return null for a combination already
        // drawn, or record a new one under the next number.
        String newCODE= producesCODE(selectedOmicsDataSACCodeSet,chartType,
        historyCODEMapToTheNetwork,theNetworkCODE);
        // Set even when newCODE is null. Only the rebuild branch below goes on to use it, through
        // TimerBActionPerformed. Codes are recorded in full, "<network>.<code>", as the pictures
        // and their folders are named.
        this.setTmpCurrCODE(theNetworkCODE+"."+newCODE);
        if(newCODE==null){
           // Rebuilds the key for the combination already drawn to read back its number; for
           // example, combination "2" of subnetwork "3" repaints every node from code "3.2".
           SelectedOmicsDataCODE currCODE = new SelectedOmicsDataCODE(selectedOmicsDataSACCodeSet,chartType); 
           newCODE = (String)historyCODEMapToTheNetwork.get(currCODE);
           Iterator iNode = currentNodes.iterator();
           while(iNode.hasNext()){
               picNode.picNodeView((CyNode)iNode.next(),theNetworkCODE+"."+newCODE);
           } 
           visMesage("VisCyto refresh the Network Based on Your Updated Selection");
           this.setCurrCODE(theNetworkCODE+"."+newCODE);
           CyNetworkView networkView = Cytoscape.getCurrentNetworkView();
           networkView.redrawGraph(true,true);
        }
        else{
             List SDev=null;
             // Standard deviations are computed only for the statistical chart; every other chart
             // type passes null.
             if(chartType!=null&&chartType.compareTo(STATISTICALCHART)==0){
                 SDev = VisStatistics.calculateSDev(this.getExDataMatrix(),1);
             }
            activity = new createAndLoadPic(selectedOmicsdatsetMap,currentNodes,
                theNetworkCODE+"."+newCODE, SDev,selectedAssAttr,chartType,DTitle,RTitle,this.chooser1Color);
            activityThread = new Thread(activity);
            activityThread.start();
            progressDialogB = new VisCytoMonitorB(this,"Waiting for Creating Network and Networkview Activity",
		null, 0, activity.getTarget());
            activityMonitorB.start();
            CyNetworkView networkView = Cytoscape.getCurrentNetworkView();   
            networkView.redrawGraph(true,true);
        }

    }

    /**
     * Create needs a Step 1 selection, a chart type, and either checked datasets or ones recorded
     * earlier. It numbers a new subnetwork, builds it from selectedNodes and selectedEdges,
     * applies the subgraph style, and starts a createAndLoadPic worker polled by Timer A, which
     * keeps or removes the result.
     */
    private void jButton11ActionPerformed(ActionEvent evt) {
                if(!this.selectSubgraph){
                    this.visMesage("Please Select Subgraph in \"network\" tab");
                    return;
               }
              else{
                    if(!this.selectChartType){
                    this.visMesage("Please Select Subgraph in \"Chart\" tab");
                    return;
                    }
                   else{
                         Map selectedOmicsdatsetMap = this.getSelectedOmicsDatasets();
                         if(selectedOmicsdatsetMap==null){
                             if(this.recordedSelectedOmicsDataset==null){
                             visMesage("Please Select Omics Data from the Tree");
                              return;
                             }
                             else{
                                 selectedOmicsdatsetMap = new HashMap(recordedSelectedOmicsDataset);
                             }
                          }
                        Set selectedOmicsDataSACCodeSet = this.loadSelectedOmics(selectedOmicsdatsetMap);
                        if(this.createdSubNWMap.containsKey(this.selectedNodes)){
                             
                        }
                         // Subnetworks are numbered from 1 in creation order across all panels,
                         // which share the picture folders.
                         String newNW =  String.valueOf(++createdSubNWCount);
                         // selected nodes -> number of the created subnetwork
                         this.createdSubNWMap.put(this.selectedNodes,newNW);
                        // A new subnetwork has no history, so producesCODE records its combination
                        // as "1"; the third subnetwork therefore draws into code "3.1".
                        String newCODE= producesCODE(selectedOmicsDataSACCodeSet,chartType,null,newNW);
                         this.setTmpCurrCODE(newNW+"."+newCODE);
                         this.preSelectedNodes = this.selectedNodes.size();
                         // The title carries the parent id, as in "PNetwork:<id> OmicsAnalyzer
                         // Created SubNetwork3". propertyChange ignores such titles when the
                         // parent is the current one and parses the id out of the others.
                         CyNetwork newCyNetwork = Cytoscape.createNetwork(selectedNodes,selectedEdges,PARENTNWID+currNWID+" "+SUBGRAPH+newNW);
                         // The checked datasets are recorded for the later steps that fall back
                         // on them when the tree has no check.
                         this.setRecordedSeOmisDataset(selectedOmicsdatsetMap);
                         // Select events on the new network now reach onSelectEvent, which fills
                         // the preview panel.
                         newCyNetwork.addSelectEventListener(this);
                         // Every node starts with the chart flag set to false, which the subgraph
                         // style colours light blue.
                         this.initiateMappingAtribute(newCyNetwork);
                         String vsName = this.SUBGRAPHVS;
                         CyNetworkView networkView = Cytoscape.getCurrentNetworkView();
                         VisualMappingManager manager = Cytoscape.getVisualMappingManager();
                         CalculatorCatalog catalog = manager.getCalculatorCatalog();
                         manager.getVisualStyle();
                         // The style is built once and kept in the catalog under SUBGRAPHVS; later
                         // subnetworks reuse it.
                         VisualStyle newSubgraphVS = catalog.getVisualStyle(vsName);
                         if(newSubgraphVS==null){
                             newSubgraphVS = this.createVisualStyle(newCyNetwork, vsName);
                             catalog.addVisualStyle(newSubgraphVS);
                             this.visCytoSubVS = newSubgraphVS;
                         }
                         networkView.setVisualStyle(newSubgraphVS.getName());
                         manager.setVisualStyle(newSubgraphVS);
                         networkView.redrawGraph(true, true);
                         List SDev = null;
                         if(chartType!=null&&chartType.compareTo(STATISTICALCHART)==0){
                             SDev = VisStatistics.calculateSDev(this.getExDataMatrix(),1);
                         }
                         activity = new createAndLoadPic(selectedOmicsdatsetMap,selectedNodes,newNW+"."+newCODE,
                        SDev,selectedAssAttr,chartType,DTitle,RTitle,this.chooser1Color); 
                        activityThread = new Thread(activity);
                        activityThread.start();
                        progressDialogA = new VisCytoMonitorA(this,"Waiting for Creating Network and Networkview Activity",
			null, 0, activity.getTarget());
                        activityMonitorA.start();         
                        // The Step 1 flag is dropped, so another subnetwork needs a fresh
                        // selection, and refresh becomes available.
                        this.selectSubgraph = false;
                        this.jButton12.setEnabled(true);
                        // The identifier attribute is remembered for the parent network and used
                        // by the fallbacks in the node-list pickers.
                        this.selectedAtrrMap.put(this.currNWID,selectedAssAttr);
                        networkView.redrawGraph(true, true);
                    }
             }
    }

    /**
     * Reset Chart Properties clears the title fields, background colour, chart type, preview and
     * SCC code. The fields are first set to the defaults and then emptied. DTitle and RTitle are
     * not touched here; they change only when the fields fire again.
     */
    private void jButton17ActionPerformed(ActionEvent evt) {
     this.jTextField1.setEnabled(true);
     this.jTextField1.setText(DOMAINAXISTITLE);
     this.jTextField2.setEnabled(true);
     this.jTextField2.setText(RANGENAXISTITLE);
     this.colorChooser1.setEnabled(true);
     this.colorChooser1.setColor(Color.lightGray);
     this.chooser1Color = Color.lightGray;
     jTextField1.setText("");
     jTextField2.setText("");
     jComboBox1.setSelectedIndex(0);
     selectChartType =  false;
     this.chartType = null;
     this.jPanel11.removeAll();
     this.jPanel11.repaint();
     this.jPanel11.revalidate();
     this.resetSCC();
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
        String exChart =  (String)jComboBox1.getSelectedItem();
        if(exChart!=null&& exChart.compareTo(LINECHART)==0){
            this.setSCC("1");
            this.producePreviewChart(LINECHART,RTitle,DTitle,this.chooser1Color);
        }
         else if(exChart!=null&&exChart.compareTo(PIACHART)==0){
             this.setSCC("2");
            this.producePreviewChart(PIACHART,RTitle,DTitle,this.chooser1Color);
        }
        else if(exChart!=null&&exChart.compareTo("Polar Chart")==0){
             this.producePreviewChart("Polar Chart",RTitle,DTitle,this.chooser1Color);
        }
         else if(exChart!=null&&exChart.compareTo(SPIDERWEBCHART)==0){
             this.setSCC("3");
              this.producePreviewChart(SPIDERWEBCHART,RTitle,DTitle,this.chooser1Color);
         }
          else if(exChart!=null&&exChart.compareTo(STATISTICALCHART)==0){
             this.setSCC("4");
             this.producePreviewChart(STATISTICALCHART,RTitle,DTitle,this.chooser1Color);
         }
           else if(exChart!=null&&exChart.compareTo(BARCHART)==0){
             this.producePreviewChart(BARCHART,RTitle,DTitle,this.chooser1Color);
         }
        else if(exChart!=null&&exChart.compareTo(" ")==0){
            this.resetSCC();
            this.visMesage("No Chart Type Selected\nPlease select chart type");
            chartType = null;
            selectChartType = false;
            return;
        }
        else{                                          
              this.visMesage("Oops! Encountering problem");
        }
        chartType = exChart;
        selectChartType = true;
        this.visMesage("Your selected chart type is: "+chartType);
        this.isAllSelected();
    }

    /**
     * The colour is kept for later charts; a preview already shown is not redrawn.
     */
    private void colorChooser1ActionPerformed(ActionEvent evt) {
         this.chooser1Color = this.colorChooser1.getColor();
    }

    /**
     * Commits the domain title when the field loses focus for good; temporary focus losses, such
     * as switching windows, are ignored.
     */
    private void jTextField1FocusLost(FocusEvent evt) {
         if((evt.getComponent()==jTextField1)&&(!evt.isTemporary())){
            DTitle =  jTextField1.getText();
         }
    
    }

    /**
     * Pressing Enter in the field commits the title as well.
     */
    private void jTextField1ActionPerformed(ActionEvent evt) {
        DTitle =  jTextField1.getText();
    }

    private void jTextField2FocusLost(FocusEvent evt) {
          if((evt.getComponent()==jTextField2)&&(!evt.isTemporary())){
             RTitle = jTextField2.getText();
        }
    }

    private void jTextField2ActionPerformed(ActionEvent evt) {
        RTitle = jTextField2.getText();
    }

    /**
     * Reset is refused when nothing has been selected since the last reset. Otherwise it drops the
     * selection, leaving selectedNodes and selectedEdges null until a Step 1 button sets them
     * again, and reopens the three selection buttons.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
          if(resetSubgraph){
              this.visMesage("You Already Reset Your SubNetwork Selection,Please Make Your New Selection");
              return;
         }
            selectSubgraph = false;
            selectedNodes = null;
            selectedEdges = null;
            resetSubgraph = true;
            jButton1.setEnabled(true);
            jButton2.setEnabled(true);
            jButton3.setEnabled(true);
            visMesage("You successfully reset previous selection");
    }

    /**
     * Takes the nodes highlighted in the current network, and only those highlighted edges whose
     * two ends are both among them. For example, with A and B highlighted and edges A-B and B-C
     * highlighted, only A-B is kept.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        CyNetwork currentNW = Cytoscape.getCurrentNetwork();
        selectedNodes = new HashSet(currentNW.getSelectedNodes());
        selectedEdges = new HashSet();    
        // An empty selection still clears resetSubgraph, so Reset is accepted afterwards.
        if(selectedNodes.size()==0){
            this.visMesage("Please Select at Least One Node");
            resetSubgraph = false;
            selectSubgraph = false;
            return;
        }
        Set preSelectedEdge = currentNW.getSelectedEdges();
        Iterator iEdge = preSelectedEdge.iterator();
        while(iEdge.hasNext()){
            CyEdge edge = (CyEdge)iEdge.next();
            CyNode sNode = (CyNode)edge.getSource();
            if(selectedNodes.contains(sNode)){
                CyNode tNode = (CyNode)edge.getTarget();
                if(selectedNodes.contains(tNode)){
                    selectedEdges.add(edge);
                 }
             }
        }
        resetSubgraph =  false;
        visMesage("You Select a SubNetwork by Dragging Your Mouse which contains "+this.selectedNodes.size()+" Nodes and "+this.selectedEdges.size()+" Edges");
        this.jButton1.setEnabled(false);
        this.jButton2.setEnabled(false);
        this.jButton3.setEnabled(false);
        selectSubgraph = true;
        this.isAllSelected();
        // Highlights are cleared once copied, so the network looks as it did before.
        currentNW.unselectAllNodes();
        currentNW.unselectAllEdges();
    }

    /**
     * Opens the subgraph creator; setSub runs when the creator window closes and uses whatever
     * network is current at that moment.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        frmCytoscapeCreateSubgraph fsb = new frmCytoscapeCreateSubgraph();
        fsb.addWindowListener(new WindowAdapter(){
            public void windowClosed(WindowEvent e){
               // The callback goes to this frame, the one whose button opened the creator.
               VisFrame.this.setSub();
            }
        });
        fsb.setVisible(true); 
    }

    /**
     * Selects the whole current network as the subgraph; the network is selected and unselected
     * only to read all its nodes and edges.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        CyNetwork currentNW = Cytoscape.getCurrentNetwork();
        currentNW.selectAllNodes();
        currentNW.selectAllEdges();
        selectedNodes = new HashSet(currentNW.getSelectedNodes());
        selectedEdges = new HashSet(currentNW.getSelectedEdges());
        resetSubgraph = false;
        visMesage("You Select the Whole Network");
        this.jButton2.setEnabled(false);
         this.jButton3.setEnabled(false);
         this.jButton1.setEnabled(false);
        selectSubgraph = true;
        this.isAllSelected();
        currentNW.unselectAllNodes();
        currentNW.unselectAllEdges();
    }
    
    /**
     * Builds the shared frame on the first call and returns the same one afterwards; there is no
     * locking.
     */
    public static VisFrame instance(){
        if(null == _instance){
            _instance = new VisFrame("OmicsAnalyzer");
        }
       return _instance;     
    }
    
    /**
     * Accepts the current network only when its title is one of the four names the creator gives
     * its results, and shows a message otherwise. resetSubgraph is cleared in both cases.
     */
    public void setSub(){
          resetSubgraph =  false;
          CyNetwork currentNW = Cytoscape.getCurrentNetwork();
          String newCurrNWName = currentNW.getTitle();
          if((newCurrNWName.compareTo("selection subgraph")!=0)
          &&(newCurrNWName.compareTo("identified nodes subgraph")!=0)
          &&(newCurrNWName.compareTo("pathwaySubgraph")!=0)
          &&(newCurrNWName.compareTo("p-neighborhood subgraph")!=0)){
             visMesage("No network is created by QuaroRio, Please retry it!!");
          }
          else{
            currentNW.selectAllNodes();
            currentNW.selectAllEdges();
            selectedNodes = new HashSet(currentNW.getSelectedNodes());
            selectedEdges = new HashSet(currentNW.getSelectedEdges());
            currentNW.unselectAllNodes();
            currentNW.unselectAllEdges();
            selectSubgraph = true;
            this.isAllSelected();
            visMesage("You Select a SubNetwork by Subgraph Creator which contains "+this.selectedNodes.size()+" Nodes and "+this.selectedEdges.size()+" Edges");
            this.jButton1.setEnabled(false);
            this.jButton3.setEnabled(false);
            this.jButton2.setEnabled(false);
          }
    }

    /**
     * Timer A tick for the create worker. Progress is current over target as a percentage, so 3 of
     * 12 gives 25%. A cancel with code 0 deletes the pending code's picture folder and destroys
     * the current network. Completion records the hit nodes, makes the pending code current and
     * reports how many selected nodes had data.
     */
    private void TimerAActionPerformed(ActionEvent evt) {
        int current = activity.getCurrent();
	progressDialogA.setProgress(current);
	double target = activity.getTarget();
	// target is a double, so the division is not truncated before scaling.
	Double progressD = new Double((current/target)*100);
	int progress = progressD.intValue();
	String message = String.format("Completed %d%%.\n", progress);
	progressDialogA.setNote(message);
	if (current == activity.getTarget()||progressDialogA.isCanceled()) {
		        activityMonitorA.stop();
			progressDialogA.close();
			activityThread.interrupt();
			// The worker ends after its current node; nothing is removed before it has ended.
			try { activityThread.join(); } catch (InterruptedException e) { }
                        if(current!=activity.getTarget()){
                           int canceledCode = progressDialogA.getCanceledCode();
                           if(canceledCode==0){
                               // The folder deleted is PICDIRECTORY plus the pending code, such as
                               // "3.1".
                               boolean s = this.deleteDir(this.getTmpCurrCODE());
                            if(s){
                                System.out.println("successfully delete!!!");
                             }
                            CyNetwork network = Cytoscape.getCurrentNetwork();
                            Cytoscape.destroyNetwork(network);
                         
                            this.jButton11.setEnabled(true);
                            this.visMesage("You Canceled this Activity for Creating Network; You Can Restart it or Make a New Selection"); 
                            }
                           else{
                               System.out.println("canceledCode Exceptions");
                           }
                       } 
                       else{
                           filterSelectNodes.addAll(activity.getHitNodes());  
                           this.selectSubgraph = false;
                           // With no hit nodes the method returns before the code is recorded.
                           if(this.filterSelectNodes.size()==0){
                               this.visMesage("None of Nodes You Selected has Numerical Data!\nRetry Another Selection");
                               return;
                           }
                           this.jButton11.setEnabled(false);
                           this.historyCODEs.add(this.getTmpCurrCODE());
                           this.setCurrCODE(this.getTmpCurrCODE());
                           int postSelectedNodesSize = activity.getHitNodes().size();
                           visMesage("VisCyto Creates A New Network Based on Your Selection where "
                           +postSelectedNodesSize+" out of "+preSelectedNodes+" Nodes Have Associated Experimental Data"+"\n"+
                           "VisCyto Creates Chart Pictures onto These Nodes");
                       }
                }
    
    }

    /**
     * Timer B tick for the refresh worker, with the same progress arithmetic. The dialog's code
     * decides what a cancel does: 0 keeps the partial pictures under a "p" code, 1 deletes the
     * folder and destroys the current network, and 2 repaints every node from the previous code.
     * Completion records the pending code and makes it current.
     */
    private void TimerBActionPerformed(ActionEvent evt) {
        int current = activity.getCurrent();
	progressDialogB.setProgress(current);
	double target = activity.getTarget();
	Double progressD = new Double((current/target)*100);
	int progress = progressD.intValue();
	String message = String.format("Completed %d%%.\n", progress);
	progressDialogB.setNote(message);
	if (current == activity.getTarget()||progressDialogB.isCanceled()) {
		        activityMonitorB.stop();
			progressDialogB.close();
			activityThread.interrupt();
			// The worker ends after its current node; nothing is removed before it has ended.
			try { activityThread.join(); } catch (InterruptedException e) { }
                    if(current!=activity.getTarget()){
                        int canceledCode = progressDialogB.getCanceledCode();
                        if(canceledCode==0){
                             // For example, pending code "3.2" becomes "3.2p", and the folder
                             // PICDIRECTORY + "3.2" is renamed to PICDIRECTORY + "3.2p".
                             String tmpCODE = this.getTmpCurrCODE()+"p";
                             this.historyCODEs.add(tmpCODE);
                             String tmp = PICDIRECTORY+this.getTmpCurrCODE();
                             String tmpRename = PICDIRECTORY+tmpCODE;
                             File file = new File(tmp);
                             File file2 = new File(tmpRename);
                             boolean success =file.renameTo(file2);
                             if (!success){
                                System.out.println("Fail to Rename Directory");
                             }
                             this.setCurrCODE(tmpCODE);
                             visMesage("VisCyto refresh the Network Based on Your Updated Selection");
                        }
                        else if(canceledCode==1){
                        	         boolean s = this.deleteDir(this.getTmpCurrCODE());
                            if(s){
                                System.out.println("successfully delete!!!");
                             }
                            CyNetwork network = Cytoscape.getCurrentNetwork();
                            Cytoscape.destroyNetwork(network);
                         
                            this.jButton12.setEnabled(true);
                            this.visMesage("You Canceled this Refresh Activity; You Can Restart it or Make a New Selection"); 
                        }
                        else if(canceledCode==2){
                        		        String preCODE = getCurrCODE();
                             Iterator iNode = Cytoscape.getCurrentNetwork().nodesIterator();
                             while(iNode.hasNext()){
                               // The previous code names the folder the pictures are read from, so
                               // the view returns to the last finished combination.
                               picNode.picNodeView((CyNode)iNode.next(),preCODE); 
                             }      
                             this.visMesage("Reset to Previous Chart View");
                        }
                        else{
                            System.out.println("canceledCode Exceptions");
                        }
                    } 
                    else{
                       this.historyCODEs.add(this.getTmpCurrCODE());
                       this.setCurrCODE(this.getTmpCurrCODE());
                       visMesage("VisCyto refresh the Network Based on Your Updated Selection");
                    }

	}
    }

    /**
     * Timer C tick for the correlation job; it uses the same progress arithmetic, plus an end
     * check on the thread.
     */
    private void TimerCActionPerformed(ActionEvent evt) {
        // Read before current, so a run that ended has its final count.
        boolean ended = !ccThread.isAlive();
        int current = ccCal.getCurrent();
	progressDialogC.setProgress(current);
	double target = ccCal.getTarget();
	Double progressD = new Double((current/target)*100);
	int progress = progressD.intValue();
	String message = String.format("Completed %d%%.\n", progress);
	progressDialogC.setNote(message);
	if (current == ccCal.getTarget()||progressDialogC.isCanceled()||ended) {
		        activityMonitorC.stop();
			progressDialogC.close();
			ccThread.interrupt();
                    if(current!=ccCal.getTarget()){
                        // A cancelled or ended-early calculation re-enables Cal & Plot and
                        // leaves the view unchanged.
                        this.calAndPlotButton.setEnabled(true);
                    }
                    else{
                        // A style of the same name already in the catalog is removed first, so the
                        // catalog holds only the newest correlation style.
                        VisualMappingManager manager = Cytoscape.getVisualMappingManager();
                        CalculatorCatalog catalog = manager.getCalculatorCatalog();
                        VisualStyle corrVS = ccCal.createCCVisualStyle();
                        String vsID = corrVS.getName();
                        VisualStyle oldCorrVS = catalog.getVisualStyle(vsID);
                        if(oldCorrVS==null){
                            catalog.addVisualStyle(corrVS);
                        }
                        else{
                            catalog.removeVisualStyle(vsID);
                            catalog.addVisualStyle(corrVS);
                        }
                        CyNetworkView nwView = Cytoscape.getCurrentNetworkView();
                        manager.setVisualStyle(corrVS.getName());
                        nwView.setVisualStyle(corrVS.getName());
                        nwView.redrawGraph(true,true);
                        this.calAndPlotButton.setEnabled(false);
                        // The map object is kept and refilled, so callers holding the reference
                        // from getClusterMap see the new clusters.
                        this.clusterMap.clear();
                        this.clusterMap.putAll(ccCal.getClusterMap());
                        visMesage("New Nework View is Showed According to Correlation Calculation");
                    }
	}
    }


    /**
     * Starts Cytoscape with args, then builds its own frame rather than the one returned by
     * instance().
     */
    public static void main(final String args[]) {
        // Starts Cytoscape and builds this frame on the Swing event thread; if Cytoscape's start
        // throws, the error is logged and the frame is still built.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    CyMain.main(args);
                } catch (Exception ex) {
                    Logger.getLogger(VisFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                new VisFrame(" ").setVisible(true);
            }
        });
    }
    
        /**
         * Root of the picture folders, <home>/tempCyto/ with the platform separator; each folder
         * under it is named by a code such as "3.1".
         */
        public static final String PICDIRECTORY = System.getProperty("user.home")+
    File.separatorChar+"tempCyto"+File.separatorChar;
    /**
     * Name of the subgraph style in the calculator catalog; create reuses it, and the correlation
     * reset switches back to it.
     */
    public static final String SUBGRAPHVS = "VisCyto subgraph VisStyle";
    /**
     * SUBGRAPH and PARENTNWID build the titles of created subnetworks, which propertyChange
     * recognises and parses. PARENTNWID is 9 characters long, and the parsing relies on that
     * length.
     */
    public static final String SUBGRAPH = "OmicsAnalyzer Created SubNetwork";
    private static final String PARENTNWID = "PNetwork:";
    public static final String DOMAINAXISTITLE = "Experimental Conditions";
    public static final String RANGENAXISTITLE = "Experimental Values";
    /**
     * Boolean node attribute read by the subgraph style: MAPPINGATTRVALUE is drawn white and
     * UNMAPPINGATTRVALUE light blue.
     */
    public static final String CHARTFIGUREATTR = "Chart figured Node";
    public static final boolean MAPPINGATTRVALUE = true;
    public static final boolean UNMAPPINGATTRVALUE = false;
    /**
     * propertyChange ignores networks with this title.
     */
    public static final String PREVIEWNW = "VisCytoPreview";
    /**
     * saveOldNodeCal skips any calculator whose toString equals this name.
     */
    public static final String ANICOLORCAL = "VisCyto Ani Node Color Calc";
    
    /**
     * Maps the node set chosen in Step 1 to the number of the subnetwork made from it; refresh
     * looks up the current network's node set here.
     */
    Map createdSubNWMap;
    /** Subnetworks created so far by all panels. */
    private static int createdSubNWCount;
    /**
     * Maps a subnetwork number to a map from each dataset-and-chart combination to its combination
     * number, as issued by producesCODE.
     */
    Map historyCODEMap;
    /**
     * Maps a parent network id to the identifier attribute used when its subnetwork was created.
     */
    Map selectedAtrrMap;
    /**
     * Step 1 selection; both this set and selectedEdges are null after Reset.
     */
    Set selectedNodes;
    /**
     * Nodes that the create workers reported as having data, added after each finished create.
     */
    Set filterSelectNodes;
    Set selectedEdges;
    /**
     * Numeric conditions gathered by getSelectedOmicsDatasets and passed to ccCalculation.
     */
    Set selectedAttrs;
    String selectedAssAttr;
    /**
     * True at start and after Reset. A Step 1 button clears it, and Reset refuses to run while it
     * is true.
     */
    boolean resetSubgraph ;
    /**
     * selectSubgraph and selectChartType together enable the create button through isAllSelected.
     */
    boolean selectSubgraph = false;
    boolean selectAttr = false;
    boolean selectChartType = false;
    SortedListModel sourceListModel; 
    SortedListModel destListModel;
    /**
     * Floating-point attributes gathered by reAcquireAttrAndAttrCodeMap; they form the columns of
     * getExDataMatrix.
     */
    List sourceAttrs;
    String chartType;
    String currNWID;
    String currNWTitle;
    /**
     * Maps an attribute name to a number given in discovery order.
     */
    Map SACCodes ;
    String SCC;
    String SAC;
    /**
     * Full codes of finished runs, including the "p" codes of partial refreshes that were kept.
     */
    Set historyCODEs;
    /**
     * currentCODE names the pictures shown now; tmpCurrCODE names the ones a running worker is
     * drawing.
     */
    String currentCODE;
    String tmpCurrCODE;
    String reCurrCODE;
    /**
     * Node count of the last create, reported next to the hit count when that create finishes.
     */
    int preSelectedNodes ;
    int numberOfNewSubNT ;
    CytoscapeDesktop desktop;
    DefaultTreeModel  omicsDatasetTreeModel;
    TreeNode omicsDatasetTreeRoot;
    CheckTreeManager OmicsDatasetcheckTree;
    boolean refreshingTheTree;
    int firstCall = 0;
    Set currSelectedNodes;
    String DTitle;
    String RTitle;
    Color chooser1Color;
    String recordedCurrNWID;
    /**
     * Datasets checked at the last create. Refresh, scatter plots and node select events use them
     * when nothing is checked, and a network change clears them.
     */
    Map recordedSelectedOmicsDataset;
    NodeAppearanceCalculator nodeApp;
    VisualStyle newVS;
    CyNetwork previewNW;
    private Timer activityMonitorA;
    private Timer activityMonitorB;
    private VisCytoMonitorA progressDialogA;
    private VisCytoMonitorB progressDialogB;
    private createAndLoadPic activity;
    private Thread activityThread;
    private VisualStyle visCytoSubVS;
    private int correlationMethod;
    private double correlationCoeffient;
    private Set selectedCorrelationNodesN;
    private Set selectedCorrelationNodesL;
    private Set selectedCorrelationNodes;
    private Set selectedScatterNode;
    /**
     * -1 before the first correlation (Re)Select, 0 while its table is built, and 1 after a reset
     * or an empty pick.
     */
    private int reselectCorrNodes;
    private NodeTableModel tableModel;
    private CyNode scatterTNode;
    private Timer activityMonitorC;
    private VisCytoMonitorA progressDialogC;
    private ccCalculation ccCal;
    /**
     * Maps each node to its row colour from the correlation table; it is handed to ccCalculation.
     */
    private Map colorToNodes;
    private Thread ccThread;
    private CyNetwork currNetwork;
    private Map clusterMap;
    private DynamicExpression listener;
    /**
     * Set by Play; read and cleared by Recover.
     */
    private boolean nodeColorChanged;
    private Set selectedAnimationNodesN;
    private Set selectedAnimationNodesL;
    /**
     * Same three states as reselectCorrNodes, for the animation picks.
     */
    private int reselectAnimationNodes;
    private Set selectAnimationNodes;
    private util.ColorPicker fromColorPicker;
    private java.awt.Component fromColorPickerOk;
    private util.ColorPicker toColorPicker;
    private java.awt.Component toColorPickerOk;
    LinearGradientPainter grad1;
    LinearGradientPainter grad2;
    GradientPainter pgrad;
    GradientSegment currentSegment1;
    GradientSegment currentSegment2;
    private GradientCanvas design1;
    private GradientCanvas design2;
    private int newColored;
    /**
     * The fill-colour calculator in place before animation, which Recover restores.
     */
    private Calculator oldNodeCal;
    private util.ColorPicker middleColorPicker;
    private java.awt.Component middleColorPickerOk;
    private OmicsImport omicsImport;

   public void setRecordedSeOmisDataset(Map recordedSeOmicsDataset){
       this.recordedSelectedOmicsDataset = recordedSeOmicsDataset;
   }
    
    /**
     * Accepts only 0 or 1; any other value is printed and ignored.
     */
    public void setNewColored(int state){
        if(state==1){
          newColored = state;
        }
        else if(state==0){
            newColored = state;
        }
        else{
            System.out.println("Wrong setcolored para");
        }
    }
    
    public int getNetColored(){
        return newColored;
    }
     
    /**
     * Handles the OK button of each colour picker. The start colour rebuilds the first segment,
     * the end colour the second, and the middle colour both, so the shared middle stays the same
     * in the two segments. For example, with start blue and end red, changing the middle to green
     * gives blue to green and green to red.
     */
    public void actionPerformed(ActionEvent evt) {
      java.awt.Component source = (java.awt.Component)evt.getSource();
        if (source == fromColorPickerOk) {
            Color clr = fromColorPicker.getColor();
             if (currentSegment1 != null) {
                // The first canvas is removed and the new one put back at index 0, so the grid's
                // order stays start segment then end segment.
                this.gradientColorPanel.remove(0);
                this.currentSegment1.setColor1(clr);
                Color oldToColor =  this.currentSegment1.getColor2();
                grad1 = new LinearGradientPainter(clr,oldToColor);
                design1 = new GradientCanvas(grad1);
                this.gradientColorPanel.add(design1,0);
                this.gradientColorPanel.revalidate();
                this.gradientColorPanel.repaint();
                this.newColored = 1;
            }
        }
        else if (source == toColorPickerOk) {
            Color clr = toColorPicker.getColor();
            if (currentSegment2!= null) {
                // The end canvas sits at index 1; the new one is appended, which puts it back
                // there.
                this.gradientColorPanel.remove(1);
                this.currentSegment2.setColor2(clr);
                Color oldFromColor =  this.currentSegment2.getColor1(); //get color1 not color2!
                grad2 = new LinearGradientPainter(oldFromColor,clr);
                design2 = new GradientCanvas(grad2);
                this.gradientColorPanel.add(design2);
                this.gradientColorPanel.revalidate();
                this.gradientColorPanel.repaint();
                this.newColored = 1;
            }
        }
        else if (source == middleColorPickerOk) {
            Color clr = middleColorPicker.getColor();
            if (currentSegment1 != null&&currentSegment2!=null) {
                this.gradientColorPanel.removeAll();
                this.currentSegment1.setColor2(clr);
                this.currentSegment2.setColor1(clr);
                Color oldFromColor =  this.currentSegment1.getColor1(); //get color1 not color2!
                Color oldEndColor =this.currentSegment2.getColor2();
                grad1 = new LinearGradientPainter(oldFromColor,clr);
                grad2 = new LinearGradientPainter(clr,oldEndColor);
                design1 = new GradientCanvas(grad1);
                design2 = new GradientCanvas(grad2);
                this.gradientColorPanel.add(design1);
                this.gradientColorPanel.add(design2);
                this.gradientColorPanel.revalidate();
                this.gradientColorPanel.repaint();
                this.newColored = 1;
            }
        }
    }
    
    /**
     * Replaces the local-view content with the given panel at 400 x 190.
     */
    public void setJPanel13(JPanel chartPanel){
        this.jPanel13.removeAll();
        chartPanel.setPreferredSize(new java.awt.Dimension(400, 190));
         this.jPanel13.add(chartPanel);
        this.jPanel13.repaint();
        this.jPanel13.revalidate();
    }
    
    /**
     * Returns the live set, which the animation (Re)Select clears and refills.
     */
    public Set getSelectAniNodes(){
        return this.selectAnimationNodes;
    }
    
    /**
     * Marks every node of the given network with the chart flag set to false. Reading the nodes by
     * select-all leaves the network with nothing selected.
     */
    private void initiateMappingAtribute(CyNetwork net){
        net.selectAllNodes();
        Set<CyNode> nodeSet = new HashSet(net.getSelectedNodes());
        net.unselectAllNodes();
        CyAttributes cyNodeAttrs = Cytoscape.getNodeAttributes();
        for(CyNode node:nodeSet){ 
                    cyNodeAttrs.setAttribute(node.getIdentifier(), VisFrame.CHARTFIGUREATTR, VisFrame.UNMAPPINGATTRVALUE);
                }
    }
    
      /**
       * Values are resolved as selectedCorrNodesL resolves them: as node identifiers with
       * canonicalName, otherwise as values of selectedAssAttr on the current network's nodes.
       */
      public void selectAnimationNodeL(Object[] selectNodeL){
      this.selectedAnimationNodesL.clear();
      if(this.selectedAssAttr.compareTo("canonicalName")==0){
          for(int i = 0; i<selectNodeL.length;i++){
              String nodeID = (String)selectNodeL[i];
              CyNode node = Cytoscape.getCyNode(nodeID,false);
              this.selectedAnimationNodesL.add(node);
          }
      }
      else{
          // The set gives constant-time lookups while the network's nodes are scanned once.
          Set selectedNodeSet = new HashSet(Arrays.asList(selectNodeL));
          Iterator i = Cytoscape.getCurrentNetwork().nodesIterator();
          CyAttributes attr = Cytoscape.getNodeAttributes();
          while(i.hasNext()){
              CyNode node = (CyNode)i.next();
              if(selectedNodeSet.contains(attr.getStringAttribute(node.getIdentifier(), selectedAssAttr))){
                  this.selectedAnimationNodesL.add(node);
              }
          }
      }
   }
    
    public VisualStyle getVisCytoSubVS(){
        return this.visCytoSubVS;
    }
    
    /**
     * Moves the condition slider and its label to the given index.
     */
    public void updateConditionsSlider(int condition, String conditionName) {
        jSlider2.setValue(condition);
        jLabel7.setText(conditionName);
    } 

    public void conditionsSliderEnabled(boolean enable) {
        if (enable) {
            // Disabling removes every change listener, including the jSlider2StateChanged handler
            // added in initComponents. That way setValue calls from updateConditionsSlider during
            // playback do not feed back into displayCondition. Enabling installs a
            // ConditionsSliderListener, which behaves like the original handler. Any listener still
            // there is removed first, so one slider move colours the nodes once.
            for (ChangeListener cl : jSlider2.getChangeListeners()) {
                jSlider2.removeChangeListener(cl);
            }
            jSlider2.addChangeListener(new ConditionsSliderListener());
        } else {
            ChangeListener[] cls = jSlider2.getChangeListeners();
            for (ChangeListener cl : cls) {
                jSlider2.removeChangeListener(cl);
            }
        }
    }
    
    /**
     * Sets the play, pause and stop icons; a missing image leaves the button with its text.
     */
    private void imagingAnimationButton(){
         ImageIcon playIcon = createImageIcon("/ZenveDex/images/play.jpg");
            if (playIcon != null) {
                this.jButton22.setIcon(playIcon);
            } 
        ImageIcon pauseIcon = createImageIcon("/ZenveDex/images/pause.jpg");
            if (pauseIcon != null) {
                this.jButton23.setIcon(pauseIcon);
            } 

       ImageIcon stopIcon = createImageIcon("/ZenveDex/images/stop.jpg");
            if (stopIcon != null) {
                this.jButton24.setIcon(stopIcon);
            } 
    } 
    
     /**
      * Looks the image up as a class-path resource relative to DynamicExpression's class, so a
      * path starting with "/" is taken from the class-path root. When the image is missing it
      * prints the path and returns null.
      */
     protected static ImageIcon createImageIcon(String path) {
      java.net.URL imgURL = DynamicExpression.class.getResource(path);
      if (imgURL != null) {
         return new ImageIcon(imgURL);
      } else {
         System.err.println("----- Couldn't find file: " + path + " --------");
         System.err.flush();
         return null;
      }
   }
    
    /**
     * Fits the condition slider and label to the loaded expression data and hands the condition
     * names to the listener. With no data the slider covers 0 to 80 with labels off; with 12
     * conditions it covers 0 to 11. The slider always returns to 0.
     */
    public void update() {
        String[] conditions = null;
        ExpressionData expData = Cytoscape.getExpressionData();
        if (expData != null) {
            conditions = expData.getConditionNames();
            // Takes the first condition name as the label, so loaded data is expected to have at
            // least one condition.
            jLabel7.setText(conditions[0]);
            listener.adjustForNewExpressionData(conditions);
        } else {
            jLabel7.setText("No Expression Data");
        }
        int numConditions = 81;
        if (expData != null) {
            numConditions = expData.getNumberOfConditions();
            jSlider2.setPaintLabels(true);
        } else {
            jSlider2.setPaintLabels(false);
        }
        jSlider2.setMinimum(0);
        jSlider2.setMaximum(numConditions - 1);
        jSlider2.setValue(0);
    }
    
    /**
     * Walks the checked tree paths. A path of length 1 is the root and takes every dataset; length
     * 2 is one dataset with all its conditions; length 3 is a single condition merged into its
     * dataset's set. Only conditions whose attribute type is 2 or 3 (floating or integer) are
     * kept. Each kept condition is also added to selectedAttrs, which this method never clears;
     * Cal & Plot clears it before calling this.
     * Conditions sit in TreeSets, so they come out sorted by name.
     */
    public Map getSelectedOmicsDatasets(){
       CyAttributes catt = Cytoscape.getNodeAttributes();
       Map selectedOmicsdataMap = new HashMap();
       CheckTreeSelectionModel cm = OmicsDatasetcheckTree.getSelectionModel();
       TreePath[] selectedPaths = cm.getSelectionPaths();
        // A tree with no checked path gives null rather than an empty map.
        if(selectedPaths==null) return null;
        for(int i=0; i<selectedPaths.length; i++){
            int count = selectedPaths[i].getPathCount();
            if(count==1){
                DefaultMutableTreeNode allOmicsDatasetNode = (DefaultMutableTreeNode)
                selectedPaths[i].getLastPathComponent();
                int childerCount = allOmicsDatasetNode.getChildCount();
                for(int ii = 0; ii<childerCount;ii++){
                    DefaultMutableTreeNode omicsDatasetNode = (DefaultMutableTreeNode)
                    allOmicsDatasetNode.getChildAt(ii);
                    Object omicsDatasetName = omicsDatasetNode.getUserObject();
                    // A dataset already in the map is skipped, so a whole-dataset path met after a
                    // single-condition path of the same dataset adds nothing more.
                    if(!selectedOmicsdataMap.containsKey(omicsDatasetName)){
                          Set selectedExCondSet = new TreeSet();
                          int secChilderCount = omicsDatasetNode.getChildCount();
                          for(int iii = 0; iii<secChilderCount;iii++){
                              DefaultMutableTreeNode omicsExCondNode = (DefaultMutableTreeNode)
                              omicsDatasetNode.getChildAt(iii);
                              Object omicsExCondName = omicsExCondNode.getUserObject();
                              byte attType = catt.getType((String)omicsExCondName);
                              if(attType==CyAttributes.TYPE_FLOATING||attType==CyAttributes.TYPE_INTEGER){
                                  this.selectedAttrs.add(omicsExCondName);
                                  selectedExCondSet.add(omicsExCondName);
                               }
                          }
                          selectedOmicsdataMap.put(omicsDatasetName,selectedExCondSet);
                    }
                }
            }
            else if(count==2){
               DefaultMutableTreeNode omicsDatasetNode = (DefaultMutableTreeNode)
               selectedPaths[i].getLastPathComponent();
               Object omicsDatasetName = omicsDatasetNode.getUserObject();
                if(!selectedOmicsdataMap.containsKey(omicsDatasetName)){
                    Set selectedExCondSet = new TreeSet();
                    int secChilderCount = omicsDatasetNode.getChildCount();
                    for(int iii = 0; iii<secChilderCount;iii++){
                       DefaultMutableTreeNode omicsExCondNode = (DefaultMutableTreeNode)
                       omicsDatasetNode.getChildAt(iii);
                       Object omicsExCondName = omicsExCondNode.getUserObject();
                       byte attType = catt.getType((String)omicsExCondName);
                       if(attType==CyAttributes.TYPE_FLOATING||attType==CyAttributes.TYPE_INTEGER){
                         this.selectedAttrs.add(omicsExCondName);
                         selectedExCondSet.add(omicsExCondName);
                        }
                    }
                    selectedOmicsdataMap.put(omicsDatasetName,selectedExCondSet);
                }
            }
            else if(count==3){
               DefaultMutableTreeNode omicsDatasetNode = (DefaultMutableTreeNode)
               selectedPaths[i].getPathComponent(count-2);
               Object omicsDatasetName = omicsDatasetNode.getUserObject();
               DefaultMutableTreeNode omicsExCondNode = (DefaultMutableTreeNode)
                selectedPaths[i].getPathComponent(count-1);
               Object omicsExCondName = omicsExCondNode.getUserObject();
                byte attType = catt.getType((String)omicsExCondName);
                if(attType==CyAttributes.TYPE_FLOATING||attType==CyAttributes.TYPE_INTEGER){
                    if(!selectedOmicsdataMap.containsKey(omicsDatasetName)){
                       Set selectedExCondSet = new TreeSet();
                       selectedExCondSet.add(omicsExCondName);
                       this.selectedAttrs.add(omicsExCondName);
                       selectedOmicsdataMap.put(omicsDatasetName,selectedExCondSet);
                     }
                    else{
                        Set seExCondSet = (Set)selectedOmicsdataMap.get(omicsDatasetName);
                        seExCondSet.add(omicsExCondName);
                        this.selectedAttrs.add(omicsExCondName);
                        selectedOmicsdataMap.put(omicsDatasetName,seExCondSet);
                    }
                 }          
            }
        }
        // A check that kept no numeric condition also gives null, so callers treat it like nothing
        // checked.
        if(selectedOmicsdataMap.size()==0) return null;
        return selectedOmicsdataMap;
    }
    
    public String getCurrNWID(){
        return this.currNWID;
    }
    
    /**
     * Follows network creation and view focus on the desktop. Both paths first reset the Step 1
     * buttons, then ignore subnetworks of the current parent, the preview network and the names
     * the creator and other tools use. Otherwise a new network becomes the current parent and its
     * datasets fill the tree. A focused view switches to its network or, for a created subnetwork
     * of another parent, to the parent named in its title.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if(evt.getPropertyName()==Cytoscape.NETWORK_CREATED){
           this.resetNodeSelection();
           String newCurrNWName = Cytoscape.getCurrentNetwork().getTitle();
           if(newCurrNWName.contains(VisFrame.SUBGRAPH)&&newCurrNWName.contains(PARENTNWID+this.currNWID)){
              return;
            }
           if(newCurrNWName.compareTo(VisFrame.PREVIEWNW)==0){
               return;
           }
          if(newCurrNWName.compareTo("selection subgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("identified nodes subgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("pathwaySubgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("p-neighborhood subgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("temp subgraph")==0){
              return;
          }
         if(newCurrNWName.compareTo("network")==0){
              return;
          }
          this.currNetwork=Cytoscape.getCurrentNetwork();
          this.currNWID = this.currNetwork.getIdentifier();
          this.currNWTitle = this.currNetwork.getTitle();
          Map omicsDatasetMap = this.omicsImport.getOmicsDataset(this.currNWID);
          this.reloadOmicsDatasetTree(omicsDatasetMap);
          this.omicsImport.updateComboBox();
          this.updateComboBox(this.omicsImport.getCurrentNetworkAttribute(currNetwork));
          this.omicsImport.setCurrentNetwork();
          this.omicsImport.updateNetwork();
          this.omicsImport.updateJList(); 
          this.recordedSelectedOmicsDataset = null;
          this.jButton12.setEnabled(false);
          
        }
        else if(evt.getPropertyName()=="NETWORK_VIEW_FOCUSED"){
            this.resetNodeSelection();
            String newCurrNWName = Cytoscape.getCurrentNetwork().getTitle();
            // Focusing the network already followed changes nothing beyond the button reset.
            if(this.currNWTitle.compareTo(newCurrNWName)==0) return;
            if(newCurrNWName.contains(VisFrame.SUBGRAPH)&&newCurrNWName.contains(PARENTNWID+this.currNWID)){
              return;
          }
            if(newCurrNWName.compareTo(VisFrame.PREVIEWNW)==0){
               return;
          }
          if(newCurrNWName.compareTo("selection subgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("identified nodes subgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("pathwaySubgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("p-neighborhood subgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("temp subgraph")==0){
              return;
          }
          if(newCurrNWName.compareTo("network")==0){
              return;
          }
          // Subnetworks of the current parent have already returned above, so the else branch sees
          // only subnetworks of another parent.
          if(!newCurrNWName.contains(SUBGRAPH)){
          this.currNetwork=Cytoscape.getCurrentNetwork();
          this.currNWID = this.currNetwork.getIdentifier();
          this.currNWTitle = this.currNetwork.getTitle();
          this.omicsImport.setCurrentNetwork();
          this.jButton12.setEnabled(false);
          }
          else{
              // the parent network id sits between PARENTNWID and " "+SUBGRAPH in the title
              int endIndex = newCurrNWName.indexOf(SUBGRAPH)-1;
              // For example, in "PNetwork:42 OmicsAnalyzer Created SubNetwork3" the begin index
              // lies just past the 9-character prefix and the end index stops before the space,
              // which gives "42".
              int beginIndex = newCurrNWName.lastIndexOf(PARENTNWID)+9;
              this.currNWID = newCurrNWName.substring(beginIndex, endIndex);
              this.currNetwork = Cytoscape.getNetwork(this.currNWID);
              this.currNWTitle = this.currNetwork.getTitle();
              this.omicsImport.setCurrentNetwork(this.currNWID);
              this.jButton12.setEnabled(true);
              
          }
          this.omicsImport.updateComboBox();
          this.updateComboBox(this.omicsImport.getCurrentNetworkAttribute(currNetwork));
          this.omicsImport.updateJList();
          Map omicsDatasetMap = this.omicsImport.getOmicsDataset(this.currNWID);
          this.reloadOmicsDatasetTree(omicsDatasetMap);
          this.recordedSelectedOmicsDataset = null;
        }
     }
    
    /**
     * Runs on every network event: the Step 1 buttons reopen, and create stays disabled until a
     * new selection is made.
     */
    private void resetNodeSelection(){
          this.selectSubgraph = false;
            this.jButton1.setEnabled(true);
            this.jButton2.setEnabled(true);
            this.jButton3.setEnabled(true);
            this.jButton11.setEnabled(false);
    }
    
    /**
     * Rebuilds the tree from a map of dataset name to ExpressionData, with one child per dataset
     * and one leaf per condition, then clears all checks. A null map leaves only the root.
     */
    public void reloadOmicsDatasetTree(Map omicsDatasetMap){
        DefaultMutableTreeNode  root = (DefaultMutableTreeNode)omicsDatasetTreeModel.getRoot();
        root.removeAllChildren();
        omicsDatasetTreeModel.reload();
        if(omicsDatasetMap==null) {
            refreshingTheTree = false;
            return;
        }
        Set omicsDataSets = omicsDatasetMap.keySet();
        if(omicsDataSets==null) {
            refreshingTheTree = false;
            return;
        }
        Iterator iO = omicsDataSets.iterator();
        while(iO.hasNext()){
          String omicsDataset = (String)iO.next();
          DefaultMutableTreeNode exNode = new DefaultMutableTreeNode(omicsDataset);
          omicsDatasetTreeModel.insertNodeInto(exNode, root, root.getChildCount());
          ExpressionData ex = (ExpressionData)omicsDatasetMap.get(omicsDataset);
           String conditionNames[] = ex.getConditionNames();
           for ( int i =0; i<conditionNames.length; i++){
              omicsDatasetTreeModel.insertNodeInto(new DefaultMutableTreeNode(conditionNames[i]),
              exNode, exNode.getChildCount());
           }
        }
        omicsDatasetTreeModel.reload();
        CheckTreeSelectionModel cm = OmicsDatasetcheckTree.getSelectionModel();
        cm.clearSelection();
    }
    
    /**
     * Keeps the current style's fill-colour calculator for Recover unless it is the animation
     * calculator, so a repeated save during animation keeps the original.
     */
    public void saveOldNodeCal(){
        VisualMappingManager manager = Cytoscape.getVisualMappingManager();
        NodeAppearanceCalculator nac = manager.getVisualStyle().getNodeAppearanceCalculator();
        Calculator check = nac.getCalculator(VisualPropertyType.NODE_FILL_COLOR);
        if(check!=null&& check.toString().compareTo(ANICOLORCAL)!=0){
              this.oldNodeCal = check;
        }
    }
    
    /**
     * Appends one dataset and its conditions to the tree without removing the others.
     */
    public void updateOmicsDatasetTree(ExpressionData ex, String exName){
        DefaultMutableTreeNode exNode = new DefaultMutableTreeNode(exName);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)omicsDatasetTreeModel.getRoot();
        omicsDatasetTreeModel.insertNodeInto(exNode, root, root.getChildCount());
        String conditionNames[] = ex.getConditionNames();
        for ( int i =0; i<conditionNames.length; i++){
              omicsDatasetTreeModel.insertNodeInto(new DefaultMutableTreeNode(conditionNames[i]),
              exNode, exNode.getChildCount());
           }
           omicsDatasetTreeModel.reload();
    }
    
  /**
   * Refills the identifier combo with a blank entry followed by the given attributes; null leaves
   * the combo unchanged.
   */
  public void updateComboBox(List currentNWAttr){
      if(currentNWAttr==null) return;
      this.jComboBox2.removeAllItems();
      jComboBox2.addItem(" ");
      for(int i =0; i<currentNWAttr.size();i++){
         jComboBox2.addItem(currentNWAttr.get(i));
      }
 }

  /**
   * A NODE_SET target is a Set of nodes and a SINGLE_NODE target a single node; edge targets are
   * ignored. Selecting a set copies the stored chart picture of its first node.
   * Selecting one node draws a fresh chart from the checked datasets. Any deselection clears the
   * preview.
   */
  public void onSelectEvent(SelectEvent e){
      boolean onoff = e.getEventType();
      Object target = e.getTarget();
      if(target==null) return;
      if(e.getTargetType()==SelectEvent.NODE_SET){
          if(onoff){
              // a node set shows the chart of its first node
              Set selectedNodeSets = (Set)target;
              Iterator iN = selectedNodeSets.iterator();
              Node t = null;
              for(int i = 0; iN.hasNext()&&i<=0; i++){
                  t = (Node)iN.next();
              }
              this.produceLargeFocusChart((CyNode)t);
          }
          else{
              this.jPanel11.removeAll();
              this.jPanel11.repaint();
          }
      }
      else if(e.getTargetType()!=SelectEvent.EDGE_SET){
          if(e.getTargetType()==SelectEvent.SINGLE_NODE){
              Node t = (Node)target;
              Map selectedOmicsdatsetMap = this.getSelectedOmicsDatasets();
              if(selectedOmicsdatsetMap==null){
                  // With nothing checked, the datasets recorded at the last create are used.
                  selectedOmicsdatsetMap = this.recordedSelectedOmicsDataset;
              }
              if(onoff&&selectedOmicsdatsetMap!=null){
                  this.produceLargeFocusChart(selectedOmicsdatsetMap,(CyNode)t);
              }
              else{
                  this.jPanel11.removeAll();
                  this.jPanel11.repaint();
              }
          }
          else if(e.getTargetType()!=SelectEvent.SINGLE_EDGE){
              return;
          }
      }
  }
  
  /**
   * Installed by conditionsSliderEnabled(true) in place of the handler from initComponents; it
   * shows the chosen condition once dragging ends.
   */
  public class ConditionsSliderListener implements ChangeListener {

        ConditionsSliderListener() {
        }

        public void stateChanged(ChangeEvent e) {
            JSlider jslider = (JSlider)e.getSource();
            if(jslider.getValueIsAdjusting()) return;
            int i = jslider.getValue();
            ExpressionData data = Cytoscape.getExpressionData();
            
            if (data != null) {
                String conditions[] = data.getConditionNames();
                DynamicExpression.displayCondition(conditions[i],i);
                jLabel7.setText(conditions[i]);
            }
        }
    }
    
  /**
   * Replaces the list picks for correlation. With canonicalName each string is taken as a node
   * identifier; otherwise the current network's nodes whose identifier-attribute value is among
   * the strings are taken.
   */
  public void selectedCorrNodesL(Object[] selectedCorrelationNodesLA){
      this.selectedCorrelationNodesL.clear();
      if(this.selectedAssAttr.compareTo("canonicalName")==0){
         for(int i = 0; i<selectedCorrelationNodesLA.length;i++){
          String nodeID = (String)selectedCorrelationNodesLA[i];
          CyNode node = Cytoscape.getCyNode(nodeID,false);
          this.selectedCorrelationNodesL.add(node);
      }
      }
      else{
          Set selectedNodeSet = new HashSet();
          selectedNodeSet.addAll(Arrays.asList(selectedCorrelationNodesLA));
          CyNetwork network = Cytoscape.getCurrentNetwork();
	  Iterator i = network.nodesIterator();
	  CyAttributes attr = Cytoscape.getNodeAttributes();
	
          while(i.hasNext()){
	    CyNode node = (CyNode)i.next();
            String nodeIID = node.getIdentifier();
            String ID = attr.getStringAttribute(nodeIID, selectedAssAttr);
            if(selectedNodeSet.contains(ID)){
                this.selectedCorrelationNodesL.add(node);
                }            
            }
      }
   }
  
  /**
   * Converts the scatter picks the same way; the new picks replace the earlier ones.
   */
  public void selectedScatterNodes(Object[] selectedScatternNodesLA){
      this.selectedScatterNode.clear();
      if(this.selectedAssAttr.compareTo("canonicalName")==0){
         for(int i = 0; i<selectedScatternNodesLA.length;i++){
          String nodeID = (String)selectedScatternNodesLA[i];
          CyNode node = Cytoscape.getCyNode(nodeID,false);
          this.selectedScatterNode.add(node);
         }
      }
      else{
           Set selectedNodeSet = new HashSet();
           selectedNodeSet.addAll(Arrays.asList(selectedScatternNodesLA));
           CyNetwork network = Cytoscape.getCurrentNetwork();
	   Iterator i = network.nodesIterator();
	   CyAttributes attr = Cytoscape.getNodeAttributes();
	
           while(i.hasNext()){
	    CyNode node = (CyNode)i.next();
            String nodeIID = node.getIdentifier();
            String ID = attr.getStringAttribute(nodeIID, selectedAssAttr);
            if(selectedNodeSet.contains(ID)){
                this.selectedScatterNode.add(node);
                }            
          }
      }
   }
  
  /**
   * Returns the live cluster map that Timer C refills.
   */
  public Map getClusterMap(){
      return this.clusterMap;
  }
    
    /**
     * Opens a ScatterPlotDesktopFrame with one internal frame, titled "<TNode> To <VNode>", for
     * each picked node that shares data with the target. If none does, the frame is disposed and a
     * message is shown.
     */
    private void showScatterPlot(Set ScatterVNodes, CyNode TNode){
         Map selectedOmicsdatsetMap = this.getSelectedOmicsDatasets();
        if(selectedOmicsdatsetMap==null){
            if(this.recordedSelectedOmicsDataset==null){
             visMesage("Please Select Omics Data from the Omics Data Tree");
              return;
             }
             else{
                 selectedOmicsdatsetMap = new HashMap(recordedSelectedOmicsDataset);
             }
       }
        int countOfIF = 0;
        ScatterPlotDesktopFrame spd = new ScatterPlotDesktopFrame();
         for (Object o : ScatterVNodes) {
            CyNode VNode = (CyNode) o;
            JPanel scatterChartPanel = createScatterPanel(VNode, TNode,selectedOmicsdatsetMap);
            if (scatterChartPanel == null) {
                continue;
            }
            spd.createInternalFrame(scatterChartPanel, TNode.getIdentifier()+" To "+VNode.getIdentifier());
            countOfIF++;
        }
        if (countOfIF==0) {
            spd.dispose();
            visMesage("There is not data for the nodes to scatter plot,Please choose other NODE");
            return;
        }
        spd.pack();
        spd.setSize(600, 400);
        spd.setVisible(true);
        spd.tileWindows();
        spd.toFront();
}

    /**
     * Lays jPanel26 out as one row of two cells and adds a plot for each node with data; a node
     * without shared data leaves its cell unused.
     */
    private void showScatterPlot(Object[] ScatterVNodes, CyNode TNode){
      Map selectedOmicsdatsetMap = this.getSelectedOmicsDatasets();
      if(selectedOmicsdatsetMap==null){
          if(this.recordedSelectedOmicsDataset==null){
             visMesage("Please Select Omics Data from the Omics Data Tree");
              return;
          }
          else{
              selectedOmicsdatsetMap = new HashMap(recordedSelectedOmicsDataset);
          }
      }
        jPanel26.removeAll();
        GridLayout mgr = new GridLayout();
        mgr.setColumns(2);
        mgr.setRows(1);
        jPanel26.setLayout(mgr);
        for (int i = 0;i<ScatterVNodes.length; i++) {
            CyNode VNode = (CyNode) ScatterVNodes[i];
            JPanel scatterPanel = createScatterPanel(VNode, TNode,selectedOmicsdatsetMap);
            if (scatterPanel==null){
                continue;
            }
            this.jPanel26.add(scatterPanel);
        }
        jPanel26.repaint();
        jPanel26.revalidate();
    }
    
    /**
     * Shows one plot in jPanel26. createScatterPanel already returns null when both nodes are the
     * same, and a null panel leaves jPanel26 empty.
     */
    private void showScatterPlot(CyNode VNode, CyNode TNode){
       
         Map selectedOmicsdatsetMap = this.getSelectedOmicsDatasets();
        if(selectedOmicsdatsetMap==null){
            if(this.recordedSelectedOmicsDataset==null){
             visMesage("Please Select Omics Data from the Omics Data Tree");
              return;
             }
             else{
                 selectedOmicsdatsetMap = new HashMap(recordedSelectedOmicsDataset);
             }
       }
        JPanel scatterPanel = createScatterPanel(VNode, TNode,selectedOmicsdatsetMap);
         if(VNode.getIdentifier().compareTo(TNode.getIdentifier())==0){
                 visMesage("These are Two Identical Nodes");
                 return;
         }
        this.repaintPanel(this.jPanel26, scatterPanel);
    }
    
    /**
     * Empties the panel and adds the given one; with null the panel is only emptied, not repainted
     * here.
     */
    private void repaintPanel(JPanel repaintedPanel, JPanel addedPanel) {
        repaintedPanel.removeAll();
        if (addedPanel != null) {
            repaintedPanel.add(addedPanel);
            repaintedPanel.repaint();
            repaintedPanel.revalidate();
        }
    }
    
     /**
      * Builds one XY series for the pair. For each checked condition where both nodes have a
      * Double value, x is the VNode value and y the TNode value. For example, TNode c1 = 2.0, c2 =
      * 3.0 and VNode c2 = 1.5, c3 = 4.0 give one point (1.5, 3.0). Returns null for the same node
      * twice or when no point is shared.
      */
     private JPanel createScatterPanel(CyNode VNode, CyNode TNode,Map selectedOmicsdatsetMap) {
         if(VNode.getIdentifier().compareTo(TNode.getIdentifier())==0){
             return null;
         }
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        String tNodeID = cyAttributes.getStringAttribute(TNode.getIdentifier(), this.selectedAssAttr);
        String vNodeID = cyAttributes.getStringAttribute(VNode.getIdentifier(), this.selectedAssAttr);
        // The series is named by both nodes' identifier values; string concatenation turns a
        // missing value into "null".
        XYSeries series = new XYSeries(tNodeID+"_"+vNodeID);
        Iterator iS = selectedOmicsdatsetMap.entrySet().iterator();
        while(iS.hasNext()){
            Map.Entry entry = (Map.Entry) iS.next();
            Set sSet = (Set)entry.getValue();
            Iterator iAttr = sSet.iterator();
            while (iAttr.hasNext()) {
                String attr = (String) iAttr.next();
                Double tValue = cyAttributes.getDoubleAttribute(TNode.getIdentifier(), attr);
                if (tValue == null) {
                    continue;
                }
                else{
                 Double vValuex = cyAttributes.getDoubleAttribute(VNode.getIdentifier(), attr);
                if (vValuex == null) {
                    continue;
                } else {
                     series.add(vValuex, tValue);
                }
                }        
            }
        }
        if(series.isEmpty()) return null;
        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(series);
        JPanel scatterPanel = ScatterPlot.createDemoPanel(dataset, vNodeID, tNodeID);
        return scatterPanel;
    }
    
    /**
     * Deletes the picture folder of a code depth first. It stops at the first file that cannot be
     * removed and returns false, and it also returns false when the folder does not exist.
     */
    private boolean deleteDir(String tmpCODE) {
        String tmp = VisFrame.PICDIRECTORY+tmpCODE;
        File dir = new File(tmp);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = this.deleteDir(new File(dir, children[i]));
                if (success == false) {
                    return false;
                }
            }
        }

        return dir.delete();
    }
    
     /**
      * Deletes a file, or a folder with everything under it, children first.
      */
     private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = this.deleteDir(new File(dir, children[i]));
                if (success == false) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    
    /**
     * Appends the floating-point attributes to sourceAttrs and gives each attribute not yet in
     * SACCodes the next number, 0 for the first. Returns false when sourceAttrs is still empty.
     */
    private boolean reAcquireAttrAndAttrCodeMap(){
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        String[] attributes = cyAttributes.getAttributeNames();
        for (int i = 0; i<attributes.length; i++) {
            if(cyAttributes.getType(attributes[i])==CyAttributes.TYPE_FLOATING) {
                this.sourceAttrs.add(attributes[i]);
            }
            if(!this.SACCodes.containsKey(attributes[i])){
                int length = this.SACCodes.size();
                this.SACCodes.put(attributes[i], length);
            }
        }
        if(this.sourceAttrs.size() == 0){
        return false;
        }
        return true;
     }
    
    /**
     * setSAC("3") makes SAC "SAC3"; resetSAC goes back to plain "SAC".
     */
    private void setSAC(String SACCode){
      this.SAC = "SAC"+SACCode;
  }
    
    private void resetSAC(){
      this.SAC = "SAC";  
  }
    
    /**
     * setSCC("2") makes SCC "SCC2"; the chart combo uses the numbers 1 to 4.
     */
    private void setSCC(String SCCCode){
       this.SCC = "SCC"+SCCCode;
   }
    
    private void resetSCC(){
       this.SCC = "SCC";
   }
    
    /**
     * Returns the next operation index, 0 on the first call.
     */
    private int produceOperationIndex(){
       
       this.numberOfNewSubNT++;
       return this.numberOfNewSubNT;
   }
    
    private int getCurrOperationIndex(){
        
        return this.numberOfNewSubNT;
    }
    
    /**
     * Joins the index, SAC and SCC; for example, 0, "SAC" and "SCC1" give "0SACSCC1".
     */
    private String produceCODE(){
       String newCODE = String.valueOf(this.produceOperationIndex())+this.SAC+this.SCC;
       return newCODE;
   }
    
    private String produceCODE(String currOperationIndex){
       String newCODE = currOperationIndex+this.SAC+this.SCC;
       return newCODE;
   }
    
   /**
    * Numbers dataset-and-chart combinations per subnetwork. With a history map, a combination
    * already in it gives null, and a new one gets size + 1, so a history of 2 gives "3". Without
    * one, a new history is stored for theNW and "1" is returned.
    */
   private String producesCODE(Set seCondSets,String seChartType,Map historyCODEMapToTheNetwork, String theNW){
       SelectedOmicsDataCODE currCODE = new SelectedOmicsDataCODE(seCondSets,seChartType);
       if(historyCODEMapToTheNetwork!=null){
           if(historyCODEMapToTheNetwork.containsKey(currCODE)){
               return null;
           }
           int size = historyCODEMapToTheNetwork.size();
           historyCODEMapToTheNetwork.put(currCODE,String.valueOf(size+1));
           this.historyCODEMap.put(theNW,historyCODEMapToTheNetwork);
           return String.valueOf(size+1);
       }
       else{
           Map newHistoryCODEMapToTheNW = new HashMap();
           newHistoryCODEMapToTheNW.put(currCODE,String.valueOf(1));
           this.historyCODEMap.put(theNW,newHistoryCODEMapToTheNW);
           return String.valueOf(1);
       }
   }
   
   /**
    * For each checked dataset found among the current network's datasets, calls
    * copyToPatialAttribsPanel with its checked conditions and collects its SAC code. Returns null,
    * with a message, when the network has no datasets; dataset names not found are skipped.
    */
   private Set loadSelectedOmics(Map selectedOmicsdatsetMap){
         Iterator iS = selectedOmicsdatsetMap.entrySet().iterator();
         Set selectedOmicsDataSACCodeSet = new HashSet();
         Map omicsdataOfNetworks = this.omicsImport.getOmicsDataset(this.currNWID);
        while(iS.hasNext()){
            Map.Entry entry = (Map.Entry) iS.next();
            Set sSet = (Set)entry.getValue();
            String sEx = (String)entry.getKey();
            if(omicsdataOfNetworks==null){
                visMesage("Please make sure that you are in the right current network");
                return null;
            }
            OmicsDataset ex = (OmicsDataset)omicsdataOfNetworks.get(sEx);
            if(ex==null){
                continue;
           }
            ex.copyToPatialAttribsPanel(sSet, Cytoscape.getNodeAttributes(),null);    
            selectedOmicsDataSACCodeSet.add(ex.getSACCode(sSet));
         }
         return selectedOmicsDataSACCodeSet;
    }
   
   /**
    * True only when currentCODE is set and equal to the given code.
    */
   private boolean compareCODE(String CODE){
       if(this.currentCODE!=null&&this.currentCODE.compareTo(CODE)==0){
           return true;
       }
       else{
           return false;
       }
   }
   
   private void setCurrCODE(String CODE){
       this.currentCODE = CODE;
   }
   
   private String getCurrCODE(){
       return this.currentCODE;
   }
   
   private void setTmpCurrCODE(String CODE){
       this.tmpCurrCODE = CODE;
   }
   
   private String getTmpCurrCODE(){
       return this.tmpCurrCODE;
   }
   
    /**
     * Builds a node-by-attribute matrix of selectedNodes against sourceAttrs, rows in set
     * iteration order, with 0 for any missing value. Two nodes and three attributes give a 2 x 3
     * matrix.
     */
    private double[][] getExDataMatrix(){
       int i = this.selectedNodes.size();
       int j = this.sourceAttrs.size();
       double[][] exDataMatrix = new double[i][j];
       Iterator iNode = this.selectedNodes.iterator();
       CyAttributes cyNodeAttrs = Cytoscape.getNodeAttributes();
       int ii =0;
       while(iNode.hasNext()){
           CyNode node = (CyNode)iNode.next();
           Iterator iAttr = this.sourceAttrs.iterator();
           int jj = 0;
           while(iAttr.hasNext()){
               String att = (String)iAttr.next();
               Double value = cyNodeAttrs.getDoubleAttribute(node.getIdentifier(), att);
                 if(value==null){
                     exDataMatrix[ii][jj]=0;
               }
                 else{
               exDataMatrix[ii][jj] = value.doubleValue();
                 }
              jj++;   
           }
           ii++;
       }
       return exDataMatrix;
   }
   
   /**
    * Refills the identifier combo with a blank entry and every string attribute; with no
    * attributes at all, the combo is left alone.
    */
   private void aquireCyAttr(){
       CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
       String[] attributes = cyAttributes.getAttributeNames();
       if(attributes.length==0) return;
       this.jComboBox2.removeAllItems();
       jComboBox2.addItem(" ");
       for(int i =0;i<attributes.length; i++) {
            if(cyAttributes.getType(attributes[i])==CyAttributes.TYPE_STRING) {
             jComboBox2.addItem(attributes[i]);
           }            
         }        
      }
   
    /**
     * Replaces the preview with a sample chart of the given type, titles and background.
     */
    private void producePreviewChart(String exChartType,String rTitle, String dTitle, Color backgroundColor){
         this.jPanel11.removeAll();
         JPanel previewPanel = previewChart.createPreviewChart(exChartType,rTitle,dTitle,backgroundColor);
         this.jPanel11.add(previewPanel);
         this.jPanel11.repaint();
         this.jPanel11.revalidate();
    }


      /**
       * Draws the chart for one node from the checked datasets into the preview. Values are
       * grouped by dataset, with conditions in set order. Conditions without a value are left out,
       * and a dataset with no values is dropped.
       */
      private void produceLargeFocusChart(Map selectedOmicsdatsetMap ,CyNode node){
         this.jPanel11.removeAll();
        Map exNameToExValueMap = new HashMap();
        CyAttributes cyNodeAttrs = Cytoscape.getNodeAttributes();
        Set selectedOmicsdataSet = selectedOmicsdatsetMap.entrySet();
        Iterator iAttr = selectedOmicsdataSet.iterator();
        while(iAttr.hasNext()){
            Map.Entry entry = (Map.Entry)iAttr.next();
            String exName =(String)entry.getKey();
            Set exCondSet = (Set)entry.getValue();
            Iterator iEXC = exCondSet.iterator();
            Map exNameToExValue = new LinkedHashMap();
            while(iEXC.hasNext()){
                String att = (String)iEXC.next();
                Double value = cyNodeAttrs.getDoubleAttribute(node.getIdentifier(), att);
                if(value!=null){
                    exNameToExValue.put(att,value); 
                }
            }
          if(exNameToExValue.size()==0) continue;
          exNameToExValueMap.put(exName,exNameToExValue);
        }
        // The title is the node's value of the identifier attribute, as on its picture.
        JPanel largeFocusPanel = chartPicFactory.createChartPanel(exNameToExValueMap,null,
            cyNodeAttrs.getStringAttribute(node.getIdentifier(), this.selectedAssAttr),chartType,
            DTitle,RTitle,this.chooser1Color);
       this.jPanel11.add(largeFocusPanel);
         this.jPanel11.repaint();
         this.jPanel11.revalidate();
    }
      
        /**
         * Shows a node's chart picture in the preview. The last custom graphic on its view is
         * taken, and its texture image is stretched to the preview's width and 90% of its height,
         * so a 380 x 200 panel gives 380 x 180. A node view without custom graphics leaves the
         * preview empty.
         */
        private void produceLargeFocusChart(CyNode node){
         this.jPanel11.removeAll();
        DNodeView dnv =
        (DNodeView)Cytoscape.getCurrentNetworkView().getNodeView(node);
        Iterator iD = dnv.customGraphicIterator();
         VisCytoCustomGraphic cg = null;
         while(iD.hasNext()){
                    cg = (VisCytoCustomGraphic)iD.next();
                 }
         if(cg==null) return;
         TexturePaint cgp = (TexturePaint)cg.getPaint();
          Dimension d = this.jPanel11.getSize();
          d.setSize(d.getWidth(),d.getHeight()*0.9);
          Paint scaledCgp = new TexturePaint(cgp.getImage(),new Rectangle(d));
       LargFocusChartPanel lp = new LargFocusChartPanel(d,scaledCgp);
       this.jPanel11.add(lp);
        this.jPanel11.repaint();
         this.jPanel11.revalidate();
    }
    
    /**
     * Enables create when both Step 1 and the chart type have been chosen; it never disables the
     * button.
     */
    private void isAllSelected(){
        if(this.selectSubgraph&&this.selectChartType){
            this.jButton11.setEnabled(true);
        }
    }
    
    /**
     * Enables refresh when no Step 1 choice is pending and either an identifier attribute or a
     * chart type has been chosen.
     */
    private void isTwoSelected(){
        if(this.selectSubgraph) return;
        if(this.selectAttr||this.selectChartType){
             this.jButton12.setEnabled(true);   
        }
    }

    /**
     * Takes a copy of the node calculator, and the edge and global calculators, of the given
     * network's current view style. The copy gets rectangular nodes of 62.5 x 40 with black
     * borders and the charted-node colour mapping, so the network's own style stays as it was.
     */
    public VisualStyle createVisualStyle(CyNetwork network, String vsName) {
        VisualStyle currentVS = Cytoscape.getNetworkView(network.getIdentifier()).getVisualStyle();
        NodeAppearanceCalculator nodeAppCalc = (NodeAppearanceCalculator) currentVS.getNodeAppearanceCalculator().clone();
        LabelPosition labelPosition = new LabelPosition();
        labelPosition.setLabelAnchor(1);
        nodeAppCalc.getDefaultAppearance().set(VisualPropertyType.NODE_LABEL_POSITION, labelPosition);
        nodeAppCalc.getDefaultAppearance().set(VisualPropertyType.NODE_SHAPE, NodeShape.RECT);
        nodeAppCalc.getDefaultAppearance().set(VisualPropertyType.NODE_BORDER_COLOR, Color.BLACK);
        nodeAppCalc.getDefaultAppearance().set(VisualPropertyType.NODE_WIDTH, 62.50);
        nodeAppCalc.getDefaultAppearance().set(VisualPropertyType.NODE_HEIGHT, 40.0);
        createPlottedNodeAppCalculator(nodeAppCalc);
        EdgeAppearanceCalculator edgeAppCalc = currentVS.getEdgeAppearanceCalculator();
        GlobalAppearanceCalculator globalAppCalc = currentVS.getGlobalAppearanceCalculator();
        VisualStyle visualStyle = new VisualStyle(vsName, nodeAppCalc, edgeAppCalc, globalAppCalc);
        return visualStyle;
    }
    
    /**
     * Adds a discrete fill-colour mapping on the chart flag: white when true, (153, 153, 255) when
     * false, and white by default.
     */
    public void createPlottedNodeAppCalculator(NodeAppearanceCalculator nac) {
        //NODE_COLOR
        DiscreteMapping discreteMapping = new DiscreteMapping(Color.WHITE, VisFrame.CHARTFIGUREATTR, (byte) 1);
        discreteMapping.putMapValue(VisFrame.MAPPINGATTRVALUE, Color.WHITE);
        discreteMapping.putMapValue(VisFrame.UNMAPPINGATTRVALUE, new Color(153,153,255));
        Calculator nodeColorCalculator = new BasicCalculator(
            "Plotted Node Color", discreteMapping, VisualPropertyType.NODE_FILL_COLOR);
        nac.setCalculator(nodeColorCalculator);
    }
    
    /**
     * Shows a modal message over the desktop; the calling handler, timer ticks included, waits
     * until the message is closed.
     */
    public void visMesage(String errorMes){
        JOptionPane.showMessageDialog(Cytoscape.getDesktop() ,errorMes);
    }
    
    /**
     * Centres a window on the desktop. With the desktop at (0, 0) sized 1200 x 800 and a 300 x 200
     * window, the window goes to (450, 300).
     */
    public static void setFrameLocation(java.awt.Component frame){
        Dimension ourSize    = frame.getSize();
        Point ownerOrigin    = Cytoscape.getDesktop().getLocationOnScreen();
        Dimension ownerSize  = Cytoscape.getDesktop().getSize();
        Point    ownerCenter = new Point( ownerOrigin.x + ownerSize.width / 2,
                                          ownerOrigin.y + ownerSize.height / 2 );
        frame.setLocation( ownerCenter.x + ( -ourSize.width / 2 ),
                           ownerCenter.y + ( -ourSize.height / 2 ) );
    }
    
    public void setNodeAppCal(NodeAppearanceCalculator nodeAppCalc){
        this.nodeApp = nodeAppCalc;
    }
    
    public void getNewVS(VisualStyle vs){
        this.newVS = vs;
    }
    
    public void destroyPreviewNW(){
        Cytoscape.destroyNetwork(previewNW);
    }
    
    public void setButton15(boolean status){
        this.jButton15.setEnabled(status);
    }
    
    public void clearSourceListModel(){
        sourceListModel.clear();
    }

    public void clearDestinationListModel(){
        destListModel.clear();
    }

    public void addSourceElements(ListModel newValue){
        fillListModel(sourceListModel, newValue);
    }

    /**
     * Replaces the source list's contents with the given elements.
     */
    public void setSourceElements(ListModel newValue){
        clearSourceListModel();
        addSourceElements(newValue);
    }

    public void addDestinationElements(ListModel newValue){
        fillListModel(destListModel, newValue);
    }

    /**
     * Copies each element of the list model into the target model one by one.
     */
    private void fillListModel(SortedListModel model, ListModel newValues){
        int size = newValues.getSize();

        for (int i = 0; i < size; i++){
            model.add(newValues.getElementAt(i));
        }
    }
    
     public void addSourceElements(Object[] newValue){
        fillListModel(sourceListModel, newValue);
    }

     public Object[] getDestElements(){
         return destListModel.getAllElements();
     }
     
    public void setSourceElements(Object[] newValue){
        clearSourceListModel();
        addSourceElements(newValue);
    }

    public void addDestinationElements(Object[] newValue){
        fillListModel(destListModel, newValue);
    }

    private void fillListModel(SortedListModel model, Object[] newValues){
        model.addAll(newValues);
    }
    
    public Iterator sourceIterator(){
        return sourceListModel.iterator();
    }

    public Iterator destinationIterator(){
        return destListModel.iterator();
    }
    
    /**
     * Hands out the frame's top scroll pane at 390 x 585. Because a component has only one parent,
     * adding it elsewhere takes it out of this frame.
     */
    public JScrollPane getWholeScrollPanel(){
    JScrollPane cyPanel = this.jScrollPane1;
    cyPanel.setPreferredSize(new Dimension(390,585));
   return cyPanel;}
    // Variables declaration - do not modify
    private JScrollPane OmicsDatasetScrollPane;
    private JTree OmicsDatasetTree;
    private JPanel animationPanel;
    private JButton calAndPlotButton;
    private ColorChooser colorChooser1;
    private JButton fromColor;
    private JPanel gradientColorPanel;
    private JButton jButton1;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton15;
    private JButton jButton16;
    private JButton jButton17;
    private JButton jButton18;
    private JButton jButton19;
    private JButton jButton2;
    private JButton jButton21;
    private JButton jButton22;
    private JButton jButton23;
    private JButton jButton24;
    private JButton jButton25;
    private JButton jButton26;
    private JButton jButton27;
    private JButton jButton28;
    private JButton jButton29;
    private JButton jButton3;
    private JButton jButton30;
    private JButton jButton4;
    private JComboBox<String> jComboBox1;
    private JComboBox jComboBox2;
    private JComboBox<String> jComboBox3;
    private JComboBox<String> jComboBox4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel13;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel2;
    private JPanel jPanel22;
    private JPanel jPanel23;
    private JPanel jPanel24;
    private JPanel jPanel25;
    private JPanel jPanel26;
    private JPanel jPanel27;
    private JPanel jPanel28;
    private JPanel jPanel29;
    private JPanel jPanel3;
    private JPanel jPanel30;
    private JPanel jPanel32;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSlider jSlider1;
    private JSlider jSlider2;
    private JSlider jSlider3;
    private JTabbedPane jTabbedPane1;
    private JTable jTable1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JButton middleColor;
    private JPanel networkPanel;
    private JPanel omicsImportPanel;
    private JPanel statsPanel;
    private JButton toColor;
    private JPanel viewChartPanel;
    // End of variables declaration
}
