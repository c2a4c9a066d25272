package ZenveDex;

/**
 * Opens and shows a new VisFrame titled with a single space.
 */
class VisFrame$42 implements Runnable {

    public void run() {
        new VisFrame(" ").setVisible(true);
    }

}
