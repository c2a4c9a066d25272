/*
 * Provides a Swing window that collects start and end nodes, runs a path search over the given
 * network and lists the results, so that picking a row highlights that path in the current view.
 * Start and end nodes reach the two node sets in one of two ways: from the single node selected in
 * the current view, or, when an identify window closes, from the ID list that frmCytoscapeLanviNia
 * keeps. Find Paths reads the length spinner, hands both sets to PathFinder.findPaths and stores
 * the result in a static set. getPaths exposes that set and the filter menu narrows it. The map
 * links each list label to its path object and is rebuilt whenever the list is refilled.
 */
package quaroRio;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;

import giny.view.NodeView;

import lanviNia.frmCytoscapeLanviNia;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import quaroRio.filter.Filter;
import quaroRio.filter.FilterDialog;

/**
 * Listens to its own window events, to those of the identify windows it opens, and to selections
 * in the path list.
 */
public class frmFindPaths extends JFrame implements WindowListener, WindowFocusListener, ListSelectionListener
{
    private CyNetwork jcGraph = null;
    /**
     * Both identify fields are compared by identity in windowClosed to decide whether a closed
     * window fills the start or the end set; opening a newer identify window replaces the
     * reference.
     */
    private frmCytoscapeLanviNia frmIdentifyStartNode = null; //keep track of the Identify Start Nodes window
    private frmCytoscapeLanviNia frmIdentifyEndNode = null; //keep track of the Identify End Nodes window
    private String selectedButton = null;
    /**
     * Both sets hold CyNode objects from jcGraph, and Find Paths refuses to run while either is
     * empty. Select Node puts one node in a set, while an identify window may put in several.
     */
    private Set setStartNode = new HashSet();
    private Set setEndNode = new HashSet();
    /**
     * Static, so every frame instance and every caller of getPaths share it. Find Paths replaces
     * it with PathFinder's result, which may be null.
     */
    private static Set _paths = new HashSet();
    /**
     * False when no network view existed at construction, in which case valueChanged ignores all
     * list selections.
     */
    private boolean _visible = true;
    private Object String;
    /**
     * Maps each list label, such as "Found Path 2", to the path object it stands for; cleared on
     * every refill of the list.
     */
    private HashMap map = new HashMap();
    /**
     * Empty model shown in the list when a search yields nothing; it is only ever cleared, never
     * filled.
     */
    private DefaultListModel _pathNames = new DefaultListModel();

    private JButton btnFindPaths;
    private JButton cmdCancel;
    private JButton cmdClose;
    private JButton cmdIdentifyEndNode;
    private JButton cmdIdentifyStartNode;
    private JButton cmdSelectEndNode;
    private JButton cmdSelectStartNode;
    private JScrollPane framePaths;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JMenuBar jMenuBar1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JList lstPaths;
    private JMenu mnuFilter;
    private JMenuItem mnuFilterPaths;
    private JMenuItem mnuRestore;
    private JSpinner spnMaxLength;
    private JTextField txtEndNode;
    private JTextField txtStartNode;

    /* 
       Used to revise the limited spinner to use Unlimited if none is entered. 
    */

    private class UnlimitedSpinnerNumberEditor extends JTextField implements ChangeListener {
	/**
	 * Reads the spinner's model at construction, so the first text reflects whatever model the
	 * spinner holds at that moment. The constructor builds this editor before swapping in the
	 * unbounded model, and the default JSpinner model starts at 0, which shows Unlimited.
	 */
	public UnlimitedSpinnerNumberEditor(JSpinner spinner) {

	    // Whenever the spinner changes, update the display
	    spinner.addChangeListener(this);

	    // Get the model so we know how to format the value
	    SpinnerNumberModel model =
		(SpinnerNumberModel) spinner.getModel();

	    // If it's zero show Unlimited instead
	    if (model.getNumber().intValue() == 0) {
		this.setText("Unlimited");
	    } else {
	        // Display the value as a string
	        this.setText(Integer.toString(model.getNumber().intValue()));
	    }
	}

