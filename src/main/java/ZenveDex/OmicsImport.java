/*
 * Builds a Swing panel that takes an experimental data file, an optional mapping file, a
 * mapping-ID choice and a node attribute, and hands them to a MapExData loader that writes the
 * values into Cytoscape node attributes. Each successful load becomes an OmicsDataset, filed per
 * network in networkAndExpressionData under a name built from the file name and a network number
 * from orderCurrentNetwork, and listed in the dataset JList. statusOfExDataSet marks each listed
 * name "1" while its values are in the node attributes and "0" after they were removed. The file
 * choosers and the checkbox switch the Import button on only when the required files are set, and
 * duplicateClick compares each import with the records of the previous one. Select, deselect, node
 * selection, plotting and saving all work from the fields hitCyNode, experimentName and
 * hitOfEntryWithLocuNameString, which either the last import or the last dataset picked with
 * SelectOmicsData filled.
 */
package ZenveDex;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.OmicsAnalyzerCytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.data.OmicsDataset;
import cytoscape.view.CyNetworkView;
import cytoscape.view.CytoscapeDesktop;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Main Panel for Import Module
 */
public class OmicsImport extends javax.swing.JPanel {
    private JButton SelectEx;
    private JButton SelectMap;
    /**
     * jButton1 to jButton8 are the Import, Reset, SelectNodes, SelectOmicsData, SaveDataFile,
     * PlotSelectNodes, SwitchPanelView and DeSelect buttons, wired to their handlers in
     * initComponents.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JCheckBox jCheckBox1;
    private JComboBox jComboBox2;
    private JComboBox jComboBox3;
    /**
     * jList1 shows the dataset names held in model; its selection is mirrored into
     * selectedExDataSets by jList1ValueChanged.
     */
    private JList jList1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    /**
     * Null until chosen, and set back to null when the checkbox is toggled or Reset runs; when the
     * checkbox is ticked Import stays disabled while this is null.
     */
    File mappingFile; 
    File expressionFile;
    File pvalsFile;
    /**
     * Replaced by the loader's hit entries after each import and emptied by Reset.
     */
    List hitOfEntryWithLocuNameList; 
    String directoryPval;
    /**
     * Set to "Experiment file" at each Import, passed to the loader and later to the chart factory
     * in the plot handler.
     */
    String typeOfImportFile;
    /**
     * Holds whatever item jComboBox3 last reported; a single space means the blank entry added by
     * updateComboBox, which Import rejects.
     */
    String mappingAttribute;
    String importFileInformation;
    /**
     * Holds the jComboBox2 item; Reset sets it to a single space, which Import treats as no
     * species chosen.
     */
    String importSpecies;
    /**
     * Hit entries of the last import or of the dataset last picked with SelectOmicsData; the save
     * handler writes this text to the .pvals file.
     */
    String hitOfEntryWithLocuNameString;
    /**
     * The loader's list of hit nodes; SelectOmicsData clears and refills this same list object,
     * and Reset empties it.
     */
    List hitCyNode;
    /**
     * Condition names used as data columns by the plot handler, in the order of the dataset's
     * condition vector.
     */
    List experimentName;
    /**
     * The ...Rec fields record the previous import; duplicateClick compares against them and
     * replaces any null among them with "0".
     */
    String typeOfImportFileRec;
    String mappingAttributeRec;
    String importSpeciesRec;
    String mappingFileRec;
    String expressionFileRec;
    /**
     * 1 after a successful import, or when Reset finds that the network changed; 0 at start and
     * after Reset finishes.
     */
    int imported;
    /**
     * Identifier of the network whose datasets are listed; the dataset maps are keyed by it, and
     * Reset compares it with Cytoscape's current network to detect a switch.
     */
    String currentNetwork;
    private  Map networkAndNodeAttributes; // keeps track of the node attributes of each network
    /**
     * Network identifier to a Map from dataset name to OmicsDataset; the inner maps are handed out
     * as they are by getOmicsDataset.
     */
    private Map networkAndExpressionData;   
    /**
     * Network identifier to a Map from dataset name to the homolog JPanel that import produced for
     * it.
     */
    private Map networkAndCygroup;
    /** Creates new form OmicsImport  
     *@param vis the VisFrame object 
     **/
    public OmicsImport(VisFrame vis) {
        // Vis is set before anything else, since createDataSet and updateVisComBox call it.
        Vis = vis;
        initComponents();
        networkAndExpressionData = new HashMap();
        networkAndCygroup = new HashMap();
        // desktop is kept only as a field here.
        desktop = Cytoscape.getDesktop();
        // fill the attribute combo box
        updateComboBox();
        imported = 0;
        hitOfEntryWithLocuNameList = new ArrayList();
        // number the networks that already exist
        currentNetwork = Cytoscape.getCurrentNetwork().getIdentifier();
        if (currentNetwork != null) {
            // numberNetwork starts at the count of existing networks, so a network first seen
            // later gets the next free number; with three networks they get 0, 1 and 2 in set
            // order and numberNetwork becomes 3.
            numberNetwork = Cytoscape.getNetworkSet().size(); 
            Iterator  iNW = Cytoscape.getNetworkSet().iterator();
            int i = 0;
            while(iNW.hasNext()){
                CyNetwork network = (CyNetwork)iNW.next();
                // orderCurrentNetwork is initialized at its declaration, and field initializers
                // run before the constructor body, so the map already exists here.
                orderCurrentNetwork.put(network.getIdentifier(), i);
                i++;
            }
        }
        experimentName = new ArrayList();
        networkAndNodeAttributes = new HashMap();
        
    }
    
