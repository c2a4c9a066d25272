package ZenveDex;

import javax.swing.table.DefaultTableModel;

/**
 * The nodes table of the Statistics tab. A column's class is the class of its values, so that the
 * table draws the Color column with ColorTableCellRenderer.
 */
public class NodeTableModel extends DefaultTableModel {

    public NodeTableModel(Object[][] cells, Object[] names) {
        super(cells, names);
    }

    public Class getColumnClass(int column) {
        for (int row = 0; row < getRowCount(); row++) {
            Object value = getValueAt(row, column);
            if (value != null) {
                return value.getClass();
            }
        }
        return Object.class;
    }
}
