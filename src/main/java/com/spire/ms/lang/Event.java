/*
 * Holds an ordered list of delegates for one event; add appends, assign replaces the whole list
 * with one delegate, and remove drops a single match.
 */
package com.spire.ms.lang;

import com.spire.doc.packages.EventDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class Event<T extends EventDelegate> {
    /**
     * Public and final: the reference cannot change, but callers may edit its contents directly.
     * Duplicates are kept, so a delegate added twice stays twice and remove takes out only the
     * first equal entry.
     */
    public final List<T> items = new ArrayList<>();

    public final void add(T del) {
        items.add(del);
    }

    public final void assign(T del) {
        items.clear();
        items.add(del);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public final void remove(T del) {
        items.remove(del);
    }

    // Unmasks the text from its end, alternating between two XOR keys
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int j = text.length();
        char[] chars = new char[j];
        if (--j >= 0) {
            do {
                char c = text.charAt(j);
                chars[j] = (char) (c ^ 0x5A);
                if (j == 0) {
                    break;
                }
                chars[--j] = (char) (text.charAt(j) ^ 0x21);
                j--;
            } while (j >= 0);
        }
        return new String(chars);
    }
}
