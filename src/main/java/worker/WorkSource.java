package worker;

/**
 * A source of background work that a TaggedHolder of kind 18 counts against; its holder reads
 * no members of it.
 */
public interface WorkSource {
}
