// Plain stand-in for the host program's 2.x plug-in API (cytoscape.data.ExpressionData): expression values per
// gene and condition. The host's text format is a header "GENE DESCRIPT cond1 cond2 ..." and rows
// "gene description v1 v2 ...", separated by tabs or spaces.
package cytoscape.data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ExpressionData {
	protected String fileName;
	protected String[] conditionNames = new String[0];
	/** gene name to a map of condition name to mRNAMeasurement */
	protected Map measurements = new LinkedHashMap();

	public ExpressionData() {
	}

	/** Reads a file in the host's text format. */
	public ExpressionData(String fileName) throws IOException {
		this.fileName = fileName;
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		try {
			String header = reader.readLine();
			if (header == null) {
				throw new IOException("empty expression file " + fileName);
			}
			String[] fields = header.trim().split(header.indexOf('\t') >= 0 ? "\t" : "\\s+");
			if (fields.length < 3) {
				throw new IOException("no conditions in " + fileName);
			}
			conditionNames = new String[fields.length - 2];
			for (int i = 0; i < conditionNames.length; i++) {
				conditionNames[i] = fields[i + 2].trim();
			}
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] row = line.trim().split(line.indexOf('\t') >= 0 ? "\t" : "\\s+");
				if (row.length < 2 || row[0].length() == 0) {
					continue;
				}
				for (int i = 0; i < conditionNames.length && i + 2 < row.length; i++) {
					addMeasurement(row[0].trim(), conditionNames[i], new mRNAMeasurement(row[i + 2], ""));
				}
			}
		} finally {
			reader.close();
		}
	}

	public String getFileName() {
		return fileName;
	}

	public String[] getConditionNames() {
		return conditionNames;
	}

	public int getNumberOfConditions() {
		return conditionNames.length;
	}

	public Set getGeneNames() {
		return measurements.keySet();
	}

	/** Null when the gene has no value for the condition. */
	public mRNAMeasurement getMeasurement(String gene, String condition) {
		Map byCondition = (Map) measurements.get(gene);
		return byCondition == null ? null : (mRNAMeasurement) byCondition.get(condition);
	}

	protected void addMeasurement(String gene, String condition, mRNAMeasurement measurement) {
		Map byCondition = (Map) measurements.get(gene);
		if (byCondition == null) {
			byCondition = new HashMap();
			measurements.put(gene, byCondition);
		}
		byCondition.put(condition, measurement);
	}
}
