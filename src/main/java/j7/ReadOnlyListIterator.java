/*
 * Wraps a list iterator so callers can move both ways through it and read positions, while every
 * change attempt throws UnsupportedOperationException. SnapshotList hands one out from
 * listIterator, so its copied items cannot be altered through it.
 */
package j7;

import java.util.ListIterator;

/** A read-only list iterator: it walks the wrapped iterator and refuses changes. */
public final class ReadOnlyListIterator implements ListIterator<Object> {
    private final ListIterator<Object> items;

    /**
     * Package-private, so only code in j7, such as SnapshotList.listIterator, builds one.
     */
    ReadOnlyListIterator(ListIterator<Object> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }

    @Override
    public boolean hasPrevious() {
        return items.hasPrevious();
    }

    @Override
    public Object previous() {
        return items.previous();
    }

    @Override
    public int nextIndex() {
        return items.nextIndex();
    }

    @Override
    public int previousIndex() {
        return items.previousIndex();
    }

    /**
     * Throws before touching the wrapped iterator, so its position stays unchanged.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public void set(Object item) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public void add(Object item) {
        throw new UnsupportedOperationException("read-only");
    }
}
