/*
 * Offers four ways to pick nodes from the network that was current when the frame was built, and
 * turns any non-empty pick into a new network through createSubgraph. Selection and p-neighborhood
 * start from the current view's selected nodes, and the neighborhood grows them breadth-first for
 * p rounds. Identified and pathway picks open a second window and do their work in its
 * windowClosed listener, reading the identified ID list or the chosen pathway names. The frame
 * disposes itself after a network is made or on Close, but stays open after an empty pick or a
 * cancelled dialog.
 */
package quaroRio;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.view.CyNetworkView;

import giny.view.NodeView;

import lanviNia.frmCytoscapeLanviNia;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Makes a subnetwork of the current network from the selected nodes, from nodes identified
 * with frmCytoscapeLanviNia, from chosen pathways, or from the p-neighborhood of the selected
 * nodes. The new network and its view become current, then this frame disposes itself.
 */
public class frmCytoscapeCreateSubgraph extends JFrame
{
    /**
     * Fixed at construction to the network current then; every choice reads from it and builds
     * from it, even if another network becomes current later.
     */
    private CyNetwork jcGraph = null;
    private frmCytoscapeLanviNia frmIdentifyNodes = null;
    private frmChoosePathway frmPathways = null;
    /**
     * Set by cmdPathwayActionPerformed before any getPathways call; empty means no pathway
     * attribute was found, and getPathways then returns empty lists.
     */
    private String strPathwayPropertyName = "";

    private JButton cmdSelection;
    private JButton cmdIdentified;
    private JButton cmdPathway;
    private JButton cmdNeighborhood;
    private JButton cmdClose;

    public frmCytoscapeCreateSubgraph()
    {
        jcGraph = Cytoscape.getCurrentNetwork();
        // The pack call in initComponents replaces the 420 by 260 size with the preferred size, so
        // only the 60, 30 location lasts.
        setBounds(60, 30, 420, 260);
        initComponents();
    }

    private void initComponents()
    {
        cmdSelection = new JButton("From Selected Nodes");
        cmdIdentified = new JButton("From Identified Nodes...");
        cmdPathway = new JButton("From Pathways...");
        cmdNeighborhood = new JButton("p-Neighborhood of Selected Nodes...");
        cmdClose = new JButton("Close");

        setTitle("Create Subgraph");
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 10, 10);
        getContentPane().add(new JLabel("Create a subgraph of \"" + jcGraph.getTitle() + "\":"), gridBagConstraints1);

        // Row 0 holds the label, so button i goes to row i + 1; the last button, Close, gets an
        // 11-pixel top inset instead of 2 to set it apart.
        JButton[] buttons = {cmdSelection, cmdIdentified, cmdPathway, cmdNeighborhood, cmdClose};
        for (int i = 0; i < buttons.length; i++)
        {
            gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = i + 1;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.insets = new Insets(i == buttons.length - 1 ? 11 : 2, 10, 2, 10);
            getContentPane().add(buttons[i], gridBagConstraints1);
        }

