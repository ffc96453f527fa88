/*
 * Checks that data carries a valid signature under a Base64-encoded public key. verifyLicense
 * requires all three strings to be non-empty, parses the key with parsePublicKey and then hands
 * off to verifySignature. Both algorithm names come from the shared string table.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

    public static PublicKey parsePublicKey(String publicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(strings[203]);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is rethrown unchecked instead of being reported as a failed
            // check.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            // A malformed key reaches verifyLicense callers as an IOException.
            throw new IOException();
        }
    }

    public static boolean verifySignature(PublicKey publicKey, String signedData, String signatureStr) {


        byte[] signature;
        try {
            signature = Base64.decode(signatureStr, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Undecodable Base64 counts as a failed check, not an error.
            return false;
        }

        Signature sig;
        try {
            sig = Signature.getInstance(strings[204]);
            sig.initVerify(publicKey);
            // getBytes() encodes signedData with the platform default charset.
            sig.update(signedData.getBytes());
            if (!sig.verify(signature)) {

                return false;
            }

        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {


            // Any crypto error returns false, so callers cannot tell it apart from a bad
            // signature.
            return false;
        }

        return true;
    }

    public static boolean verifyLicense(String base64PublicKey, String signedData, String signature) throws IOException {
        // A null or empty value in any argument returns false without parsing the key.
        if (!TextUtils.isEmpty(signedData))
            if (!TextUtils.isEmpty(base64PublicKey))
                if (!TextUtils.isEmpty(signature)) {
                    PublicKey key = parsePublicKey(base64PublicKey);
                    return verifySignature(key, signedData, signature);
                }
        return false;
    }
}
