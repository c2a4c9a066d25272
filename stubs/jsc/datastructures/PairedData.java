// Small replacement for the unserved statistics library (jsc.datastructures.PairedData): two samples of equal
// length; unequal lengths give IllegalArgumentException.
package jsc.datastructures;

public class PairedData {
	private final double[] x;
	private final double[] y;

	public PairedData(double[] x, double[] y) {
		if (x.length != y.length) {
			throw new IllegalArgumentException("samples of different lengths");
		}
		this.x = x;
		this.y = y;
	}

	public double[] getX() {
		return x;
	}

	public double[] getY() {
		return y;
	}
}
