package semantics;

/**
 * The kind of control an element is reported as to accessibility services (button, checkbox...).
 */
public final class Role {
}
