/*
 * Builds a Swing window that lists the nodes of one Cytoscape network by their string attribute
 * values and returns the identifiers of the nodes the user picks. At construction, DoStartup reads
 * every string node attribute into per-property maps and takes one attribute whose name holds
 * "pathway" and one whose name holds "location" for filtering. It then fills three checkbox
 * tables: properties to show, locations and pathways. UpdateList keeps the nodes whose location
 * and pathway are checked, gathers the values of the checked properties into a sorted list, and
 * remembers which nodes stand behind each value. OK turns the selected values back into node
 * identifiers in a static list that getUniqueIDList returns after the window is gone; Cancel
 * empties that list.
 */
package lanviNia;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributesImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class frmCytoscapeLanviNia extends javax.swing.JFrame {
    
    /**
     * Model behind lstItems: the sorted, distinct display strings built by UpdateList. Both the
     * type-ahead search and the OK handler read items from it by position.
     */
    DefaultListModel jcModel = new DefaultListModel();
    /**
     * Result of the dialog: identifiers of the chosen nodes. It is static, so it is shared by
     * every instance and stays readable after dispose. OK replaces it, Cancel clears it, and
     * getUniqueIDList returns it.
     */
    private static ArrayList jcIDList = new ArrayList();
    private static HashMap pairList = new HashMap();
    /**
     * Network whose nodes are offered; only its nodes are read, through nodesIterator in
     * DoStartup.
     */
    private CyNetwork jcGraph = null;
    /**
     * Every node identifier of the network, stored as both key and value; its key set is where
     * each UpdateList run starts.
     */
    private HashMap hmapIdentifier = new HashMap();
    /**
     * Node identifier to ArrayList of pathway names split on "::". Nodes with a null or empty
     * pathway value get no entry, and the pathway filter treats them as "no pathway info".
     */
    private HashMap hmapPathwayProperty = new HashMap();
    /**
     * Node identifier to location string. A missing entry means the node falls under the "no
     * location info" row.
     */
    private HashMap hmapLocationProperty = new HashMap();
    /**
     * Names of the string attributes offered under Properties. "identifier" is always at index 0,
     * and position i matches row i of tblWhatView and element i of vecStringPropertyMaps.
     */
    private Vector vecStringProperties = new Vector();
    /**
     * Runs in step with vecStringProperties: element i maps node identifier to that node's value
     * for property i. Element 0 maps each identifier to itself.
     */
    private Vector vecStringPropertyMaps;
    /**
     * Display string to the list of node identifiers that carry that string in any checked
     * property. UpdateList rebuilds it, and OK uses it to turn selected rows back into nodes.
     */
    private HashMap hmapItems = new HashMap();
    private HashMap Keymap = new HashMap();
    /**
     * Name of the attribute used for pathways. It stays empty when no string attribute name holds
     * "pathway", and then the pathway table stays empty and the pathway filter is skipped.
     */
    private String strPathwayPropertyName = "";
    /**
     * Same role for locations: empty means no location rows and no location filtering.
     */
    private String strLocationPropertyName = "";
    
    /** Creates new form frmCytoscapeLanviNia */
    public frmCytoscapeLanviNia(CyNetwork cyGraph) {
        // Stored before DoStartup, because startup walks this network's nodes.
        jcGraph = cyGraph;
        DoStartup();
    }
     
    /**
     * Runs once per window. It builds the widgets, sorts the attribute names into show-list,
     * pathway and location roles, reads every node's values into the maps, fills the three tables,
     * and finally builds the first list. Each step needs the one before it, because the tables are
     * filled from the maps and UpdateList reads the tables.
     */
    private void DoStartup () {
        Object[] objVec = {new Boolean(false), ""};
        Boolean BolFalse = new Boolean(false);
        Boolean BolTrue = new Boolean(true);
        String strID = "", strValue = "";
        Iterator jcIterator;
        ArrayList jcTempList = new ArrayList(), lstNames;
        String strTemp, strProperty;
        int i, intRow = 0, intTemp;
        HashMap hmapTemp = new HashMap();
        String strType = "";
        byte bytTemp;
        
        this.setBounds(60,30,595,535);
        // Must come before the column width settings, since the three tables only exist once the
        // widgets are built.
        initComponents();
        javax.swing.table.TableColumn jcColumn = null;
        
        //set up the checkbox columns as narrow
        jcColumn = tblWhatView.getColumnModel().getColumn(0);
        // Column 0 holds only a checkbox, so it is kept at 25 pixels in each table.
        jcColumn.setPreferredWidth(25);
        jcColumn = tblLocation.getColumnModel().getColumn(0);
        jcColumn.setPreferredWidth(25);
        jcColumn = tblPathway.getColumnModel().getColumn(0);
        jcColumn.setPreferredWidth(25);
        
        CyAttributesImpl cyAttr = new CyAttributesImpl();
        // The first instance is replaced at once; the cast expects Cytoscape's shared node
        // attributes to be this implementation class. Those attributes are not limited to jcGraph,
        // so a listed name may have no values on these nodes, which just leaves its map empty.
        cyAttr = (CyAttributesImpl) Cytoscape.getNodeAttributes();
        String[] strProperties = cyAttr.getAttributeNames();
        
        // Added first so it takes index 0, in line with the identifier map at element 0 and the
        // row that starts checked.
        vecStringProperties.add("identifier");//add to show list

        for (i=0; i < strProperties.length; i++) {
            strProperty = strProperties[i];
            System.out.println("strProperty: " + strProperty);

            bytTemp = cyAttr.getType(strProperty);
            
            // Only String attributes reach a table. The pathway test runs before the location
            // test, so a name like "Location pathway" counts as pathway. If several names match,
            // the last one read wins. Example: "KEGG pathway" becomes the pathway source,
            // "SubcellularLocation" becomes the location source, and "name" becomes a Properties
            // row.
            if (bytTemp == 4) {  //String 
                //special cases for pathway and location
                if (strProperty.toLowerCase().indexOf("pathway") > -1) {
                    strPathwayPropertyName = strProperty;
                } else if (strProperty.toLowerCase().indexOf("location") > -1) {
                    strLocationPropertyName = strProperty;
                } else {
                    vecStringProperties.add(strProperty);
                }
            } else if (bytTemp == 3) {  //Integer
                // Integer and list attributes only set strType; they are not added to any table or
                // map.
                strType = "integer";
            } else if (bytTemp == -2) {  //SimpleList
                strType = "simple list";
            }
        }
        
        DefaultTableModel jcTableModel = (DefaultTableModel) tblWhatView.getModel();

        // One map is added per property in the loop below, so element i always lines up with
        // vecStringProperties index i.
        vecStringPropertyMaps = new Vector(vecStringProperties.size());
        
        //populate the String-based attributes into the "What to View" window
        for (i=0; i < vecStringProperties.size(); i++) {
            // addRow copies objVec's values into a new row, so the same template array can be
            // reused for every row and table.
            jcTableModel.addRow(objVec);
            intRow = jcTableModel.getRowCount() - 1;
            jcTableModel.setValueAt(vecStringProperties.get(i), intRow, 1);
            if (intRow == 0) jcTableModel.setValueAt(BolTrue, intRow, 0); else jcTableModel.setValueAt(BolFalse, intRow, 0);
            hmapTemp = new HashMap();
            vecStringPropertyMaps.add(hmapTemp);
        }
         
        // Walks only the nodes of this network, not the whole root graph.
        jcIterator = jcGraph.nodesIterator();

        Cytoscape.getRootGraph();

        //for each node, retrieve the attributes, for property windows, pathway windows, and location windows
        while (jcIterator.hasNext()) {
            
            //pick the identifier
            CyNode node = (CyNode)jcIterator.next(); 
            strID = node.getIdentifier(); 
            
            ((HashMap)vecStringPropertyMaps.elementAt(0)).put(strID, strID);
            hmapIdentifier.put(strID, strID);
            
            //pick the rest of the string properties
            for (i=1; i < vecStringProperties.size(); i++) {
                String strValue2 = "";
                
                strValue2 = cyAttr.getStringAttribute(strID, (String)vecStringProperties.get(i));
                if (strValue2 != null && !strValue2.equals("")) ((HashMap)vecStringPropertyMaps.elementAt(i)).put(strID,strValue2);

            }
            //pick the pathway property
            if (strPathwayPropertyName.length() > 0) {
                String strValue2 = "";
                
                strValue2 = cyAttr.getStringAttribute(strID, strPathwayPropertyName);
                
                if (strValue2 != null && !strValue2.equals("")) {
                    lstNames = new ArrayList();
                    // Each pass keeps the text before the first "::" and drops it along with the
                    // separator. Example: "Glycolysis::TCA cycle" gives ["Glycolysis", "TCA
                    // cycle"]; "Glycolysis" skips the loop and gives ["Glycolysis"].
                    if (strValue2.indexOf("::") > -1) {//break up the pathways into parts
                        while (strValue2.indexOf("::") > -1) {
                            intTemp = strValue2.indexOf("::");
                            strTemp = strValue2.substring(0,intTemp);
                            lstNames.add(strTemp);
                            strValue2 = strValue2.substring(intTemp + 2);
                        }
                    }
                    // The text left after the last "::", or the whole value when there is no
                    // separator, is always added, so each stored list has at least one name.
                    lstNames.add(strValue2);//add at least the original value (might be the only factor)
                    hmapPathwayProperty.put(strID, lstNames); //possibly multiple values
                }

            }
            
            //pick the location property
            if (strLocationPropertyName.length() > 0) {
                String strValue2 = "";

                strValue2 = cyAttr.getStringAttribute(strID, strLocationPropertyName);
                
                // Null or empty locations are not stored, so such nodes fall under the "no
                // location info" row.
                if (strValue2 != null && !strValue2.equals("")) {
                    hmapLocationProperty.put(strID, strValue2);
                }
                
            } 
        }
        //populate the "no location" item and the other location values to the table if exists   
        if (strLocationPropertyName.length() > 0) {
            DefaultTableModel jcTableModel2 = (DefaultTableModel) tblLocation.getModel();
            jcTableModel2.addRow(objVec);
            intRow = jcTableModel2.getRowCount() - 1;
            jcTableModel2.setValueAt("no location info", intRow, 1);
            // The label must match exactly the string UpdateList looks for when a node has no
            // location.
            jcTableModel2.setValueAt(new Boolean(true), intRow, 0);
            TreeSet jcTreeSet = new TreeSet();
            
            ArrayList lstTemp = new ArrayList();

            lstTemp.addAll(hmapLocationProperty.values());
            jcIterator = lstTemp.iterator();
            while (jcIterator.hasNext()) {
                String strTmp = (String) jcIterator.next();
                if (strTmp != null) jcTreeSet.add(strTmp);
            }
            
            jcIterator = jcTreeSet.iterator();
            while (jcIterator.hasNext()) {
                strValue = (String)jcIterator.next();
                jcTableModel2.addRow(objVec);
                intRow = jcTableModel2.getRowCount() - 1;
                jcTableModel2.setValueAt(strValue, intRow, 1);
                jcTableModel2.setValueAt(new Boolean(true), intRow, 0);
            }
        } //end if location property exists
        
        //populate the "no pathway" item and the other pathway values to the table if exists 
        if (strPathwayPropertyName.length() > 0) {
            DefaultTableModel jcTableModel2 = (DefaultTableModel) tblPathway.getModel();
            jcTableModel2.addRow(objVec);
            intRow = jcTableModel2.getRowCount() - 1;
            jcTableModel2.setValueAt("no pathway info", intRow, 1);
            jcTableModel2.setValueAt(new Boolean(true), intRow, 0);
            
            //get ArrayList for each pathway, breaking up sub-pathways
            TreeSet jcTreeSet = new TreeSet();
            
            ArrayList lstTemp = new ArrayList();

            // Each map value is a list of names, so the lists are flattened into one sorted,
            // duplicate-free set before rows are added.
            lstTemp.addAll(hmapPathwayProperty.values());
            jcIterator = lstTemp.iterator();
            while (jcIterator.hasNext()) {
                lstNames = (ArrayList) jcIterator.next();
                Iterator jcNamesIter = lstNames.iterator();
                while (jcNamesIter.hasNext()) {
                    String strTmp = (String) jcNamesIter.next();
                    if (strTmp != null) jcTreeSet.add(strTmp);
                }
            }
            
            jcIterator = jcTreeSet.iterator();
            while (jcIterator.hasNext()) {
                strValue = (String)jcIterator.next();
                jcTableModel2.addRow(objVec);
                intRow = jcTableModel2.getRowCount() - 1;
                jcTableModel2.setValueAt(strValue, intRow, 1);
                jcTableModel2.setValueAt(new Boolean(true), intRow, 0);
            }
        } //end if pathway property exists


        //get the list of the nodes to view and populate the list
        UpdateList();
    }
    
    //++************* Generated Code
    private void initComponents() {//GEN-BEGIN:initComponents
        cmdOK = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();
        txtTypeIn = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        lstItems = new javax.swing.JList();
        lblTypeIn = new javax.swing.JLabel();
        cmdUpdate = new javax.swing.JButton();
        fraProperties = new javax.swing.JPanel();
        scrWhatView = new javax.swing.JScrollPane();
        tblWhatView = new javax.swing.JTable();
        cmdSelectAll = new javax.swing.JButton();
        cmdSelectNone = new javax.swing.JButton();
        fraLocations = new javax.swing.JPanel();
        jScrollPane21 = new javax.swing.JScrollPane();
        tblLocation = new javax.swing.JTable();
        cmdSelectAll1 = new javax.swing.JButton();
        cmdSelectNone1 = new javax.swing.JButton();
        fraPathways = new javax.swing.JPanel();
        jScrollPane22 = new javax.swing.JScrollPane();
        tblPathway = new javax.swing.JTable();
        cmdSelectAll2 = new javax.swing.JButton();
        cmdSelectNone2 = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setTitle("Identify Node");
        // Closing the window only disposes it and leaves jcIDList as the last OK or Cancel set it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        cmdOK.setMnemonic('O');
        cmdOK.setText("OK");
        cmdOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdOKActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        // The 130-pixel left inset pushes OK to the right, next to Cancel.
        gridBagConstraints1.insets = new java.awt.Insets(0, 130, 0, 0);
        getContentPane().add(cmdOK, gridBagConstraints1);

        cmdCancel.setMnemonic('C');
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        getContentPane().add(cmdCancel, gridBagConstraints1);

        txtTypeIn.setMinimumSize(new java.awt.Dimension(150, 20));
        txtTypeIn.setPreferredSize(new java.awt.Dimension(150, 20));
        // The search runs again on every key release, so the selection follows the text as it is
        // typed.
        txtTypeIn.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtTypeInKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
        getContentPane().add(txtTypeIn, gridBagConstraints1);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(300, 420));
        // With no fixed preferred size, the list sizes itself from its contents, which lets the
        // scroll pane scroll it.
        lstItems.setMaximumSize(null);
        lstItems.setMinimumSize(new java.awt.Dimension(50, 50));
        lstItems.setPreferredSize(null);
        lstItems.setVisibleRowCount(10);
        jScrollPane1.setViewportView(lstItems);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 10, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints1);

        lblTypeIn.setFont(new java.awt.Font("Dialog", 0, 12));
        lblTypeIn.setText("Type to scroll the list:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 5, 0);
        getContentPane().add(lblTypeIn, gridBagConstraints1);

        cmdUpdate.setMnemonic('U');
        cmdUpdate.setText("Update View");
        cmdUpdate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdUpdateActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        getContentPane().add(cmdUpdate, gridBagConstraints1);

        fraProperties.setLayout(new java.awt.GridBagLayout());

        fraProperties.setBorder(javax.swing.BorderFactory.createTitledBorder("Properties"));
        fraProperties.setPreferredSize(new java.awt.Dimension(250, 150));
        scrWhatView.setMaximumSize(new java.awt.Dimension(220, 100));
        scrWhatView.setMinimumSize(new java.awt.Dimension(220, 100));
        scrWhatView.setPreferredSize(new java.awt.Dimension(220, 100));
        // Column 0 is Boolean and editable, so JTable draws and toggles a checkbox there; column 1
        // holds the read-only label. The other two tables use the same model shape, and UpdateList
        // reads both columns by index.
        tblWhatView.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {

        },
        new String [] {
            "show", "items"
        }
        ) {
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                true, false
            };
            
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
            
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
        );
        tblWhatView.setMinimumSize(new java.awt.Dimension(450, 400));
        tblWhatView.setPreferredSize(new java.awt.Dimension(450, 400));
        scrWhatView.setViewportView(tblWhatView);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        fraProperties.add(scrWhatView, gridBagConstraints1);

        cmdSelectAll.setFont(new java.awt.Font("Dialog", 0, 10));
        cmdSelectAll.setText("select all");
        cmdSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdSelectAllActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        fraProperties.add(cmdSelectAll, gridBagConstraints1);

        cmdSelectNone.setFont(new java.awt.Font("Dialog", 0, 10));
        cmdSelectNone.setText("unselect all");
        cmdSelectNone.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdSelectNoneActionPerformed(evt);
            }
        });

        // Default constraints put "unselect all" in the next cell, beside "select all", below the
        // table.
        fraProperties.add(cmdSelectNone, new java.awt.GridBagConstraints());

        // This panel spans grid rows 0 and 1, so Locations and Pathways start at rows 2 and 3.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        getContentPane().add(fraProperties, gridBagConstraints1);

        fraLocations.setLayout(new java.awt.GridBagLayout());

        fraLocations.setBorder(javax.swing.BorderFactory.createTitledBorder("Locations"));
        fraLocations.setPreferredSize(new java.awt.Dimension(250, 150));
        jScrollPane21.setMaximumSize(new java.awt.Dimension(220, 100));
        jScrollPane21.setMinimumSize(new java.awt.Dimension(220, 100));
        jScrollPane21.setPreferredSize(new java.awt.Dimension(220, 100));
        tblLocation.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {

        },
        new String [] {
            "show", "items"
        }
        ) {
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                true, false
            };
            
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
            
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
        );
        tblLocation.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblLocation.setMinimumSize(new java.awt.Dimension(450, 400));
        tblLocation.setPreferredSize(new java.awt.Dimension(450, 400));
        jScrollPane21.setViewportView(tblLocation);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        fraLocations.add(jScrollPane21, gridBagConstraints1);

        cmdSelectAll1.setFont(new java.awt.Font("Dialog", 0, 10));
        cmdSelectAll1.setText("select all");
        cmdSelectAll1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdSelectAll1ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        fraLocations.add(cmdSelectAll1, gridBagConstraints1);

        cmdSelectNone1.setFont(new java.awt.Font("Dialog", 0, 10));
        cmdSelectNone1.setText("unselect all");
        cmdSelectNone1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdSelectNone1ActionPerformed(evt);
            }
        });

        fraLocations.add(cmdSelectNone1, new java.awt.GridBagConstraints());

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        getContentPane().add(fraLocations, gridBagConstraints1);

        fraPathways.setLayout(new java.awt.GridBagLayout());

        fraPathways.setBorder(javax.swing.BorderFactory.createTitledBorder("Pathways"));
        fraPathways.setPreferredSize(new java.awt.Dimension(250, 150));
        jScrollPane22.setMaximumSize(new java.awt.Dimension(220, 100));
        jScrollPane22.setMinimumSize(new java.awt.Dimension(220, 100));
        jScrollPane22.setPreferredSize(new java.awt.Dimension(220, 100));
        tblPathway.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {

        },
        new String [] {
            "show", "items"
        }
        ) {
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                true, false
            };
            
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
            
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
        );
        tblPathway.setMinimumSize(new java.awt.Dimension(450, 400));
        tblPathway.setPreferredSize(new java.awt.Dimension(450, 400));
        jScrollPane22.setViewportView(tblPathway);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        fraPathways.add(jScrollPane22, gridBagConstraints1);

        cmdSelectAll2.setFont(new java.awt.Font("Dialog", 0, 10));
        cmdSelectAll2.setText("select all");
        cmdSelectAll2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdSelectAll2ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        fraPathways.add(cmdSelectAll2, gridBagConstraints1);

        cmdSelectNone2.setFont(new java.awt.Font("Dialog", 0, 10));
        cmdSelectNone2.setText("unselect all");
        cmdSelectNone2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdSelectNone2ActionPerformed(evt);
            }
        });

        fraPathways.add(cmdSelectNone2, new java.awt.GridBagConstraints());

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        getContentPane().add(fraPathways, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Unchecks every pathway row. Like the other select buttons, it only changes the table; the
     * list stays the same until Update View runs UpdateList.
     */
    private void cmdSelectNone2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSelectNone2ActionPerformed
        int intC = 0;
        for (intC=0; intC < tblPathway.getRowCount(); intC++) {
            tblPathway.setValueAt(new Boolean(false), intC, 0);
        }
        
    }//GEN-LAST:event_cmdSelectNone2ActionPerformed

    /**
     * Checks every pathway row, "no pathway info" included.
     */
    private void cmdSelectAll2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSelectAll2ActionPerformed
        int intC = 0;
        for (intC=0; intC < tblPathway.getRowCount(); intC++) {
            tblPathway.setValueAt(new Boolean(true), intC, 0);
        }
        
    }//GEN-LAST:event_cmdSelectAll2ActionPerformed

    /**
     * Unchecks every location row. If this is followed by Update View, the location filter keeps
     * no nodes and the list comes out empty.
     */
    private void cmdSelectNone1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSelectNone1ActionPerformed
        int intC = 0;
        for (intC=0; intC < tblLocation.getRowCount(); intC++) {
            tblLocation.setValueAt(new Boolean(false), intC, 0);
        }
        
    }//GEN-LAST:event_cmdSelectNone1ActionPerformed

    /**
     * Checks every location row, "no location info" included.
     */
    private void cmdSelectAll1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSelectAll1ActionPerformed
        int intC = 0;
        for (intC=0; intC < tblLocation.getRowCount(); intC++) {
            tblLocation.setValueAt(new Boolean(true), intC, 0);
        }
        
    }//GEN-LAST:event_cmdSelectAll1ActionPerformed

    /**
     * Unchecks every property row. If this is followed by Update View, no values are gathered and
     * the list comes out empty.
     */
    private void cmdSelectNoneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSelectNoneActionPerformed
        int intC = 0;
        for (intC=0; intC < tblWhatView.getRowCount(); intC++) {
            tblWhatView.setValueAt(new Boolean(false), intC, 0);
        }

    }//GEN-LAST:event_cmdSelectNoneActionPerformed

    /**
     * Checks every property row, so each node appears under its identifier and under each of its
     * non-empty string values.
     */
    private void cmdSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSelectAllActionPerformed
        int intC = 0;
        for (intC=0; intC < tblWhatView.getRowCount(); intC++) {
            tblWhatView.setValueAt(new Boolean(true), intC, 0);
        }

    }//GEN-LAST:event_cmdSelectAllActionPerformed

    /**
     * Rebuilds the list from the current checkbox state of all three tables.
     */
    private void cmdUpdateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdUpdateActionPerformed
        UpdateList();
    }//GEN-LAST:event_cmdUpdateActionPerformed

    /**
     * Type-ahead: selects and scrolls to the first list item that starts with the trimmed text,
     * comparing case-sensitively. If none matches, it tries once more with the case of the whole
     * text flipped. Blank text jumps back to the first item.
     */
    private void txtTypeInKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTypeInKeyReleased
        String strWord = "";
        int intC = 0;
        String strItem = "";  
        boolean bolFoundOne = false;
        String strLCWord = "", strNewWord = "";
        
        strWord = txtTypeIn.getText();
        strWord = strWord.trim();
        
        if (!strWord.equals("")) {
            for (intC=0; intC < jcModel.getSize(); intC++) {
                strItem = (String) jcModel.getElementAt(intC);
                // The scan follows the list order, which is case-insensitively sorted, so the
                // earliest such item wins.
                if (strItem.startsWith(strWord)) {
                    lstItems.setSelectedIndex(intC);
                    lstItems.ensureIndexIsVisible(lstItems.getSelectedIndex());
                    bolFoundOne = true;
                    break;
                }
            }
            //if not found yet, go by the opposite case
            if (!bolFoundOne) {
                strLCWord = strWord.toLowerCase();
                // Example: "abc" is retried as "ABC", while "Abc" or "aBc" is retried as "abc", so
                // a mixed-case entry is never retried in its other mixed forms.
                if (strLCWord.equals(strWord)) {
                    strNewWord = strWord.toUpperCase();
                } else {
                    strNewWord = strWord.toLowerCase();
                }
                for (intC=0; intC < jcModel.getSize(); intC++) {
                    strItem = (String) jcModel.getElementAt(intC);
                    if (strItem.startsWith(strNewWord)) {
                        lstItems.setSelectedIndex(intC);
                        lstItems.ensureIndexIsVisible(lstItems.getSelectedIndex());
                        bolFoundOne = true;
                        return;
                    }
                }
                
            }
        } else {
            lstItems.setSelectedIndex(0);
            lstItems.ensureIndexIsVisible(lstItems.getSelectedIndex());
        }

    }//GEN-LAST:event_txtTypeInKeyReleased

    /**
     * Gathers the node identifiers behind every selected list item into jcIDList. With no
     * selection, it shows an error and returns, leaving any earlier result in place.
     */
    private void cmdOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOKActionPerformed
        String strTemp = "";
        int intC = 0;
        ArrayList lstIDs = new ArrayList();
        HashMap hmapTmp2 = new HashMap();
        Iterator jcIterator;
        
        if (this.lstItems.isSelectionEmpty() ) {
            JOptionPane.showMessageDialog(null,
            "Select the nodes to identify from the list.",
            "No Nodes Found", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // A fresh list replaces the previous result, so a caller that still holds the old list
        // keeps its old contents.
        jcIDList = new ArrayList();
        
        // All rows are checked, because JList allows several selected items by default. Each
        // selected string maps through hmapItems to one or more identifiers. A node reached
        // through two selected strings, such as its identifier and its name, is added twice.
        for (intC=0; intC < jcModel.size(); intC++) {
            if (this.lstItems.isSelectedIndex(intC)) {
                strTemp = (String) jcModel.getElementAt(intC);
                lstIDs = (ArrayList) hmapItems.get(strTemp);
                jcIterator = lstIDs.iterator();
                while (jcIterator.hasNext()) {
                    String strID = (String)jcIterator.next();
                    jcIDList.add(strID);

                }
            }
            dispose();
        }
    }//GEN-LAST:event_cmdOKActionPerformed

    /**
     * Rebuilds the item list in stages. It starts from all identifiers, keeps those passing the
     * location filter, then those passing the pathway filter. For each survivor it records each
     * checked property's value against the node, then lists the distinct values sorted
     * case-insensitively.
     */
    private void UpdateList() {
        int intC = 0;
        ArrayList jcIDArrayList = new ArrayList();
        Iterator jcIDIterator, jcShowIterator;
        ArrayList jcTempList = new ArrayList();
        String strTempID = "";
        HashMap hmMap;
        ArrayList jcValueList = new ArrayList();
        String strTemp = "", strTempValue = "";
        boolean bolShowIdentifier = false;
        ArrayList lstNames;
        
        //clear existing gui settings
        //clear instances
        hmapItems.clear();
        jcModel.clear();

        //collect the checked locations
        for (intC=0; intC < tblLocation.getRowCount(); intC++) {
            Boolean BolTemp = (Boolean) this.tblLocation.getValueAt(intC,0);
            if (BolTemp.booleanValue() == true) {
                jcValueList.add((String)this.tblLocation.getValueAt(intC,1));
            }
        }

        //start with identifiers
        jcIDArrayList = new ArrayList((Collection)hmapIdentifier.keySet());
        //Filter 1:  filter through locations if exists
        if (strLocationPropertyName.length() > 0) {
            jcTempList = new ArrayList();
            //create HashSet for fast look-up of chosen locations
            HashSet jcLocationList = new HashSet();
            
            //first pass - for selected locations, prepare for fast look-up
            for (intC=0; intC < tblLocation.getRowCount(); intC++) {
                Boolean BolTemp = (Boolean) this.tblLocation.getValueAt(intC,0);
                if (BolTemp.booleanValue() == true) {
                    jcLocationList.add((String)this.tblLocation.getValueAt(intC,1));
                }
            }
            
            //second pass - only bring over elements satisfying the location criterion                
            jcIDIterator = jcIDArrayList.iterator();
            while (jcIDIterator.hasNext()) {
                strTempID = (String)jcIDIterator.next();
                //filter location
                if (hmapLocationProperty.containsKey(strTempID)) {
                    strTempValue = (String) hmapLocationProperty.get(strTempID);
                    if (jcLocationList.contains(strTempValue)) {
                        jcTempList.add(strTempID);
                    }
                } else {
                    // Must match the label DoStartup gave the first location row.
                    if (jcLocationList.contains("no location info")) {
                        jcTempList.add(strTempID); 
                    }
                }
            }
            
            jcIDArrayList.clear();
            jcIDArrayList = new ArrayList(jcTempList);
        }

        //Filter 2:  Pathway view, abide by previous filters
        if (strPathwayPropertyName.length() > 0) {
            jcTempList = new ArrayList(); 
            HashSet jcPathwayList = new HashSet();
            
            //first pass - for selected Pathways, prepare for fast look-up
            for (intC=0; intC < tblPathway.getRowCount(); intC++) {
                Boolean BolTemp = (Boolean) this.tblPathway.getValueAt(intC,0);
                if (BolTemp.booleanValue() == true) {
                    jcPathwayList.add((String)this.tblPathway.getValueAt(intC,1));
                }
            }
            
            //second pass - only bring over elements satisfying the pathway criterion                
            jcIDIterator = jcIDArrayList.iterator();
            while (jcIDIterator.hasNext()) {
                strTempID = (String)jcIDIterator.next();
                //filter pathway
                if (hmapPathwayProperty.containsKey(strTempID)) {
                    lstNames = (ArrayList) hmapPathwayProperty.get(strTempID);
                    Iterator jcNamesIter = lstNames.iterator();
                    while (jcNamesIter.hasNext()) {
                        strTempValue = (String)jcNamesIter.next();
                        if (jcPathwayList.contains(strTempValue)) {
                            jcTempList.add(strTempID);
                            break;
                        }
                    }
                } else {
                    if (jcPathwayList.contains("no pathway info")) {
                        jcTempList.add(strTempID); 
                    }
                }
            }

            jcIDArrayList.clear(); 
            jcIDArrayList = new ArrayList(jcTempList);
            
        }
        
        //get items to view with order preserved
        Vector vecShow = new Vector();
        Vector vecTemp = new Vector();
        
        // Collects the checked property names in table order, which is also the order of
        // vecStringProperties.
        for (intC=0; intC < tblWhatView.getRowCount(); intC++) {
            Boolean BolTemp = (Boolean) this.tblWhatView.getValueAt(intC,0);
            if (BolTemp.booleanValue() == true) {
                strTemp = (String) this.tblWhatView.getValueAt(intC,1);
                vecShow.add(strTemp);
                if (strTemp.equals("identifier"))  bolShowIdentifier = true;
            }
        }
        

        //translate the property names into their indexes
        jcIDIterator = vecShow.iterator();
        while (jcIDIterator.hasNext()) {
            strTempValue = (String)jcIDIterator.next();
            // Linear search for the name's index; setting i to the size ends the loop after the
            // first match.
            for (int i=0; i < vecStringProperties.size(); i++) {
                if (strTempValue.equals((String)vecStringProperties.get(i))) {
                    vecTemp.add(new Integer(i));
                    i = vecStringProperties.size();
                }
            }    
        }
        
        // The names are swapped for their indexes only when every checked name was found.
        if (vecTemp.size() != vecShow.size()) {
            System.out.println("error! vectors not same size!");
        } else {
           vecShow.clear();
           vecShow.addAll(vecTemp);
        }
        
        jcIDIterator = vecShow.iterator();
        ArrayList lstTemp = new ArrayList();
        while (jcIDIterator.hasNext()) {
            Integer IntTemp = (Integer)jcIDIterator.next();
            System.out.println("show: " + vecStringProperties.get(IntTemp.intValue()));
        }
        
        //list the items according to what to view
        jcIDIterator = jcIDArrayList.iterator();
        while (jcIDIterator.hasNext()) {
            strTempID = (String)jcIDIterator.next();
            jcShowIterator = vecShow.iterator();
            while (jcShowIterator.hasNext()) {
                Integer IntTemp = (Integer)jcShowIterator.next();
                jcTempList = new ArrayList();
                hmMap = (HashMap) vecStringPropertyMaps.get(IntTemp.intValue());
                strTempValue = (String) hmMap.get(strTempID);
            
                if (strTempValue != null) {
                    if (hmapItems.containsKey(strTempValue)) {
                        // The existing list is copied, extended and then put back in place of the
                        // old one under the same key.
                        jcTempList = new ArrayList((ArrayList)hmapItems.get(strTempValue));
                        jcTempList.add(strTempID);
                    } else {
                        jcTempList.add(strTempID);
                    }
                    hmapItems.put(strTempValue, jcTempList);
                }
            }
        }
        
        // Each distinct string appears once, however many nodes share it, and the order ignores
        // case, so "abc" and "ABD" sort together.
        jcTempList = new ArrayList((Collection)hmapItems.keySet());
        Collections.sort(jcTempList, String.CASE_INSENSITIVE_ORDER);
        jcIDIterator = jcTempList.iterator();
        while (jcIDIterator.hasNext()) {
             jcModel.addElement((String)jcIDIterator.next());
         }
        // Sets the same model object each time; its contents were cleared and refilled above.
        lstItems.setModel(jcModel);
         
    } 
    
    /**
     * Empties the shared result, so getUniqueIDList returns an empty list after Cancel.
     */
    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        jcIDList.clear();
        hmapItems.clear();
        this.dispose();

    }//GEN-LAST:event_cmdCancelActionPerformed
    
    /**
     * Returns the static list itself. It holds whatever the latest OK or Cancel of any instance
     * left, so callers read it after the window closes.
     */
    public static ArrayList getUniqueIDList() {
        return jcIDList;
    }
    
    /** Closes the window */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Only disposes the window; the shared result list is left as it was.
        this.dispose();
    }//GEN-LAST:event_exitForm
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdOK;
    private javax.swing.JButton cmdSelectAll;
    private javax.swing.JButton cmdSelectAll1;
    private javax.swing.JButton cmdSelectAll2;
    private javax.swing.JButton cmdSelectNone;
    private javax.swing.JButton cmdSelectNone1;
    private javax.swing.JButton cmdSelectNone2;
    private javax.swing.JButton cmdUpdate;
    private javax.swing.JPanel fraLocations;
    private javax.swing.JPanel fraPathways;
    private javax.swing.JPanel fraProperties;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane21;
    private javax.swing.JScrollPane jScrollPane22;
    private javax.swing.JLabel lblTypeIn;
    /**
     * Shows the strings held in jcModel; the OK handler reads its selected indices.
     */
    private javax.swing.JList lstItems;
    private javax.swing.JScrollPane scrWhatView;
    /**
     * Rows are "no location info" followed by the distinct location values; column 0 holds the
     * checkbox and column 1 the label.
     */
    private javax.swing.JTable tblLocation;
    /**
     * Rows are "no pathway info" followed by the distinct pathway names after splitting on "::".
     */
    private javax.swing.JTable tblPathway;
    /**
     * Row i shows property name i of vecStringProperties, and its checkbox decides whether that
     * property's values are listed.
     */
    private javax.swing.JTable tblWhatView;
    private javax.swing.JTextField txtTypeIn;
    // End of variables declaration//GEN-END:variables
    
}
