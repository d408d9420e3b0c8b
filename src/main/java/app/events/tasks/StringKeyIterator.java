/*
 * Iterates the keys of a KeyedStore's values map as Strings, reading the map's live key set rather
 * than a copy; removal through this iterator is refused.
 */
package app.events.tasks;

import java.util.Iterator;

public final class StringKeyIterator implements Iterator {

  public final Iterator countdown;

  public StringKeyIterator(KeyedStore countdowns) {
    this.countdown = countdowns.values.keySet().iterator();
  }

  @Override
  public final boolean hasNext() {
    return this.countdown.hasNext();
  }

  @Override
  public final Object next() {
    return (String) this.countdown.next();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Remove not supported");
  }
}
