/*
 * Uses a tree selection model only to record which paths are checked, with discontiguous mode so
 * that unrelated paths can be selected together. Adding a path first drops any selected
 * descendants, then selects the path, then walks upward, replacing a parent's children with the
 * parent whenever all of them are selected. Removing a path either deselects it directly or, when
 * it is covered by a selected ancestor, splits that ancestor into checks on its other descendants.
 * isChecked answers for any path by searching its ancestors, so the stored set stays small.
 */
package ZenveDex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The checked paths of a tree, kept normalised: a checked path hides its descendants, and when all
 * children of a node are checked the node's own path stands for them.
 */
public class CheckTreeSelectionModel extends DefaultTreeSelectionModel {

    private TreeModel model;

    public CheckTreeSelectionModel(TreeModel model) {
        this.model = model;
        // In the other modes the superclass can drop or replace earlier paths when a new one is
        // added, which would lose checks.
        setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
    }

    /** Checked itself or through a checked ancestor. */
    public boolean isChecked(TreePath path) {
        for (TreePath p = path; p != null; p = p.getParentPath()) {
            if (isPathSelected(p)) {
                return true;
            }
        }
        return false;
    }

    public void addSelectionPaths(TreePath[] paths) {
        for (int i = 0; i < paths.length; i++) {
            removeDescendants(paths[i]);
        }
        super.addSelectionPaths(paths);
        for (int i = 0; i < paths.length; i++) {
            TreePath path = paths[i];
            TreePath parent = path.getParentPath();
            // Collapse loop: when the last unchecked child of P is checked, P replaces all of its
            // children, and then P's own parent is tested in the same way. The loop stops at the
            // first ancestor that still has an unchecked child.
            while (parent != null && allChildrenChecked(parent)) {
                removeDescendants(parent);
                super.addSelectionPaths(new TreePath[] {parent});
                parent = parent.getParentPath();
            }
        }
    }

    public void removeSelectionPaths(TreePath[] paths) {
        for (int i = 0; i < paths.length; i++) {
            TreePath path = paths[i];
            // A path of count 1 is the root, which has no ancestor to split, so it always takes
            // the direct branch.
            if (isPathSelected(path) || path.getPathCount() == 1) {
                super.removeSelectionPaths(new TreePath[] {path});
            } else if (isChecked(path)) {
                uncheckUnderCheckedAncestor(path);
            }
        }
    }

    /** Unchecks the ancestor that covers the path and checks the ancestor's other descendants instead. */
    private void uncheckUnderCheckedAncestor(TreePath path) {
        List chain = new ArrayList();
        TreePath ancestor = path;
        // Callers guarantee isChecked(path), so this loop reaches a selected ancestor; chain holds
        // the levels between that ancestor and the path, topmost first.
        while (!isPathSelected(ancestor)) {
            chain.add(0, ancestor);
            ancestor = ancestor.getParentPath();
        }
        super.removeSelectionPaths(new TreePath[] {ancestor});
        TreePath parent = ancestor;
        // Example: A is checked and A/B/C is unchecked. A is deselected, A's children other than B
        // are checked, then B's children other than C are checked. C ends up unchecked and
        // everything else under A stays checked. Children are matched by identity.
        for (int k = 0; k < chain.size(); k++) {
            TreePath keep = (TreePath) chain.get(k);
            Object node = parent.getLastPathComponent();
            for (int c = 0; c < model.getChildCount(node); c++) {
                Object child = model.getChild(node, c);
                if (child != keep.getLastPathComponent()) {
                    super.addSelectionPaths(new TreePath[] {parent.pathByAddingChild(child)});
                }
            }
            parent = keep;
        }
    }

    private boolean allChildrenChecked(TreePath parent) {
        Object node = parent.getLastPathComponent();
        int count = model.getChildCount(node);
        for (int c = 0; c < count; c++) {
            if (!isPathSelected(parent.pathByAddingChild(model.getChild(node, c)))) {
                return false;
            }
        }
        // A node with no children never counts as fully checked.
        return count > 0;
    }

    private void removeDescendants(TreePath path) {
        TreePath[] paths = getSelectionPaths();
        List below = new ArrayList();
        for (int i = 0; paths != null && i < paths.length; i++) {
            // isDescendant is also true for the path itself, so the equality test keeps the path
            // out of the removal list.
            if (path.isDescendant(paths[i]) && !path.equals(paths[i])) {
                below.add(paths[i]);
            }
        }
        if (!below.isEmpty()) {
            super.removeSelectionPaths((TreePath[]) below.toArray(new TreePath[below.size()]));
        }
    }
}