    /**
     * Creates all widgets, wires each one to its handler and lays the seven titled panels out top
     * to bottom with GroupLayout; fields such as model must already be set when this runs.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jComboBox2 = new JComboBox();
        jPanel3 = new JPanel();
        jTextField1 = new JTextField();
        SelectEx = new JButton();
        jPanel4 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jTextField2 = new JTextField();
        SelectMap = new JButton();
        jPanel5 = new JPanel();
        jComboBox3 = new JComboBox();
        jPanel6 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jPanel10 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        jPanel11 = new JPanel();
        jButton4 = new JButton();
        jButton8 = new JButton();
        jPanel8 = new JPanel();
        jPanel2.setBorder(BorderFactory.createTitledBorder("Name MappingID for Omics Data File"));
        jComboBox2.setEditable(true);
        // The first entry is a single space, which Import reads as no mapping ID chosen; the box
        // is editable, so any typed text becomes importSpecies.
        jComboBox2.setModel(new DefaultComboBoxModel(new String[] { " ", "Arabidopsis ProbeSet", "Vitis vinifera ProbeSet", "Inputing your MappingID" }));
        jComboBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jComboBox2, 0, 329, Short.MAX_VALUE).addContainerGap()));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().add(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel3.setBorder(BorderFactory.createTitledBorder("Import Experimental Data File"));
        jTextField1.setText("Please Select Experimental Data File");
        SelectEx.setText("Select");
        SelectEx.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SelectExActionPerformed(evt);
            }
        });
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().addContainerGap().add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().add(jTextField1, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE).addContainerGap()).add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup().add(SelectEx, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE).add(85, 85, 85)))));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(SelectEx)));
        jPanel4.setBorder(BorderFactory.createTitledBorder("Mappling File"));
        // The box starts ticked, so by default Import needs both an expression file and a mapping
        // file.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Import Mapping File");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jTextField2.setText("Please Select Mapping File");
        SelectMap.setText("Select");
        SelectMap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SelectMapActionPerformed(evt);
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().addContainerGap().add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jCheckBox1, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE).add(jTextField2, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)).addContainerGap()).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add(SelectMap, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE).add(88, 88, 88)))));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jCheckBox1).addPreferredGap(LayoutStyle.RELATED).add(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(SelectMap)));
        jPanel5.setBorder(BorderFactory.createTitledBorder("Choose An Attribute to Assgin Values to Node"));
        jComboBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox3ActionPerformed(evt);
            }
        });
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout.createSequentialGroup().addContainerGap().add(jComboBox3, 0, 329, Short.MAX_VALUE).addContainerGap()));
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout.createSequentialGroup().add(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Three rows of two cells, filled in add order: Import and Reset, SelectNodes and
        // SaveDataFile, PlotSelectNodes and SwitchPanelView.
        jPanel6.setLayout(new GridLayout(3, 2));
        jButton1.setText("Import");
        // Import starts disabled; the checkbox and the two Select handlers enable it once the
        // needed files are set.
        jButton1.setEnabled(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton1);
        jButton2.setText("Reset");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton2);
        jButton3.setText("SelectNodes");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton3);
        jButton5.setText("SaveDataFile");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton5);
        jButton6.setText("PlotSelectNodes");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton6);
        jButton7.setText("SwitchPanelView");
        // SwitchPanelView stays disabled, and its handler has an empty body.
        jButton7.setEnabled(false);
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton7);
        jPanel10.setBorder(BorderFactory.createTitledBorder("Import Omics Datasets"));
        // model is a field initialized at its declaration, which runs before the constructor calls
        // initComponents, so the list is bound to the same model that createDataSet, Reset and
        // updateJList fill.
        jList1.setModel(model);
        jList1.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);
        // A single row holding SelectOmicsData and DeSelect side by side.
        jPanel11.setLayout(new GridLayout(1, 0));
        jButton4.setText("SelectOmicsData");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel11.add(jButton4);
        jButton8.setText("DeSelect");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jPanel11.add(jButton8);
        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(jPanel10Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel10Layout.createSequentialGroup().addContainerGap().add(jPanel10Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel11, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE).add(GroupLayout.TRAILING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)).addContainerGap()));
        // The dataset list is fixed at 70 pixels high, with the two buttons below it.
        jPanel10Layout.setVerticalGroup(jPanel10Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel10Layout.createSequentialGroup().add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        jPanel8.setBorder(BorderFactory.createTitledBorder("Homolog Groups"));
        // jPanel8 hosts the homolog panels; import appends to it, SelectOmicsData replaces its
        // content, and Reset removes its last child.
        jPanel8.setLayout(new GridLayout(1, 0));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, jPanel8, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE).add(GroupLayout.LEADING, jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, jPanel6, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE).add(GroupLayout.LEADING, jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Vertical order is mapping ID, experimental file, mapping file, attribute, buttons,
        // dataset list and homolog groups, and only the homolog panel grows with extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel10, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel8, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE).addContainerGap()));
    }
    /**
     * getSupPane
     * @return JPanel
     */
    public JPanel getSubePanel(){
        // Returns the live jPanel8, not a copy, so anything added by a caller appears in this
        // panel; each call also resets its preferred size to 200 by 240.
        JPanel cyPanel = jPanel8;
        cyPanel.setPreferredSize(new Dimension(200, 240));
        return cyPanel;
        
    }
    /**
     * Check box for importing mapping file or not
     * @param evt the object of ActionEvent
     */ 
    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        // Unticked, no mapping file is needed, so Import depends on the expression file alone.
        if (!jCheckBox1.isSelected()){
            jTextField2.setEnabled(false);
            SelectMap.setEnabled(false);
            mappingFile = null;
            // The expression file alone decides Import here.
            if (expressionFile != null){
                jButton1.setEnabled(true);
            }else{
                jButton1.setEnabled(false);  
            }
        }else{
            jTextField2.setEnabled(true);
            SelectMap.setEnabled(true);
            // Ticking the box again also clears the mapping file, so one must be chosen anew
            // before Import.
            mappingFile = null;
            jButton1.setEnabled(false);
        }
    }
    /**
     * select expression file
     * @param evt the instance of ActionEvent
     */
    private void SelectExActionPerformed(ActionEvent evt){
        JFileChooser exFileOpen = new JFileChooser();
        exFileOpen.setDialogTitle("Open Your Expression File");
        exFileOpen.setDialogType(JFileChooser.OPEN_DIALOG);
        exFileOpen.setMultiSelectionEnabled(false);
        // JFileChooser uses the parent folder when given a file, so the dialog reopens beside the
        // previously chosen expression file.
        if (expressionFile != null) {
            exFileOpen.setCurrentDirectory(expressionFile);
        } else{
            exFileOpen.setCurrentDirectory(new File("."));
        }
        int retval = exFileOpen.showOpenDialog(this);
        // 0 is JFileChooser.APPROVE_OPTION; on cancel the previous file, if any, is kept.
        if (retval == 0){
            expressionFile = exFileOpen.getSelectedFile();
            jTextField1.setText(expressionFile.getAbsolutePath());
        }
        // The same enabling rule as the checkbox: with the box ticked both files must be set,
        // unticked only the expression file.
        if (!jCheckBox1.isSelected()){
            if (expressionFile != null){
                jButton1.setEnabled(true);
            }else{
                jButton1.setEnabled(false);
            }
        } else{
            if (expressionFile == null || mappingFile == null){
                jButton1.setEnabled(false);
            } else{
                jButton1.setEnabled(true);
            }
        }
    }
    /**
     * select mapping file
     * @param evt the instance of ActionEvent
     */
    private void SelectMapActionPerformed(ActionEvent evt){
        JFileChooser exFileOpen = new JFileChooser();
        // expressionFile may still be null, in which case JFileChooser opens the user's default
        // folder.
        exFileOpen.setCurrentDirectory(expressionFile);
        exFileOpen.setDialogTitle("Open Your Mapping File");
        exFileOpen.setDialogType(JFileChooser.OPEN_DIALOG);
        exFileOpen.setMultiSelectionEnabled(false);
        int retval = exFileOpen.showOpenDialog(this);
        if (retval == 0){
            mappingFile = exFileOpen.getSelectedFile();
            jTextField2.setText(mappingFile.getAbsolutePath());
        }
        // Unlike the expression chooser this ignores the checkbox, but the Select button is
        // disabled while the box is unticked.
        if (mappingFile == null || expressionFile == null){
            jButton1.setEnabled(false);
        } else{
            jButton1.setEnabled(true);
        }
    }
    /**
     * import button for omics data
     * @param evt the instance of ActionEvent for the import button
     */
    private void jButton1ActionPerformed(ActionEvent evt){
        // duplicateClick reads expressionFile and, with the box ticked, mappingFile, both of which
        // the enabling rules guarantee while Import is enabled. This first check differs from the
        // next only in its message: after an import it asks for new input or a Reset.
        if (imported == 1 && duplicateClick()){
            String errorMes = "Please ReInput New Infomation or Reset";
            errorMes(errorMes);
            return;
        }
        typeOfImportFile = "Experiment file";
        // Same test for the state where no import is recorded as active; the previous records are
        // still there, so a repeat of the earlier choice is still caught.
        if (duplicateClick()){
            String errorMes = "Please Input New Information";
            errorMes(errorMes);
            return;
        }
        // The single-space entry is the blank first item of the attribute box.
        if (mappingAttribute.compareTo(" ") == 0){
            String errorMes = "Please choose node attribute to map";
            errorMes(errorMes);
            return;
        }
        // A mapping ID is required only when a mapping file is used.
        if (jCheckBox1.isSelected()) {
            if (importSpecies == null || importSpecies.compareTo(" ") == 0){
                String errorMes = "Please species type of imported file";
                errorMes(errorMes);
                return;   
            }
       
        }       
        // The loader gets the file records of the previous import and replaces them as it reads
        // the files; they are read back right after the load, so an import that then fails still
        // counts as the last one for duplicateClick.
        MapExData loadData = new MapExData(expressionFileRec, mappingFileRec, expressionFile, mappingFile, mappingAttribute, importSpecies, 
                importFileInformation, typeOfImportFile);
        // The current choices become the records before the load, so even a failed load sets what
        // the next duplicateClick compares with.
        mappingAttributeRec = mappingAttribute;
        importSpeciesRec = importSpecies;
        typeOfImportFileRec = typeOfImportFile;  
        if (jCheckBox1.isSelected()) {
            try{
                // The ticked path uses the overload taking true inside a try for IOException; the
                // unticked path uses the no-argument overload.
                boolean loaded = loadData.loadExDataToCyto(true);
                // Records are taken before the result is checked, so they change on failure too.
                recordImportFiles(loadData);
                if(!loaded){
                    errorMes("Failed to import experiment file, Retry it/Or without any matched entry in import File");
                    return;
                }else{
                    createDataSet(loadData);
                }   
            }catch(IOException ex){
                errorMes("Failed to import experiment file, Retry it/Or without any matched entry in import File");
                return;
            }
        }else{ 
            boolean loaded = loadData.loadExDataToCyto();
            recordImportFiles(loadData);
            if(!loaded){
                String errorMes = "without any matched entry in import File OR Failed to import experiment file, Retry it ";
                errorMes(errorMes);
                return;
            } else{
                createDataSet(loadData);
            }
        }
        // From here on the fields describe this import; SelectOmicsData replaces them later with a
        // chosen dataset's data.
        hitCyNode = loadData.getHitCyNode();
        // The dataset's condition names, without the id column's label; a copy, since the list is
        // cleared later.
        experimentName = new ArrayList(loadData.getOEData().getConditionNamesVector());
        hitOfEntryWithLocuNameList = loadData.getHitEntries();
        //homologous genes
        JPanel homologPanel = loadData.getHomologPanel();
        if (homologPanel != null) {
            getSubePanel().add(homologPanel);
        }
        
        // Reached only after a successful load; every failure path returns before this.
        imported = 1;   
    }
    /**
     * select the mapping ID type of the imported file
     * @param evt the instance of ActionEvent for the combox
     */
    private void jComboBox2ActionPerformed(ActionEvent evt){
        // Fires on each selection or edit, so importSpecies always follows the box.
        importSpecies = (String)jComboBox2.getSelectedItem();
    }
    /**
     * clean and reset all selected file, imported file modified last time
     * @param the instance of ActionEvent for the reset button
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        // if the network changed, refresh the attribute combo box and the dataset list
        String currentNetwork1 = Cytoscape.getCurrentNetwork().getIdentifier();
        if (currentNetwork1 != null){
            // currentNetwork still names the network used before, so a difference means the user
            // has switched networks since the last Reset or import.
            if (currentNetwork1.compareTo(currentNetwork) != 0){
                // Forces the reset below to run even if nothing was imported in this network.
                imported = 1;
                // Fills the attribute box with every attribute name; the same branch rebuilds it
                // below through updateComboBox.
                freshAttrList();
                Map preExSets = (Map)networkAndExpressionData.get(currentNetwork);
                if (preExSets !=null){
                    Set preExSetsName = preExSets.keySet();
                    Iterator preN = preExSetsName.iterator();
                    // The old network's datasets are marked not selected and their values are
                    // deleted from the node attributes.
                    while (preN.hasNext()){
                        String exName = (String)preN.next();
                        statusOfExDataSet.put(exName, "0");
                    }
                    Collection allPreEx = preExSets.values();
                    Iterator pre = allPreEx.iterator();
                    CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
                    while (pre.hasNext()){
                        OmicsDataset preData = (OmicsDataset)pre.next();
                        preData.deleteToAttribs(cyAttributes);
                    }
                }
                // The list is refilled with the new network's dataset names, in HashMap order.
                model.clear();
                Map exSets  = (Map)networkAndExpressionData.get(currentNetwork1);
                if (exSets != null){
                    Set exSetsName = exSets.keySet();
                    Iterator i = exSetsName.iterator();
                    while(i.hasNext()){
                        String exName = (String)i.next();
                        model.addElement(exName);
                    }
                }

            }     
        }
        // With no import and no network switch there is nothing to undo.
        if (imported == 0) {
            String errorMes = "Already reset";
            errorMes(errorMes);
            return;
        }
        imported = 0;  
        JPanel homologParent = getSubePanel();
        // Only the last component is removed, which is the homolog panel added by the last
        // import.
        if (homologParent.getComponentCount() != 0){
            homologParent.remove(homologParent.getComponentCount() - 1);
            homologParent.repaint();
        }
        // Only the import state is cleared; the ...Rec records stay, and expressionFile stays set,
        // so the expression chooser still opens in its folder.
        directoryPval = null;
        if (hitCyNode != null){
            hitCyNode.clear(); 
        }
        hitOfEntryWithLocuNameList.clear();
        importFileInformation = null;
        // A single space, matching the blank item selected in jComboBox2 two steps below.
        importSpecies = " ";
        mappingAttribute = null;
        mappingFile = null;
        pvalsFile = null;
        typeOfImportFile = null;

        jTextField1.setText("Please Select Experiment Data File");
        jTextField2.setText("Please Select Mapping File");
        jButton1.setEnabled(false);
        jComboBox2.setSelectedIndex(0);
        
        if (currentNetwork1 != null)
        {
           // On a switch the attribute box is rebuilt; updateComboBox clears it again and starts
           // with a single-space item, so the two-space item stays only when no attribute set
           // exists.
           if (currentNetwork1.compareTo(currentNetwork) != 0){
                CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
                jComboBox3.removeAllItems();
                jComboBox3.addItem("  "); // blank entry for no default value
                if (cyAttributes != null){
                    updateComboBox();
                }else{
                    String error = "The network has not node attribute and can not be mapped";
                    errorMes(error);
                
                }   
            }
           
        } else{
            String error = "No network selected";
            errorMes(error);
                
        }
        // Index 0 is the blank item, which Import rejects until an attribute is chosen again.
        jComboBox3.setSelectedIndex(0);
        // Updated last, so all comparisons above use the network that was current before.
        currentNetwork = currentNetwork1;
    }
    /**
     * selected node attribute for mapping file
     * @param evt the instance of ActionEvent for the node mapping attribute combox
     */
    private void jComboBox3ActionPerformed(ActionEvent evt){
        mappingAttribute = (String)jComboBox3.getSelectedItem();
    }
    /**
     * select and highlight the mapped node in the network panel
     * @param evt the instance of ActionEvent for the select node button
     */
    private void jButton3ActionPerformed(ActionEvent evt){
        // Any earlier selection is cleared first, so only the hit nodes end up selected.
        CyNetwork network = Cytoscape.getCurrentNetwork();
        network.unselectAllEdges();
        network.unselectAllNodes();
        // when datasets are selected, use their hit node ids; otherwise fall back to the last import
        Iterator ie = selectedExDataSets.iterator();
        // The dataset map of the listed network; names in the selection are looked up here.
        Map exNameAndData = (Map)networkAndExpressionData.get(currentNetwork);
        List allHitNodesID = new ArrayList();
        while(ie.hasNext()){
            String exName = (String) ie.next();
            OmicsDataset ex = (OmicsDataset)exNameAndData.get(exName);
            // a name listed for another network has no dataset here
            if (ex == null) continue;
            List hitNodes = ex.getHitCyNodeID();
            allHitNodesID.addAll(hitNodes);
        }
        List allHitNodes = new ArrayList();
        for(Object nodeID : allHitNodesID){
            // The false argument looks the node up without creating it, so ids with no node in
            // Cytoscape are skipped.
            CyNode node = Cytoscape.getCyNode((String) nodeID, false);
            if(node == null){
                continue;
            }else{
            allHitNodes.add(node);
            }
        }
        
        // With no usable selected dataset, the hit nodes of the last import or last pick are
        // selected instead.
        if(allHitNodes.size() == 0){
            if (hitCyNode == null || hitCyNode.size() == 0){
                String errorMes = "No SelectedNodes";
                errorMes(errorMes);
                return;
            }
            network.setSelectedNodeState(hitCyNode,true);
        }else{
            network.setSelectedNodeState(allHitNodes,true);
        }
        CyNetworkView networkView = Cytoscape.getCurrentNetworkView();
        // Redraws the view so the new selection state shows.
        networkView.redrawGraph(true, true);        
    }
    /**
     * create and store the hit entries for opened
     * pvals file
     * @param the instance of ActionEvent for the save file button
     */
    private void jButton5ActionPerformed(ActionEvent evt){
        // There must be hit nodes from the last import or pick; the text written is
        // hitOfEntryWithLocuNameString.
        if (hitCyNode == null || hitCyNode.size() == 0){
            String errorMes  = "There is no matched entry you can not save";
            errorMes(errorMes);
            return;
        }
            JFileChooser exFileSave = new JFileChooser();
            exFileSave.setDialogTitle("Save Your Expression File As");
            exFileSave.setDialogType(JFileChooser.SAVE_DIALOG);
            exFileSave.setMultiSelectionEnabled(false);
            exFileSave.setCurrentDirectory(new File("."));
            int retval = exFileSave.showSaveDialog(this);
            if (retval == 0){
                pvalsFile = exFileSave.getSelectedFile();
                directoryPval = pvalsFile.getAbsolutePath();
                // The suffix is always appended, so a chosen name "hits" gives "hits.pvals" and
                // "a.pvals" gives "a.pvals.pvals".
                directoryPval  = directoryPval + ".pvals";
                outputFile(hitOfEntryWithLocuNameString, directoryPval);
                String errorMes = "Pvals File Saved";
                errorMes(errorMes);
            }
    }
    /**
     * Plot data file colunm by row
     * @param the instance of ActionEvent for selected node for data file
     */
    private void jButton6ActionPerformed(ActionEvent evt){
        CyNetwork network = Cytoscape.getCurrentNetwork();
        // The selected nodes of the current network are the rows of the chart.
        Set selectedNodes = network.getSelectedNodes();
        if (selectedNodes.size() <= 0){
            String error = "No node selected!!!";
            errorMes(error);
            return;
        }
        Iterator iSel = selectedNodes.iterator();
        List allExData = new ArrayList();
        List geneNames = new ArrayList();
        while (iSel.hasNext()){
            CyNode currentNode = (CyNode)iSel.next();
            CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
            Iterator iExpName = experimentName.iterator();
            List singleExData = new ArrayList();
            // The series is named by the node's value for the mapping attribute chosen at import.
            String geneName = cyAttributes.getStringAttribute(currentNode.getIdentifier(), mappingAttribute);
            // after Reset no attribute names the series, so the node's identifier does
            geneNames.add(geneName != null ? geneName : currentNode.getIdentifier());
            // One value per condition name, in experimentName order, so every row has as many
            // entries as there are names; a node without a value gets whatever getDoubleAttribute
            // returns for a missing value.
            while (iExpName.hasNext()){
                String exName = (String)iExpName.next();
                Double expData = cyAttributes.getDoubleAttribute(currentNode.getIdentifier(), exName);
                singleExData.add(expData);
            }
            allExData.add(singleExData);
        }
        ExpressionChartFactory createAChart = new ExpressionChartFactory();
     
        // Rows of allExData match geneNames by index and columns match experimentName; for two
        // nodes and three conditions that is two lists of three values.
        DefaultCategoryDataset dataset = (DefaultCategoryDataset)createAChart.createDataset(allExData, geneNames, experimentName);
        JPanel chartPanel = ExpressionChartFactory.createChartPanel(dataset, typeOfImportFile);
        chartPanel.setPreferredSize(new Dimension(450,200));
        // Each click opens a new frame, and closing it disposes it.
        JFrame test = new JFrame("Expression Data Graph Visualization");
        test.setContentPane(chartPanel);
        test.pack();
        test.setVisible(true);
        test.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        
    }
    /**
     * Handler of the switch panel view button; does nothing
     * @param the special instance of evt 
     */
    private void jButton7ActionPerformed(ActionEvent evt){

    }
    /**
     * select lists
     * @param the instance of ListSelectionEvent for the list of omics dataset JList. 
     */
    private void jList1ValueChanged(ListSelectionEvent evt) {
        // use selectedExDataSets to store the selected exDataSets
        selectedExDataSets.clear();
        // indices and the selected values come from the same selection, so both arrays have the
        // same length and the copy below stays in range.
        int[] indices = jList1.getSelectedIndices();           
        Object[] selectedItemO = jList1.getSelectedValues();
        int length = selectedItemO.length;
        String[] selectedItems = new String[length];
        System.arraycopy( selectedItemO, 0, selectedItems, 0, length);
        String selectedExDataSet = "";
        for( int i = 0; i < indices.length; i++){
            selectedExDataSet = selectedItems[i];
            // selectedExDataSets is a TreeSet, so the names are kept sorted and the order of
            // clicking is lost.
            selectedExDataSets.add(selectedExDataSet);
        }
    }
    
    // select the Omics Dataset based on the clicked List
    /**
     * select importOmics dataset 
     * @param the instance of ActionEvent for the import button of the dataset 
     */
    private void jButton4ActionPerformed(ActionEvent evt){
        // Only one dataset is applied per click: the loop stops at the first sorted name not yet
        // marked "1".
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        Iterator ie = selectedExDataSets.iterator();
       
        while (ie.hasNext()){
            String exName = (String) ie.next();
            String status = (String)statusOfExDataSet.get(exName);
            // Each already applied name before that one shows its own message.
            if (status.compareTo("1") == 0){
                String errorMes = "already select the dataset";
                errorMes(errorMes);
            } else{
                // Looked up in the listed network's map, the same one SelectNodes and DeSelect
                // use.
                Map exNameAndData = (Map)networkAndExpressionData.get(currentNetwork);
                OmicsDataset ex = (OmicsDataset)exNameAndData.get(exName);
                // a name listed for another network has no dataset here
                if (ex == null) continue;
                // Writes the dataset's values into the node attributes.
                ex.copyToAttribsPanel(cyAttributes, null);
                //set hit cyNodes
                List hitCyN = ex.getHitCyNodeID();
                Iterator ihit = hitCyN.iterator();
                // The shared hitCyNode list is emptied and refilled in place, so the node
                // selection and save handlers now work on this dataset.
                hitCyNode.clear();
                while (ihit.hasNext()){
                    String nID = (String) ihit.next();
                    CyNode node = Cytoscape.getCyNode(nID);
                    hitCyNode.add(node);
                }
                //set experiment Names
                Vector newExNames = ex.getConditionNamesVector();
                // experimentName is also refilled in place, so the plot handler uses this
                // dataset's conditions.
                experimentName.clear();
                Iterator ne = newExNames.iterator();
                while(ne.hasNext()){
                    String exn = (String) ne.next();
                    experimentName.add(exn);
                }             
                hitOfEntryWithLocuNameString = ex.getHitEntry();
                // Marked applied, so a second click on the same name only shows the message.
                statusOfExDataSet.put(exName, "1");
                //update the homolog panel
                Map exJPanelMap = (Map)networkAndCygroup.get(currentNetwork);
                if (exJPanelMap != null){
                    JPanel currentHomologPanel = (JPanel)exJPanelMap.get(exName);
                    if (currentHomologPanel != null){
                        // Unlike import, which appends, this replaces whatever jPanel8 held with
                        // the dataset's own homolog panel.
                        jPanel8.removeAll();
                        jPanel8.add(currentHomologPanel);
                        jPanel8.revalidate();
                        jPanel8.repaint();
                    } 
                }
                // Stops after the first dataset applied.
                break;
            }
            
        }                
    }
    /**
     * deselect importOmics dataset
     * @param the instance of ActionEvent for the de selected dataset 
     */
    private void jButton8ActionPerformed(ActionEvent evt) {
       
        // Unlike SelectOmicsData, every selected name is processed.
        Iterator ie = selectedExDataSets.iterator();
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        while (ie.hasNext()){
            String exName = (String) ie.next();
            String status = (String)statusOfExDataSet.get(exName);       
            if (status.compareTo("0") == 0){
                String errorMes = "already deselect the dataset";
                errorMes(errorMes);
            } else{
                    Map exNameAndData = (Map)networkAndExpressionData.get(currentNetwork);
                    OmicsDataset ex = (OmicsDataset)exNameAndData.get(exName);
                    // a name listed for another network has no dataset here
                    if (ex == null) continue;
                    // Deletes the dataset's values from the node attributes and marks it "0", so
                    // SelectOmicsData can apply it again.
                    ex.deleteToAttribs(cyAttributes);                    
                    statusOfExDataSet.remove(exName);
                    statusOfExDataSet.put(exName, "0");
        
            } 
        
        }
        // Both the name set and the list selection are cleared, so the next action starts with
        // nothing selected.
        selectedExDataSets.clear();
        jList1.clearSelection();

    }
    /**
     * Index 0 of the loader's records holds the expression file record and index 1 the mapping
     * file record.
     */
    private void recordImportFiles(MapExData loadData) {
        // The loader's list must hold at least two entries.
        List imFileRec = loadData.getImportFileRec();
        expressionFileRec = (String)imFileRec.get(0);
        mappingFileRec = (String)imFileRec.get(1);
    }

    /**
     * create Omics dataset, jlist on the left panel, network attribute for the analyzer module 
     * @param loadData the instance for experiment 
     */
    private void createDataSet(MapExData loadData){
            // save the created dataset based on the network
            currentNetwork = Cytoscape.getCurrentNetwork().getIdentifier();
            OmicsDataset dataset = loadData.getOEData();
            CyAttributes cyAttributes = Cytoscape.getNodeAttributes();            
            // Three cases: the network already has datasets; the network has a number but no
            // datasets yet; or it has neither and is given the next number.
            if (networkAndExpressionData.containsKey(currentNetwork)){
                Object OrderCurrentNetwork = orderCurrentNetwork.get(currentNetwork);
                Map exDatas = (Map)networkAndExpressionData.get(currentNetwork);
                // For example, expr.txt imported into network number 1 is listed as
                // expr.txt_Network_1; a second import of it becomes expr.txt_Network_1(2), then
                // (3).
                String exName = expressionFile.getName() + "_Network_" + OrderCurrentNetwork;
                // A second file of the same name imported into the same network gets a number, so
                // the earlier dataset and its list entry stay.
                for (int copy = 2; exDatas.containsKey(exName); copy++){
                    exName = expressionFile.getName() + "_Network_" + OrderCurrentNetwork + "(" + copy + ")";
                }
                // The dataset is stored, listed, written into the node attributes and marked "1",
                // so a new import starts as applied.
                exDatas.put(exName, dataset);
                networkAndExpressionData.put(currentNetwork, exDatas);
                model.addElement(exName);
                dataset.copyToAttribsPanel(cyAttributes, null);
                statusOfExDataSet.put(exName, "1");
               
                // update the node attrib tree after new attributes are added
                Vis.updateOmicsDatasetTree(dataset,exName);
            } else {
                // Numbered networks come from the constructor or updateNetwork; the map for them
                // is new, so no name clash can occur here.
                if (orderCurrentNetwork.containsKey(currentNetwork)){
                    Object OrderCurrentNetwork = orderCurrentNetwork.get(currentNetwork);
                    Map exDatas = new HashMap();
                    String exName = expressionFile.getName() + "_Network_" + OrderCurrentNetwork;
                    exDatas.put(exName, dataset);
                    dataset.copyToAttribsPanel(cyAttributes, null);
                    statusOfExDataSet.put(exName, "1");
                    model.addElement(exName);
                    networkAndExpressionData.put(currentNetwork, exDatas);
                 
                    // update the node attrib tree after new attributes are added
                    Vis.updateOmicsDatasetTree(dataset,exName);
                } else {
                    // With numberNetwork at 3, the network gets number 3, the dataset is named
                    // with _Network_3, and the next unseen network will get 4.
                    orderCurrentNetwork.put(currentNetwork, numberNetwork);
                    Map exDatas = new HashMap();
                    String exName = expressionFile.getName() + "_Network_" + numberNetwork;
                    numberNetwork++;
                    exDatas.put(exName, dataset);
                    dataset.copyToAttribsPanel(cyAttributes, null);
                    statusOfExDataSet.put(exName, "1");
                    model.addElement(exName);
                    networkAndExpressionData.put(currentNetwork, exDatas);
                 
                    // update the node attrib tree after new attributes are added
                    Vis.updateOmicsDatasetTree(dataset,exName);
                }
            }
            // Add the exDataset into OmicsAnalyzerCytoscape
            OmicsAnalyzerCytoscape.addExpressionDataSets(dataset);
        // Makes the save handler write this import's hit entries.
        hitOfEntryWithLocuNameString = dataset.getHitEntry();
        //import the homologous group
        JPanel CyGroupPanel = loadData.getHomologPanel();
        if (CyGroupPanel != null) {
                       
            // Homolog panels are kept per network and per dataset name so SelectOmicsData can show
            // the right one later.
            if (networkAndCygroup.containsKey(currentNetwork)){
                    Map CyGroupPanelMap = (Map)networkAndCygroup.get(currentNetwork);
                    // The stored value may be null, in which case a new map is used.
                    if (CyGroupPanelMap == null){
                        CyGroupPanelMap = new HashMap();
                    }
                    // filed under the name this import was just listed as
                    CyGroupPanelMap.put((String)model.lastElement(), CyGroupPanel);
                    networkAndCygroup.put(currentNetwork, CyGroupPanelMap);
             } else{
                    Map CyGroupPanelMap = new HashMap();
                    // filed under the name this import was just listed as
                    CyGroupPanelMap.put((String)model.lastElement(), CyGroupPanel);
                    networkAndCygroup.put(currentNetwork, CyGroupPanelMap);
             }           
        }
    }
    /**
     * check duplicate red click
     * @return duplicated click
     */
    private boolean duplicateClick(){
        // With the box ticked a repeat means the same expression file name, mapping file name and
        // attribute as recorded; unticked only the expression file name and attribute count. Names
        // are compared, not paths, and the species record is never compared.
        boolean rehit = false;
        if (jCheckBox1.isSelected()){
            String currentExpressionFile = expressionFile.getName();
            String currentMappingFile = mappingFile.getName();
            // Null records become "0" so compareTo gets a string; before any import a repeat
            // therefore needs a file literally named "0".
            if (expressionFileRec == null)
                expressionFileRec = "0";
            if (mappingFileRec == null)
                mappingFileRec = "0";
            if (mappingAttributeRec == null)
                mappingAttributeRec = "0";
            if (importSpeciesRec == null)
                importSpeciesRec = "0";
            
            // With records expr.txt, map.txt and gene, choosing files of those names and the
            // attribute gene again returns true.
            if (currentExpressionFile.compareTo(expressionFileRec) == 0 &&
                    currentMappingFile.compareTo(mappingFileRec) == 0 && 
                    mappingAttribute.compareTo(mappingAttributeRec) ==0){
                rehit = true;
            } else
                rehit = false;
            return rehit;
        } else {
            String currentExpressionFile = expressionFile.getName();
            if (expressionFileRec == null)
                expressionFileRec = "0";
            if (mappingFileRec == null)
                mappingFileRec = "0";
            if (mappingAttributeRec == null)
                mappingAttributeRec = "0";
            if (importSpeciesRec == null)
                importSpeciesRec = "0";
            
            if (currentExpressionFile.compareTo(expressionFileRec) == 0 &&
                    mappingAttribute.compareTo(mappingAttributeRec) ==0){
                rehit = true;
            } else
                rehit = false;
            return rehit;
        }
    }

    /**
     * Caches per network: a network already in networkAndNodeAttributes gets its stored list back,
     * otherwise the list is built once from the attribute names for which allAttri.contains is
     * false, stored and returned.
     */
    private List findCurrentNetworkNodeAttri(CyAttributes cyAttributes, String currentNetwork){
        List CurrentActivNetworkNodeAttri = new ArrayList();
        String[] currentAttri = cyAttributes.getAttributeNames();
        Collection allAttri = networkAndNodeAttributes.values();
        int i = 0;
        if(networkAndNodeAttributes.containsKey(currentNetwork)){
            return (List)networkAndNodeAttributes.get(currentNetwork);
        }
        //find the current node attrib for current newtork            
        while (i < currentAttri.length){
            if (!allAttri.contains(currentAttri[i])){
                CurrentActivNetworkNodeAttri.add(currentAttri[i]);                             
            } 
            i++; 
        }
        networkAndNodeAttributes.put(currentNetwork, CurrentActivNetworkNodeAttri);
        return CurrentActivNetworkNodeAttri;
        
    }
    /**
     * Output the entries for writing file
     * @param writingEntry the entries for writing 
     * @param directory the directory for writting file  
     */
    private void outputFile(String writingEntry, String directory)// hitOfEntryWithLocuNameString, directoryPval
    {
        // Copies writingEntry line by line into the file at directory, creating or overwriting it;
        // println ends each line with the platform separator.
        try{
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(directory)));
            BufferedReader in = new BufferedReader(new StringReader(writingEntry));          //the entries buffered in the output file directory
            String entry = "";
            
            while ((entry=in.readLine()) != null){//one entry on one line
                out.println(entry);
            }
            in.close();
            out.close();
        }catch(FileNotFoundException ex){
            String message = "No such writing File";
            errorMes(message);
        }catch(IOException ex){
            String message = "IOException can not close the writing file";
            errorMes(message);
        }
    }
    /**
     * @return the mapped node attribute 
     */
    public String getMappingAttr(){
        return mappingAttribute;    
    }
    /**
     * show the message in a message dialog 
     * @param errorMes the message to show
     */
    private void errorMes(String errorMes){
        
        // Used for every message of the panel, including plain notices such as the saved file.
        JOptionPane.showMessageDialog(this, errorMes);
    }
    /**
     * fresh attribute list
     */
    private void freshAttrList(){
        // Lists every node attribute name, with no blank entry and no type or network filter,
        // unlike updateComboBox.
        jComboBox3.removeAllItems();
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        String[] attributes = cyAttributes.getAttributeNames();
        for (int i = 0; i < attributes.length; i++)
            jComboBox3.addItem(attributes[i]);
    }
    /**
     * get the attribute fit for mapping in the current network 
     * @param currentNW the instance of CyNetwork
     * @return the mapped list of nodes attributes
     */
    public List getCurrentNetworkAttribute(CyNetwork currentNW)
    {
        // A null network yields null, which updateComboBox takes as nothing to show.
        if(currentNW == null){
            return null;
        }
        List attributeForTheNW = new ArrayList();
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        String[] attributes = cyAttributes.getAttributeNames();
        int i = 0;
        // Selecting every node is how the node set is obtained; the unselectAllNodes at the end
        // clears any selection the user had in that network.
        currentNW.selectAllNodes();
        Set allNodes = currentNW.getSelectedNodes();
        while (i < attributes.length)
        {
            // Only string attributes are offered.
            if(cyAttributes.getType(attributes[i]) != CyAttributes.TYPE_STRING)
            {
                i++;
            } else
            {
                // add attrs only for the current network: check the first few
                // nodes whether the current attr (i.e. attributes[i]) is there; if yes then 
                // add the attr to the attributeForTheNW list
                
                int j = 0;
                Iterator it = allNodes.iterator();
                int nonAttrValue = 0;
                // The condition j<=10 samples up to 11 nodes. If all 11 lack the attribute,
                // nonAttrValue equals j and it is left out; one node with a value is enough to
                // keep it.
                while (it.hasNext() && j<=10)
                {
                    CyNode node = (CyNode)it.next();
                    if (!cyAttributes.hasAttribute(node.getIdentifier(), attributes[i]) )
                    {
                        nonAttrValue++;
                    }
                    j++;
                }

                 // On a network with no nodes both counts stay 0, so no attribute is offered.
                 if (nonAttrValue != j)
                 {
                    attributeForTheNW.add(attributes[i]);
                 }
                 i++;
            }
        }

        currentNW.unselectAllNodes();
        return attributeForTheNW;
    }
    /**
     * update attributes comboBox
     */ 
    public void updateComboBox(){
        // The box starts with a single-space item, which Import treats as no attribute chosen,
        // followed by the attributes found for the current network.
        List currentNWAttr = getCurrentNetworkAttribute(Cytoscape.getCurrentNetwork());      
        if (currentNWAttr == null)  return; 
        jComboBox3.removeAllItems();
        jComboBox3.addItem(" ");
        for (int i = 0; i < currentNWAttr.size(); i++){                     
            jComboBox3.addItem(currentNWAttr.get(i));
        }
    }
    /**
     * update the attribute combo box of the VisFrame
     */
    public void updateVisComBox(){
        // Gives the VisFrame the same attribute list; like every call of
        // getCurrentNetworkAttribute it clears the node selection of the current network.
        Vis.updateComboBox(getCurrentNetworkAttribute(Cytoscape.getCurrentNetwork()));
    
    }  

    /**
     * Get the ImportOmics dataset based on the IDofNetwork
     * @param network the current network
     * @return the map of dataset names to datasets of the network
     */
    public Map getOmicsDataset(String network){
        // Returns the stored inner map itself, or null for an unknown network or null input.
        if(network == null){
            return null;
        }else{
        return (Map)networkAndExpressionData.get(network);
        }
    }

   //make global
    Set selectedExDataSets = new TreeSet();
    /**
     * Dataset name to "1" while its values are in the node attributes, or "0" after they were
     * deleted; every listed name gets an entry when it is created.
     */
    private Map statusOfExDataSet = new HashMap();
    /**
     * Network identifier to the number used in its dataset names; numbers come from the
     * constructor, createDataSet or updateNetwork.
     */
    private Map orderCurrentNetwork = new HashMap();
    /**
     * Next number to give to a network not yet in orderCurrentNetwork.
     */
    int numberNetwork = 0;
    int m_previousSelectionIndex = -1;
    CytoscapeDesktop desktop;
    /**
     * The dataset names shown in jList1; createDataSet, Reset and updateJList fill it.
     */
    DefaultListModel model = new DefaultListModel();
    /**
     * The VisFrame passed to the constructor.
     */
    VisFrame Vis;
    
    /**
     * update the jList
     */
    public void updateJList(){
        // Rebuilds both the list and the analyzer's dataset set from the datasets of
        // currentNetwork only, so datasets of other networks are dropped from the analyzer.
        model.clear();
        OmicsAnalyzerCytoscape.resetExpressionDataSets();
        String currentNetwork1 = currentNetwork;
        Map exSetsMap = (Map)networkAndExpressionData.get(currentNetwork1); 
        if (exSetsMap != null)
        {
            Set exSetsEntry = exSetsMap.entrySet();
            Iterator i = exSetsEntry.iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                String exName = (String)entry.getKey();
                model.addElement(exName);
                // update the oa cytoscape
                OmicsDataset od = (OmicsDataset)entry.getValue();
                OmicsAnalyzerCytoscape.addExpressionDataSets(od);
            }       
            
        }              
        
    }
    /**
     * update network
     */
    public void updateNetwork(){
        // Gives currentNetwork the next number even if it had one, so its later dataset names use
        // the new number; with numberNetwork at 4 it gets 4 and the counter becomes 5.
        orderCurrentNetwork.put(currentNetwork, numberNetwork);
        numberNetwork ++;
    }
    /**
     * SetCurrentNetwork
     */
    public void setCurrentNetwork(){
        // Only the identifier changes; unlike Reset, neither the list nor the attribute box is
        // refreshed.
        currentNetwork = Cytoscape.getCurrentNetwork().getIdentifier(); 
    }
    /**
     * set the current network
     * @param currNWID the network identifier
     */
    public void setCurrentNetwork(String currNWID){
        // Same as the no-argument form, with the identifier given by the caller.
        currentNetwork = currNWID;
    }
}
