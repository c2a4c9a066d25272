package quaroRio.filter;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;

/**
 * Remembers the one cell last clicked in either of two tables, so that only one cell of the
 * pair is ever chosen.
 */
public class SingleCellSelectionModel implements MouseListener {

	private JTable _tableOne = null;

	private JTable _tableTwo = null;

	private JTable _selectedTable = null;

	private int _selectedRow = -1;

	private int _selectedCol = -1;

	public SingleCellSelectionModel(JTable tableOne, JTable tableTwo) {
		_tableOne = tableOne;
		_tableTwo = tableTwo;
	}

	/**
	 * The table of the chosen cell, or null before any click.
	 */
	public JTable getSelectedTable() {
		return _selectedTable;
	}

	public int getSelectedRow() {
		return _selectedRow;
	}

	public int getSelectedCol() {
		return _selectedCol;
	}

	public boolean isTableOneSelected() {
		return _selectedTable == _tableOne;
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int row = table.rowAtPoint(e.getPoint());
		int col = table.columnAtPoint(e.getPoint());
		if (row >= 0 && col >= 0) {
			_selectedTable = table;
			_selectedRow = row;
			_selectedCol = col;
		}
		_tableOne.repaint();
		_tableTwo.repaint();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
