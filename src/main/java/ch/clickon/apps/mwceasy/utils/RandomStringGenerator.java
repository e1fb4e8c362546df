/*
 * Builds strings of a given length by drawing each character uniformly from the chosen Mode's
 * alphabet.
 */
package ch.clickon.apps.mwceasy.utils;

import java.util.Random;

/**
 * Random strings for client-side ids, e.g. generateRandomString(10, Mode.NUMERIC) gives
 * "4071932586".
 */
public class RandomStringGenerator {

    /**
     * One generator shared by all calls.
     */
    private static final Random RANDOM = new Random();

    public enum Mode {
        NUMERIC("0123456789");

        private final String characters;

        Mode(String characters) {
            this.characters = characters;
        }
    }

    public static String generateRandomString(int length, Mode mode) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // A length of 0 gives an empty string; a negative length makes the StringBuilder
            // constructor throw.
            builder.append(mode.characters.charAt(RANDOM.nextInt(mode.characters.length())));
        }
        return builder.toString();
    }
}
