/*
 * Shows a window listing the pathway names from the model passed to the constructor and lets the
 * user pick any number of them. OK records the selection and closes the window, while Cancel
 * closes it without recording anything. A caller reads the result through getSelectedPathwayNames
 * after the window is gone.
 */
package quaroRio;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;

public class frmChoosePathway extends javax.swing.JFrame {

	/**
	 * Stays null until OK is pressed, so Cancel or closing the window leaves it null.
	 */
	private Object[] strChosen;

	/** Creates new form frmChoosePathway */
	public frmChoosePathway(DefaultListModel jcModel) {
		initComponents();
		// Must run after initComponents, because lstPathways is only created there.
		lstPathways.setModel(jcModel);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		java.awt.GridBagConstraints gridBagConstraints;

		lblPathway = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		lstPathways = new javax.swing.JList();
		cmdOK = new javax.swing.JButton();
		cmdCancel = new javax.swing.JButton();

		getContentPane().setLayout(new java.awt.GridBagLayout());

		setTitle("Choose Pathway");
		lblPathway.setText("Select the pathway(s) to include in the subgraph from this list.");
		gridBagConstraints = new java.awt.GridBagConstraints();
		// The label spans both columns of the grid, so it sits above the list and the button row.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
		getContentPane().add(lblPathway, gridBagConstraints);

		// The same 350x131 size as minimum, preferred and maximum keeps the list area from
		// shrinking or growing.
		jScrollPane1.setMaximumSize(new java.awt.Dimension(350, 131));
		jScrollPane1.setMinimumSize(new java.awt.Dimension(350, 131));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(350, 131));
		jScrollPane1.setViewportView(lstPathways);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		getContentPane().add(jScrollPane1, gridBagConstraints);

		cmdOK.setText("OK");
		cmdOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdOKActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		// The left inset of 10 leaves a gap between OK and Cancel, which sits in column 0.
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		getContentPane().add(cmdOK, gridBagConstraints);

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		getContentPane().add(cmdCancel, gridBagConstraints);

		pack();
	}

	private void cmdCancelActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * Returns null if OK was never pressed, and an empty array if OK was pressed with nothing
	 * selected.
	 */
	public Object[] getSelectedPathwayNames() {
		return strChosen;
	}

	private void cmdOKActionPerformed(ActionEvent evt) {
		// Store the selected pathway names
		strChosen = lstPathways.getSelectedValues();
		dispose();
	}

	// Variables declaration
	private javax.swing.JButton cmdCancel;
	private javax.swing.JButton cmdOK;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JLabel lblPathway;
	private javax.swing.JList lstPathways;
	// End of variables declaration

}
