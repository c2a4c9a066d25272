/*
 * A table cell renderer that ignores the table's own selection and asks a shared
 * SingleCellSelectionModel which single cell is chosen.
 */
package quaroRio.filter;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Highlights only the cell that the SingleCellSelectionModel holds.
 */
public class SingleCellRenderer extends DefaultTableCellRenderer {

	private SingleCellSelectionModel _model = null;

	public SingleCellRenderer(SingleCellSelectionModel model) {
		_model = model;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The chosen flag is passed as both isSelected and hasFocus, so only that cell gets the
		// selection colours and focus border; comparing the table keeps the same row and column of
		// the other table plain.
		boolean chosen = table == _model.getSelectedTable() && row == _model.getSelectedRow()
				&& column == _model.getSelectedCol();
		return super.getTableCellRendererComponent(table, value, chosen, chosen, row, column);
	}
}
