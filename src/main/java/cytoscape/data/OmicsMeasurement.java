/*
 * Parses the ratio and significance strings as doubles. A value that fails to parse stays at
 * -99999.9, the number NONNUMER spells as text, and its raw string is kept instead. getRatioStr
 * and getSignificanceStr therefore return null for numeric input.
 */
package cytoscape.data;

import java.io.Serializable;

public class OmicsMeasurement extends mRNAMeasurement implements Serializable{

	public static final String NONNUMER = "-99999.9"; 
	
	private double expressionRatio = -99999.9;

	private double significance;

	private String expressionRatioStr;

	private String significanceStr;


	public OmicsMeasurement (String ratioString,
			String significanceString) {

		super(ratioString,significanceString);

		try {
			expressionRatio = Double.parseDouble(ratioString);
		} catch (NumberFormatException ignore) {
			expressionRatioStr = ratioString;
		}

		significance= -99999.9;
		try {
			significance = Double.parseDouble(significanceString);
		} catch (NumberFormatException ignore) {
			significanceStr = significanceString;
		}

	}


	@Override
	public double getRatio() {
		return expressionRatio;
	}

	/**
	 * Return the original expression ratio string if it was non-numeric,
	 * otherwise null.
	 **/
	public String getRatioStr() {
		return expressionRatioStr;
	}


	/**
	 *  Return the significance value, or -99999.9 if it was non-numeric.
	 */
	@Override
	public double getSignificance() {
		return significance;
	}



    public String getSignificanceStr(){
		return significanceStr;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(expressionRatio);
		sb.append(",  ");
		sb.append(significance);
		
		return sb.toString();
	} 

	/**
	 * The setters change only the numeric values; a raw string kept from construction is left as
	 * it was.
	 */
	public void setRatio(double new_ratio){
		expressionRatio=new_ratio;
	}

	public void setSignificance(double new_significance){
		significance=new_significance;
	}

}
