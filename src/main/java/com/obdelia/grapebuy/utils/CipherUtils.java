/*
 * Decodes the key text, builds an RSA public key from it, encrypts the UTF-8 bytes of the text and
 * returns the result as Base64 on one line; any decoding or key error is thrown to the caller.
 */
package com.obdelia.grapebuy.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a secret with the server's RSA public key (Base64 X.509), for sending.
 */
public class CipherUtils {

    public static String rsaBase64Encode(String plain, String publicKeyBase64) throws Exception {
        byte[] encoded = Base64.decode(publicKeyBase64, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // One RSA block only: with PKCS#1 padding a 2048-bit key takes at most 256 − 11 = 245
        // bytes, and longer input throws.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
