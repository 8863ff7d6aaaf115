/*
 * Round-trips a short text through Crypto's encrypting stream and CryptoHelper's decrypting stream
 * under one password-derived key, and checks that TextUtil parsing falls back to its defaults and
 * that UrlUtils builds names, file names and percentages as expected.
 */
package com.ls.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.SecretKey;

import org.junit.Test;

public class UtilTest {

    @Test
    public void cryptoStreamsGiveBackWhatTheKeyEncrypted() throws Exception {
        byte[] plain = "map content".getBytes(StandardCharsets.UTF_8);
        SecretKey key = CryptoHelper.createSecretKey("password");
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        OutputStream out = Crypto.getEncrypter(encrypted, key);
        out.write(plain);
        // Closing before reading lets the encrypter write out everything it still holds.
        out.close();

        // Differing bytes show the data was transformed, so the round trip checks real decryption.
        assertFalse(Arrays.equals(plain, encrypted.toByteArray()));
        byte[] decrypted = CryptoHelper.createFileStream(new ByteArrayInputStream(encrypted.toByteArray()), key).readAllBytes();
        assertEquals("map content", new String(decrypted, StandardCharsets.UTF_8));
    }

    @Test
    public void textAndUrlHelpersFallBackOnTheirDefaults() {
        assertEquals(Long.valueOf(7), TextUtil.getLong("seven", 7));
        assertEquals(Integer.valueOf(12), TextUtil.getInteger("12"));
        assertEquals(Integer.valueOf(0), TextUtil.getInteger(null));

        assertEquals("httpexample.commapa20b", UrlUtils.convertUrlToName("http://example.com/map/a%20b"));
        assertEquals("c.png", UrlUtils.getFileNameFromUrl("http://example.com/b/c.png"));
        // 100 of 300 is 33.3 percent, returned as 33.
        assertEquals(33, UrlUtils.calculatePercents(300, 100));
    }
}
