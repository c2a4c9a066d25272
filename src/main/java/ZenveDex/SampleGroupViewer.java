package ZenveDex;

import cytoscape.groups.CyGroup;
import cytoscape.groups.CyGroupManager;
import cytoscape.groups.CyGroupViewer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Keeps the homolog groups made by one import (a locus with several probes: the original node and
 * its copies) and lists them. Each viewer registers itself under a name of its own.
 */
public class SampleGroupViewer implements CyGroupViewer {

    private static int count = 0;

    private String viewerName;

    private List groups = new ArrayList();

    public SampleGroupViewer() {
        viewerName = "Homolog Groups " + (++count);
        CyGroupManager.registerGroupViewer(this);
    }

    public String getViewerName() {
        return viewerName;
    }

    public void groupCreated(CyGroup group) {
        groups.add(group);
    }

    /** A tree of the groups, by locus name, with their member nodes. */
    public JPanel getGroupPanel() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Homolog Groups");
        for (Iterator i = groups.iterator(); i.hasNext();) {
            CyGroup group = (CyGroup) i.next();
            DefaultMutableTreeNode locus = new DefaultMutableTreeNode(group.getGroupName());
            for (Iterator n = group.getNodes().iterator(); n.hasNext();) {
                locus.add(new DefaultMutableTreeNode(n.next()));
            }
            root.add(locus);
        }
        JTree tree = new JTree(root);
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(tree), BorderLayout.CENTER);
        return panel;
    }
}
