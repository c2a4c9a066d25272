/*
 * A ProgressMonitor that records cancellation. When a call to isCanceled finds the task cancelled,
 * canceledCode changes from -1 to 0. Nothing sets it back to -1, so getCanceledCode reports
 * whether any poll saw a cancel.
 */
package ZenveDex;

import java.awt.Component;

import javax.swing.ProgressMonitor;

/**
 * <p>A customized ProgressMonitor Dialog.</p>
 * <p>Thie monitor only provide you the "isCanceled" feedback.</p>
 */

public class VisCytoMonitorA extends ProgressMonitor {
     /**
        -1:Not canceled
        0:Canceled
     */
    private int canceledCode = -1;
    private Component pComponent;

    public VisCytoMonitorA( Component parentComponent, Object message,
            String note, int min, int max ) {
        super( parentComponent, message, note, min, max );
        pComponent = parentComponent;
    }

    public boolean isCanceled() {
        boolean canceled = super.isCanceled();

        if ( canceled ) {
                canceledCode = 0;
                return true;
        }
        return canceled;
    }

    public int getCanceledCode() {
        return canceledCode;
    }

}
