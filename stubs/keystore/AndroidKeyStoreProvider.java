// Stand-in for the platform's AndroidKeyStore security providers, which Robolectric lacks.
package keystore;

import java.security.Provider;
import java.security.Security;

/**
 * Serves the "AndroidKeyStore" key store and RSA key pair generator, and the
 * "AndroidKeyStoreBCWorkaround" RSA cipher, with keys held in memory for the process.
 */
public final class AndroidKeyStoreProvider extends Provider {
    private AndroidKeyStoreProvider(String name) {
        super(name, "1.0", "In-memory stand-in for " + name);
    }

    /**
     * Adds both providers, replacing any added before: a test sandbox loads its own copy of the
     * Android classes the generator checks. A device has them from the platform.
     */
    public static synchronized void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.removeProvider("AndroidKeyStoreBCWorkaround");
        AndroidKeyStoreProvider store = new AndroidKeyStoreProvider("AndroidKeyStore");
        // Only RSA is served; the platform provider also serves EC and AES keys.
        store.put("KeyStore.AndroidKeyStore", StoredKeys.class.getName());
        store.put("KeyPairGenerator.RSA", RsaKeyGenerator.class.getName());
        Security.addProvider(store);
        AndroidKeyStoreProvider ciphers = new AndroidKeyStoreProvider("AndroidKeyStoreBCWorkaround");
        ciphers.put("Cipher.RSA/ECB/PKCS1Padding", RsaCipher.class.getName());
        Security.addProvider(ciphers);
    }
}
