package P7;

import java.util.UUID;

/** Gives this installation its id, made once on first use. */
public final class InstallationIdProvider {
    /** The installation's ids: {@link #a} is the installation id. */
    public static final class Ids {
        public final String a;

        Ids(String a) {
            this.a = a;
        }
    }

    private Ids ids;

    /**
     * Synchronized, so concurrent first calls make one id; later calls return the same object.
     */
    public synchronized Ids c() {
        if (ids == null) {
            ids = new Ids(UUID.randomUUID().toString());
        }
        return ids;
    }
}
