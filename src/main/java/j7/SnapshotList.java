package j7;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** An immutable list: {@link #copyOf} copies a collection, so later changes to it do not show. */
public final class SnapshotList extends AbstractList<Object> {
    private final List<Object> items;

    private SnapshotList(Object[] items) {
        this.items = Arrays.asList(items);
    }

    public static SnapshotList copyOf(Collection<?> collection) {
        // toArray gives a fresh array, so later changes to the collection do not show here.
        return new SnapshotList(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Iteration from an index refuses changes too.
     */
    @Override
    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(items.listIterator(index));
    }
}
