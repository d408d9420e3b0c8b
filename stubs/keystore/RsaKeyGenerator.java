// Stand-in for the platform's AndroidKeyStore RSA key pair generator (see AndroidKeyStoreProvider).
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Generates an RSA key pair with the JDK and keeps it in StoredKeys under the spec's alias.
 */
public final class RsaKeyGenerator extends KeyPairGeneratorSpi {
    private KeyGenParameterSpec spec;

    @Override
    public void initialize(int keysize, SecureRandom random) {
        throw new IllegalArgumentException("A KeyGenParameterSpec is required");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
        }
        spec = (KeyGenParameterSpec) params;
    }

    @Override
    public KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            // Reads only the size from the spec; the platform also applies its public exponent,
            // purposes, paddings and certificate fields.
            generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
            KeyPair pair = generator.generateKeyPair();
            StoredKeys.PAIRS.put(spec.getKeystoreAlias(), pair);
            return pair;
        } catch (NoSuchAlgorithmException | java.security.NoSuchProviderException e) {
            throw new IllegalStateException(e);
        }
    }
}
