/*
 * Encrypts and decrypts strings with AES-CBC, cutting both key and IV from a string derived from
 * the app's signing certificate. The certificate string is looked up once and kept in a static
 * field shared by every call. Both directions pass any crypto failure to f_2.c and return an empty
 * string instead of throwing.
 */
package app.security.crypto;

import H8.f_2;

import M.Z2_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption/decryption using app signature as key material.
 */
public final class SignatureCipher {

    /**
     * Stays null until a lookup succeeds, so a failed lookup is retried on the next call.
     */
    public static String cachedSignature;

    /** Encrypt a plaintext string using the app's signing certificate as key material. */
    public static String encrypt(Context context, String plain) {
        String keyMaterial = deriveKeyMaterial(context);
        // Runs outside the try, so material shorter than 16 characters throws to the caller; the
        // IV is everything after index 16 and must come to 16 bytes, otherwise cipher.init fails
        // and the catch returns an empty string.
        String keyPart = keyMaterial.substring(0, 16);
        String ivPart = keyMaterial.substring(16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(keyPart.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec iv = new IvParameterSpec(ivPart.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line; decrypt reads it with Base64.DEFAULT, which
            // accepts both wrapped and unwrapped input.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            f_2.a().getClass();
            f_2.c(e);
            return "";
        }
    }

    /** Decrypt a Base64-encoded ciphertext using the app's signing certificate as key material. */
    public static String decrypt(Context context, String cipherText) {
        String keyMaterial = deriveKeyMaterial(context);
        String keyPart = keyMaterial.substring(0, 16);
        String ivPart = keyMaterial.substring(16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(keyPart.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec iv = new IvParameterSpec(ivPart.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decoded = Base64.decode(cipherText, Base64.DEFAULT);
            byte[] decrypted = cipher.doFinal(decoded);
            return new String(decrypted);
        } catch (Exception e) {
            f_2.a().getClass();
            f_2.c(e);
            return "";
        }
    }

    /** Returns the app's signing certificate as a string. */
    public static String getAppSignature(Context context) {
        if (cachedSignature == null) {
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Each iteration overwrites the cache, so with several signatures the last one in
                // the array is kept.
                for (Signature signature : info.signatures) {
                    cachedSignature = signature.toCharsString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                f_2.a().getClass();
                f_2.c(e);
            }
        }
        return cachedSignature;
    }

    /** Digest of the app signing certificate: the first 16 characters are the AES key, the rest the IV. */
    private static String deriveKeyMaterial(Context context) {
        return Z2_2.a(getAppSignature(context));
    }
}
