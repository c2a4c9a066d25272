// Small replacement for the unserved statistics library (jsc.correlation.LinearCorrelation): Pearson's
// correlation coefficient, handed on to commons-math3; too little data gives IllegalArgumentException.
package jsc.correlation;

import jsc.datastructures.PairedData;

import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;

public class LinearCorrelation {
	public static double correlationCoeff(PairedData data) {
		return new PearsonsCorrelation().correlation(data.getX(), data.getY());
	}
}