	/**
	 * Runs on every change of the spinner's model, including the setValue done by Find Paths, so
	 * the text keeps mirroring the model. Text typed by hand is not read here; it only takes
	 * effect when Find Paths parses it.
	 */
	public void stateChanged(ChangeEvent e) {

	    // Get the spinner that changed
	    JSpinner spinner =
		(JSpinner) e.getSource();

	    // Get the model so we know how to format the value
	    SpinnerNumberModel model =
		(SpinnerNumberModel) spinner.getModel();

	    // If it's zero show Unlimited instead
	    if (model.getNumber().intValue() == 0) {
		this.setText("Unlimited");
	    } else {
	        // Display the value as a string
	        this.setText(Integer.toString(model.getNumber().intValue()));
	    }
	}
    }

    /**
     * setBounds fixes the location, but initComponents ends with pack, so the size comes from the
     * components' preferred sizes.
     */
    public frmFindPaths(CyNetwork fcmg)
    {
	jcGraph = fcmg;
	setBounds(60, 30, 545, 435);
	initComponents();

	// The select buttons need a view to read a selection from. Disabling them here reflects only
	// the state at construction, which is why getSelectedNode still checks for a view.
	if(Cytoscape.getCurrentNetworkView() == null) {//no network view is open
	    _visible = false;
	    cmdSelectStartNode.setEnabled(false);
	    cmdSelectEndNode.setEnabled(false);
	}
	
	// Because the frame listens to its own window events, windowClosed also fires for this frame;
	// windowClosed filters those out by class name.
	addWindowListener(this);
	addWindowFocusListener(this);
	lstPaths.addListSelectionListener(this);
	
	//revise the spinner to use unlimited instead of 0.
	SpinnerNumberModel model = new SpinnerNumberModel(0, 0, 1, 1);
	model.setMaximum(null);
	
	UnlimitedSpinnerNumberEditor editor = new UnlimitedSpinnerNumberEditor(spnMaxLength);
	spnMaxLength.setModel(model);
	spnMaxLength.setEditor(editor);	
    }
    

    //static accessor for access to retrieve _paths from outside of this class
    public static Set getPaths() {
	return _paths;
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        txtStartNode = new JTextField();
        txtEndNode = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        btnFindPaths = new JButton();
        cmdClose = new JButton();
        spnMaxLength = new JSpinner();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        framePaths = new JScrollPane();
        lstPaths = new JList();
        jLabel6 = new JLabel();
        jSeparator2 = new JSeparator();
        cmdCancel = new JButton();
        cmdSelectStartNode = new JButton();
        cmdSelectEndNode = new JButton();
        jSeparator3 = new JSeparator();
        cmdIdentifyStartNode = new JButton();
        cmdIdentifyEndNode = new JButton();
        jMenuBar1 = new JMenuBar();
        mnuFilter = new JMenu();
        mnuFilterPaths = new JMenuItem();
        mnuRestore = new JMenuItem();

        getContentPane().setLayout(new GridBagLayout());

        setTitle("Find Paths");
        // Not editable: the start and end fields only display the last chosen ID, while the node
        // sets hold what the search actually uses.
        txtStartNode.setEditable(false);
        txtStartNode.setPreferredSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 10);
        getContentPane().add(txtStartNode, gridBagConstraints1);

