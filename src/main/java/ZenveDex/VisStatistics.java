package ZenveDex;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.stat.descriptive.moment.StandardDeviation;

/**
 * Statistics over the value matrix (rows are nodes, columns are conditions).
 */
public class VisStatistics {

    /**
     * The sample standard deviation of each column (axis 1) or of each row (any other axis), as Doubles.
     */
    public static List calculateSDev(double[][] matrix, int axis) {
        List result = new ArrayList();
        int count = axis == 1 ? (matrix.length == 0 ? 0 : matrix[0].length) : matrix.length;
        for (int k = 0; k < count; k++) {
            double[] values = new double[axis == 1 ? matrix.length : matrix[k].length];
            for (int j = 0; j < values.length; j++) {
                values[j] = axis == 1 ? matrix[j][k] : matrix[k][j];
            }
            result.add(Double.valueOf(new StandardDeviation().evaluate(values)));
        }
        return result;
    }
}
