package ZenveDex;

import java.util.Set;

/**
 * A map key for "these datasets with these conditions drawn as this chart type": equal when the
 * sets of dataset codes and the chart types are equal. Either may be null.
 */
public class SelectedOmicsDataCODE {

    private Set sacCodes;

    private String chartType;

    public SelectedOmicsDataCODE(Set sacCodes, String chartType) {
        this.sacCodes = sacCodes;
        this.chartType = chartType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectedOmicsDataCODE)) {
            return false;
        }
        SelectedOmicsDataCODE other = (SelectedOmicsDataCODE) o;
        return (sacCodes == null ? other.sacCodes == null : sacCodes.equals(other.sacCodes))
                && (chartType == null ? other.chartType == null : chartType.equals(other.chartType));
    }

    public int hashCode() {
        return 31 * (sacCodes == null ? 0 : sacCodes.hashCode()) + (chartType == null ? 0 : chartType.hashCode());
    }
}
