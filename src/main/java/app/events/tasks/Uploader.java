package app.events.tasks;

/**
 * Starts uploads of the stored events once initialized, counting each start.
 */
public class Uploader extends Component {
    public int uploadsStarted;

    public void startUpload() {
        // The initialized check comes first, so an upload is counted only after it passes.
        AppConfig.ensureInitialized(this);
        uploadsStarted++;
    }
}
