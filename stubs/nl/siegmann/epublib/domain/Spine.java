// Stand-in for epublib's Spine (nl.siegmann.epublib), a library that no registry serves: the
// book's files in reading order.
package nl.siegmann.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class Spine {
    private final List<SpineReference> mSpineReferences = new ArrayList<>();

    public List<SpineReference> getSpineReferences() {
        return mSpineReferences;
    }
}
