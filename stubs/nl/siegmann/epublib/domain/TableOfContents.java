// Stand-in for epublib's TableOfContents (nl.siegmann.epublib), a library that no registry serves:
// the book's top-level table of contents entries.
package nl.siegmann.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class TableOfContents {
    private final List<TOCReference> mTocReferences = new ArrayList<>();

    public List<TOCReference> getTocReferences() {
        return mTocReferences;
    }
}
