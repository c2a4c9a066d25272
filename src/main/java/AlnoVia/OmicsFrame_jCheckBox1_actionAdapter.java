/*
 * Passes each action event to jCheckBox1_actionPerformed on the OmicsFrame given at construction.
 */
package AlnoVia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OmicsFrame_jCheckBox1_actionAdapter
    implements ActionListener {
  private OmicsFrame adaptee;
  OmicsFrame_jCheckBox1_actionAdapter(OmicsFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBox1_actionPerformed(e);
  }
}
