/*
 * Swing panel that imports an expression data file, with an optional mapping file, into the
 * current Cytoscape network and then works with the loaded datasets. Import checks the chosen
 * species and node attribute, hands the files to MapExData, and createDataSet files the result
 * under the network's identifier, listing it in jList1 as not yet applied. SelectExData copies a
 * listed dataset's values into node attributes and takes its hit nodes, condition names and hit
 * entries, DeSelect removes those attributes again, and SelectNodes, SavePavlsFile and
 * PlotSelectNodes work from the hits and conditions. Reset must run between imports; when the
 * current network has changed it also removes the old network's dataset attributes and lists the
 * new network's datasets. SwitchPanelView moves the whole panel between this frame and Cytoscape's
 * west CytoPanel.
 */
package AlnoVia;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.OmicsCytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.data.OmicsExpressionData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jfree.data.category.DefaultCategoryDataset;

public class OmicsFrame extends JFrame {

  /**
   * The chosen files; expressionFile survives Reset, so the next expression chooser opens at its
   * location, while mappingFile is dropped by Reset and by either checkbox toggle.
   */
  File mappingFile;
  File expressionFile;
  File pvalsFile;
  /**
   * Hit entries taken from the loader after every Import attempt, and emptied by Reset.
   */
  List hitOfEntryWithLocuNameList;
  /**
   * Path the hit entries were last written to; when set it ends in ".pvals", and Reset sets it
   * back to null.
   */
  String directoryPval;
  /**
   * Set to "Experiment file" by Import, compared by duplicateClick and handed to
   * ExpressionChartFactory.createChartPanel as the chart's type.
   */
  String typeOfImportFile;
  /**
   * Node attribute picked in jComboBox3; the loader maps entries onto it and the chart uses its
   * values as row names. Import refuses the " " placeholder.
   */
  String mappingAttribute;
  /**
   * Passed to MapExData unchanged; the only assignment in this class is the null set by Reset.
   */
  String importFileInformation;
  /**
   * Item of jComboBox2, a listed species or a typed name; Import refuses the " " placeholder.
   */
  String importSpecies;
  /**
   * Hit entries of the newest import or the last applied dataset, the text SavePavlsFile writes
   * out.
   */
  String hitOfEntryWithLocuNameString; 
  /**
   * CyNode objects matched by the last import or applied dataset; SelectNodes selects them and
   * SavePavlsFile refuses to save while the list is empty.
   */
  List hitCyNode;
  /**
   * record all the names of the experiment conditions
   */
  List experimentName;
  /**
   * Settings of the last Import, compared by duplicateClick, which turns the null ones among the
   * file, attribute and species records into "0" first.
   */
  String typeOfImportFileRec;
  String mappingAttributeRec;
  String importSpeciesRec;
  String mappingFileRec;
  String expressionFileRec;
  /**
   * 1 from any Import attempt, successful or not, until Reset sets it to 0. Import refuses to run
   * at 1, and Reset answers "Already reset" at 0 unless the network has changed.
   */
  int imported;
  /**
   * Identifier of the network whose datasets jList1 shows; set in jbInit, createDataSet and Reset,
   * and used by SelectExData and DeSelect to find datasets by name.
   */
  String currentNetwork;
  /**
   * Per-network cache of node attribute names, filled by findCurrentNetworkNodeAttri.
   */
  Map networkAndNodeAttributes;
  /**
   * Network identifier mapped to a Map from dataset name to its OmicsExpressionData.
   */
  Map networkAndExpressionData;

  /**
   * Builds the controls; an exception from jbInit is only printed, leaving the panel as far as it
   * got.
   */
  public OmicsFrame(String title) {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

  }
  /**
   * The panel in the main frame and support the function of import file, choose
   * parameter, import data and view experiment data
   */

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JComboBox jComboBox2 = new JComboBox();
  JPanel jPanel3 = new JPanel();
  JLabel jLabel3 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JButton SelectEx = new JButton();
  JPanel jPanel4 = new JPanel();
  JCheckBox jCheckBox1 = new JCheckBox();
  JTextField jTextField2 = new JTextField();
  JButton SelectMap = new JButton();
  XYLayout xYLayout6 = new XYLayout();
  JPanel jPanel5 = new JPanel();
  JLabel jLabel4 = new JLabel();
  JComboBox jComboBox3 = new JComboBox();
  JPanel jPanel6 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();
  JButton jButton5 = new JButton();
  JButton jButton6 = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  // add the button which can shift the panel and subPanel
  JButton jButton7 = new JButton();
  /**
   * Gives the root panel jPanel1 that SwitchPanelView moves between this frame and the CytoPanel;
   * its preferred size is set again on each call.
   */
  public JPanel getWholePanel() {
    JPanel cyPanel = this.jPanel1;
    cyPanel.setPreferredSize(new Dimension(250, 700));
    return cyPanel;
  }
  JPanel jPanel8 = new JPanel();
  JPanel jPanel9 = new JPanel();
  GridLayout gridLayout3 = new GridLayout();
  JLabel jLabel1 = new JLabel();
  GridLayout gridLayout4 = new GridLayout();
  JPanel jPanel7 = new JPanel();
  JLabel jLabel5 = new JLabel();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList jList1 = new JList();
  JPanel jPanel10 = new JPanel();
  XYLayout xYLayout4 = new XYLayout();
  JPanel jPanel11 = new JPanel();
  JButton jButton4 = new JButton();
  GridLayout gridLayout2 = new GridLayout();
  JButton jButton8 = new JButton();

