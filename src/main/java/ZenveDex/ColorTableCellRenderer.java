/*
 * Draws a Color table cell as a plain swatch, framed by a border that marks the selected rows.
 */
package ZenveDex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a Color cell as a swatch.
 */
public class ColorTableCellRenderer extends JLabel implements TableCellRenderer {

    public ColorTableCellRenderer() {
        // Without opacity the label would not paint its background, which is the swatch.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setBackground((Color) value);
        // A 2-pixel border in the selection colour marks a selected cell and leaves the swatch
        // visible.
        setBorder(BorderFactory.createLineBorder(isSelected ? table.getSelectionBackground() : table.getBackground(), 2));
        return this;
    }
}