        cmdSelection.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdSelectionActionPerformed(evt);
            }
        });
        cmdIdentified.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdIdentifiedActionPerformed(evt);
            }
        });
        cmdPathway.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdPathwayActionPerformed(evt);
            }
        });
        cmdNeighborhood.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdNeighborhoodActionPerformed(evt);
            }
        });
        cmdClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                dispose();
            }
        });

        pack();
    }

    private void cmdSelectionActionPerformed(ActionEvent evt)
    {
        // An empty selection is passed on and createSubgraph reports it; null means no view, which
        // getSelectedNodes has already reported.
        Set nodes = getSelectedNodes();
        if (nodes != null)
        {
            createSubgraph(nodes, "selection subgraph");
        }
    }

    private void cmdIdentifiedActionPerformed(ActionEvent evt)
    {
        // Each click opens a new identification frame with its own listener; the subgraph is built
        // only when that frame is closed, not here.
        frmIdentifyNodes = new frmCytoscapeLanviNia(jcGraph);
        frmIdentifyNodes.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                // The identified IDs come from the static list of frmCytoscapeLanviNia, as in
                // frmFindPaths; after Cancel it is empty.
                Set nodes = new HashSet();
                Iterator jcIterator = frmCytoscapeLanviNia.getUniqueIDList().iterator();
                while (jcIterator.hasNext())
                {
                    CyNode node = Cytoscape.getCyNode((String) jcIterator.next());
                    // IDs from the static list are turned into nodes, and only those in jcGraph
                    // are kept, so the subgraph stays inside this network.
                    if (jcGraph.containsNode(node))
                    {
                        nodes.add(node);
                    }
                }
                createSubgraph(nodes, "identified nodes subgraph");
            }
        });
        frmIdentifyNodes.show();
    }

    private void cmdPathwayActionPerformed(ActionEvent evt)
    {
        CyAttributes cyAttr = Cytoscape.getNodeAttributes();
        String[] strProperties = cyAttr.getAttributeNames();
        strPathwayPropertyName = "";
        // When several String attributes contain "pathway" in any case, the last in
        // getAttributeNames order wins: KEGG_Pathway followed by pathway_name gives pathway_name.
        for (int i = 0; i < strProperties.length; i++)
        {
            if (cyAttr.getType(strProperties[i]) == CyAttributes.TYPE_STRING
                && strProperties[i].toLowerCase().indexOf("pathway") > -1)
            {
                strPathwayPropertyName = strProperties[i];
            }
        }
        // Case-insensitive ordering sorts the list for display and keeps one entry for names that
        // differ only in case.
        TreeSet names = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        for (Iterator jcIterator = jcGraph.nodesIterator(); jcIterator.hasNext();)
        {
            names.addAll(getPathways((CyNode) jcIterator.next()));
        }
        // Also reached when no pathway attribute exists, since getPathways then returns nothing
        // for every node.
        if (names.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "The nodes of this network have no pathway information.",
                "Create Subgraph", JOptionPane.ERROR_MESSAGE);
            return;
        }
        DefaultListModel jcModel = new DefaultListModel();
        for (Iterator i = names.iterator(); i.hasNext();)
        {
            jcModel.addElement(i.next());
        }
        frmPathways = new frmChoosePathway(jcModel);
        frmPathways.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                Object[] chosen = frmPathways.getSelectedPathwayNames();
                // A null answer ends without a message and leaves this frame open.
                if (chosen == null)
                {
                    return; // cancelled
                }
                List lstChosen = Arrays.asList(chosen);
                Set nodes = new HashSet();
                for (Iterator jcIterator = jcGraph.nodesIterator(); jcIterator.hasNext();)
                {
                    CyNode node = (CyNode) jcIterator.next();
                    List pathways = getPathways(node);
                    // retainAll works on the node's own fresh list and keeps only the chosen
                    // names, so a node joins when any one of its pathways was chosen; the match is
                    // exact String equality.
                    pathways.retainAll(lstChosen);
                    if (!pathways.isEmpty())
                    {
                        nodes.add(node);
                    }
                }
                createSubgraph(nodes, "pathwaySubgraph");
            }
        });
        frmPathways.show();
    }

    /**
     * The node's pathway names, its pathway attribute split on "::" as frmCytoscapeLanviNia
     * splits it.
     */
    private List getPathways(CyNode node)
    {
        List lstNames = new ArrayList();
        if (strPathwayPropertyName.length() > 0)
        {
            String strValue = Cytoscape.getNodeAttributes().getStringAttribute(node.getIdentifier(), strPathwayPropertyName);
            if (strValue != null && !strValue.equals(""))
            {
                // The -1 limit keeps trailing empty fields: "A::B::" gives A, B and an empty name,
                // and "A" alone gives a one-element list.
                lstNames.addAll(Arrays.asList(strValue.split("::", -1)));
            }
        }
        return lstNames;
    }

    private void cmdNeighborhoodActionPerformed(ActionEvent evt)
    {
        Set nodes = getSelectedNodes();
        if (nodes == null)
        {
            return;
        }
        // Checked here, unlike with the selection button, so that no p value is asked for an empty
        // start.
        if (nodes.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "Please select one or more nodes.");
            return;
        }
        // The p value is asked and checked as NeighborNodeSelectionAction does.
        String strAnswer = JOptionPane.showInputDialog(this, "Enter the p value:");
        if (strAnswer == null)
        {
            return;
        }
        int intAnswer = 0;
        try
        {
            // Unparseable text such as "two", an empty answer, or "3 " with a trailing space
            // throws and becomes 0, which the next check rejects along with 0 and negatives.
            intAnswer = Integer.parseInt(strAnswer);
        }
        catch (NumberFormatException e)
        {
            intAnswer = 0;
        }
        if (intAnswer < 1)
        {
            JOptionPane.showMessageDialog(this, "Please enter a positive integer for the p value.");
            return;
        }
        // Breadth-first over edges of either direction, one round per step of p.
        Set frontier = new HashSet(nodes);
        // Stops after p rounds, or earlier once a round finds no new node. Example, p = 2 on the
        // chain A-B-C-D with A selected: round 1 adds B, round 2 adds C, and D stays out.
        for (int j = 0; j < intAnswer && !frontier.isEmpty(); j++)
        {
            Set next = new HashSet();
            for (Iterator i = frontier.iterator(); i.hasNext();)
            {
                int intNodeID = ((CyNode) i.next()).getRootGraphIndex();
                int[] intEdges = jcGraph.getAdjacentEdgeIndicesArray(intNodeID, true, true, true);
                for (int k = 0; k < intEdges.length; k++)
                {
                    // Both ends of each edge are added, the frontier node itself among them; the
                    // removeAll below drops it and every node already gathered.
                    next.add(jcGraph.getNode(jcGraph.getEdgeSourceIndex(intEdges[k])));
                    next.add(jcGraph.getNode(jcGraph.getEdgeTargetIndex(intEdges[k])));
                }
            }
            // Removing the known nodes before the merge leaves only the nodes first reached in
            // this round as the next frontier, so no node is expanded twice.
            next.removeAll(nodes);
            nodes.addAll(next);
            frontier = next;
        }
        createSubgraph(nodes, "p-neighborhood subgraph");
    }

    /**
     * The nodes selected in the current view, or null (after a message) when no view is open.
     */
    private Set getSelectedNodes()
    {
        // A view that is open with nothing selected gives an empty set rather than null, so
        // callers can tell the two cases apart.
        CyNetworkView view = Cytoscape.getCurrentNetworkView();
        if (view == null)
        {
            JOptionPane.showMessageDialog(this, "No graph window is open so nodes can't be selected.",
                "Selection error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        Set nodes = new HashSet();
        for (Iterator i = view.getSelectedNodes().iterator(); i.hasNext();)
        {
            nodes.add(((NodeView) i.next()).getNode());
        }
        return nodes;
    }

    /**
     * Makes the subnetwork of the nodes and the edges of the current network between them,
     * then disposes this frame. An empty node set gives a message and no network.
     */
    private void createSubgraph(Set nodes, String title)
    {
        // Returning before dispose leaves this frame open so another choice can be tried.
        if (nodes.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "No nodes were chosen, so no subgraph is created.",
                "Create Subgraph", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Set edges = new HashSet();
        for (Iterator i = jcGraph.edgesIterator(); i.hasNext();)
        {
            CyEdge edge = (CyEdge) i.next();
            // An edge is copied only when both its ends are in the set, so an edge from a chosen
            // node to an unchosen one is left out; a self-loop on a chosen node is kept.
            if (nodes.contains(edge.getSource()) && nodes.contains(edge.getTarget()))
            {
                edges.add(edge);
            }
        }
        Cytoscape.createNetwork(nodes, edges, title);
        dispose();
    }
}