  /**
   * Gives jPanel8, where Import appends the loader's homolog panel and Reset removes component 0.
   */
  public JPanel getSubePanel() {
    JPanel cyPanel = this.jPanel8;
    cyPanel.setPreferredSize(new Dimension(200, 240));
    return cyPanel;
  }

  GridBagLayout gridBagLayout6 = new GridBagLayout();
  GridBagLayout gridBagLayout7 = new GridBagLayout();

  /**
   * Sets up every control and listener, fills both combo boxes and records the starting network.
   * It uses model and orderCurrentNetwork, which are declared further down but, being instance
   * field initializers, already exist before the constructor body calls this method.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout7);
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setPreferredSize(new Dimension(250, 600));
    jPanel1.setLayout(gridBagLayout6);
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    jPanel2.setLayout(gridBagLayout4);
    jLabel2.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel2.setToolTipText("");
    jLabel2.setText("Name MappingID for Data File");
    jPanel3.setLayout(gridBagLayout3);
    jPanel3.setBorder(BorderFactory.createEtchedBorder());
    jLabel3.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel3.setText("Import Experimental Data File");
    jTextField1.setText("Please Select Experimental Data File");
    SelectEx.setText("Select");
    SelectEx.addActionListener(new
                               OmicsFrame_SelectEx_actionAdapter(this));
    jPanel4.setBorder(BorderFactory.createEtchedBorder());
    jPanel4.setLayout(gridBagLayout2);
    jCheckBox1.setFont(new java.awt.Font("Dialog", 1, 11));
    jCheckBox1.setSelected(true);
    jCheckBox1.setText("Import Mapping File");
    jCheckBox1.addActionListener(new OmicsFrame_jCheckBox1_actionAdapter(this));
    jTextField2.setText("Please Select Mapping File");
    SelectMap.setText("Select");
    SelectMap.addActionListener(new
                                OmicsFrame_SelectMap_actionAdapter(this));
    jPanel5.setLayout(gridBagLayout1);
    jPanel5.setBorder(BorderFactory.createEtchedBorder());
    jLabel4.setFont(new java.awt.Font("Maiandra GD", 1, 8));
    jLabel4.setToolTipText("");
    jLabel4.setText("Choose An Attribute to Assigan Values to Node");
    jPanel6.setBorder(BorderFactory.createEtchedBorder());
    jPanel6.setLayout(gridLayout1);
    // Two columns by three rows hold the six action buttons added to jPanel6 below.
    gridLayout1.setColumns(2);
    gridLayout1.setRows(3);
    // Import stays disabled until the file choosers or the checkbox find every needed file chosen.
    jButton1.setEnabled(false);
    jButton1.setText("Import");
    jButton1.addActionListener(new OmicsFrame_jButton1_actionAdapter(this));
    jButton2.setText("Reset");
    jButton2.addActionListener(new OmicsFrame_jButton2_actionAdapter(this));
    jButton3.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton3.setText("SelectNodes");
    jButton3.addActionListener(new OmicsFrame_jButton3_actionAdapter(this));
    jButton5.setToolTipText("");
    jButton5.setText("SavePavlsFile");
    jButton5.addActionListener(new OmicsFrame_jButton5_actionAdapter(this));
    jButton6.setText("PlotSelectNodes");
    jButton6.addActionListener(new OmicsFrame_jButton6_actionAdapter(this));
    // Both combo listeners are attached before any item is added, so adding the first " " item
    // selects it and sets importSpecies and mappingAttribute to " " rather than leaving them null.
    jComboBox2.addActionListener(new
                                 OmicsFrame_jComboBox2_actionAdapter(this));
    jComboBox3.addActionListener(new
                                 OmicsFrame_jComboBox3_actionAdapter(this));
    jButton7.setFont(new java.awt.Font("Dialog", 0, 9));
    jButton7.setText("SwitchPanelView");
    jButton7.addActionListener(new OmicsFrame_jButton7_actionAdapter(this));
    jPanel8.setBorder(BorderFactory.createEtchedBorder());
    jPanel8.setLayout(gridLayout4);
    jPanel9.setBorder(BorderFactory.createEtchedBorder());
    jPanel9.setLayout(gridLayout3);
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel1.setToolTipText("");
    jLabel1.setText("Homolog Groups");
    jComboBox2.setToolTipText("");
    // Editable, so a name typed into the box can become importSpecies.
    jComboBox2.setEditable(true);
    jPanel7.setBorder(BorderFactory.createEtchedBorder());
    jPanel7.setLayout(gridBagLayout5);
    jLabel5.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel5.setToolTipText("");
    jLabel5.setText("ImportedData");
    jScrollPane1.setHorizontalScrollBarPolicy(
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
    jList1.setBackground(Color.lightGray);
    jList1.setBorder(BorderFactory.createEtchedBorder());
    jList1.setFixedCellHeight(15);
    jList1.setFixedCellWidth(188);
    // The list shows the dataset names held in model, which createDataSet and Reset fill.
    jList1.setModel(model);
    // Single selection in the list, yet jList1_valueChanged keeps every picked name until DeSelect
    // or a network change empties the set.
    jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jPanel10.setBorder(BorderFactory.createEtchedBorder());
    jPanel10.setLayout(xYLayout4);
    jPanel11.setBorder(BorderFactory.createEtchedBorder());
    jPanel11.setLayout(gridLayout2);
    jButton4.setToolTipText("");
    jButton4.setHorizontalTextPosition(SwingConstants.LEFT);
    jButton4.setText("SelectExData");
    jButton4.setVerticalTextPosition(SwingConstants.TOP);
    jButton4.addActionListener(new OmicsFrame_jButton4_actionAdapter(this));
    jButton8.setText("DeSelect");
    jButton8.addActionListener(new OmicsFrame_jButton8_actionAdapter(this));
    jPanel6.add(jButton1, null);
    jPanel6.add(jButton2, null);
    jPanel6.add(jButton3, null);
    jPanel6.add(jButton5, null);
    jPanel6.add(jButton6, null);
    jPanel6.add(jButton7, null);
    jPanel7.add(jLabel5,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                       new Insets(1, 4, 2, 98), 48, -1));
    // Index 0, " ", is the placeholder that Import refuses and Reset returns to.
    jComboBox2.addItem(" ");
    jComboBox2.addItem("Arabidopsis ProbeSet");
    jComboBox2.addItem("Vitis vinifera ProbeSet");
    jComboBox2.addItem("Inputing your MappingID");

    jComboBox3.addItem(" ");
    jList1.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        jList1_valueChanged(e);
      }
    });
    jList1.addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
        jList1_mouseClicked(e);
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
      }

      public void mousePressed(MouseEvent e) {

      }

      public void mouseReleased(MouseEvent e) {

      }
    });

    networkAndExpressionData = new HashMap();

    CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
    String[] attributes = cyAttributes.getAttributeNames();

    // The attribute box starts with the " " placeholder followed by every node attribute name.
    for (int i = 0; i < attributes.length; i++) {
      this.jComboBox3.addItem(attributes[i]);
    }
    this.imported = 0;

    this.hitOfEntryWithLocuNameList = new ArrayList();
    this.currentNetwork = Cytoscape.getCurrentNetwork().getIdentifier();
    
    // Both branches leave orderCurrentNetwork holding only the starting network at order 1, with
    // numberNetwork at 2, so that network's first dataset is named "..._Network_1".
    if(orderCurrentNetwork.size() == 0) {
      numberNetwork = 1;
      orderCurrentNetwork.put(currentNetwork, numberNetwork);
      numberNetwork++;
    }else {
      orderCurrentNetwork.clear();
      numberNetwork = 1;
      orderCurrentNetwork.put(currentNetwork, numberNetwork);
      numberNetwork++;
    }
    
   
    this.experimentName = new ArrayList();
    this.networkAndNodeAttributes = new HashMap();

    jPanel4.add(SelectMap,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                       new Insets(6, 13, 11, 18), 137, -3));
    jPanel4.add(jTextField2,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                       , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                       new Insets(6, 13, 0, 16), 61, -4));
    jPanel3.add(SelectEx,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.SOUTH, GridBagConstraints.NONE,
                                       new Insets(4, 10, 7, 13), 144, -4));
    jPanel3.add(jLabel3,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                       new Insets(7, 10, 0, 13), 47, 6));
    jPanel3.add(jTextField1,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                       , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                       new Insets(0, 10, 0, 13), 23, 0));
    jPanel5.add(jComboBox3,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                       new Insets(0, 15, 14, 16), 177, -1));
    jPanel5.add(jLabel4,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                       new Insets(3, 2, 0, 8), 1, 12));
    jPanel2.add(jComboBox2,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                       new Insets(0, 9, 12, 11), 184, -2));
    jPanel2.add(jLabel2, null);
    jScrollPane1.getViewport().add(jList1, null);
    jPanel11.add(jButton4, null);
    jPanel11.add(jButton8);
    jPanel10.add(jScrollPane1, new XYConstraints(5, 3, 250, 50));
    jPanel4.add(jCheckBox1,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                       new Insets(6, 13, 0, 18), 64, -2));
    jPanel9.add(jLabel1);
    // jPanel1 stacks its sections in one column by gridy: species 0, expression file 1, mapping
    // file 2, attribute 3, buttons 4, list label 5, list 6, list buttons 7, homolog label 8 and
    // homolog panel 9.
    jPanel1.add(jPanel8,
                new GridBagConstraints(0, 9, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(11, -1, 17, 0), 229, 134));
    jPanel1.add(jPanel9,
                new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), 136, 2));
    jPanel1.add(jPanel10,
                new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), 21, 4));
    jPanel1.add(jPanel7,
                new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), 5, -2));
    jPanel1.add(jPanel6,
                new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), 7, -10));
    jPanel1.add(jPanel5,
                new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), -3, -11));
    jPanel1.add(jPanel4,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), -2, -9));
    jPanel1.add(jPanel3,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), -1, -2));
    jPanel1.add(jPanel2,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(2, -1, 0, 0), -110, -1));
    jPanel1.add(jPanel11,
                new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                       new Insets(0, -1, 0, 0), 35, -6));
    this.getContentPane().add(jPanel1,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                     , GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(4, 2, 4, 7), -14, -8));
  }
  /**
   * Names picked in jList1; being a TreeSet, it is walked in sorted order by SelectExData and
   * holds a name picked twice only once.
   */
  Set selectedExDataSets = new TreeSet();
  /**
   * Dataset name mapped to "0" while its values are not in node attributes, or "1" once
   * SelectExData has copied them there.
   */
  Map  statusOfExDataSet = new HashMap();
  /**
   * Network identifier mapped to the Integer order used in dataset names; numberNetwork is the
   * next order to hand out.
   */
  Map  orderCurrentNetwork = new HashMap();
  int  numberNetwork = 1;
  /**
   * Row of the last click in jList1, or -1 when no row is held as selected.
   */
  int m_previousSelectionIndex = -1;
  DefaultListModel model = new DefaultListModel();

