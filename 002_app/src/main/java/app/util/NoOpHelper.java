/*
 * Provides a static reset() whose body executes no statements.
 */
package app.util;

public class NoOpHelper {
    public static void reset() {
    }
}
