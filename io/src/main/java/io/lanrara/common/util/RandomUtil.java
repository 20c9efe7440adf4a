package io.lanrara.common.util;

import io.lanrara.common.util.type.RandomCharEnumType;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.lang3.StringUtils;

/**
 * Random strings for codes and tokens.
 */
public class RandomUtil {

    private static final String NUMBERS = "0123456789";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final String UPPER_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Draws the characters from a secure random source. NUMERIC gives digits only; any other type
     * gives letters, with digits mixed in when withNumbers is true.
     */
    public static String generateRandomString(RandomCharEnumType type, int length, boolean withNumbers) throws NoSuchAlgorithmException {
        // A fresh DRBG instance is made per call. getInstance throws NoSuchAlgorithmException if
        // the runtime offers no DRBG.
        SecureRandom random = SecureRandom.getInstance("DRBG");

        String chars;
        // NUMERIC ignores withNumbers. A null type takes the letters branch, because equals is
        // called on the constant.
        if (RandomCharEnumType.NUMERIC.equals(type)) chars = NUMBERS;
        else chars = withNumbers ? LETTERS + NUMBERS : LETTERS;

        // Length 0 gives an empty string. A negative length makes the StringBuilder constructor
        // throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is uniform over the pool: 10 digits, 52 letters, or 62 with digits
            // added.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Fills the generator pattern: each '#' becomes a random digit and each '?' a random capital
     * letter, other characters stay. The prefix, when not null, is put in front; for example
     * ("###-??", "A") may give "A042-QK".
     */
    public static String getRandomCode(String generator, String prefix) {
        ThreadLocalRandom random = ThreadLocalRandom.current();

        StringBuilder sb = new StringBuilder(StringUtils.defaultString(prefix));
        // A null generator counts as empty, so only the prefix is returned. A null prefix adds
        // nothing.
        for (char c : StringUtils.defaultString(generator).toCharArray()) {
            if (c == '#') sb.append(NUMBERS.charAt(random.nextInt(NUMBERS.length())));
            else if (c == '?') sb.append(UPPER_LETTERS.charAt(random.nextInt(UPPER_LETTERS.length())));
            else sb.append(c);
        }
        return sb.toString();
    }
}