  /**
   * When unchecked, Import needs only an expression file; when checked, it also needs a mapping
   * file. Both branches drop the mapping file, so checking the box again means choosing one again,
   * and Import waits for it.
   */
  public void jCheckBox1_actionPerformed(ActionEvent e) {
    if (!jCheckBox1.isSelected()) {
      jTextField2.setEnabled(false);
      SelectMap.setEnabled(false);
      mappingFile = null;
      if (this.expressionFile != null) {
        jButton1.setEnabled(true);
      }
      else {
        jButton1.setEnabled(false);
      }
    }
    else {
      jTextField2.setEnabled(true);
      SelectMap.setEnabled(true);
      mappingFile = null;
      jButton1.setEnabled(false);
    }
  }

  /**
   * Cancelling the chooser keeps the earlier file. Either way Import is recomputed: unticked, only
   * the expression file is needed; ticked, both files are.
   */
  public void SelectEx_actionPerformed(ActionEvent e) {

    JFileChooser exFileOpen = new JFileChooser();
    exFileOpen.setDialogTitle("Open Your Expression File");
    exFileOpen.setDialogType(JFileChooser.OPEN_DIALOG);
    exFileOpen.setMultiSelectionEnabled(false);
    if (this.expressionFile != null) {
      exFileOpen.setCurrentDirectory(expressionFile);
    }
    else {
      exFileOpen.setCurrentDirectory(new File("."));
    }

    int retval = exFileOpen.showOpenDialog(this);
    if (retval == JFileChooser.APPROVE_OPTION) {
      expressionFile = exFileOpen.getSelectedFile();
      jTextField1.setText(expressionFile.getAbsolutePath());
    }
    if (!jCheckBox1.isSelected()) {
      if (expressionFile != null) {
        jButton1.setEnabled(true);
      }
      else {
        jButton1.setEnabled(false);
      }

    }
    else {
      if (expressionFile != null && mappingFile != null) {
        jButton1.setEnabled(true);
      }
      else {
        jButton1.setEnabled(false);
      }
    }
  }

