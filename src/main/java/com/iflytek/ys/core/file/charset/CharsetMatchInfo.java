/*
 * Immutable result of the charset detector: a Java charset name such as UTF-8, UTF-16LE or GBK,
 * and a confidence of 100 for a byte-order mark, 80 for UTF-8 or 60 for GBK.
 */
package com.iflytek.ys.core.file.charset;

/**
 * Result of {@link StreamCharsetDetector#detect()}: a charset name and a 0..100 confidence.
 */
public class CharsetMatchInfo {

    private final String name;
    private final int confidence;

    public CharsetMatchInfo(String name, int confidence) {
        this.name = name;
        this.confidence = confidence;
    }

    public String getName() {
        return name;
    }

    public int getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return "CharsetMatchInfo{" + name + ", " + confidence + "}";
    }
}
