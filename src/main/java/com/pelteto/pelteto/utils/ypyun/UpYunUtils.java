package com.pelteto.pelteto.utils.ypyun;

import android.util.Base64;
import android.util.Pair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Policy and signature for the picture store's form upload.
 */
public class UpYunUtils {

    public static Pair<String, String> getAvatarPolicyAndSignature(long uid) {
        return policyAndSignature("mi-user-avatar1", uid);
    }

    public static Pair<String, String> getPhotoPolicyAndSignature(long uid) {
        return policyAndSignature("mi-mood-photo", uid);
    }

    /**
     * The file is saved as /uid/random.jpg; the policy is good for half an hour. The form secret
     * can be set with the system property picture.secret.
     */
    private static Pair<String, String> policyAndSignature(String bucket, long uid) {
        // expiration is Unix seconds now plus 1800, which is 30 minutes. The uid and a random UUID
        // keep each save key unique.
        String json = "{\"bucket\":\"" + bucket + "\",\"save-key\":\"/" + uid + "/" + UUID.randomUUID() + ".jpg\","
                + "\"expiration\":" + (System.currentTimeMillis() / 1000 + 1800) + "}";
        // NO_WRAP keeps the policy on one line with no line breaks.
        String policy = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        // The signature is the MD5 of the policy, an ampersand and the form secret, and it is
        // returned together with the policy it signs.
        return new Pair<>(policy, md5(policy + "&" + System.getProperty("picture.secret", "pelteto-form-secret")));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // Sign 1 keeps the digest positive and %032x restores leading zeros, so the result is
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
