package cytoscape.data;

import ZenveDex.OmicsDataStringBuffer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * One imported omics dataset. The text holds a header line, whose first field labels the id
 * column and whose other fields are the condition names, and one line per hit: its label, then one
 * value per condition. Line k belongs to the node hitCyNodeIds.get(k). Fields are separated by
 * tabs, commas or spaces, as the imported file was.
 */
public class OmicsDataset extends ExpressionData {

	private List hitCyNodeIds;

	private String hitEntries;

	public OmicsDataset(String fileName, List hitCyNodeIds, String hitEntries) throws IOException {
		this.fileName = fileName;
		this.hitCyNodeIds = new ArrayList(hitCyNodeIds);
		this.hitEntries = hitEntries;
		List lines = new ArrayList();
		String[] all = hitEntries.split("\\r?\\n");
		for (int i = 0; i < all.length; i++) {
			if (all[i].trim().length() > 0) {
				lines.add(all[i]);
			}
		}
		if (lines.isEmpty()) {
			throw new IOException("no header line in the data of " + fileName);
		}
		List header = new ArrayList(Arrays.asList(split((String) lines.get(0))));
		header.removeAll(Arrays.asList(new String[] {""}));
		conditionNames = new String[Math.max(0, header.size() - 1)];
		for (int i = 0; i < conditionNames.length; i++) {
			conditionNames[i] = ((String) header.get(i + 1)).trim();
		}
		for (int k = 1; k < lines.size() && k - 1 < this.hitCyNodeIds.size(); k++) {
			String[] fields = split((String) lines.get(k));
			for (int i = 0; i < conditionNames.length && i + 1 < fields.length; i++) {
				addMeasurement((String) this.hitCyNodeIds.get(k - 1), conditionNames[i],
					new OmicsMeasurement(fields[i + 1].trim(), ""));
			}
		}
	}

	private static String[] split(String line) {
		if (line.indexOf('\t') >= 0) {
			return line.split("\t");
		}
		if (line.indexOf(',') >= 0) {
			return line.split(",");
		}
		return line.trim().split("\\s+");
	}

	/** The text as it was given: what Save writes, and what imports again. */
	public String getHitEntry() {
		return hitEntries;
	}

	public List getHitCyNodeID() {
		return hitCyNodeIds;
	}

	public Vector getConditionNamesVector() {
		return new Vector(Arrays.asList(conditionNames));
	}

	/**
	 * Sets, for each hit node and condition, the Double node attribute named as the condition. Values
	 * that are not numbers are left unset.
	 */
	public void copyToAttribsPanel(CyAttributes attributes, Object panel) {
		copyToPatialAttribsPanel(null, attributes, panel);
	}

	/** As copyToAttribsPanel, for the given conditions only (all of them when null). */
	public void copyToPatialAttribsPanel(Set conditions, CyAttributes attributes, Object panel) {
		for (Iterator i = hitCyNodeIds.iterator(); i.hasNext();) {
			String id = (String) i.next();
			for (int c = 0; c < conditionNames.length; c++) {
				OmicsMeasurement m = (OmicsMeasurement) getMeasurement(id, conditionNames[c]);
				if (m != null && m.getRatioStr() == null && (conditions == null || conditions.contains(conditionNames[c]))) {
					attributes.setAttribute(id, conditionNames[c], Double.valueOf(m.getRatio()));
				}
			}
		}
	}

	/** Removes this dataset's values from the node attributes. */
	public void deleteToAttribs(CyAttributes attributes) {
		for (Iterator i = hitCyNodeIds.iterator(); i.hasNext();) {
			String id = (String) i.next();
			for (int c = 0; c < conditionNames.length; c++) {
				attributes.deleteAttribute(id, conditionNames[c]);
			}
		}
	}

	/**
	 * A key for this dataset with the given conditions: its file name and those condition names.
	 */
	public OmicsDataStringBuffer getSACCode(Set conditions) {
		OmicsDataStringBuffer code = new OmicsDataStringBuffer();
		code.add(fileName);
		for (int c = 0; c < conditionNames.length; c++) {
			if (conditions.contains(conditionNames[c])) {
				code.add(conditionNames[c]);
			}
		}
		return code;
	}
}
