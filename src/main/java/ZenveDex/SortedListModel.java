/*
 * Keeps a Swing list model's elements in a TreeSet ordered by their text. Every change fires a
 * contents-changed event over the whole list instead of an insert or remove event.
 */
package ZenveDex;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractListModel;

/**
 * A list model kept sorted by the elements' text, without repeats.
 */
public class SortedListModel extends AbstractListModel {

    private SortedSet model = new TreeSet(new Comparator() {
        public int compare(Object a, Object b) {
            // Elements are compared by String.valueOf, so two different objects with the same text
            // count as one, and only the first one added is kept.
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    });

    public int getSize() {
        return model.size();
    }

    public Object getElementAt(int index) {
        // Copies the whole set to an array on each call, so each lookup costs time in proportion
        // to the list size.
        return model.toArray()[index];
    }

    public void add(Object element) {
        if (model.add(element)) {
            fireContentsChanged(this, 0, getSize());
        }
    }

    public void addAll(Object[] elements) {
        // Fires the event even when every element was already present.
        model.addAll(Arrays.asList(elements));
        fireContentsChanged(this, 0, getSize());
    }

    public void clear() {
        model.clear();
        fireContentsChanged(this, 0, getSize());
    }

    public boolean removeElement(Object element) {
        boolean removed = model.remove(element);
        if (removed) {
            fireContentsChanged(this, 0, getSize());
        }
        return removed;
    }

    public Object[] getAllElements() {
        return model.toArray();
    }

    public Iterator iterator() {
        return model.iterator();
    }
}
