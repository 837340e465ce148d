/*
 * Turns text into an MD5 hex digest for callers that need a fixed-length hash string.
 */
package com.fenriren.eduol.util.sms;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // signum 1 keeps the digest positive, and %032x restores the leading zeros BigInteger
            // drops, so a digest starting 0x0a still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // A null text ends up here too, its NullPointerException wrapped as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
