// Small replacement for the unserved statistics library (jsc.correlation.SpearmanCorrelation): Spearman's
// rank correlation, handed on to commons-math3; too little data gives IllegalArgumentException.
package jsc.correlation;

import jsc.datastructures.PairedData;

import org.apache.commons.math3.stat.correlation.SpearmansCorrelation;

public class SpearmanCorrelation {
	private final PairedData data;

	public SpearmanCorrelation(PairedData data) {
		this.data = data;
	}

	public double getTestStatistic() {
		return new SpearmansCorrelation().correlation(data.getX(), data.getY());
	}
}
