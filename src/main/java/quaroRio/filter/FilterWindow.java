package quaroRio.filter;

import cytoscape.CyNetwork;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Lets the user build a filter with FilterDialog once the window opens, applies it to the
 * given set, leaves the result in filterResult() and disposes itself, so that a listener's
 * windowClosed can read it.
 */
public class FilterWindow extends JFrame {

	/**
	 * The last result: the filtered set, or the unfiltered one when the dialog was cancelled.
	 */
	private static Set _result = new HashSet();

	private CyNetwork _graph = null;

	public FilterWindow(CyNetwork graph, Set subjects) {
		_graph = graph;
		_result = subjects == null ? new HashSet() : subjects;
		setTitle("Filter");
		getContentPane().add(new JLabel("  Choose a property value in the Filter dialog.  "), BorderLayout.CENTER);
		pack();
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						runFilter();
					}
				});
			}
		});
	}

	/**
	 * Never null.
	 */
	public static Set filterResult() {
		return _result;
	}

	private void runFilter() {
		Filter filter = new FilterDialog(_graph).showDialog();
		if (filter != null) {
			_result = filter.filter(_result);
		}
		dispose();
	}
}