        txtEndNode.setEditable(false);
        txtEndNode.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 10);
        getContentPane().add(txtEndNode, gridBagConstraints1);

        jLabel1.setText("Start Node:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel1, gridBagConstraints1);

        jLabel2.setText("End Node:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel2, gridBagConstraints1);

        jLabel3.setText("Max Path Length:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel3, gridBagConstraints1);

        btnFindPaths.setMnemonic('F');
        btnFindPaths.setText("Find Paths");
        btnFindPaths.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnFindPathsActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        getContentPane().add(btnFindPaths, gridBagConstraints1);

        cmdClose.setMnemonic('C');
        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdCloseActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.insets = new Insets(11, 0, 0, 0);
        getContentPane().add(cmdClose, gridBagConstraints1);

        spnMaxLength.setMinimumSize(new Dimension(50, 18));
        spnMaxLength.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        getContentPane().add(spnMaxLength, gridBagConstraints1);

        jLabel4.setText("Use the Select Node buttons to select a node from the graph view, ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        getContentPane().add(jLabel4, gridBagConstraints1);

        jLabel5.setText("or the Identify Node buttons to identify a node by name or properties.");
        jLabel5.setToolTipText("");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.insets = new Insets(0, 0, 15, 0);
        getContentPane().add(jLabel5, gridBagConstraints1);

        framePaths.setMinimumSize(new Dimension(250, 125));
        framePaths.setPreferredSize(new Dimension(300, 147));
        // The list sits inside framePaths for scrolling; later code swaps the list's model, never
        // the list itself.
        framePaths.setViewportView(lstPaths);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 4;
        getContentPane().add(framePaths, gridBagConstraints1);

        jLabel6.setText("Paths Found:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        getContentPane().add(jLabel6, gridBagConstraints1);

        jSeparator2.setMinimumSize(new Dimension(200, 5));
        jSeparator2.setPreferredSize(new Dimension(450, 5));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jSeparator2, gridBagConstraints1);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdCancelActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.insets = new Insets(11, 0, 0, 0);
        getContentPane().add(cmdCancel, gridBagConstraints1);

        cmdSelectStartNode.setText("Select Node");
        cmdSelectStartNode.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdSelectStartNodeActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        getContentPane().add(cmdSelectStartNode, gridBagConstraints1);

        cmdSelectEndNode.setText("Select Node");
        cmdSelectEndNode.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdSelectEndNodeActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        getContentPane().add(cmdSelectEndNode, gridBagConstraints1);

        jSeparator3.setMinimumSize(new Dimension(200, 5));
        jSeparator3.setPreferredSize(new Dimension(450, 5));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jSeparator3, gridBagConstraints1);

        cmdIdentifyStartNode.setText("Identify Node");
        cmdIdentifyStartNode.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdIdentifyStartNodeActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        getContentPane().add(cmdIdentifyStartNode, gridBagConstraints1);

        cmdIdentifyEndNode.setText("Identify Node");
        cmdIdentifyEndNode.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdIdentifyEndNodeActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        getContentPane().add(cmdIdentifyEndNode, gridBagConstraints1);

        mnuFilter.setMnemonic('F');
        mnuFilter.setText("Filter");
        mnuFilterPaths.setMnemonic('F');
        mnuFilterPaths.setText("Filter Paths");
        mnuFilterPaths.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mnuFilterPathsActionPerformed(evt);
            }
        });

        mnuFilter.add(mnuFilterPaths);

        mnuRestore.setMnemonic('R');
        mnuRestore.setText("Remove Filter");
        mnuRestore.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mnuRestoreActionPerformed(evt);
            }
        });

        mnuFilter.add(mnuRestore);

        jMenuBar1.add(mnuFilter);

        setJMenuBar(jMenuBar1);

        pack();
    }//GEN-END:initComponents

	/**
	 * Each click opens a new identify window and overwrites the stored reference, so windowClosed
	 * recognises only the latest end window. Registering this frame as its listener is what routes
	 * the window's closing back here.
	 */
	private void cmdIdentifyEndNodeActionPerformed(ActionEvent evt)
	{
		frmIdentifyEndNode = new frmCytoscapeLanviNia(jcGraph);
		frmIdentifyEndNode.addWindowListener(this);
		frmIdentifyEndNode.show();
	}

	private void cmdIdentifyStartNodeActionPerformed(ActionEvent evt)
	{
		frmIdentifyStartNode = new frmCytoscapeLanviNia(jcGraph);
		frmIdentifyStartNode.addWindowListener(this);
		frmIdentifyStartNode.show();
	}

	/**
	 * Replaces the end set with the single node selected in the view. getSelectedNode yields one
	 * ID or none, so with no selection, or with several nodes selected, the set and the text are
	 * left as they were.
	 */
	private void cmdSelectEndNodeActionPerformed(ActionEvent evt)
	{
		String strID = "";

		ArrayList lstNodes = getSelectedNode();
		if(lstNodes.size() > 0)
		{
			// Cleared before the lookup. If the ID is not a node of jcGraph, for example when the
			// view shows another network, the set stays empty while the text field keeps its
			// earlier ID. Find Paths then asks for an end node.
			setEndNode.clear();

			Iterator jcNodeIterator = lstNodes.iterator();
			while(jcNodeIterator.hasNext())
			{
				strID = (String) jcNodeIterator.next();
				if(strID == null) continue;

				// Linear scan of jcGraph matching by identifier; the first match is taken and the
				// scan stops.
				for(Iterator jcIterator = jcGraph.nodesIterator(); jcIterator.hasNext();)
				{
					CyNode node = (CyNode) jcIterator.next();
					String strTemp = node.getIdentifier();
					if(strID.equals(strTemp))
					{
						setEndNode.add(node);
						txtEndNode.setText(strID);
						break;
					}
				}
			}
		}
	}

	/**
	 * Same steps as the end-node handler, applied to the start set and the start text field.
	 */
	private void cmdSelectStartNodeActionPerformed(ActionEvent evt)
	{
		String strID = "";

		ArrayList lstNodes = getSelectedNode();
		if(lstNodes.size() > 0)
		{
			setStartNode.clear();

			Iterator jcNodeIterator = lstNodes.iterator();
			while(jcNodeIterator.hasNext())
			{
				strID = (String) jcNodeIterator.next();
				if(strID == null) continue;

				for(Iterator jcIterator = jcGraph.nodesIterator(); jcIterator.hasNext();)
				{
					CyNode node = (CyNode) jcIterator.next();
					String strTemp = node.getIdentifier();
					if(strID.equals(strTemp))
					{
						setStartNode.add(node);
						txtStartNode.setText(strID);

						break;
					}
				}
			}
		}
	}

	/**
	 * This routine locates the selected node in the current network view
	 * and stores its identifier in an ArrayList for use by the calling
	 * methods.
	 * @return a list holding the identifier of the selected node; empty
	 *         unless exactly one node is selected
	 */
	private ArrayList getSelectedNode()
	{
		ArrayList lstNodes = new ArrayList();

		List jcSelectedNodes = null;
		String strTemp = "";

		if(Cytoscape.getCurrentNetworkView() != null ) {
		    jcSelectedNodes = Cytoscape.getCurrentNetworkView().getSelectedNodes();
		    // A selection of zero nodes, or of two or more, yields an empty list, which both
		    // callers treat as nothing to do.
		    if(jcSelectedNodes.size() == 1)
			{
			    NodeView nView = (NodeView)jcSelectedNodes.get(0);
			    CyNode node = (CyNode)nView.getNode();

			    strTemp = node.getIdentifier();
			    lstNodes.add(strTemp);
			}
		} else {
			// Reached when the view was closed after this frame opened; the caller still gets an
			// empty list and changes nothing.
			JOptionPane.showMessageDialog(null, "No graph window is open so " +
						      "nodes can't be selected.",
						      "Selection error",
						      JOptionPane.ERROR_MESSAGE);
		}
		
		return lstNodes;
	}

	/**
	 * Unlike Close, Cancel empties the shared path set, so getPaths returns an empty set
	 * afterwards.
	 */
	private void cmdCancelActionPerformed(ActionEvent evt)
	{
		if(_paths != null)
		    _paths.clear();
		dispose();
	}

    private void mnuRestoreActionPerformed(ActionEvent evt)
    {	
	/* 
	   The filter has been removed so restore the original unfiltered
	   set of paths in the paths list.
	*/
	listPaths(_paths, "Found Path ");
    }

    /**
     * Numbers labels from 1 by reading the vector's size before each add: three paths labelled
     * "Filtered Path " become "Filtered Path 1" to "Filtered Path 3", each mapped to its path in
     * the collection's iteration order. setListData installs a fresh model, so an earlier model
     * such as _pathNames is dropped from the list.
     */
    private void listPaths(Collection paths, String label)
    {
	Vector names = new Vector();
	map.clear();
	for(Iterator itr = paths.iterator(); itr.hasNext();)
	{
	    names.add(label + (names.size() + 1));
	    map.put(names.lastElement(), itr.next());
	}
	lstPaths.setListData(names);
    }

	/**
	 * The filter is applied to the full _paths set, not to what the list currently shows, so
	 * filtering twice does not narrow an earlier filtered list. A null from showDialog leaves the
	 * list unchanged.
	 */
	private void mnuFilterPathsActionPerformed(ActionEvent evt)
	{
		FilterDialog dialog = new FilterDialog(jcGraph);
		Filter filter = dialog.showDialog();
		if(filter != null)
		{
			System.out.println("filter = " + filter);

			Set filtered = filter.filter(_paths);
			listPaths(filtered, "Filtered Path ");
		}
	}


	/**
	 * Checks both node sets, reads the length limit, runs the search and refills the list. All of
	 * this runs on the thread delivering the click, which for a Swing button is the event dispatch
	 * thread.
	 */
	private void btnFindPathsActionPerformed(ActionEvent evt)
	{

        // Stays -1 unless the spinner holds a positive value, which is reduced by one: a spinner
        // value of 3 gives maxLength 2, while 0 (Unlimited) keeps -1.
        int maxLength = -1;
		Vector foundPathNames = new Vector();
        if(setStartNode.size() == 0)
        {
			JOptionPane.showMessageDialog(null, "Please enter a start node for the path.",
					"Find Paths Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

        else if(setEndNode.size() == 0)
        {
        	JOptionPane.showMessageDialog(null, "Please enter an end node for the path.",
        								"Find Paths Error",
        								JOptionPane.ERROR_MESSAGE);
			return;
        }

        else
        {
        	//convert length from in loose JTextField to Integer to int in SpinnerModel
        	JTextField text = (JTextField) spnMaxLength.getEditor();
        	SpinnerNumberModel m = (SpinnerNumberModel) spnMaxLength.getModel();

        	//Convert text to an Integer but catch strings and older values.
        	String strCurrentValue = text.getText();
        	Integer currentValue = null;

        	// Text that is not an integer falls back to the model's value. For example,
        	// "Unlimited" with the model at 0 keeps 0, while a typed "4" becomes 4.
        	try {
        		currentValue = new Integer(strCurrentValue);
        	} catch(Exception e) {
        		currentValue = (Integer) m.getValue();
        	}

        	// Writing the parsed value back fires the editor's change listener, which re-renders
        	// the text; a parsed 0, for instance, shows as Unlimited again.
        	m.setValue(currentValue);

        	//get maximum length parameter for finding paths
        	if (m.getNumber().intValue() > 0){
        		// Get the value from the Spinner model and subtract one.
        		maxLength = m.getNumber().intValue()-1;
        	}

			try
			{
                lstPaths.removeAll();
                // This runs inside the try, so any exception from clearing lands in the same catch
                // as a PathFinder failure; a null result of the previous search has nothing to clear.
                if (_paths != null) {
                    _paths.clear();
                }

                // The result replaces the static field outright. It may be null, empty or
                // non-empty, and each case is handled below.
                _paths = PathFinder.findPaths(setStartNode, setEndNode, jcGraph, maxLength);

			}
			catch(Exception E)
			{
				// Any failure while clearing or searching lands here. The user sees an error
				// dialog, and the code below still runs on whatever _paths then holds.
				E.printStackTrace();

				if(_paths != null)
				{
                    _paths.clear();
				}

				JOptionPane.showMessageDialog(null, "error: no paths found.",
						"No paths found", JOptionPane.ERROR_MESSAGE);

			}

			// A null result and an empty result are handled alike: the list shows the empty
			// _pathNames model and a message appears.
			if(_paths == null)
			{
				lstPaths.setModel(_pathNames);
				_pathNames.clear();
				JOptionPane.showMessageDialog(null, "No paths found.",
						"No paths found", JOptionPane.ERROR_MESSAGE);

			}
			else if(_paths.size() > 0)
            {
                Set jcSelectedNodes = new HashSet();
                Set jcSelectedEdges = new HashSet();

				Iterator itr = _paths.iterator();

                // Uses the same label scheme as listPaths with the Found Path prefix: the first
                // path iterated becomes "Found Path 1" and so on, each entered in map so
                // valueChanged can find it.
                map.clear();
                int i = 1;

                while(itr.hasNext())
                {
                	foundPathNames.add("Found Path " + i);
                	map.put("Found Path " + i, itr.next());
                	i++;
                }

                lstPaths.setListData(foundPathNames);
            }
            else if(_paths.size() == 0)
            {
				lstPaths.setModel(_pathNames);
            	_pathNames.clear();
            	JOptionPane.showMessageDialog(null, "No paths found",
            			"No paths found", JOptionPane.ERROR_MESSAGE);

            }
            else
            {
				lstPaths.setModel(_pathNames);
            	_pathNames.clear();
            	JOptionPane.showMessageDialog(null, "No paths found",
            			"No paths found", JOptionPane.ERROR_MESSAGE);
            }
        }
	}

    /**
     * Close leaves _paths intact, so getPaths still returns the last result after the frame is
     * gone.
     */
    private void cmdCloseActionPerformed(ActionEvent evt)
    {
    	dispose();
    }

	/**
	 * Used within the frmFindPaths to determine when the
	 * frmCytoscapeLanviNia window is closed, to get the IDs of the
	 * nodes identified there and to display the results in the
	 * frmFindPaths start or end node text field.
	 */
	public void windowClosed(WindowEvent e)
	{
            CyNode node = null;
            String strNodeID ="";

            ArrayList jcSubSetNodes = new ArrayList();

            // Only closing a frmCytoscapeLanviNia window is handled. Closing this frame or any
            // other watched window falls through.
            if(e.getSource().getClass().getName().equals("lanviNia.frmCytoscapeLanviNia"))
            {
                    // The identified IDs come from a static list on frmCytoscapeLanviNia, not
                    // from the closed window itself.
                    jcSubSetNodes = frmCytoscapeLanviNia.getUniqueIDList();
                    // The window reference decides the target: closing the start identify window
                    // fills the start set, and closing the end one fills the end set. An empty ID
                    // list leaves both sets untouched.
                    if(jcSubSetNodes.size() > 0 & e.getWindow() == frmIdentifyStartNode)//source == Set Identify Start Node
                    {
                            // Every identified ID is added, so several start nodes are possible;
                            // the text field ends up showing only the last ID in the list.
                            setStartNode.clear();

                            Iterator jcIdentifiedNodeIterator = jcSubSetNodes.iterator();
                            while(jcIdentifiedNodeIterator.hasNext())
                            {
                                strNodeID = (String) jcIdentifiedNodeIterator.next();
                                // Each ID starts a fresh scan of jcGraph, and the scan stops at
                                // the node whose identifier matches; that node is what gets added
                                // to the set.
                                Iterator jcIterator = jcGraph.nodesIterator();

                                while(jcIterator.hasNext())
                                {
                                    node = (CyNode) jcIterator.next();
                                    String strTemp = node.getIdentifier();

                                    if(strNodeID.equals(strTemp))
                                        break;
                                }

                                txtStartNode.setText(strNodeID);
                                setStartNode.add(node);
                            }
                    }
                    else if(jcSubSetNodes.size() > 0 & e.getWindow() == frmIdentifyEndNode)//source == Set Identify End Node
                    {
                            setEndNode.clear();

                            Iterator jcIdentifiedNodeIterator = jcSubSetNodes.iterator();
                            while(jcIdentifiedNodeIterator.hasNext())
                            {
                                strNodeID = (String) jcIdentifiedNodeIterator.next();
                                Iterator jcIterator = jcGraph.nodesIterator();

                                while(jcIterator.hasNext())
                                {
                                    node = (CyNode) jcIterator.next();
                                    String strTemp = node.getIdentifier();

                                    if(strNodeID.equals(strTemp))
                                        break;
                                }

                                txtEndNode.setText(strNodeID);
                                setEndNode.add(node);
                            }
                    }
            }
	}

    /**
     * The remaining window and focus callbacks are required by the interfaces and do nothing.
     */
    public void windowClosing(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    public void windowGainedFocus(WindowEvent e) {}
    public void windowLostFocus(WindowEvent e) {}

	/**
	 * Provides methods for selecting nodes and edges in the graph view from
	 * selections made in the list of found paths.
	 *
	 * @param e the selection event from the list of found paths
	 */
	public void valueChanged(ListSelectionEvent e) {
	    if(_visible) {
		Object source = e.getSource();
		
		JList list = null;
		Object sel = null;
		// Only the final event of a selection gesture is handled, so dragging across rows does not
		// redraw at every step.
		if (e.getValueIsAdjusting() == false) {
		    if (source instanceof JList) {
			list = (JList) source;           
			int[] selected = list.getSelectedIndices();

			CyNetworkView cynTempView = Cytoscape.getCurrentNetworkView();
			CyNetwork cynViewing = Cytoscape.getCurrentNetwork();
			
			// Selection acts on the current network, not on jcGraph. All earlier selection is
			// cleared first, so only the chosen paths stay highlighted, and deselecting every row
			// simply clears the highlight.
			cynViewing.unselectAllEdges();
			cynViewing.unselectAllNodes();
			
			//Now select all of the nodes and edges associated with this object
			
			for (int i = 0; i < selected.length; i = i + 1){
			    sel = (list.getModel()).getElementAt(selected[i]);
			    // Rows are "Found Path i" or, after Filter Paths, "Filtered Path i" labels looked up in map.
			    if (map.containsKey(sel)) {
				sel = map.get(sel);
			    }
			    
			    // Each path is a network whose nodes and edges are marked selected in the current
			    // network; several selected rows highlight the union of their paths.
			    CyNetwork cynTemp = (CyNetwork)sel;
			    ArrayList colTemp = new ArrayList();
			    for(Iterator jcIterator = cynTemp.nodesIterator(); jcIterator.hasNext();)
				{
				    CyNode tempNode = (CyNode)jcIterator.next();
				    colTemp.add(tempNode);
				}

			    cynViewing.setSelectedNodeState(colTemp, true);

			    colTemp.clear();
			    for(Iterator jcIterator = cynTemp.edgesIterator(); jcIterator.hasNext();)
				{
				    CyEdge edge = (CyEdge)jcIterator.next();
				    colTemp.add(edge);
				}
			    cynViewing.setSelectedEdgeState(colTemp, true);
			}		
			// the view may have been closed since the frame opened
			if (cynTempView != null) {
			    cynTempView.redrawGraph(true,true);
			}
		    }
		}
	    }
	}
}