  /**
   * The chooser opens at the expression file's location, or the default directory when none is
   * chosen yet; Import is enabled only once both files are set.
   */
  public void SelectMap_actionPerformed(ActionEvent e) {
    JFileChooser exFileOpen = new JFileChooser();
    exFileOpen.setCurrentDirectory(expressionFile);
    exFileOpen.setDialogTitle("Open Your Mapping File");
    exFileOpen.setDialogType(JFileChooser.OPEN_DIALOG);
    exFileOpen.setMultiSelectionEnabled(false);
    int retval = exFileOpen.showOpenDialog(this);
    if (retval == JFileChooser.APPROVE_OPTION) {
      this.mappingFile = exFileOpen.getSelectedFile();
      this.jTextField2.setText(mappingFile.getAbsolutePath());
    }
    if (mappingFile != null && expressionFile != null) {
      jButton1.setEnabled(true);
    }
    else {
      jButton1.setEnabled(false);
    }
  }

  /**
   * Checks run in order: a pending Reset, a repeat of the last import's settings, then the
   * attribute and species placeholders; any of them shows a message and returns before loading.
   * The checkbox decides whether loadExDataToCyto(true) or the no-argument form is called, and a
   * false result gives the same message as an exception.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
    if (imported == 1) {
      String errorMes = "Please Reset";
      errorMes(errorMes);
      return;
    }

    else {
      this.typeOfImportFile = "Experiment file";
      if (duplicateClick()) {
        String errorMes = "Please input new information";
        errorMes(errorMes);
        return;
      }
      if ( (mappingAttribute.compareTo(" ")) == 0) {
        String errorMes = "Please choose node attribute to map";
        errorMes(errorMes);
        return;
      }
      if ( (this.importSpecies.compareTo(" ")) == 0) {
        String errorMes = "Please species type of imported file";
        errorMes(errorMes);
        return;
      }

      // expressionFileRec and mappingFileRec still hold the previous import's values here. The
      // loader replaces them with this import's file names as it reads the files.
      MapExData loadData = new MapExData(this.expressionFileRec,
                                         this.mappingFileRec,
                                         this.expressionFile,
                                         this.mappingFile,
                                         this.mappingAttribute,
                                         this.importSpecies,
                                         this.importFileInformation,
                                         this.typeOfImportFile);
      // when the button is clicked, then put the current setting to the
      // stored elements
      this.mappingAttributeRec = mappingAttribute;
      this.importSpeciesRec = importSpecies;
      this.typeOfImportFileRec = typeOfImportFile;
      boolean loaded;
      // Only this variant is declared to throw IOException. When it does, the failure message is
      // shown and execution continues below as after a failed load.
      if (jCheckBox1.isSelected() == true) {
        try {
          if ( (loaded = loadData.loadExDataToCyto(true)) == true) {

            createDataSet(loadData);

          }
          else {
            errorMes("Failed to import experiment file, Retry it/Or without any matched entry in import File");
          }
        }
        catch (IOException ex) {
          errorMes("Failed to import experiment file, Retry it/Or without any matched entry in import File");
        }
      }
      else {
        if ( (loaded = loadData.loadExDataToCyto()) == true) {

          createDataSet(loadData);
            }
            else {
              errorMes("Failed to import experiment file, Retry it/Or without any matched entry in import File");
            }
          }
          // The lines below run after either outcome, so the hit lists are taken from the loader
          // even when loading failed; the condition names come with the dataset in createDataSet.
          System.out.println(this.networkAndExpressionData);
          // The file records are read after the load has filled them, so a failed load is
          // remembered too. Reset does not clear them, so after Reset the same file with the same
          // settings is refused as a repeat.
          List imFileRec = loadData.getImportFileRec();
          expressionFileRec = (String) imFileRec.get(0);
          mappingFileRec = (String) imFileRec.get(1);
          hitCyNode = loadData.getHitCyNode();
          hitOfEntryWithLocuNameList = loadData.getHitEntries();
          JPanel homologPanel = loadData.getHomologPanel();
          // The loader may give no homolog panel; when it does, the panel is appended to jPanel8,
          // whose first component Reset removes.
          if(homologPanel != null) {
            this.getSubePanel().add(homologPanel);
            this.getSubePanel().revalidate();
          }

          // Set even after a failed load, so every attempt has to be followed by Reset before
          // Import runs again.
          imported = 1;
        }

      }

  /**
   * Files the loaded dataset under the current network and lists it as not yet applied (status
   * "0"). Names are the file name plus "_Network_" plus the network's order, e.g.
   * "expr.txt_Network_1" for the network recorded in jbInit, and "expr.txt_Network_1(2)" for the
   * same file imported there again.
   */
  private void createDataSet(MapExData loadData) {

    // The network is read afresh, so the dataset is filed under whichever network is current at
    // import time, and currentNetwork follows it.
    this.currentNetwork = Cytoscape.getCurrentNetwork().getIdentifier();
    OmicsExpressionData dataset = loadData.getOEData();
    // experimentName becomes a new list of this dataset's condition names, which PlotSelectNodes
    // reads.
    experimentName = new ArrayList(dataset.getConditionNamesVector());

    // Three cases: the network already has datasets; it has the order from jbInit but no dataset
    // yet; or it is unknown and takes the next order.
    if (networkAndExpressionData.containsKey(currentNetwork)) {
      // This local orderCurrentNetwork shadows the field, which is why the field is reached
      // through this.
      Object orderCurrentNetwork = this.orderCurrentNetwork.get(this.currentNetwork);
      
      Map exDatas = (Map) networkAndExpressionData.get(this.currentNetwork);
      
      String exName = this.expressionFile.getName()+ "_Network_"+ orderCurrentNetwork;
      // the same file again gets a number, so the earlier dataset and its list entry stay
      for (int copy = 2; exDatas.containsKey(exName); copy++) {
        exName = this.expressionFile.getName()+ "_Network_"+ orderCurrentNetwork + "(" + copy + ")";
      }
      exDatas.put(exName, dataset);
      networkAndExpressionData.put(this.currentNetwork,exDatas);
      model.addElement(exName);
      this.statusOfExDataSet.put(exName, "0");
    }else if(orderCurrentNetwork.containsKey(this.currentNetwork)) {
      Object orderCurrentNetwork = this.orderCurrentNetwork.get(this.currentNetwork);

      Map exDatas = new HashMap();
      
      String exName = this.expressionFile.getName()+ "_Network_"+ orderCurrentNetwork;
      
      exDatas.put(exName, dataset);

      statusOfExDataSet.put(exName,"0");
      model.addElement(exName);
      networkAndExpressionData.put(this.currentNetwork,exDatas);
    }else{

      // An unknown network takes the next numberNetwork, which is 2 after jbInit, giving names
      // such as "expr.txt_Network_2".
      this.orderCurrentNetwork.put(this.currentNetwork,numberNetwork);
      Map exDatas = new HashMap();
      String exName = this.expressionFile.getName()+ "_Network_"+ numberNetwork;
      numberNetwork++;
      exDatas.put(exName, dataset);
      statusOfExDataSet.put(exName, "0");
      model.addElement(exName);
      networkAndExpressionData.put(this.currentNetwork,exDatas);
    }
    // Passes the new dataset to OmicsCytoscape and makes its hit entries the text SavePavlsFile
    // writes; hitCyNode is set by the caller instead.
    OmicsCytoscape.setExpressionDataSets(dataset);
    hitOfEntryWithLocuNameString = dataset.getHitEntry();    
  }

