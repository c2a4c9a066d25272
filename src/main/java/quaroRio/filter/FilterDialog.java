/*
 * A modal dialog for building one node or edge filter from a property value that the user picks in
 * two tables. The table constructor fills the form from initComponents, then swaps the split
 * pane's placeholder panels for a node table and an edge table. One selection model is shared by
 * both tables, so one cell across them is the pick. On ok, that cell's column name and value
 * become a PropertyEqualsPredicate, wrapped in a RetainFilter or RemoveFilter with the typed
 * count, and stored in _filter. showDialog blocks while the modal dialog is open, then returns
 * _filter: null after cancel, and otherwise the value set by ok or left from before.
 */
package quaroRio.filter;

import cytoscape.CyNetwork;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

/**
 * Dialog which assists the user in graph filter creation.  The user selects
 * a node or edge property value using tables.  Nodes or edges whose property
 * equals the selected value are either retained or removed.
 * 
 */
public class FilterDialog
extends JDialog {

	private ButtonGroup _buttonGroup;
	private JButton _cancelButton;
	private JTextField _countField;
	private JButton _okButton;
	private JRadioButton _removeButton;
	private JRadioButton _retainButton;
	private JSplitPane _splitPane;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;

	private Filter _filter = null;

	private SingleCellSelectionModel _selectionModel = null;

	/**
	 * Creates new form FilterDialog
	 */
	public FilterDialog(final CyNetwork graph) {
		// Modal is true, so show() in showDialog does not return until ok, cancel or the window's
		// close hides the dialog.
		super(new JDialog(), 
			true);
		initComponents();
		
		// create table models
		TableModel nodeModel = new NodePropertiesTableModel(graph);
		// Needs the split pane from initComponents, which must already have run above.
		TableModel edgeModel = new EdgePropertiesTableModel(graph);
		
		// table wrappers
		final JTable nodeTable = new JTable(nodeModel);
		final JTable edgeTable = new JTable(edgeModel);
		// nodeTable is passed first, and the ok handler reads isTableOneSelected as "a node
		// property was picked", so this argument order matters.
		_selectionModel = new SingleCellSelectionModel(nodeTable, edgeTable);
		nodeTable.addMouseListener(_selectionModel);
		// The selection model also listens for mouse events on both tables.
		edgeTable.addMouseListener(_selectionModel);
		
		final SingleCellRenderer renderer = new SingleCellRenderer(_selectionModel);
		nodeTable.setDefaultRenderer(Object.class, renderer);
		// Object.class is the column class AbstractTableModel reports by default, so this renderer
		// draws every cell in both tables.
		edgeTable.setDefaultRenderer(Object.class, renderer);
		
		// scroll panes
		final JScrollPane nodeScroll = new JScrollPane(nodeTable);
		final JScrollPane edgeScroll = new JScrollPane(edgeTable);
		
		// Replaces the empty panels jPanel6 and jPanel7 set in initComponents; with the vertical
		// split, nodes show on top.
		_splitPane.setLeftComponent(nodeScroll);
		_splitPane.setRightComponent(edgeScroll);
		// Overrides the fixed 75-pixel divider from initComponents with half of the pane.
		_splitPane.setDividerLocation(.5);
		
		// Enter triggers ok.
		getRootPane().setDefaultButton(_okButton);
		
		// Grouping makes retain and remove exclusive; retain starts selected in initComponents.
		_buttonGroup.add(_retainButton);
		_buttonGroup.add(_removeButton);
		// Replaces the size that pack chose in initComponents.
		setSize(400, 400);
	}
	
	/** Creates new form FilterDialog */
    public FilterDialog(java.awt.Frame parent, boolean modal) {
        // Builds only the form: no tables, selection model or radio grouping are set up here.
        super(parent, modal);
        initComponents();
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        this.setVisible(false);
        // Hiding lets the blocked show() in showDialog return; dispose then frees the window's
        // resources.
        this.dispose();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        _buttonGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        _okButton = new JButton();
        _cancelButton = new JButton();
        jPanel2 = new JPanel();
        _splitPane = new JSplitPane();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jPanel8 = new JPanel();
        _countField = new JTextField();
        jPanel9 = new JPanel();
        _retainButton = new JRadioButton();
        _removeButton = new JRadioButton();

        setTitle("Filter");
        // Closing the window leaves _filter as it is, so a first-time close makes showDialog
        // return null.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        _okButton.setText("ok");
        _okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _okButtonActionPerformed(evt);
            }
        });

        jPanel1.add(_okButton);

        _cancelButton.setText("cancel");
        _cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(_cancelButton);

        getContentPane().add(jPanel1, "South");

        jPanel2.setLayout(new BorderLayout());

        _splitPane.setDividerLocation(75);
        // A vertical split draws the "left" component on top: the node table sits above the edge
        // table.
        _splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Empty placeholders, swapped for scroll panes by the table constructor.
        _splitPane.setLeftComponent(jPanel6);
        _splitPane.setRightComponent(jPanel7);
        jPanel2.add(_splitPane, "Center");

        jPanel4.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // jPanel5 is empty; the 50-pixel ipadx only widens its cell in the first row.
        gridBagConstraints.ipadx = 50;
        jPanel4.add(jPanel5, gridBagConstraints);

        jPanel8.setBorder(new TitledBorder(new EtchedBorder(), "count"));
        // Default count, read by Integer.parseInt on ok.
        _countField.setText("1");
        jPanel8.add(_countField);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel4.add(jPanel8, gridBagConstraints);

        jPanel9.setLayout(new GridBagLayout());

        jPanel9.setBorder(new TitledBorder(new EtchedBorder(), "type"));
        _retainButton.setSelected(true);
        _retainButton.setText("retain");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel9.add(_retainButton, gridBagConstraints);

        _removeButton.setText("remove");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel9.add(_removeButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Puts the type box at column 1 of row 1, next to the count box.
        jPanel4.add(jPanel9, gridBagConstraints);

        jPanel2.add(jPanel4, "South");

        getContentPane().add(jPanel2, "Center");

        // Sizes the dialog to its preferred layout; the table constructor resizes it afterwards.
        pack();
    }
    
    private void _okButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	// get the property name, value, and predicate
    	JTable table = _selectionModel.getSelectedTable();
    	// Column headers are property names, so the header of the chosen column is the property to
    	// test.
    	String property = table.getColumnName(_selectionModel.getSelectedCol());
    	// The edge model stores every value as a String, so edge filters compare against text.
    	Object value = table.getValueAt(
    			_selectionModel.getSelectedRow(), _selectionModel.getSelectedCol());

        Predicate pred = new PropertyEqualsPredicate(property, value);
        
        int count = 0;
        // The text must parse as an int; otherwise NumberFormatException is thrown before _filter
        // is set or the dialog closes.
        count = Integer.parseInt(_countField.getText()); 
        		

        boolean node = _selectionModel.isTableOneSelected();
        // The same predicate, count and node flag go to either filter; only the retain button
        // decides which.
        _filter = _retainButton.isSelected() ? 
    			new RetainFilter(pred, count, node) : 
    			new RemoveFilter(pred, count, node);
    	
    	// closeDialog ignores its event argument, so null is passed.
    	closeDialog(null);
    }
    
    private void _cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	// Clearing _filter makes showDialog return null for a cancel.
    	_filter = null;
    	closeDialog(null);
    }
    
    /**
     * Returns only after the modal dialog has been hidden.
     */
    public Filter showDialog() {
    	this.show();
    	return _filter;
    }
}
