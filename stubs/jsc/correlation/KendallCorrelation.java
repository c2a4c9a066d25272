// Small replacement for the unserved statistics library (jsc.correlation.KendallCorrelation): Kendall's tau,
// handed on to commons-math3; too little data gives IllegalArgumentException.
package jsc.correlation;

import jsc.datastructures.PairedData;

import org.apache.commons.math3.stat.correlation.KendallsCorrelation;

public class KendallCorrelation {
	private final PairedData data;

	public KendallCorrelation(PairedData data) {
		this.data = data;
	}

	public double getTestStatistic() {
		return new KendallsCorrelation().correlation(data.getX(), data.getY());
	}
}
