/*
 * Turns a password into a PBEWithMD5AndDES secret key and opens decrypting streams with it through
 * Crypto. A key from createSecretKey is what createFileStream expects.
 */
package com.ls.util;

import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CryptoHelper {
  
    /**
     * @param theKey is a password.
     */
    public static SecretKey createSecretKey(String theKey) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        // The password's characters become the key material; no salt is given here because Crypto
        // supplies it when the cipher is initialized.
        PBEKeySpec keySpec =  new PBEKeySpec(theKey.toCharArray());
        SecretKeyFactory kf = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
        return kf.generateSecret(keySpec);
    }
    
    public static InputStream createFileStream(InputStream isFile, SecretKey theKey) {
        // Returns null when Crypto cannot initialize the cipher.
        return Crypto.getDecrypter(isFile, theKey);
    }
}
