/*
 * Lets the user choose node identifier values in two lists. Both lists show SortedListModels that
 * belong to the owner: the constructor fills the owner's source model with the given values and
 * empties its destination model. Add and Remove move the selected values between the two models.
 * OK reads the owner's destination elements, passes them to the owner method chosen by mode, and
 * disposes the frame. Cancel and the window close button only dispose, so the moved values stay in
 * the owner's destination model until the next frame clears it.
 */
package ZenveDex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Picks nodes by their identifier-attribute values: the values to choose from on the left, the
 * chosen ones on the right, both in the owner's sorted list models. OK hands the chosen values to
 * the owner by mode (0 correlation nodes, 1 scatter nodes, 2 animation nodes) and closes the frame.
 */
public class NodeDualListFrame extends JFrame {

    private VisFrame owner;

    private int mode;

    private JList sourceList;

    private JList destList;

    public NodeDualListFrame(VisFrame owner, Set values, int mode, Point ownerOrigin, Dimension ownerSize,
            String title) {
        super(title);
        this.owner = owner;
        this.mode = mode;
        // The models are filled before initComponents builds the lists on them, so that pack sizes
        // the frame with the data already in place.
        owner.setSourceElements(values.toArray());
        owner.clearDestinationListModel();
        initComponents();
        pack();
        // centre this frame over the owner, as OmicsDataImportFrame does
        Dimension ourSize = getSize();
        // Example: an owner at (100,100) of size 800x600 has its centre at (500,400); a frame of
        // 340x250 is then placed at (330,275).
        Point ownerCenter = new Point(ownerOrigin.x + ownerSize.width / 2, ownerOrigin.y + ownerSize.height / 2);
        setLocation(ownerCenter.x + (-ourSize.width) / 2, ownerCenter.y + (-ourSize.height) / 2);
    }

    private void initComponents() {
        // Closing the window only disposes this frame; no values are handed to the owner.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        sourceList = new JList(owner.sourceListModel);
        destList = new JList(owner.destListModel);
        JScrollPane source = new JScrollPane(sourceList);
        source.setBorder(BorderFactory.createTitledBorder("Nodes"));
        // Fixed preferred sizes keep both lists the same size whatever their contents.
        source.setPreferredSize(new Dimension(150, 180));
        JScrollPane dest = new JScrollPane(destList);
        dest.setBorder(BorderFactory.createTitledBorder("Chosen"));
        dest.setPreferredSize(new Dimension(150, 180));

        JButton add = new JButton("Add >>");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                move(sourceList, owner.sourceListModel, owner.destListModel);
            }
        });
        JButton remove = new JButton("<< Remove");
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                move(destList, owner.destListModel, owner.sourceListModel);
            }
        });
        JPanel moves = new JPanel(new GridLayout(2, 1, 4, 4));
        moves.add(add);
        moves.add(remove);
        JPanel movesHolder = new JPanel();
        movesHolder.add(moves);

        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okActionPerformed();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout(4, 4));
        getContentPane().add(source, BorderLayout.WEST);
        getContentPane().add(movesHolder, BorderLayout.CENTER);
        getContentPane().add(dest, BorderLayout.EAST);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Adds the selected values to the target before removing them from the source. Both models
     * sort by text, so the moved values appear in order, and a value whose text already exists in
     * the target is not added twice.
     */
    private void move(JList from, SortedListModel fromModel, SortedListModel toModel) {
        Object[] chosen = from.getSelectedValues();
        toModel.addAll(chosen);
        for (int i = 0; i < chosen.length; i++) {
            fromModel.removeElement(chosen[i]);
        }
        // Clears the selection because the old indices point at different elements after the
        // removal.
        from.clearSelection();
    }

    private void okActionPerformed() {
        Object[] chosen = owner.getDestElements();
        // Any mode other than 0 or 1 is treated as animation.
        if (mode == 0) {
            owner.selectedCorrNodesL(chosen);
        } else if (mode == 1) {
            owner.selectedScatterNodes(chosen);
        } else {
            owner.selectAnimationNodeL(chosen);
        }
        dispose();
    }
}
