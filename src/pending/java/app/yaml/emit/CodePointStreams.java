package app.yaml.emit;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class CodePointStreams {
    /**
     * Streams Unicode code points, so a surrogate pair yields one int, not two chars.
     */
    public static IntStream codePointStream(String text) {
        return IntStream$VivifiedWrapper.convert(text.codePoints());
    }
}
