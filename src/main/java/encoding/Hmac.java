package encoding;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request payloads.
 */
public final class Hmac {
    private Hmac() {
    }

    /**
     * HMAC-SHA256 of the text keyed with key, both as UTF-8, in lowercase hex. An empty key
     * throws IllegalArgumentException.
     */
    public static String sha256Hex(String text, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // 32 digest bytes give 64 hex characters.
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The & 0xf drops the sign bits a negative byte keeps after the shift; for example,
            // byte 0xAB gives "a", then "b".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16));
            hex.append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
