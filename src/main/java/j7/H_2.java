package j7;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** An immutable list: {@link #r} copies a collection, so later changes to it do not show. */
public final class H_2 extends AbstractList<Object> {
    private final List<Object> items;

    private H_2(Object[] items) {
        this.items = Arrays.asList(items);
    }

    public static H_2 r(Collection<?> collection) {
        return new H_2(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public F_2 listIterator(int index) {
        return new F_2(items.listIterator(index));
    }
}
