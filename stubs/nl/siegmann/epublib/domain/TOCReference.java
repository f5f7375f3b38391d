// Stand-in for epublib's TOCReference (nl.siegmann.epublib), a library that no registry serves: one
// entry of the table of contents, pointing at a file and maybe at a place in it.
package nl.siegmann.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class TOCReference {
    private final String mTitle;
    private final Resource mResource;
    private final String mFragmentId;
    private final List<TOCReference> mChildren = new ArrayList<>();

    public TOCReference(String title, Resource resource, String fragmentId) {
        mTitle = title;
        mResource = resource;
        mFragmentId = fragmentId;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The file the entry points at, or null where the book lacks it. */
    public Resource getResource() {
        return mResource;
    }

    /** The id after '#' in the entry's link, or null. */
    public String getFragmentId() {
        return mFragmentId;
    }

    /** The file's href, with "#" and the fragment id where there is one. */
    public String getCompleteHref() {
        String href = mResource == null ? "" : mResource.getHref();
        return mFragmentId == null || mFragmentId.isEmpty() ? href : href + "#" + mFragmentId;
    }

    /** The entries nested under this one. */
    public List<TOCReference> getChildren() {
        return mChildren;
    }

    @Override
    public String toString() {
        return "TOCReference{title=" + mTitle + ", href=" + getCompleteHref() + "}";
    }
}
