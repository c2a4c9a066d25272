/*
 * Adds a check box to every row of a JTree and keeps the checks in a CheckTreeSelectionModel,
 * separate from the tree's own selection. The constructor wraps the tree's current renderer in
 * CheckRenderer, listens for mouse clicks on the tree, and listens to the check model so that
 * every change repaints the tree. A click inside the box area of a row toggles that row's path in
 * the check model. At paint time the renderer asks isChecked for each row, so a row also shows as
 * checked when one of its ancestors is checked.
 */
package ZenveDex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Puts a check box before each node of a tree. The checks live in their own CheckTreeSelectionModel,
 * apart from the tree's selection; a click on a box checks or unchecks that node with its subtree.
 */
public class CheckTreeManager extends MouseAdapter implements TreeSelectionListener {

    private JTree tree;

    private CheckTreeSelectionModel selectionModel;

    /**
     * Width of a default check box, used as the clickable zone at the left of each row; clicks
     * further right fall through as ordinary tree clicks.
     */
    private int boxWidth = new JCheckBox().getPreferredSize().width;

    public CheckTreeManager(JTree tree) {
        this.tree = tree;
        selectionModel = new CheckTreeSelectionModel(tree.getModel());
        // Wraps whatever renderer the tree has at this moment; if the tree is given a new renderer
        // afterwards, the boxes are no longer drawn.
        tree.setCellRenderer(new CheckRenderer(tree.getCellRenderer()));
        tree.addMouseListener(this);
        selectionModel.addTreeSelectionListener(this);
    }

    public CheckTreeSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public void mouseClicked(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // Ignores clicks that miss every row or land right of the box: if a row starts at x=16 and
        // boxWidth is 20, only clicks with x up to 36 toggle it.
        if (path == null || e.getX() > tree.getPathBounds(path).x + boxWidth) {
            return;
        }
        // isChecked also counts a checked ancestor, so unchecking a node that is covered only by
        // its parent goes through removeSelectionPath, which the check model turns into checks on
        // the siblings.
        if (selectionModel.isChecked(path)) {
            selectionModel.removeSelectionPath(path);
        } else {
            selectionModel.addSelectionPath(path);
        }
    }

    public void valueChanged(TreeSelectionEvent e) {
        // Repaints the whole tree, because one check change can flip the boxes of a whole subtree
        // and of its ancestors.
        tree.repaint();
    }

    private class CheckRenderer extends JPanel implements TreeCellRenderer {
        private TreeCellRenderer delegate;

        private JCheckBox box = new JCheckBox();

        CheckRenderer(TreeCellRenderer delegate) {
            super(new BorderLayout());
            this.delegate = delegate;
            setOpaque(false);
            box.setOpaque(false);
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component label = delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row,
                    hasFocus);
            // getPathForRow can return null for a row that is not laid out yet; such a row is
            // drawn unchecked.
            TreePath path = tree.getPathForRow(row);
            box.setSelected(path != null && selectionModel.isChecked(path));
            // The panel is refilled on every call, since the delegate may return a different
            // component each time.
            removeAll();
            add(box, BorderLayout.WEST);
            add(label, BorderLayout.CENTER);
            return this;
        }
    }
}
