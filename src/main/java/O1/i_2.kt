package O1

/**
 * An edit command the keyboard sends to a text field.
 */
interface i_2
