/*
 * Streams a string's Unicode code points, so a surrogate pair yields one value.
 */
package app.yaml.emit;

import java.util.stream.IntStream;

public abstract class CodePointStreams {
    public static IntStream codePointStream(String text) {
        return text.codePoints();
    }
}
