/*
 * Passes each action event to SelectEx_actionPerformed on the OmicsFrame given at construction.
 */
package AlnoVia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OmicsFrame_SelectEx_actionAdapter
    implements ActionListener {
  private OmicsFrame adaptee;
  OmicsFrame_SelectEx_actionAdapter(OmicsFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.SelectEx_actionPerformed(e);
  }
}
