/*
 * Encrypts and decrypts byte payloads with AES under one key fixed at construction. Each call
 * builds and initialises a fresh Cipher, so an instance holds no state between calls. Failures
 * such as an unsupported key length or corrupted ciphertext are rethrown as IllegalStateException.
 */
package ru.zenbetor.sdk.network;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PayloadCipher {

    private final SecretKeySpec key;

    public PayloadCipher(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    public byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
