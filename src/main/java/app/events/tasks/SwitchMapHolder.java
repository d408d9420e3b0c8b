/*
 * Maps each Kind ordinal to a switch case number: ordinals 0 to 3 become 1 to 4, and any further
 * ordinal keeps the default 0.
 */
package app.events.tasks;

/**
 * Ordinal lookup table for switches over {@link Kind}.
 */
public abstract class SwitchMapHolder {
  public static final int[] $SwitchMap$app$events$tasks$Kind = new int[Kind.values().length];

  static {
    try {
      $SwitchMap$app$events$tasks$Kind[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$events$tasks$Kind[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$events$tasks$Kind[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$events$tasks$Kind[3] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
