/*
 * Wraps streams with a password-based cipher, so data is decrypted while it is read or encrypted
 * while it is written. Each call builds a fresh Cipher from the key's own algorithm name, using a
 * fixed salt and iteration count. As a result, a stream written through getEncrypter can be read
 * back through getDecrypter with the same key. If the cipher cannot be set up, either method
 * prints the message and returns null instead of a stream.
 */
package com.ls.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Static class that encrypts and decrypts data based on a secret key.
 */
public class Crypto {
    /**
     * Shared by both directions; encryption and decryption only match when they use the same salt
     * and iteration count.
     */
    private static byte[] salt = {
        (byte)0x00,
        (byte)0x00,
        (byte)0x00,
        (byte)0x00,
        (byte)0x00,
        (byte)0x00,
        (byte)0x00,
        (byte)0x00};

    public static InputStream getDecrypter(InputStream is, SecretKey sk) {

        AlgorithmParameterSpec ps = new PBEParameterSpec(salt, 19 /* iterations */);
        Cipher decipher;
        try {
            // The key's algorithm name chooses the transformation, for example "PBEWithMD5AndDES"
            // for keys made by CryptoHelper.createSecretKey.
            decipher = Cipher.getInstance(sk.getAlgorithm());
            decipher.init(Cipher.DECRYPT_MODE, sk, ps);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // Callers must check for null before using the result.
            return null;
        }
        // Decryption happens lazily as the caller reads from the returned stream.
        return new CipherInputStream(is, decipher);
    }

    public static OutputStream getEncrypter(OutputStream os, SecretKey sk) {

        AlgorithmParameterSpec ps = new PBEParameterSpec(salt, 19 /* iterations */);
        Cipher encipher;
        try {
            encipher = Cipher.getInstance(sk.getAlgorithm());
            encipher.init(Cipher.ENCRYPT_MODE, sk, ps);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return null;
        }
        // The caller must close the returned stream so the cipher's final padded block is written
        // to os.
        return new CipherOutputStream(os, encipher);
    }
}
