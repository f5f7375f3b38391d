/*
 * Iterates a StringCollection by holding the enumerator from its iterator and casting each element
 * to String. The static decodeString builds a new string of the same length by XOR-ing each
 * character.
 */
package com.spire.ms.System.Collections.Specialized;

import com.spire.doc.packages.NotImplementedException;
import com.spire.ms.System.Collections.IEnumerator;

public class StringEnumerator {
    /**
     * Taken once at construction; reset rewinds this same enumerator rather than fetching a new
     * one.
     */
    private IEnumerator enumerator;

    public StringEnumerator(StringCollection collection) {
        this.enumerator = collection.iterator();
    }

    public boolean hasNext() {
        return this.enumerator.hasNext();
    }

    public String next() {
        return (String) this.enumerator.next();
    }

    public void remove() {
        throw new NotImplementedException();
    }

    public void reset() {
        this.enumerator.reset();
    }

    // Walks the string from the end, XOR-ing characters with two alternating keys.
    public static String decodeString(Object encoded) {
        // Each loop pass handles two characters and steps index down by two.
        String text = (String)encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;

        while(index >= 0) {
            char current = text.charAt(index);
            int previousIndex = index - 1;
            // The character at the current position always uses 114, so the last input character
            // uses 114 and the keys alternate going backwards; for length 3, positions 2, 1 and 0
            // use 114, 23 and 114.
            chars[index] = (char)(current ^ 114);
            // With an odd length the walk ends here at position 0, since no earlier character
            // remains to pair with it.
            if (previousIndex < 0) {
                break;
            }

            char previous = text.charAt(previousIndex);
            index = previousIndex - 1;
            chars[previousIndex] = (char)(previous ^ 23);
        }

        return new String(chars);
    }
}
