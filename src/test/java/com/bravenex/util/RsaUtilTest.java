/*
 * Generates a fresh 2048-bit RSA pair and hands RsaUtil the public key as Base64 text. RsaUtil's
 * output must be Base64 with no whitespace, which the private key, under RSA/ECB/PKCS1Padding,
 * decrypts back to the original UTF-8 text. A key that does not parse must give an empty string
 * rather than an exception.
 */
package com.bravenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsaUtilTest {
    @Test
    public void encryptsForThePrivateKeyHolderAndGivesEmptyOnBadKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Base64.DEFAULT wraps its output in lines, so RsaUtil must accept a key split over
        // several lines.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        String encrypted = RsaUtil.Companion.encryptWithPublicKey("密码123", publicKey);
        // (?s) lets . span line breaks, so whitespace anywhere, including a newline, fails this
        // check.
        assertFalse(encrypted.matches("(?s).*\\s.*"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("密码123", new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8));
        // Valid Base64 that is not an encoded public key must give "" instead of throwing.
        assertEquals("", RsaUtil.Companion.encryptWithPublicKey("x", "bm90IGEga2V5"));
    }
}
