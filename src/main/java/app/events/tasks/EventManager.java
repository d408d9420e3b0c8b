package app.events.tasks;

/**
 * The engine's event component, reached through PlayerCommands.getSurfaceInfo once initialized.
 */
public class EventManager extends Component {
}
