/*
 * Stands in for the shop backend: the server's own copy of the app's request/response cipher
 * (com.telbetra.eshop.sys.AES): AES/CBC/PKCS5Padding, key = MD5(app key as UTF-8), a random
 * 16-byte IV in front of the cipher text, Base64 of both. The key is chosen by the appid.
 */
package com.telbetra.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubAes {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The app key for an appid: the test build's pair or the production pair. */
    public static String keyFor(String appid) {
        if ("YOUR_TEST_APP_ID".equals(appid)) return "YOUR_TEST_APP_KEY";
        return "YOUR_APP_KEY";
    }

    public static String encrypt(String plain, String appKey) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(appKey), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String text, String appKey) throws Exception {
        byte[] in = Base64.getMimeDecoder().decode(text.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(appKey), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String appKey) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
