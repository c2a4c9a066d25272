package ZenveDex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to frame through VisFrame._access$4600.
 */
class VisFrame$47 implements ActionListener {

	final VisFrame frame;

	VisFrame$47(VisFrame frame) {
		super();
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent evt) {
		VisFrame._access$4600(frame, evt);
	}

}
