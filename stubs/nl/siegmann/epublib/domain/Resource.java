// Stand-in for epublib's Resource (nl.siegmann.epublib), a library that no registry serves: one
// file of an EPUB (a chapter page, an image), read from the book's zip when first asked for.
package nl.siegmann.epublib.domain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Resource {
    private final ZipFile mZipFile;
    private final String mHref;
    private final String mMediaType;
    private String mTitle;
    private byte[] mData;

    /** href: the file's path inside the zip, which is also how the book refers to it. */
    public Resource(ZipFile zipFile, String href, String mediaType) {
        mZipFile = zipFile;
        mHref = href;
        mMediaType = mediaType;
    }

    /** The file's path inside the book's zip, e.g. "OEBPS/Text/chapter1.xhtml". */
    public String getHref() {
        return mHref;
    }

    public String getMediaType() {
        return mMediaType;
    }

    /** The title the table of contents gives this file, or null. */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The file's bytes, read from the zip on the first call. */
    public byte[] getData() throws IOException {
        if (mData == null) {
            ZipEntry entry = mZipFile.getEntry(mHref);
            if (entry == null) {
                throw new IOException("no entry " + mHref + " in " + mZipFile.getName());
            }
            InputStream in = mZipFile.getInputStream(entry);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                mData = out.toByteArray();
            } finally {
                in.close();
            }
        }
        return mData;
    }

    /** The file's size in bytes, or -1 where the zip does not tell it. */
    public long getSize() {
        if (mData != null) {
            return mData.length;
        }
        ZipEntry entry = mZipFile.getEntry(mHref);
        return entry == null ? -1 : entry.getSize();
    }

    @Override
    public String toString() {
        return "Resource{href=" + mHref + ", mediaType=" + mMediaType + ", title=" + mTitle + "}";
    }
}
