package quaroRio.filter;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributesImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * Table model which displays the properties of the edges of a graph
 * (only String/Integer properties are selected). Each column of the table
 * has the name of the property as the column header.  The order that the values
 * are displayed in the table are sorted in a consistent manner.
 * 
 */
public class EdgePropertiesTableModel
extends AbstractTableModel {

	private List _columnNames = null;

	private List _data = null;

	private int _rowCount = 0;

	/**
	 * Builds one column per String or Integer edge attribute. Each column holds that attribute's
	 * distinct non-null values over the edges of graph.
	 */
	public EdgePropertiesTableModel(CyNetwork graph) {
		this((CyAttributesImpl)Cytoscape.getEdgeAttributes(), edgeIdentifiers(graph));
	}

	private static List edgeIdentifiers(CyNetwork graph) {
		List identifiers = new ArrayList();
		Iterator edges = graph.edgesIterator();
		while (edges.hasNext()) {
			CyEdge edge = (CyEdge) edges.next();
			identifiers.add(edge.getIdentifier());
		}
		return identifiers;
	}

	/**
	 * The same table for the given attributes of the given identifiers: NodePropertiesTableModel
	 * uses it for the nodes.
	 */
	EdgePropertiesTableModel(CyAttributesImpl cyEdgeAttr, List identifiers) {
		_columnNames = new ArrayList();
		// get the edge properties 
		// Attribute names come from the global edge attributes. Values are collected only from
		// edges of graph.
		
		String [] strProperties = cyEdgeAttr.getAttributeNames();
		for(int i=0;i<strProperties.length;i++){
			String strProperty = strProperties[i];
			// if the type of the property is integer or string, only then use it for display
			if(cyEdgeAttr.getType(strProperty)==cyEdgeAttr.TYPE_STRING 
					| cyEdgeAttr.getType(strProperty)== cyEdgeAttr.TYPE_INTEGER)
			{
				_columnNames.add(strProperty);
			}
		}
		
		// build the data
		_data = new ArrayList(_columnNames.size());
		int maxRowCount = 0;
		for (int i = 0, size = _columnNames.size(); i < size; i++) {
			// The TreeSet drops duplicates and sorts the values, so rows appear in the same order
			// each time. For example, edge values "b", "a", "b" give the column ["a", "b"].
			SortedSet values = new TreeSet();
			
			Iterator edges = identifiers.iterator();
			while (edges.hasNext()) {
				String edge = (String) edges.next();
				
				// read as the attribute's own type, so Integer columns work too, then shown as text
				Object value = cyEdgeAttr.getAttribute(
										edge, 
										(String) _columnNames.get(i));
				
				if (value != null) {
					values.add(String.valueOf(value));
				}
			}
			_data.add(new ArrayList(values));
			if (values.size() > maxRowCount) {
				maxRowCount = values.size();
			}
		}
		// The row count is the longest column. Columns of 3 and 5 values give 5 rows, and the
		// shorter column shows empty cells in rows 3 and 4.
		_rowCount = maxRowCount;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// _data has one list per entry in _columnNames, so the two counts match.
		return _data.size();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int col) {
		return (String) _columnNames.get(col);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return _rowCount;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		List column = (List) _data.get(col);
		// Rows past the end of a shorter column return null, which shows as an empty cell.
		if (row < column.size()) {
			return column.get(row);
		}
		return null;
	}
	
}
