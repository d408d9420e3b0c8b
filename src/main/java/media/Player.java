package media;

/**
 * A media player; app.events.tasks.PlayerCommands holds its commands and playback.PlayerImpl its state.
 */
public interface Player {
}
