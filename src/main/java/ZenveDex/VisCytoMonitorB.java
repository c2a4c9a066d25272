package ZenveDex;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

/**
 * A subclass of <tt>ProgressMonitor</tt> to be used in tasks with GUI.
 * This class gives you cancel button to cancel the task for long tasks.
 */
class VisCytoMonitorB extends ProgressMonitor {
    /**
        0:Keep
        1:Destroy
        2:Reset to previous

     */
  private int canceledCode = -1;
  private Component pComponent;

  public VisCytoMonitorB( Component parentComponent, Object message,
                            String note, int min, int max) {
    super(parentComponent, message, note, min, max);
    pComponent = parentComponent;
  }

  /**
   * After a cancel, asks the user what to do. The chosen button index 0, 1 or 2 becomes
   * canceledCode.
   */
  public boolean isCanceled() {
    boolean canceled = super.isCanceled();

    String[] choices = {"Keep it", "Destroy it", "Reset to previous"};

    if ( canceled == true) {
      // The user is asked once: later polls get the same answer.
      if (canceledCode != -1) return canceledCode >= 0;
      // The default option is "Reset to previous".
      int response = JOptionPane.showOptionDialog
                     (pComponent, "What you want to do with partially created network view?",
                      "NetworkView", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, choices, choices[2]);
      if (response == 0) {
        canceledCode = 0;
        return true;
      } else if (response == 1) {
          // destroy it
        canceledCode = 1;
        return true;
      } else if (response == 2) {
          // reset to previous
        canceledCode = 2;
        return true;
      } else {
          System.out.println("Wrong canceledCode!! Close the Dialog");
        // Closing the dialog without choosing returns false, so the task goes on; canceledCode
        // becomes -2 and the question is not asked again.
        canceledCode = -2;
        return false; // just close the dialog box
      }

    } else {
      return canceled;
    }
  }

  /**
   * @return canceledCode for certain case
   */
  public int getCanceledCode() {
    // -1 when no choice has been made yet, -2 when the question was closed without one.
    return canceledCode;
  }

}
