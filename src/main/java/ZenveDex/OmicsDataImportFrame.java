/*
 * Provides a small window for choosing the expression dataset to work with, either by picking one
 * already loaded into Cytoscape from a combo box or by loading a new file through a file chooser.
 * The constructor builds the widgets, fills the combo box from the loaded datasets, and centres
 * the window over its owner. Choosing a dataset or loading a file hands the result to Cytoscape
 * and then calls update on the parent VisFrame so it refreshes. Either action then disposes the
 * window, so each instance serves one import.
 */
package ZenveDex;

import cytoscape.Cytoscape;
import cytoscape.OmicsAnalyzerCytoscape;
import cytoscape.data.OmicsDataset;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>A frame used for importing one expression file</p>
 */

public class OmicsDataImportFrame extends javax.swing.JFrame {

    /**
     * Parent view that is refreshed through update after a successful import and that shows
     * messages through visMesage.
     */
    private VisFrame pareentFrame;
    /**
     * Maps each dataset's file name to its OmicsDataset, so the name chosen in the combo box can
     * be turned back into the dataset.
     */
    private Map OmicsDatasetMap;
    /**
     * Start folder for the file chooser; it begins at the working directory and is replaced with
     * the folder of an approved choice.
     */
    private File currentDirectory;
    private Point ownerOrigin;
    private Dimension ownerSize;


    /** Creates new form OmicsDataImportFrame */
    public OmicsDataImportFrame( VisFrame parentFrame,Point ownerOrigin,Dimension ownerSize) {
        super("Import One Omics DataSet");
        // Must run before the loop below, because the loop adds items to jComboBox1, which
        // initComponents creates.
        initComponents();
        
        pareentFrame=parentFrame;
        OmicsDatasetMap = new HashMap();
        
        Set datassets=OmicsAnalyzerCytoscape.getExpressionDataSets();
        currentDirectory=new File(System.getProperty("user.dir")); 
       
        for ( Iterator i = datassets.iterator(); i.hasNext(); ) {
            
            OmicsDataset exData=(OmicsDataset)i.next();
            
           String dataID=exData.getFileName();
           // If two datasets share a file name, the map keeps the later one while the combo box
           // lists the name twice.
           OmicsDatasetMap.put(dataID, exData);
           jComboBox1.addItem(dataID);
        }
       
       
       
        // Taken from the size that pack gave the frame in initComponents.
        Dimension ourSize=getSize();
        this.ownerOrigin=ownerOrigin;
        this.ownerSize=ownerSize;
        
        // center this frame over the owner
        Point ownerCenter=new Point(ownerOrigin.x+ownerSize.width/2,ownerOrigin.y+ownerSize.height/2);
        // Example: an owner at (100,50) of size 800x600 has its centre at (500,350), so a 300x200
        // frame is placed at (350,250).
        setLocation(ownerCenter.x+(-ourSize.width)/2,ownerCenter.y+(-ourSize.height)/2);
    }

    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel3 = new JPanel();
        jPanel2 = new JPanel();
        jComboBox1 = new JComboBox();
        jPanel1 = new JPanel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();

        // Closing the window releases only this frame and leaves the rest of the application
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // A single row with as many columns as needed; it holds only jPanel3.
        getContentPane().setLayout(new GridLayout(1, 0, 1, 1));

        // Two rows, which stack the combo-box panel above the file panel.
        jPanel3.setLayout(new GridLayout(2, 1, 1, 1));

        jPanel2.setBorder(BorderFactory.createTitledBorder("Import from OmicsVis List"));
        // The combo box starts with a single blank entry, which stays selected and is treated as
        // "no choice" by jComboBox1ActionPerformed.
        jComboBox1.setModel(new DefaultComboBoxModel(new String[] { " " }));

        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jComboBox1, 0, 211, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jComboBox1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3.add(jPanel2);

        jPanel1.setBorder(BorderFactory.createTitledBorder("OR Import from a File"));
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });

        jButton1.setText("Browse");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 134, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(1)
                .add(jButton1)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(7, 7, 7)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButton1))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        jPanel3.add(jPanel1);

        getContentPane().add(jPanel3);

        pack();
    }

    /**
     * Opens the chooser in the remembered folder and passes the chosen path to
     * Cytoscape.loadExpressionData. A false result shows an error dialog over the chooser. A true
     * result shows the path and refreshes the parent.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
       
        JFileChooser chooser= new JFileChooser(currentDirectory);
        int retVal=chooser.showOpenDialog(this);
       
        if(retVal==JFileChooser.APPROVE_OPTION){
            currentDirectory=chooser.getCurrentDirectory();
              
            String fileName=chooser.getSelectedFile().toString();
            
            
        
            if (Cytoscape.loadExpressionData(fileName,false) == false){
                JOptionPane.showMessageDialog(chooser , "The expression file you loaded created an error. "  +
			             System.getProperty("line.separator"), "Error",
                             JOptionPane.ERROR_MESSAGE);
                
            }else {
               

                pack();
                jTextField1.setText(fileName);
                pareentFrame.update();
               enable(true);
                   
            }
           
        }
         // Runs whether the chooser was approved, cancelled or the load failed, so the window
         // always closes after Browse.
         this.dispose();
    }

    /**
     * Looks up the chosen name in OmicsDatasetMap, makes that dataset the current expression data,
     * and refreshes the parent.
     */
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
    
        String selectDataset=(String)jComboBox1.getSelectedItem();
        // The blank placeholder returns before dispose, so the window stays open for another
        // choice.
        if(selectDataset.compareTo(" ")==0){
            pareentFrame.visMesage("Please Select an Dataset");
            return ;
        }
        OmicsDataset exData=(OmicsDataset)OmicsDatasetMap.get(selectDataset);

        if(exData!=null){
            Cytoscape.setExpressionData(exData);
            pareentFrame.update();
        }else{
          pareentFrame.visMesage("Wrong Imported Omcis DataSet");
           
        }
        this.dispose();
    }

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    /**
    * @param args the command line arguments
    */

   
    public static void main( String args[] ) {
        // Queues a task on the event thread that does nothing, so running this class opens no
        // window.
        java.awt.EventQueue.invokeLater( new Runnable() {
            public void run() {
                
            }
        });
    }
    
    private JComboBox jComboBox1;
    private JPanel jPanel2;
    private JPanel jPanel1;
    private JTextField jTextField1;
    private JPanel jPanel3;
    private JButton jButton1;

}
