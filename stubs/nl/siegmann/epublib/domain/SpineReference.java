// Stand-in for epublib's SpineReference (nl.siegmann.epublib), a library that no registry serves:
// one entry of the book's reading order.
package nl.siegmann.epublib.domain;

public class SpineReference {
    private final Resource mResource;

    public SpineReference(Resource resource) {
        mResource = resource;
    }

    public Resource getResource() {
        return mResource;
    }
}
