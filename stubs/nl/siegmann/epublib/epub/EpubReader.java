// Stand-in for epublib's EpubReader (nl.siegmann.epublib), a library that no registry serves:
// reads an EPUB's container (META-INF/container.xml), its package file (title, cover, files,
// reading order) and its table of contents (the NCX file, or the EPUB 3 navigation page), through
// java.util.zip. The files' bytes are read only when asked for.
package nl.siegmann.epublib.epub;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Builds a Book from an open EPUB zip: it finds the package file through container.xml (else the
 * first .opf entry), then reads the manifest, the first non-empty title, the cover, the spine and
 * the table of contents. The table of contents comes from the NCX file when there is one,
 * otherwise from the EPUB 3 navigation page, and no file's bytes are read until Resource.getData
 * is called. In this stub the encoding argument of readEpubLazy is never read, unlike epublib,
 * which hands it to the resources it creates as their default input encoding.
 */
public class EpubReader {
    private static final String CONTAINER_PATH = "META-INF/container.xml";
    private static final String NCX_MEDIA_TYPE = "application/x-dtbncx+xml";
    private static final String OPS_NAMESPACE = "http://www.idpf.org/2007/ops";

    /**
     * Reads the book's structure from the open zip, which must stay open while the book's files
     * are read. encoding is the text encoding the book's files are taken to have where they do
     * not declare one; the XML files read here declare theirs.
     */
    public Book readEpubLazy(ZipFile zipFile, String encoding) throws IOException {
        String opfPath = findPackagePath(zipFile);
        if (opfPath == null) {
            throw new IOException("no package document in " + zipFile.getName());
        }
        Document opf = parse(zipFile, opfPath);
        String opfDir = parentDir(opfPath);
        Book book = new Book();

        // manifest: every file of the book, by id
        Map<String, Resource> byId = new HashMap<>();
        Map<String, Resource> byHref = new HashMap<>();
        Map<String, String> properties = new HashMap<>();
        for (Element item : elements(opf.getDocumentElement(), "item")) {
            String id = item.getAttribute("id");
            String href = resolve(opfDir, item.getAttribute("href"));
            if (href.isEmpty()) {
                continue;
            }
            Resource resource = byHref.get(href);
            if (resource == null) {
                resource = new Resource(zipFile, href, item.getAttribute("media-type"));
                byHref.put(href, resource);
            }
            byId.put(id, resource);
            properties.put(id, item.getAttribute("properties"));
        }

        // metadata: the first non-empty title
        for (Element title : elements(opf.getDocumentElement(), "title")) {
            String text = title.getTextContent().trim();
            if (!text.isEmpty()) {
                book.setTitle(text);
                break;
            }
        }
        book.setCoverImage(findCover(opf, byId, properties));

        // spine: the reading order
        String tocId = null;
        for (Element spine : elements(opf.getDocumentElement(), "spine")) {
            tocId = spine.getAttribute("toc");
            for (Element itemref : elements(spine, "itemref")) {
                Resource resource = byId.get(itemref.getAttribute("idref"));
                if (resource != null) {
                    book.getSpine().getSpineReferences().add(new SpineReference(resource));
                }
            }
            break;
        }

        // table of contents: the NCX file, else the EPUB 3 navigation page
        Resource ncx = tocId == null ? null : byId.get(tocId);
        if (ncx == null) {
            for (Resource resource : byId.values()) {
                if (NCX_MEDIA_TYPE.equals(resource.getMediaType())) {
                    ncx = resource;
                    break;
                }
            }
        }
        List<TOCReference> tocReferences = book.getTableOfContents().getTocReferences();
        if (ncx != null) {
            Document ncxDocument = parse(zipFile, ncx.getHref());
            for (Element navMap : elements(ncxDocument.getDocumentElement(), "navMap")) {
                readNavPoints(navMap, parentDir(ncx.getHref()), byHref, tocReferences);
                break;
            }
        } else {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                if (hasWord(entry.getValue(), "nav")) {
                    readNavPage(zipFile, byId.get(entry.getKey()), byHref, tocReferences);
                    break;
                }
            }
        }
        return book;
    }

    /** The package file named by META-INF/container.xml, else the first .opf file in the zip. */
    private String findPackagePath(ZipFile zipFile) throws IOException {
        if (zipFile.getEntry(CONTAINER_PATH) != null) {
            Document container = parse(zipFile, CONTAINER_PATH);
            for (Element rootfile : elements(container.getDocumentElement(), "rootfile")) {
                String path = rootfile.getAttribute("full-path");
                if (!path.isEmpty() && zipFile.getEntry(path) != null) {
                    return path;
                }
            }
        }
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.getName().toLowerCase().endsWith(".opf")) {
                return entry.getName();
            }
        }
        return null;
    }

    /**
     * The cover: the item that &lt;meta name="cover"&gt; names, else the item marked
     * "cover-image", else a picture whose id or path says "cover".
     */
    private Resource findCover(Document opf, Map<String, Resource> byId, Map<String, String> properties) {
        for (Element meta : elements(opf.getDocumentElement(), "meta")) {
            if ("cover".equals(meta.getAttribute("name"))) {
                Resource cover = byId.get(meta.getAttribute("content"));
                if (cover != null) {
                    return cover;
                }
            }
        }
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            if (hasWord(entry.getValue(), "cover-image")) {
                return byId.get(entry.getKey());
            }
        }
        for (Map.Entry<String, Resource> entry : byId.entrySet()) {
            Resource resource = entry.getValue();
            String mediaType = resource.getMediaType();
            if (mediaType != null && mediaType.startsWith("image/")
                    && (entry.getKey().toLowerCase().contains("cover")
                    || resource.getHref().toLowerCase().contains("cover"))) {
                return resource;
            }
        }
        return null;
    }

    private void readNavPoints(Element parent, String baseDir, Map<String, Resource> byHref,
                               List<TOCReference> into) {
        for (Element navPoint : children(parent, "navPoint")) {
            String title = null;
            for (Element navLabel : children(navPoint, "navLabel")) {
                title = navLabel.getTextContent().trim();
                break;
            }
            String src = null;
            for (Element content : children(navPoint, "content")) {
                src = content.getAttribute("src");
                break;
            }
            addReference(title, src, baseDir, byHref, into, navPoint, null);
        }
    }

    /** An EPUB 3 navigation page: the nav marked "toc" (else the first nav), its nested lists. */
    private void readNavPage(ZipFile zipFile, Resource navPage, Map<String, Resource> byHref,
                             List<TOCReference> into) {
        if (navPage == null) {
            return;
        }
        Document document;
        try {
            document = parse(zipFile, navPage.getHref());
        } catch (IOException e) {
            return;
        }
        Element tocNav = null;
        for (Element nav : elements(document.getDocumentElement(), "nav")) {
            String type = nav.getAttributeNS(OPS_NAMESPACE, "type");
            if (type.isEmpty()) {
                type = nav.getAttribute("epub:type");
            }
            if (hasWord(type, "toc")) {
                tocNav = nav;
                break;
            }
            if (tocNav == null) {
                tocNav = nav;
            }
        }
        if (tocNav != null) {
            for (Element ol : children(tocNav, "ol")) {
                readNavList(ol, parentDir(navPage.getHref()), byHref, into);
                break;
            }
        }
    }

    private void readNavList(Element ol, String baseDir, Map<String, Resource> byHref, List<TOCReference> into) {
        for (Element li : children(ol, "li")) {
            String title = null;
            String href = null;
            for (Element a : children(li, "a")) {
                title = a.getTextContent().trim();
                href = a.getAttribute("href");
                break;
            }
            if (title == null) {
                for (Element span : children(li, "span")) {
                    title = span.getTextContent().trim();
                    break;
                }
            }
            addReference(title, href, baseDir, byHref, into, null, li);
        }
    }

    /**
     * Adds an entry for the link; an entry whose file the book lacks is left out and its nested
     * entries take its place.
     */
    private void addReference(String title, String link, String baseDir, Map<String, Resource> byHref,
                              List<TOCReference> into, Element navPoint, Element li) {
        Resource resource = null;
        String fragmentId = null;
        if (link != null && !link.isEmpty()) {
            int hash = link.indexOf('#');
            if (hash >= 0) {
                fragmentId = link.substring(hash + 1);
                link = link.substring(0, hash);
            }
            resource = byHref.get(resolve(baseDir, link));
        }
        List<TOCReference> children;
        if (resource != null) {
            if (resource.getTitle() == null && title != null && !title.isEmpty()) {
                resource.setTitle(title);
            }
            TOCReference reference = new TOCReference(title, resource,
                    fragmentId == null || fragmentId.isEmpty() ? null : fragmentId);
            into.add(reference);
            children = reference.getChildren();
        } else {
            children = into;
        }
        if (navPoint != null) {
            readNavPoints(navPoint, baseDir, byHref, children);
        } else if (li != null) {
            for (Element ol : children(li, "ol")) {
                readNavList(ol, baseDir, byHref, children);
            }
        }
    }

    private static Document parse(ZipFile zipFile, String path) throws IOException {
        ZipEntry entry = zipFile.getEntry(path);
        if (entry == null) {
            throw new IOException("no entry " + path + " in " + zipFile.getName());
        }
        InputStream in = zipFile.getInputStream(entry);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setValidating(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // declared DTDs are not fetched: the book is read offline
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            return builder.parse(new InputSource(in));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot parse " + path + ": " + e, e);
        } finally {
            in.close();
        }
    }

    /** All descendants with this local name, in document order. */
    private static List<Element> elements(Element root, String localName) {
        List<Element> result = new ArrayList<>();
        NodeList list = root.getElementsByTagNameNS("*", localName);
        for (int i = 0; i < list.getLength(); i++) {
            result.add((Element) list.item(i));
        }
        return result;
    }

    /** The direct children with this local name. */
    private static List<Element> children(Element parent, String localName) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
                if (localName.equals(name)) {
                    result.add((Element) node);
                }
            }
        }
        return result;
    }

    private static boolean hasWord(String words, String word) {
        if (words == null) {
            return false;
        }
        for (String w : words.trim().split("\\s+")) {
            if (w.equals(word)) {
                return true;
            }
        }
        return false;
    }

    private static String parentDir(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash + 1);
    }

    /** The zip path of a link relative to baseDir: "%xx" decoded, "." and ".." taken away. */
    static String resolve(String baseDir, String href) {
        if (href == null) {
            return "";
        }
        href = percentDecode(href.trim());
        if (href.isEmpty()) {
            return "";
        }
        String joined = href.startsWith("/") ? href.substring(1) : baseDir + href;
        List<String> parts = new ArrayList<>();
        for (String part : joined.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
            } else {
                parts.add(part);
            }
        }
        return String.join("/", parts);
    }

    private static String percentDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                pending.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                sb.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
                pending.reset();
                sb.append(c);
            }
        }
        sb.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
        return sb.toString();
    }
}
