/*
 * Passes each action event to SelectMap_actionPerformed on the OmicsFrame given at construction.
 */
package AlnoVia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OmicsFrame_SelectMap_actionAdapter
    implements ActionListener {
  private OmicsFrame adaptee;
  OmicsFrame_SelectMap_actionAdapter(OmicsFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.SelectMap_actionPerformed(e);
  }
}
