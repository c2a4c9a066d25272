/*
 * Runs one daemon thread that checks every 50 ms, on the event thread, for showing JDialogs and
 * answers each from queues that tests fill beforehand. Each queue is consumed first in, first out,
 * one item per dialog. The queues and the message log are guarded by the class lock, so tests may
 * add to them from their own thread while the watcher reads them. The class also offers helpers
 * that run code on the event thread, let it drain, search component trees and read private fields.
 */
package testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs that the code under test opens, so that no test hangs: option panes are
 * recorded and closed (input panes get the queued answers), file choosers approve the queued file, and
 * any other dialog goes to the queued handlers.
 */
public final class Dialogs {
	private static final List<String> messages = new ArrayList<>();
	private static final LinkedList<String> answers = new LinkedList<>();
	private static final LinkedList<File> files = new LinkedList<>();
	private static final LinkedList<Consumer<JDialog>> handlers = new LinkedList<>();
	private static Thread watcher;

	private Dialogs() {
	}

	/**
	 * Clears every queue and the log for each test class; the watcher is created once and outlives
	 * later calls.
	 */
	public static synchronized void start() {
		messages.clear();
		answers.clear();
		files.clear();
		handlers.clear();
		if (watcher == null) {
			watcher = new Thread(Dialogs::watch, "dialog answerer");
			watcher.setDaemon(true);
			watcher.start();
		}
	}

	public static synchronized void answer(String text) {
		answers.add(text);
	}

	public static synchronized void chooseFile(File file) {
		files.add(file);
	}

	public static synchronized void handle(Consumer<JDialog> handler) {
		handlers.add(handler);
	}

	public static synchronized List<String> messages() {
		return new ArrayList<>(messages);
	}

	/** Runs on the event thread and waits for it; exceptions are rethrown. */
	public static void onEdt(Runnable task) {
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (Exception e) {
			// invokeAndWait wraps a task's exception in InvocationTargetException, so its cause is
			// rethrown in a RuntimeException.
			throw new RuntimeException(e.getCause() == null ? e : e.getCause());
		}
	}

	/** Lets the event thread finish what is queued. */
	public static void settle() {
		// Five empty round trips 60 ms apart, about 300 ms in all, let work that queues more
		// event-thread work run too; an interrupt ends the wait early.
		for (int i = 0; i < 5; i++) {
			onEdt(() -> {
			});
			try {
				Thread.sleep(60);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void watch() {
		while (true) {
			try {
				Thread.sleep(50);
				// While a modal dialog is open it runs its own event loop, so this task still runs
				// and can answer it.
				SwingUtilities.invokeAndWait(() -> {
					for (Window window : Window.getWindows()) {
						// A dialog that stays showing after being answered is met again 50 ms
						// later and takes the next queued item.
						if (window instanceof JDialog && window.isShowing()) {
							answerDialog((JDialog) window);
						}
					}
				});
			} catch (Exception e) {
				// keep watching
			}
		}
	}

	/**
	 * The option pane check comes first; a chooser with no queued file falls through to the
	 * handlers, and a dialog matching nothing is left open.
	 */
	private static synchronized void answerDialog(JDialog dialog) {
		JOptionPane pane = find(dialog, JOptionPane.class);
		JFileChooser chooser = find(dialog, JFileChooser.class);
		if (pane != null) {
			messages.add(String.valueOf(pane.getMessage()));
			if (pane.getWantsInput()) {
				// With no queued answer text is null: no input value is set and the pane is
				// cancelled.
				String text = answers.poll();
				Object value = text;
				// For a pane with a choice list, the choice whose string form equals the answer
				// replaces the text, so the pane gets its own object.
				for (Object choice : pane.getSelectionValues() == null ? new Object[0] : pane.getSelectionValues()) {
					if (String.valueOf(choice).equals(text)) {
						value = choice;
					}
				}
				if (value != null) {
					pane.setInputValue(value);
				}
				pane.setValue(text == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
			} else {
				pane.setValue(JOptionPane.OK_OPTION);
			}
			// Disposing closes the dialog so the call that showed it can return.
			dialog.dispose();
		} else if (chooser != null && !files.isEmpty()) {
			chooser.setSelectedFile(files.poll());
			chooser.approveSelection();
		} else if (!handlers.isEmpty()) {
			handlers.poll().accept(dialog);
		}
	}

	/**
	 * Depth-first; returns the first match in component order, or null when none is found.
	 */
	public static <T> T find(Container root, Class<T> type) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Collects matches at every depth, including those nested inside an earlier match.
	 */
	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/** Reads a private field of the object, as the test drives the frames' own buttons and lists. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the runtime class, not its superclasses, so the field
			// must be declared there.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			// The exception message is the field name that failed.
			throw new IllegalArgumentException(name, e);
		}
	}
}
