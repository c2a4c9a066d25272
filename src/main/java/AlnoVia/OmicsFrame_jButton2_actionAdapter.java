/*
 * Passes each action event to jButton2_actionPerformed on the OmicsFrame given at construction.
 */
package AlnoVia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OmicsFrame_jButton2_actionAdapter
    implements ActionListener {
  private OmicsFrame adaptee;
  OmicsFrame_jButton2_actionAdapter(OmicsFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
