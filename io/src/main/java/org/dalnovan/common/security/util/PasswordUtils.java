/*
 * Builds random strings from a fixed alphabet of letters and digits with one shared SecureRandom.
 */
package org.dalnovan.common.security.util;

import java.security.SecureRandom;

/**
 * Generates random passwords and tokens of letters and digits.
 */
public class PasswordUtils {

    /**
     * The alphabet has 57 characters: 24 upper-case and 25 lower-case letters and the digits 2 to
     * 9, without I, O, l, 0 or 1.
     */
    private static final String CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateTemporaryPassword(int length) {
        // A length of 0 gives an empty string, and a negative length makes the StringBuilder
        // constructor throw NegativeArraySizeException.
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(57) picks each character independently and evenly.
            password.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return password.toString();
    }
}
