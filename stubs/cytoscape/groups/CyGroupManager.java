// Plain stand-in for the host program's 2.x plug-in API (cytoscape.groups.CyGroupManager): the registry of
// group viewers and of groups, whose names are unique.
package cytoscape.groups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyGroupManager {
	private static final Map viewers = new HashMap();
	private static final Map groups = new HashMap();
	private static final Map groupsByViewer = new HashMap();

	public static void registerGroupViewer(CyGroupViewer viewer) {
		viewers.put(viewer.getViewerName(), viewer);
	}

	/** Null when a group of that name exists. The viewer is not told: the caller does that. */
	public static CyGroup createGroup(String name, List nodes, String viewerName) {
		if (groups.containsKey(name)) {
			return null;
		}
		CyGroup group = new CyGroup(name, nodes);
		groups.put(name, group);
		List filed = (List) groupsByViewer.get(viewerName);
		if (filed == null) {
			filed = new ArrayList();
			groupsByViewer.put(viewerName, filed);
		}
		filed.add(group);
		return group;
	}

	/** The groups filed under the viewer's name; null until it has one. */
	public static List getGroupList(CyGroupViewer viewer) {
		List filed = (List) groupsByViewer.get(viewer.getViewerName());
		return filed == null ? null : new ArrayList(filed);
	}
}
