/*
 * Immutable name, enabled flag and timestamp; the constructor takes the timestamp first.
 */
package app.events.tasks;

public final class StampedValue {
  public final String name;
  public final boolean enabled;
  public final long timestamp;


  public StampedValue(long tags, String bindName, boolean host){
    this.name = bindName;
    this.enabled = host;
    this.timestamp = tags;

  }
}
