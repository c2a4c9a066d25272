package cytoscape.data;

import java.io.IOException;
import java.util.List;

/**
 * The older name of OmicsDataset, used by the OmicsViz plug-in.
 */
public class OmicsExpressionData extends OmicsDataset {

	public OmicsExpressionData(String fileName, List hitCyNodeIds, String hitEntries) throws IOException {
		super(fileName, hitCyNodeIds, hitEntries);
	}
}
