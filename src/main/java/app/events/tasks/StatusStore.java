package app.events.tasks;

/**
 * The engine's status component, reached through PlayerCommands.getStatus once initialized.
 */
public class StatusStore extends Component {
}
