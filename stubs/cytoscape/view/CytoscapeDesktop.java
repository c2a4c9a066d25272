// Plain stand-in for the host program's 2.x plug-in API (cytoscape.view.CytoscapeDesktop): the main window
// with the menus, the West, South and East CytoPanels and the network views in the middle. Choosing a view's
// tab makes its network current.
package cytoscape.view;

import cytoscape.Cytoscape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.SwingPropertyChangeSupport;

public class CytoscapeDesktop extends JFrame {
	private final SwingPropertyChangeSupport support = new SwingPropertyChangeSupport(this);
	private final CyMenus menus;
	private final CytoPanel west = new CytoPanel();
	private final CytoPanel south = new CytoPanel();
	private final JTabbedPane views = new JTabbedPane();
	private boolean quiet;
	private final Map tabs = new HashMap();

	public CytoscapeDesktop() {
		super("Network desktop (plug-in host stand-in)");
		JMenuBar bar = new JMenuBar();
		setJMenuBar(bar);
		menus = new CyMenus(bar);
		menus.getMenu("Plugins");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(west, BorderLayout.WEST);
		getContentPane().add(south, BorderLayout.SOUTH);
		getContentPane().add(views, BorderLayout.CENTER);
		views.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Component selected = views.getSelectedComponent();
				if (!quiet && selected != null) {
					Cytoscape.focusView(((JScrollPane) selected).getViewport().getView());
				}
			}
		});
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(1100, 800);
	}

	public CyMenus getCyMenus() {
		return menus;
	}

	/** SwingConstants.WEST, else the south one. */
	public CytoPanel getCytoPanel(int compassDirection) {
		return compassDirection == SwingConstants.WEST ? west : south;
	}

	public SwingPropertyChangeSupport getSwingPropertyChangeSupport() {
		return support;
	}

	/** Shows a view's component in its own tab and selects it, without focusing it again. */
	public void addView(String title, Component component) {
		quiet = true;
		try {
			JScrollPane tab = new JScrollPane(component);
			tabs.put(component, tab);
			views.addTab(title, tab);
			views.setSelectedIndex(views.getTabCount() - 1);
		} finally {
			quiet = false;
		}
	}

	public void removeView(Component component) {
		quiet = true;
		try {
			// the view's component may have been moved elsewhere: its tab is found by the record
			Object tab = tabs.remove(component);
			if (tab != null) {
				views.remove((Component) tab);
			}
		} finally {
			quiet = false;
		}
	}
}
