// Plain stand-in for the host program's start (cytoscape.CyMain): opens the desktop, constructs each plug-in
// named by -p, loads a network from -N <file.sif> and node attributes from -n <file.noa>. Other arguments are
// ignored.
package cytoscape;

import cytoscape.data.CyAttributes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

public class CyMain {
	public static void main(final String[] args) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			start(args);
			return;
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					start(args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	static void start(String[] args) throws IOException, ReflectiveOperationException {
		Cytoscape.getDesktop().setVisible(true);
		List plugins = new ArrayList();
		List networkFiles = new ArrayList();
		List attributeFiles = new ArrayList();
		for (int i = 0; i + 1 < args.length; i++) {
			List target = "-p".equals(args[i]) ? plugins : "-N".equals(args[i]) ? networkFiles
				: "-n".equals(args[i]) ? attributeFiles : null;
			if (target != null) {
				target.add(args[++i]);
			}
		}
		// Here -p names a class, built through its public no-argument constructor, while the
		// host's -p takes plug-in jar files or directories.
		for (int i = 0; i < plugins.size(); i++) {
			try {
				Class.forName((String) plugins.get(i), true, CytoscapeInit.getClassLoader()).getConstructor().newInstance();
			} catch (InvocationTargetException e) {
				throw new IllegalStateException("plug-in " + plugins.get(i) + " failed", e.getCause());
			}
		}
		for (int i = 0; i < attributeFiles.size(); i++) {
			loadNodeAttributes((String) attributeFiles.get(i));
		}
		for (int i = 0; i < networkFiles.size(); i++) {
			loadSif((String) networkFiles.get(i));
		}
	}

	/** Lines "source interaction target [target...]" or a lone node name; the network is titled by the file name. */
	public static CyNetwork loadSif(String fileName) throws IOException {
		Set nodes = new LinkedHashSet();
		Set edges = new LinkedHashSet();
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] fields = line.trim().split(line.indexOf('\t') >= 0 ? "\t" : "\\s+");
				if (fields.length == 0 || fields[0].length() == 0) {
					continue;
				}
				CyNode source = Cytoscape.getCyNode(fields[0].trim(), true);
				nodes.add(source);
				for (int k = 2; k < fields.length; k++) {
					CyNode target = Cytoscape.getCyNode(fields[k].trim(), true);
					nodes.add(target);
					edges.add(Cytoscape.getCyEdge(source, target, "interaction", fields[1].trim(), true, true));
				}
			}
		} finally {
			reader.close();
		}
		return Cytoscape.createNetwork(nodes, edges, new File(fileName).getName());
	}

	/** First line the attribute name, optionally followed by (class=Integer|Double|String); then "id = value" lines. */
	public static void loadNodeAttributes(String fileName) throws IOException {
		CyAttributes attributes = Cytoscape.getNodeAttributes();
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		try {
			String header = reader.readLine();
			if (header == null) {
				return;
			}
			String name = header.replaceAll("\\(.*\\)", "").trim();
			String type = header.indexOf("class=") < 0 ? "String"
				: header.substring(header.indexOf("class=") + 6).replaceAll("[)\\s]", "");
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				int eq = line.indexOf('=');
				if (eq < 0) {
					continue;
				}
				String id = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				Cytoscape.getCyNode(id, true);
				if (type.endsWith("Integer")) {
					attributes.setAttribute(id, name, Integer.valueOf(value));
				} else if (type.endsWith("Double")) {
					attributes.setAttribute(id, name, Double.valueOf(value));
				} else {
					attributes.setAttribute(id, name, value);
				}
			}
		} finally {
			reader.close();
		}
	}
}