  /**
   * Reports whether this Import repeats the last recorded one: expression file name, mapping file
   * name when the box is ticked, attribute, species and import type must all match. Only names are
   * compared, so a same-named file from another folder also counts as a repeat. The four null file
   * and setting records become "0" and stay so; e.g. on the first Import expressionFileRec becomes
   * "0", which differs from a name such as "expr.txt", and MapExData then receives "0".
   */
  private boolean duplicateClick() {
    boolean rehit = false;
    if (jCheckBox1.isSelected()) {
      String currentExpressionFile = expressionFile.getName();
      String currentMappingFile = mappingFile.getName();
      if(this.expressionFileRec == null) {
        this.expressionFileRec = "0";
      }
      if(this.mappingFileRec == null) {
        this.mappingFileRec = "0";
      }
      if(this.mappingAttributeRec == null) {
        this.mappingAttributeRec = "0";
      }
      if(this.importSpeciesRec == null) {
        this.importSpeciesRec = "0";
      }
      if ( (currentExpressionFile.compareTo(expressionFileRec)) == 0 &&
          (currentMappingFile.compareTo(mappingFileRec)) == 0 &&
          (mappingAttribute.compareTo(mappingAttributeRec)) == 0 &&
          (importSpecies.compareTo(importSpeciesRec)) == 0 &&
          (typeOfImportFile.compareTo(typeOfImportFileRec)) == 0) {
        rehit = true;
      }
      else {
        rehit = false;
      }
      return rehit;
    }
    else {
      String currentExpressionFile = expressionFile.getName();
      if(this.expressionFileRec == null) {
        this.expressionFileRec = "0";
      }
      if(this.mappingFileRec == null) {
        this.mappingFileRec = "0";
      }
      if(this.mappingAttributeRec == null) {
        this.mappingAttributeRec = "0";
      }
      if(this.importSpeciesRec == null) {
        this.importSpeciesRec = "0";
      }

      if ( (currentExpressionFile.compareTo(expressionFileRec)) == 0 &&
          (mappingAttribute.compareTo(mappingAttributeRec)) == 0 &&
          (importSpecies.compareTo(importSpeciesRec)) == 0 &&
          (typeOfImportFile.compareTo(typeOfImportFileRec)) == 0) {
        rehit = true;
      }
      else {
        rehit = false;
      }
      return rehit;
    }
  }

