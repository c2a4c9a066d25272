// Plain stand-in for the host program's 2.x plug-in API (cytoscape.data.mRNAMeasurement): one expression value
// with its significance; text that is not a number reads as -99999.9.
package cytoscape.data;

public class mRNAMeasurement {
	private final double ratio;
	private final double significance;

	public mRNAMeasurement(String ratio, String significance) {
		this.ratio = parse(ratio);
		this.significance = parse(significance);
	}

	private static double parse(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return -99999.9;
		}
	}

	public double getRatio() {
		return ratio;
	}

	public double getSignificance() {
		return significance;
	}

	public String toString() {
		return ratio + ", " + significance;
	}
}
