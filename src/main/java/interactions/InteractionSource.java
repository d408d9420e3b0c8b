package interactions;

/**
 * The stream of interactions (press, hover, focus) that clickable and indication elements share.
 */
public interface InteractionSource {
}