  /**
   * Returns the attribute names stored for a network. The first call for a network builds the list
   * from the current node attribute names and stores it; later calls return that stored list, so
   * attributes added afterwards are not offered for that network.
   */
  private List findCurrentNetworkNodeAttri(CyAttributes cyAttributes, String	currentNetwork) {
    List CurrentActivNetworkNodeAttri = new ArrayList();
    String[] currentAttri = cyAttributes.getAttributeNames();
    Collection allAttri = this.networkAndNodeAttributes.values();
    if(this.networkAndNodeAttributes.containsKey(currentNetwork)) {
      return (List) networkAndNodeAttributes.get(currentNetwork);
    }else {
      for(int i = 0; i < currentAttri.length ; i++) {
        if(! allAttri.contains(currentAttri[i])) {
          CurrentActivNetworkNodeAttri.add(currentAttri[i]);
        }
      }
    }

    this.networkAndNodeAttributes.put(currentNetwork,CurrentActivNetworkNodeAttri);
    return CurrentActivNetworkNodeAttri;
  }

  /**
   * Copies the text line by line into the file at the path directory, overwriting it, with println
   * ending each line in the platform separator. FileNotFoundException is caught before its
   * superclass IOException, since the reverse order would not compile.
   */
  private void outputFile(String writingEntry, String directory) {

    try {
      PrintWriter out = new PrintWriter(new BufferedWriter(new
          FileWriter(directory)));
      BufferedReader in = new BufferedReader(new StringReader(writingEntry));
      String entry = "";
      while ( (entry = in.readLine()) != null) {
        out.println(entry);
      }
      in.close();
      out.close();
    }
    catch (FileNotFoundException ex) {
      String message = "No such writing File";
      errorMes(message);
    }
    catch (IOException ex) {
      String message = "IOException can not close the writing file";
      errorMes(message);
    }
  }

  /**
   * Prints the text and shows it in a modal dialog over this frame; success notices such as "Pvals
   * File Saved" go through it too.
   */
  private void errorMes(String errorMes) {
    System.out.println(errorMes);
    JOptionPane.showMessageDialog(this, errorMes);
  }

  public void jComboBox2_actionPerformed(ActionEvent e) {
    this.importSpecies = (String) jComboBox2.getSelectedItem();
  }

  /**
   * Replaces the attribute choices with every current node attribute name, without the " "
   * placeholder; Reset rebuilds the box again with the placeholder later in the same call.
   */
  private void freshAttrList() {
    jComboBox3.removeAllItems();
    CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
    String[] attributes = cyAttributes.getAttributeNames();
    for (int i = 0; i < attributes.length; i++) {
      this.jComboBox3.addItem(attributes[i]);
    }
  }

  /**
   * Clears the import state so Import can run again. When the current network differs from
   * currentNetwork it first forces imported to 1, so the reset below always runs, marks the old
   * network's datasets "0", deletes their node attributes and lists only the new network's
   * datasets. currentNetwork is updated last, so both network checks compare against the old
   * identifier.
   */
  public void jButton2_actionPerformed(ActionEvent e) {

    String currentNetwork1 = Cytoscape.getCurrentNetwork().getIdentifier();
    System.out.println("currentNetwork1 " + currentNetwork1);
    System.out.println("currentNetwork "+ this.currentNetwork);

    if ( (currentNetwork1 != null)	&& (currentNetwork1.compareTo(currentNetwork) != 0)) {
      this.imported = 1;
        this.freshAttrList();
      // clear all the previous exDataSets
      Map preExSets= (Map) this.networkAndExpressionData.get(this.currentNetwork);
      if(preExSets != null) {

        Set preExSetsName = preExSets.keySet();
      
        Iterator preN = preExSetsName.iterator();

        while(preN.hasNext()) {
          String exName = (String) preN.next();
          statusOfExDataSet.put(exName,"0");
        }
      
        //all the exdatas
        Collection allPreEx = preExSets.values();
        Iterator pre = allPreEx.iterator();
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        while(pre.hasNext()) {
          OmicsExpressionData preData = (OmicsExpressionData) pre.next();
          preData.deleteToAttribs(cyAttributes);
        }
      }// if preExSets != null
      // The list always empties on a network change; only names already stored for the new network
      // come back, and names picked for the old network are forgotten.
      model.clear();
      selectedExDataSets.clear();
      // list the exDataSets already stored for the newly selected network
      Map exSets= (Map) this.networkAndExpressionData.get(currentNetwork1);
      
      if(exSets != null) {
      Set exSetsName = exSets.keySet();
      
      Iterator i = exSetsName.iterator();

      while(i.hasNext()) {
        String exName = (String) i.next();
        model.addElement(exName);
      }
    }
    }
    if (this.imported == 0) {
      String errorMes = "Already reset";
      errorMes(errorMes);
      return;
    }
    else {
      this.imported = 0;
      // Removes the homolog panel that Import added as component 0 of jPanel8.
      JPanel homologParent = this.getSubePanel();
      if(homologParent.getComponentCount()!= 0) {
        homologParent.remove(0);
        homologParent.repaint();
      }

      this.directoryPval = null;
      if (hitCyNode != null) {
        hitCyNode.clear();
      }
      this.hitOfEntryWithLocuNameList.clear();
      importFileInformation = null;
      importSpecies = null;
      mappingAttribute = null;
      mappingFile = null;
      this.pvalsFile = null;
      typeOfImportFile = null;
      jTextField1.setText("Please Select Experiment Data File");
      jTextField2.setText("Please Select Mapping File");
      jButton1.setEnabled(false);
      // Selecting index 0 runs jComboBox2_actionPerformed, so importSpecies ends as " " rather
      // than the null set above.
      jComboBox2.setSelectedIndex(0);
      if (currentNetwork1 != null) {
        if (currentNetwork1.compareTo(currentNetwork) != 0) {
          CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
          this.jComboBox3.removeAllItems();
          this.jComboBox3.addItem(" ");
          if (cyAttributes != null) {
            // Choices come from the per-network cache and follow the " " placeholder.
            List attributes = this.findCurrentNetworkNodeAttri(cyAttributes,currentNetwork1);

            for (Iterator i = attributes.iterator(); i.hasNext(); ) {
              String attri = (String) i.next();
              this.jComboBox3.addItem(attri);
            }

          }
          else {
            String errorMes =
                "The network has not node attribute and can not be mapped";
            errorMes(errorMes);
          }
        } // after check the nodeAttri of current network
      }
      else {
        String errorMes = "No network selected";
        errorMes(errorMes);
      }

      // Index 0 holds " " here, and selecting it sets mappingAttribute to " ", so an attribute
      // must be picked again before Import.
      jComboBox3.setSelectedIndex(0);
      this.currentNetwork = currentNetwork1;
    }
  }

