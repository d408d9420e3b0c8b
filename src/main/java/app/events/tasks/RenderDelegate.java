package app.events.tasks;

/**
 * The engine's render component, reached through PlayerCommands.getRenderDelegate.
 */
public class RenderDelegate {
}
