/*
 * A Swing window that finds cycles in a Cytoscape network and highlights them. The user builds a
 * list of start nodes, either from the single node selected in the current view or from the
 * identification window opened by btnLanviNia. The user then runs CycleFinder from those nodes
 * with an optional length limit, or from every node with no limit. Each cycle is a CyNetwork,
 * stored in the static _results and listed under a label such as "Found Cycle 2"; map turns a
 * chosen label back into its network, and valueChanged selects that network's nodes and edges in
 * the view. After each search, the temporary networks titled "temp path-finding subgraph" and
 * "temp cycle-finding subgraph" are destroyed. The Edit menu filters cycles through FilterWindow
 * or restores the full list, and the File menu writes the cycles to a text file.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import quaroRio.filter.FilterWindow;

public class frmFindCycles extends JFrame implements WindowListener, ListSelectionListener{

	/**
	 * Window opened by btnLanviNia; this frame is registered as its listener, so windowClosed
	 * below reads the identifiers it collected.
	 */
	private frmCytoscapeLanviNia _frmAddLanviNia = null;
	private FilterWindow win = null;
	/**
	 * Network that is searched; node identifiers picked by the user are resolved against its
	 * nodes.
	 */
	private CyNetwork _jcGraph = null;
	/**
	 * Start nodes as CyNode objects, kept index for index with _nodeNames so one list index
	 * removes the same node from both.
	 */
	private Vector _nodes = new Vector();
	/**
	 * Identifiers shown in lstNodes, in the same order as _nodes.
	 */
	private DefaultListModel _nodeNames = new DefaultListModel();
	/**
	 * Only ever cleared here; installing it as lstCycles' model empties the cycle list.
	 */
	private DefaultListModel _cycleNames = new DefaultListModel();
	/**
	 * Static, so every instance and getCycles share it; each element is a CyNetwork holding one
	 * cycle. It is null until the first search and is replaced by each search.
	 */
	private static Set _results = null;
	/**
	 * Set once in the constructor from whether a network view existed then; valueChanged
	 * highlights nothing when false.
	 */
	private boolean _visible = false;
	/**
	 * Maps each label shown in lstCycles to its cycle network. The restore and filter handlers
	 * clear it before refilling; the two find actions add to it, and entries with the same label
	 * are overwritten.
	 */
	private HashMap map = new HashMap();	
	/**
	 * Last set returned by FilterWindow.filterResult(), read in gotResults.
	 */
	private Set filtered = new HashSet();

	private JButton btnCancel;
	private JButton btnFindCycles;
	private JButton btnLanviNia;
	private JButton btnRemoveSelection;
	private JButton cmdCancel;
	private JButton cmdFindAllCycles;	
	private JButton cmdSelectNode;	
	private JScrollPane framePaths;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JMenuBar jMenuBar1;
	private JScrollPane jScrollPane1;
	private JList lstCycles;
	private JList lstNodes;
	private JMenu mnuFile;
	private JMenu mnuEdit;
	private JMenu mnuFilter;
	private JMenuItem mnuFilterCycles;
	private JMenuItem mnuItemFilter;
	private JMenuItem mnuRestore;
	private JMenuItem mnuSave;
	private JSpinner spnMaxLength;
	
	// Spinner editor that shows "Unlimited" for a value of 0.
	private class UnlimitedSpinnerNumberEditor 
	extends JTextField implements ChangeListener {
		/**
		 * Registers with the spinner rather than the model, so the text keeps tracking the value
		 * after the spinner's model is replaced in the constructor.
		 */
		public UnlimitedSpinnerNumberEditor(JSpinner spinner) {
		    
			spinner.addChangeListener(this);
		    
			SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
		    
			// A value of 0 means no length limit, so it is shown as "Unlimited" instead of the
			// digit.
			if (model.getNumber().intValue() == 0)
				setText("Unlimited");
			else
				setText(Integer.toString(model.getNumber().intValue()));
		}

		/**
		 * Casts the spinner's model to SpinnerNumberModel, so the spinner must keep a numeric
		 * model.
		 */
		public void stateChanged(ChangeEvent e) {
			JSpinner spinner = (JSpinner)e.getSource();
			SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
			
			if (model.getNumber().intValue() == 0)
				setText("Unlimited");
			else
				setText(Integer.toString(model.getNumber().intValue()));
		}
	}
	
	
	/** Creates new form frmFindCycles */
	public frmFindCycles(CyNetwork fcmg) {
		// The view check below runs only here, so opening a view later does not turn on selection
		// handling or the Select node button.
		_jcGraph = fcmg;
		setBounds(60,30,475,440);
		initComponents();
	
		if (Cytoscape.getCurrentNetworkView()== null) 
		{
			_visible = false;
			cmdSelectNode.setEnabled(false);
		}
		else
			_visible = true;
		
		lstCycles.addListSelectionListener(this);
		
		// Value 0, minimum 0, step 1; clearing the maximum leaves the length unbounded upward, and
		// 0 is read as no limit.
		SpinnerNumberModel model = new SpinnerNumberModel(0,0,1,1);
		model.setMaximum(null);
		// The editor is built while the spinner still has its default model; it keeps working
		// after setModel because it listens to the spinner.
		UnlimitedSpinnerNumberEditor editor =  new UnlimitedSpinnerNumberEditor(spnMaxLength);
		spnMaxLength.setModel(model);
		spnMaxLength.setEditor(editor);
	}
    
	/**
	 * Returns the shared static set, which is null before any search and empty after Cancel.
	 */
	public static Set getCycles(){	
    	return _results;
	}
    	
	private void initComponents()
	{
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		btnLanviNia = new JButton();
		jLabel3 = new JLabel();
		btnRemoveSelection = new JButton();
		jLabel4 = new JLabel();
		spnMaxLength = new JSpinner();
		btnFindCycles = new JButton();
		btnCancel = new JButton();
		lstCycles = new JList() ;
		framePaths = new JScrollPane(lstCycles);
		lstNodes = new JList() ;
		jScrollPane1 =  new JScrollPane(lstNodes);
		cmdCancel = new JButton();
		cmdSelectNode = new JButton();
		cmdFindAllCycles = new JButton();
		jMenuBar1 = new JMenuBar();
		mnuFile = new JMenu();
		mnuSave = new JMenuItem();
		mnuFilter = new JMenu();
		mnuFilterCycles = new JMenuItem();
		mnuRestore = new JMenuItem();
		mnuEdit = new JMenu();
	    mnuItemFilter = new JMenuItem();
		// Grid layout: column 0 holds labels and the main buttons, column 1 holds Select node, the
		// spinner and Find All Cycles, column 2 holds the node list across rows 1–6, row 7 holds
		// the cycle list across all three columns, and row 8 holds Cancel and Close.
		getContentPane().setLayout(new GridBagLayout());

		setTitle("Find Cycles");
		
		jLabel1.setText("Find cycles containing:");
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.ipady = 4;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		getContentPane().add(jLabel1, gridBagConstraints);

		jLabel2.setText("Add node:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 24, 0, 0);
		getContentPane().add(jLabel2, gridBagConstraints);

		btnLanviNia.setMnemonic('I');
		btnLanviNia.setText("Identify node");
		btnLanviNia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnLanviNiaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(4, 34, 0, 0);
		getContentPane().add(btnLanviNia, gridBagConstraints);

		jLabel3.setText("Remove node:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(4, 24, 0, 0);
		getContentPane().add(jLabel3, gridBagConstraints);

		btnRemoveSelection.setText("Remove selected nodes");
		btnRemoveSelection.setEnabled(false);
		btnRemoveSelection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoveSelectionActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(4, 34, 0, 0);
		getContentPane().add(btnRemoveSelection, gridBagConstraints);

		jLabel4.setText("Max cycle length:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.ipadx = 2;
		gridBagConstraints.ipady = 4;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(4, 24, 0, 0);
		getContentPane().add(jLabel4, gridBagConstraints);

		spnMaxLength.setMaximumSize(new Dimension(27, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.ipadx = 33;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(4, 0, 0, 0);
		getContentPane().add(spnMaxLength, gridBagConstraints);
	
		btnFindCycles.setMnemonic('F');
		btnFindCycles.setText("Find cycles");
		btnFindCycles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnFindCyclesActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.ipadx = 3;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		getContentPane().add(btnFindCycles, gridBagConstraints);
	
		btnCancel.setMnemonic('C');
		btnCancel.setText("Close");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCancelActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		getContentPane().add(btnCancel, gridBagConstraints);
	
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.ipadx = 166;
		gridBagConstraints.ipady=-1;
		gridBagConstraints.insets = new Insets(14, 10, 0, 16);
		getContentPane().add(framePaths, gridBagConstraints);
	
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 6;
		gridBagConstraints.insets = new Insets(14, 0, 0, 16);
		getContentPane().add(jScrollPane1, gridBagConstraints);
		
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.insets = new Insets(11, 0, 0, 0);
		getContentPane().add(cmdCancel, gridBagConstraints);
		
		cmdSelectNode.setText("Select node");
		cmdSelectNode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdSelectNodeActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(4, 5, 0, 0);
		getContentPane().add(cmdSelectNode, gridBagConstraints);
		
		cmdFindAllCycles.setText("Find All Cycles");
		cmdFindAllCycles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdFindAllCyclesActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		getContentPane().add(cmdFindAllCycles, gridBagConstraints);
		
		//	add menubar
		mnuFile.setMnemonic('F');
		mnuFile.setText("File");
		mnuEdit.setMnemonic('E');
		mnuEdit.setText("Edit"); 
		
		mnuSave.setMnemonic('S');
		mnuSave.setText("Save Cycles");
		mnuFile.add(mnuSave);
		mnuSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
			mnuSaveCyclesActionPerformed(evt);
			}
		});
			
		mnuItemFilter.setMnemonic('C');
		mnuItemFilter.setText("Filter Cycles");
		mnuEdit.add(mnuItemFilter);
		
		// The Edit menu (Filter, Remove Filter) stays disabled until a search finds at least one
		// cycle, because both handlers read _results.
		mnuEdit.setEnabled(false);
				
		mnuItemFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mnuItemFilterCyclesActionPerformed(evt);
			}
		});
				
		jMenuBar1.add(mnuFile);
		jMenuBar1.add(mnuEdit);
		mnuRestore.setMnemonic('R');
		mnuRestore.setText("Remove Filter");
		mnuRestore.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mnuRestoreActionPerformed(evt);
			}
		});
		mnuEdit.add(mnuRestore);
		
		setJMenuBar(jMenuBar1);
		
		pack();
	}

	/**
	 * Searches from every node in the graph with a limit of -1, which the find code uses for no
	 * length limit. It also empties the chosen start nodes.
	 */
	private void cmdFindAllCyclesActionPerformed(ActionEvent evt)
	{
		// Labels of the found cycles, shown in the cycle list.
		Vector a = new Vector();
		// Empty the list box in case it's been previously used.
		lstNodes.setModel(_nodeNames);
		_nodeNames.clear();
		_nodes.clear();
		
		HashSet start = new HashSet(_jcGraph.nodesList());
		// Replaces the shared result set; the old set stays with anyone who fetched it through
		// getCycles.
		_results = CycleFinder.findCycles(start, _jcGraph, -1);
		// Check to see whether there were any cycles found, and report to
		// the user via a MessageBox if not.  Otherwise add them to the list box.
		if (_results.size() > 0)
		{
			mnuEdit.setEnabled(true);
			
			Set orders = new HashSet();
			Set order = new HashSet();
			Iterator itr = _results.iterator();
			// Labels are numbered from 1 in the set's iteration order; with three cycles the list
			// reads "Found Cycle 1", "Found Cycle 2", "Found Cycle 3", and each label maps to the
			// network it was paired with.
			int f = 1;
			while(itr.hasNext())
			{
				a.add("Found Cycle " + f);
				map.put(("Found Cycle " + f), itr.next());
				f++;
			}
			
			// setListData installs a new model, so lstCycles no longer uses _cycleNames until an
			// empty-result branch reinstalls it.
			lstCycles.setListData(a);

			// Work out the maximum label length.
			int max = 1;
			Iterator i = _results.iterator();
			while (i.hasNext())
			{
				String label = i.next().toString();
				if (label.length() > max) 
					max = label.length();
			}
		}
		else
		{	
			// With no cycles, the empty model clears any labels left from an earlier search.
			lstCycles.setModel(_cycleNames);				
			_cycleNames.clear();
			JOptionPane.showMessageDialog(null,"No cycles found.","Find Cycles Error", JOptionPane.ERROR_MESSAGE);
		}
		// Remove the temporary subgraphs left over by the search.
		Set setNetworks = Cytoscape.getNetworkSet();
			
		// Destroys networks by identifier, matching on the exact titles of the temporary
		// subgraphs; other networks are left alone.
		Iterator itrTemp = setNetworks.iterator();
		while(itrTemp.hasNext())	
		{
			CyNetwork cynTemp = (CyNetwork)itrTemp.next();
			String strTitle = cynTemp.getTitle();
			String strIdentifier = cynTemp.getIdentifier();

			if (    (strTitle.equals("temp path-finding subgraph")) |
					((strTitle.equals("temp cycle-finding subgraph")))	
			)
				Cytoscape.destroyNetwork(strIdentifier);
		}	
	}	
    
	/**
	 * Adds the node selected in the current view to the start list by scanning the graph for a
	 * node with the same identifier. The same node can be added more than once, and it then
	 * appears twice in the list.
	 */
	private void cmdSelectNodeActionPerformed(ActionEvent evt) 
	{          
		String strID = "";
		ArrayList lstSelectedNodes = getSelectedNode();

		if (lstSelectedNodes.size() > 0)
		{
			Iterator jcNodeIterator = lstSelectedNodes.iterator();        

			while (jcNodeIterator.hasNext())
			{   
				strID = (String)jcNodeIterator.next();               
				// A null identifier is skipped rather than compared.
				if (strID != null)
				{
					// Find the graph node with this identifier and add it to the _nodes vector
					// so that a complete node is available (and not just its identifier).
					Iterator jcIterator = _jcGraph.nodesIterator();

					while(jcIterator.hasNext())
					{
						CyNode node = (CyNode)jcIterator.next();

						if (strID.equals(node.getIdentifier()))
						{	
							_nodes.add(node);
							_nodeNames.addElement(node.getIdentifier());
							break;
						}
					} 
				}
			}
		}

		// Enables removal only once the list holds at least one node, and reinstalls the model so
		// lstNodes shows _nodeNames.
		if (_nodeNames.getSize() > 0)
		{
			btnRemoveSelection.setEnabled(true);
			lstNodes.setModel(_nodeNames);
		}
	}	
	/*
	 * getSelectedNode
	 *
	 * Purpose: To get the identifier of the single node selected in the current network view
	 */
	private ArrayList getSelectedNode()
	{
		// Returns at most one identifier. The list is empty when zero or several nodes are
		// selected, and no message is shown then; the error dialog appears only when there is no
		// network view. This local list shadows the lstNodes field.
		ArrayList lstNodes = new ArrayList();
		String strTemp = "";		

		// used to get the current graph window
		if (Cytoscape.getCurrentNetworkView() != null)
		{
			List jcSelectedNodes = Cytoscape.getCurrentNetworkView().getSelectedNodes();
			if (jcSelectedNodes.size() == 1)       
			{
				NodeView nView = (NodeView)jcSelectedNodes.get(0);
				CyNode node    = (CyNode)nView.getNode();
				strTemp = node.getIdentifier();
				
				lstNodes.add(strTemp);
		   }
		}
		else
			JOptionPane.showMessageDialog(null,"No graph window is open so nodes can't be selected."
				,"Selection error",
				JOptionPane.ERROR_MESSAGE);	

		return lstNodes;
	}
	/**
	 * Clears the shared result set in place before closing, so a set obtained from getCycles is
	 * emptied too; the Close button disposes without clearing.
	 */
	private void cmdCancelActionPerformed(ActionEvent evt)
	{
		if( _results != null)
		{
			_results.clear();
		}
		dispose();
	}
	
	/**
	 * Undoes a filter by relabelling the full _results as "Found Cycle n". The map is cleared
	 * first so "Filtered Cycle" labels no longer resolve.
	 */
	private void mnuRestoreActionPerformed(ActionEvent evt)
	{
		Iterator itr = _results.iterator();
		Vector a = new Vector();
		int f = 1;
		map.clear();
		while(itr.hasNext())
		{
			a.add("Found Cycle " +f);
			map.put(("Found Cycle " +f),itr.next());
			f++;
		}
		lstCycles.setListData(a);
	}
	
	/**
	 * Passes the graph and the current results to FilterWindow; its windowClosed calls gotResults,
	 * which reads the filter's output.
	 */
	private void mnuItemFilterCyclesActionPerformed(ActionEvent evt)
	{
		win = new FilterWindow(_jcGraph, _results);
		win.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent evt) {gotResults(evt);}});
			win.show();
			
	}
	/**
	 * Three cases by size. If the filter returns nothing, the list is emptied and "All cycles are
	 * filtered" is shown. If it returns as many cycles as _results, the list is kept and "No
	 * cycles are filtered" is shown. Otherwise the cycles are relabelled; for example, 5 results
	 * filtered down to 2 give "Filtered Cycle 1" and "Filtered Cycle 2". Only sizes are compared,
	 * not contents.
	 */
	public void gotResults(WindowEvent evt)
	{
		//get back the result from FilterWindow	
		filtered = FilterWindow.filterResult();
		if (filtered.size() > 0)
		{
			
			if (filtered.size() != _results.size())
			{
				Iterator itr2 = filtered.iterator();
				Vector b = new Vector();
				int f = 1;
				// Clearing first means only the filtered labels resolve when a cycle is selected.
				map.clear();
				while(itr2.hasNext())
				{
								
					b.add("Filtered Cycle " + f);
					map.put(("Filtered Cycle " +f), itr2.next());
					f++;
					
				}
												
				lstCycles.setListData(b);
				int max = 1;
				Iterator i = filtered.iterator();
				while (i.hasNext())
				{
					String label = i.next().toString();
					if (label.length() > max) 
						max = label.length();
					}
		
			}
		
			else
		
				JOptionPane.showMessageDialog(null, "No cycles are filtered ", null, JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
					
			// The map keeps its old entries here, but the list shows none of them.
			lstCycles.setModel(_cycleNames);				
			_cycleNames.clear();
			JOptionPane.showMessageDialog(null, "All cycles are filtered ", null, JOptionPane.INFORMATION_MESSAGE);
		
		}
				
	}    	
    
    
		
	/**
	 * Writes the network title, a header, then one row per cycle in _results. Each row has the
	 * cycle number, its node count and the node identifiers each followed by "::"; a three-node
	 * cycle gives "  1\t\t  3\t\tA::B::C::".
	 */
	private void mnuSaveCyclesActionPerformed(ActionEvent evt)
	{ 
		int count =0;
		JFileChooser fc = new JFileChooser();
		// pname is set only when the user approves a file; cancel or a dialog error leaves it null
		// and nothing is written.
		int returnVal = fc.showSaveDialog(this);
		String pname = null;
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = fc.getSelectedFile();
			pname = file.getAbsolutePath();
		}
		// a cancelled dialog saves nothing
		if (pname == null) {
			return;
		}
		try
		{
			// Opens the chosen path for writing, replacing any existing file content.
			FileOutputStream out = new FileOutputStream(pname);
			PrintStream p = new PrintStream (out);
			
			// Uses the title of Cytoscape's current network, which is not necessarily the graph
			// this window searched.
			p.println("The Network that has been examined was " + Cytoscape.getCurrentNetwork().getTitle());
			//saving Cycles			
		    p.println("Cycle#\t # of nodes\t\tNodes-------------");
		     		     		     		     		     		     		    
		    if(_results.size()>0)
		    {
		    	p.println();
		    	Iterator itr = _results.iterator();	    
		    	while (itr.hasNext())
		    	{
		    		// The counter is pre-incremented, so rows are numbered from 1.
		    		p.print("  " + ++count + "\t\t");
		    		CyNetwork cyn = (CyNetwork)itr.next();
		     		p.print("  " + cyn.getNodeCount() + "\t\t");
		     		Iterator cynNodeIterator = cyn.nodesIterator();
		     		
		     		// An error while listing one cycle's nodes prints a stack trace, and the row
		     		// is still ended with a newline so later rows stay aligned.
		     		try 
		     		{
		     			while (cynNodeIterator.hasNext())
		     			{
		     				CyNode sn_node = (CyNode)cynNodeIterator.next();
		     				
		     				p.print (sn_node.getIdentifier()+"::");
		     				
		     			}
		     		}
		     		catch (Exception e)
		     		{
		     			e.printStackTrace ();
		     		}
		     		
		     		p.println("");
		     		
		     	}	     		     		     		     		     		     		    
		     }	     		     		     		     		     		     
				     		     		     		     		     		     
		     p.println("------------------------------------------------------");		     		     		     		     		     
		     p.close();
		     		     		     		     		     		     
		}
		catch (Exception e)
		{
			// Any failure opening or writing the file is reported in this dialog, naming the path.
			JOptionPane.showMessageDialog(this, "The cycles could not be saved to " + pname + ".",
					"Save Cycles Error", JOptionPane.ERROR_MESSAGE);
		}	     		     		     		     
		}//end of mnuSaveCyclesActionPerformed
	
	
	/**
	 * Searches from the chosen start nodes, using the spinner as the length limit.
	 */
	private void btnFindCyclesActionPerformed(ActionEvent evt) 
	{          
		int maxLength = -1;
		Integer currentValue = null;
		Vector a = new Vector();
		
		// Reads the editor's text, because this custom JTextField editor does not write typed text
		// back into the model.
		JTextField text = (JTextField)spnMaxLength.getEditor();
		SpinnerNumberModel m = (SpinnerNumberModel)spnMaxLength.getModel();
		String strCurrentValue = text.getText();
		
		// A non-numeric text (e.g. "Unlimited") keeps the model's value.
		try
		{
			// Text that is not an integer, such as "Unlimited", fails to parse, and the model's
			// value is used instead.
			currentValue = new Integer(strCurrentValue);
		}
		catch (Exception e)
		{
			currentValue = (Integer)m.getValue();
		}
		// Writing the value back fires stateChanged, so the editor text is rewritten from the
		// model.
		m.setValue(currentValue);
		// Only a positive value becomes the limit; 0 or a typed negative number leaves -1, meaning
		// no limit. Typing "4" gives maxLength 4.
		if (m.getNumber().intValue() > 0)
			maxLength = m.getNumber().intValue();
		
		// The HashSet collapses a node that was added twice into one start node.
		HashSet start = new HashSet(_nodes);
		_results = CycleFinder.findCycles(start,_jcGraph,maxLength);
		
		// On success the Edit menu is enabled, and labels and map entries are built as in the
		// find-all action.
		if (_results.size() > 0)
		{		
			
			mnuEdit.setEnabled(true);
			
			Set orders = new HashSet();
			Set order = new HashSet();
			Iterator itr = _results.iterator();
			int f = 1;
			while(itr.hasNext())
			{
				a.add("Found Cycle " +f);
				map.put(("Found Cycle " +f),itr.next());
				f++;
			}
			lstCycles.setListData(a);
			
			// Work out the maximum label length.
			int max = 1;
			Iterator i = _results.iterator();
			while (i.hasNext())
			{
				String label = i.next().toString();
				if (label.length() > max) 
					max = label.length();
			}	
		}
		else 
		{	
			lstCycles.setModel(_cycleNames);				
			_cycleNames.clear();
			JOptionPane.showMessageDialog(null,"No cycles containing the selected nodes found.","Find Cycles Error", JOptionPane.ERROR_MESSAGE);
		}
		// Remove the temporary subgraphs left over by the search.
		Set setNetworks = Cytoscape.getNetworkSet();
			
		// Same cleanup of temporary subgraphs as in the find-all action, run whether or not cycles
		// were found.
		Iterator itrTemp = setNetworks.iterator();
		while(itrTemp.hasNext())	
		{
			CyNetwork cynTemp = (CyNetwork)itrTemp.next();
			String strTitle = cynTemp.getTitle();
			String strIdentifier = cynTemp.getIdentifier();

			if (    (strTitle.equals("temp path-finding subgraph")) |
					((strTitle.equals("temp cycle-finding subgraph")))	
			)
				Cytoscape.destroyNetwork(strIdentifier);
		}	
	}
	
	private void btnCancelActionPerformed(ActionEvent evt) 
	{          
		// Closes the window without clearing the shared results, unlike Cancel.
		dispose();
	}
    
		private void btnRemoveSelectionActionPerformed(ActionEvent evt) 
		{          
			// Requires at least one list entry and a selected row; both conditions are evaluated.
			if (_nodeNames.getSize() > 0 & lstNodes.getSelectedIndex() >= 0)
			{
				int[] selected = lstNodes.getSelectedIndices();
				
				// Remove from the end so the remaining indices stay valid.
				for (int i = selected.length-1; i >= 0; i--)
				{
					// Removing the same index from both lists keeps _nodes and _nodeNames aligned.
					_nodes.remove(selected[i]);
					_nodeNames.remove(selected[i]);
				}
				
				lstNodes.setModel(_nodeNames);   
			}	        
		} //end of btnRemoveSelectionActionPerformed
    
		/**
		 * A new identification window is created on each click; this frame listens to it so
		 * windowClosed can collect its identifiers.
		 */
		private void btnLanviNiaActionPerformed(ActionEvent evt) 
		{          
				_frmAddLanviNia = new frmCytoscapeLanviNia(_jcGraph);
				_frmAddLanviNia.addWindowListener(this);
			
			_frmAddLanviNia.show();   
		} //end of btnLanviNia
		
		/**
		 * Runs when a window this frame listens to closes. It always empties the cycle list, but
		 * it only adds nodes when the source's class name is "lanviNia.frmCytoscapeLanviNia".
		 */
		public void windowClosed(WindowEvent e) 
	{ 		
		ArrayList jcIdentifiedNodes = new ArrayList();
		String strNodeID = "";
		
		lstCycles.setModel(_cycleNames);				
		_cycleNames.clear();
		
		if (e.getSource().getClass().getName().equals("lanviNia.frmCytoscapeLanviNia"))
		{
			// Identifiers come from a static list on frmCytoscapeLanviNia. Identifiers not
			// found in _jcGraph are silently skipped.
			jcIdentifiedNodes = frmCytoscapeLanviNia.getUniqueIDList();
	
			// Each identifier is matched by scanning every graph node; identifiers with no
			// matching node add nothing.
			if (jcIdentifiedNodes.size() > 0)
			{
				Iterator jcIdentifiedNodeIterator = jcIdentifiedNodes.iterator();
				
				while (jcIdentifiedNodeIterator.hasNext())
				{
					strNodeID = (String)jcIdentifiedNodeIterator.next();

					Iterator i = _jcGraph.nodesIterator();
		
					while(i.hasNext())
					{
						CyNode node = (CyNode)i.next();          
						String strTemp = node.getIdentifier();
				  
					    if (strNodeID.equals(strTemp))
					    {
					    	_nodes.add(node);
							_nodeNames.addElement(strTemp);
							break;
					    }
					}
				}
                
			// Updates the node list only when it holds something, and enables removal.
			if (_nodeNames.getSize() > 0)
			{
				btnRemoveSelection.setEnabled(true);
				lstNodes.setModel(_nodeNames);
			}			
			}
		} 
	}
	
	/**
	 * No-op WindowListener methods; only windowClosed has behaviour.
	 */
	public void windowActivated(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e){}

	// Selects the nodes and edges of the chosen cycles in the current network view.
	public void valueChanged(ListSelectionEvent e)
	{
		// Runs only if a network view existed when the window was built.
		if (_visible)
		{
			Object source = e.getSource();
			JList list = null;
			Object sel = null;
			// Waits for the final selection event, not the intermediate ones sent while the
			// selection is changing.
			if (!e.getValueIsAdjusting() & source instanceof JList)
			{
				list = (JList)source;
				int[] selected = list.getSelectedIndices();
				CyNetworkView cynTempView = Cytoscape.getCurrentNetworkView();
				CyNetwork cynViewing = Cytoscape.getCurrentNetwork();
				// Everything is unselected first, so only the chosen cycles stay highlighted;
				// selecting several cycles highlights all of them together. Replacing the list's
				// data can clear the selection and reach here with no indices, which just
				// unselects everything.
				cynViewing.unselectAllEdges();
				cynViewing.unselectAllNodes();
				for (int i = 0; i < selected.length; i++)
				{
					// Looks up the selected label in map to get its cycle network; that network's
					// node and edge objects are then marked selected in the current network.
					sel = map.get(list.getModel().getElementAt(selected[i]));
					ArrayList colTemp = new ArrayList();
					CyNetwork cynTemp = (CyNetwork)sel;
					Iterator jcIterator = cynTemp.nodesIterator();
					while (jcIterator.hasNext())
					{
						CyNode node = (CyNode)jcIterator.next();
						colTemp.add(node);
					}
					cynViewing.setSelectedNodeState(colTemp, true);
					colTemp.clear();
					jcIterator = cynTemp.edgesIterator();
					while (jcIterator.hasNext())
					{
						CyEdge edge = (CyEdge)jcIterator.next();
						colTemp.add(edge);
					}
					cynViewing.setSelectedEdgeState(colTemp, true);
				}
				// Redraws the view so the new selection state shows.
				cynTempView.redrawGraph(true, true);
			}
		}
	}
}