  public void jComboBox3_actionPerformed(ActionEvent e) {
    mappingAttribute = (String) jComboBox3.getSelectedItem();
  }

  /**
   * Clears every node and edge selection first, so only the hit nodes end up selected; with no
   * hits the network is left with nothing selected.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
    CyNetwork network = Cytoscape.getCurrentNetwork();
    network.unselectAllEdges();
    network.unselectAllNodes();

    if (hitCyNode == null || hitCyNode.size() == 0) {
      String errorNode = "No SelectedNodes";
      errorMes(errorNode);
      return;
    }
    else {
      network.setSelectedNodeState(hitCyNode, true);
    }
  }

  /**
   * Appends ".pvals" to the chosen path, so choosing "results" writes "results.pvals" and choosing
   * "results.pvals" writes "results.pvals.pvals". The guard checks hitCyNode, while the text
   * written is hitOfEntryWithLocuNameString.
   */
  public void jButton5_actionPerformed(ActionEvent e) {
    if (this.hitCyNode == null || this.hitCyNode.size() == 0) {
      String error = "There is no matched entry you can not save";
      errorMes(error);
      return;
    }
    JFileChooser exFileSave = new JFileChooser();
    exFileSave.setDialogTitle("Save Your Expression File As");
    exFileSave.setDialogType(JFileChooser.SAVE_DIALOG);
    exFileSave.setMultiSelectionEnabled(false);
    exFileSave.setCurrentDirectory(new File("."));
    int retval = exFileSave.showSaveDialog(this);
    if (retval == JFileChooser.APPROVE_OPTION) {
      this.pvalsFile = exFileSave.getSelectedFile();
      this.directoryPval = pvalsFile.getAbsolutePath();
      directoryPval = directoryPval + ".pvals";
      outputFile(hitOfEntryWithLocuNameString, directoryPval);
      String errorMes = "Pvals File Saved";
      errorMes(errorMes);
    }
  }

  /**
   * Builds one chart row per selected node. The row name is the node's mappingAttribute value, or
   * its identifier when that gives none, with one value per condition in experimentName read from
   * the node attribute of that name. Each click opens a new chart window, which is disposed on
   * close.
   */
  public void jButton6_actionPerformed(ActionEvent e) {

    CyNetwork network = Cytoscape.getCurrentNetwork();
    Set selectedNodes = network.getSelectedNodes();
    if ((selectedNodes).size() <= 0) {
      String error = "No node selected!!!";
      errorMes(error);
      return;
    }
    Iterator iSel = selectedNodes.iterator();
    List allExData = new ArrayList();
    List geneNames = new ArrayList();
    while (iSel.hasNext()) {
      CyNode currentNode = (CyNode) iSel.next();
      CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
      // Values are read in experimentName order, the same list later passed to createDataset, so
      // each row's i-th value belongs to the i-th condition.
      Iterator iExpName = this.experimentName.iterator();
      List singleExData = new ArrayList();
      String geneName = cyAttributes.getStringAttribute(currentNode.
          getIdentifier(), this.mappingAttribute);
      geneNames.add(geneName != null ? geneName : currentNode.getIdentifier());
      while (iExpName.hasNext()) {
        String exName = (String) iExpName.next();
        Double expData = cyAttributes.getDoubleAttribute(currentNode.
            getIdentifier(), exName);
        singleExData.add(expData);
      }
      allExData.add(singleExData);
    }

    System.out.println(this.experimentName);
    ExpressionChartFactory createAChart = new ExpressionChartFactory();
    DefaultCategoryDataset dataset = (DefaultCategoryDataset) createAChart.
        createDataset(allExData, geneNames, this.experimentName);
    JPanel chartPanel = ExpressionChartFactory.createChartPanel(dataset,
        this.typeOfImportFile);

    chartPanel.setPreferredSize(new java.awt.Dimension(450, 200));
    JFrame test = new JFrame("Expression Data Graph Visualization");

    test.setContentPane(chartPanel);
    test.pack();
    test.setVisible(true);
    test.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  }

  /**
   * Docks or undocks by whether the west CytoPanel has an "OmicsViz" tab. When docking, this frame
   * is hidden. When undocking, the tab is removed, jPanel1 is added back to this frame's content
   * pane and the frame is shown; as a Swing component has only one parent, that add takes jPanel1
   * from wherever it was. pack runs after setSize, so the final size comes from preferred sizes,
   * not 280 by 520.
   */
  public void jButton7_actionPerformed(ActionEvent e) {
    int index = Cytoscape.getDesktop().getCytoPanel(
                    SwingConstants.WEST).indexOfComponent("OmicsViz");
      if (index == -1) {
        Cytoscape.getDesktop().getCytoPanel(
            SwingConstants.WEST).add("OmicsViz", getWholePanel());
        setVisible(false);
      }
      else {
        Cytoscape.getDesktop().getCytoPanel(SwingConstants.WEST).remove(index);
        this.setTitle("OmicsViz");
        this.add(getWholePanel());
        this.setSize(280, 520);
        this.pack();
        this.setVisible(true);
      }

  }

  /**
   * Adds the selected names to selectedExDataSets; this method never removes names, so the set can
   * keep names no longer highlighted until DeSelect or a network change clears it. With single
   * selection indices has at most one entry, e.g. picking "expr.txt_Network_1" adds just that
   * name.
   */
  public void jList1_valueChanged(ListSelectionEvent e) {
    int[] indices = jList1.getSelectedIndices();
    Object[] selectedItemO = jList1.getSelectedValues();
    int length = selectedItemO.length;
    String[] selectedItems = new String[length];
    System.arraycopy(selectedItemO, 0, selectedItems, 0, length);
    String selectedExDataSet = "";

    for (int i = 0; i < indices.length; i++) {
      selectedExDataSet = selectedItems[i];
      this.selectedExDataSets.add(selectedExDataSet);
    }
  }

  // clicking the already selected row again clears the selection
  public void jList1_mouseClicked(MouseEvent e) {
    // locationToIndex gives the nearest row to the click, or -1 for an empty list, so a click
    // below the last row counts as a click on it.
    int m_newSelectionIndex = jList1.locationToIndex(e.getPoint());
    if ( (m_previousSelectionIndex == m_newSelectionIndex) &
        (m_previousSelectionIndex != -1)) {
      jList1.clearSelection();
      m_newSelectionIndex = -1;
    }
    m_previousSelectionIndex = m_newSelectionIndex;
  }

  /**
   * Applies one dataset per click. Walking selected names in sorted order, it reports names
   * already at "1"; for the first other name it copies the values into node attributes, takes its
   * hit nodes, condition names and hit entries, marks it "1" and stops. E.g. with "a_Network_1"
   * applied and "b_Network_1" not, one click shows the message for a and applies b. Lookup uses
   * currentNetwork, so names must belong to that network.
   */
  public void jButton4_actionPerformed(ActionEvent e) {
    CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        Iterator ie = this.selectedExDataSets.iterator();
        while(ie.hasNext()) {
         String exName = (String) ie.next();

         String status = (String)  this.statusOfExDataSet.get(exName);

         if(status.compareTo("1") == 0) {
          String text = "already select the dataset";
          errorMes(text);
         } else {
          System.out.println(exName);
          Map exNameAndData = (Map) this.networkAndExpressionData.get(currentNetwork);
          OmicsExpressionData ex = (OmicsExpressionData) exNameAndData.get(exName);

          ex.copyToAttribsPanel(cyAttributes, null);

          List hitCyN = ex.getHitCyNodeID();

          Iterator ihit = hitCyN.iterator();
          // hitCyNode is emptied and refilled in place, so it stays the list object the last
          // Import took from the loader.
          this.hitCyNode.clear();
          while(ihit.hasNext()) {
            String nID = (String) ihit.next();
            CyNode node = Cytoscape.getCyNode(nID);
            this.hitCyNode.add(node);
          }
          Vector newExNames =  ex.getConditionNamesVector();
            // experimentName is also refilled in place, so PlotSelectNodes then reads this
            // dataset's conditions.
            this.experimentName.clear();
          Iterator ne = newExNames.iterator();

          while(ne.hasNext()) {
           String exn = (String) ne.next();
           this.experimentName.add(exn);
          }

          this.hitOfEntryWithLocuNameString = ex.getHitEntry();
          this.statusOfExDataSet.put(exName,"1");
          break;
        }
      }
  }

  /**
   * Removes the node attributes of each selected dataset marked "1" and marks it "0"; names
   * already at "0" only produce a message. The set is emptied afterwards either way, while
   * jList1's highlight is left unchanged. hitCyNode, experimentName and the hit entries stay as
   * the last applied dataset left them.
   */
  public void jButton8_actionPerformed(ActionEvent e) {
    Iterator ie = this.selectedExDataSets.iterator();
    CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
    while(ie.hasNext()) {
     String exName = (String) ie.next();
      System.out.println(exName);
     String status = (String)  this.statusOfExDataSet.get(exName);

     if(status.compareTo("0") == 0) {
      String text = "already deselect the dataset";
      errorMes(text);
      continue;
     } else {
      System.out.println(exName);
      Map exNameAndData = (Map) this.networkAndExpressionData.get(currentNetwork);
      System.out.println(exNameAndData);
      OmicsExpressionData ex = (OmicsExpressionData) exNameAndData.get(exName);
      System.out.println(ex);
      ex.deleteToAttribs(cyAttributes);
      this.statusOfExDataSet.put(exName,"0");
     }
      
    }
    this.selectedExDataSets.clear();
  }
}
