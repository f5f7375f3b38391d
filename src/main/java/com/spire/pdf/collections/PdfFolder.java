/*
 * Models one node of an attachment folder tree stored as linked PDF dictionaries, where each
 * folder has a first-child link, a next-sibling link and a parent link. Its files live in the
 * shared attachment collection under keys that start with the folder's index in angle brackets. A
 * folder is either built fresh from a name or loaded from an existing dictionary, and loading
 * recursively builds its children and siblings. Structural setters mark the dictionary modified,
 * and save writes the index, name, links and modification date back. Indexes are unique across the
 * tree and are assigned lazily as the smallest value not used anywhere below the topmost ancestor.
 */
package com.spire.pdf.collections;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.LoadedFolderSaveHandler;
import com.spire.doc.packages.FolderSaveHandler;
import com.spire.doc.packages.FileInfo;
import com.spire.doc.packages.PdfObjectResolver;
import com.spire.doc.packages.DirectoryInfo;
import com.spire.doc.packages.InternalApi;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.ResourceStrings;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCast;
import com.spire.doc.packages.InvalidArgumentException;
import com.spire.doc.packages.PdfString;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;
import com.spire.pdf.attachments.PdfAttachment;
import com.spire.pdf.attachments.PdfAttachmentCollection;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 Represents Pdf attachment Folder.
 */
public class PdfFolder implements IPdfWrapper {
    private static final int UNSET_INDEX = -1;

    /**
     Gets the index of the folder.
     */
    private int index = UNSET_INDEX;
    /**
     * The index is assigned on first use rather than at construction, so a new folder is numbered
     * only after it is linked into the tree and the search can see every existing index. The
     * dictionary is then marked modified.
     */
    private int getIndex() {
        if (UNSET_INDEX == index) {
            index = findFreeIndex();
            dictionary.modify();
        }
        return index;
    }

    /**
     Gets the name of the folder.
     */
    private String name = null;
    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
        dictionary.modify();
    }

    /**
     Gets the parent folder.
     */
    private PdfFolder parent = null;
    private PdfFolder getParent() {
        return parent;
    }

    /**
     * The parent is copied along the whole next chain because siblings share a parent. During
     * load, a child's siblings are built before the child's parent is known, and this call fixes
     * them afterwards.
     */
    private void setParent(PdfFolder parent) {
        this.parent = parent;
        if (getNext() != null) {
            getNext().setParent(this.parent);
        }
        dictionary.modify();
    }

    /**
     Gets the first subfolder.
     */
    private PdfFolder child = null;
    private PdfFolder getChild() {
        return child;
    }

    private void setChild(PdfFolder child) {
        this.child = child;
        dictionary.modify();
    }

    /**
     Gets the next folder.
     */
    private PdfFolder next = null;
    private PdfFolder getNext() {
        return next;
    }

    private void setNext(PdfFolder next) {
        this.next = next;
        dictionary.modify();
    }

    /**
     Storage.
     */
    private PdfDictionary dictionary;
    /**
     <internal>Gets the Collection as the PDF object.</internal>
     <value>The element.</value>
     */
    @Override
    @InternalApi
    @Deprecated
    public PdfPrimitive getElement() {
        save();
        return dictionary;
    }

    private PdfAttachmentCollection attachments;

    private PdfObjectResolver resolver;

    private PdfDictionary createDictionary() {
        dictionary = new PdfDictionary();
        return dictionary;
    }

    /**
     Basic constructor.
     */
    @InternalApi
    public PdfFolder(String folderName, PdfAttachmentCollection attachments, PdfObjectResolver resolver) {
        dictionary = createDictionary();
        this.attachments = attachments;
        this.resolver = resolver;
        // The dictionary has to exist before setName, which marks it modified.
        dictionary.getBeginSaveHandlers().add(new FolderSaveHandler(this));
        setName(folderName);
    }

    @InternalApi
    public PdfFolder(PdfDictionary collection, PdfAttachmentCollection attacments, PdfObjectResolver resolver) {
        this.dictionary = collection;
        this.attachments = attacments;
        this.resolver = resolver;
        load();
        dictionary.getBeginSaveHandlers().add(new LoadedFolderSaveHandler(this));
    }

    /**
     * Recursive constructor used by load; the shared set carries the dictionaries already visited
     * in this tree walk.
     */
    private PdfFolder(PdfDictionary collection, PdfAttachmentCollection attacments, PdfObjectResolver resolver, Set<PdfDictionary> loaded) {
        this.dictionary = collection;
        this.attachments = attacments;
        this.resolver = resolver;
        load(loaded);
        dictionary.getBeginSaveHandlers().add(new LoadedFolderSaveHandler(this));
    }

    /**
     Should be called to fill existed structure.
     */
    public void load() {
        // The set compares by identity, so it tracks the exact dictionary objects already seen and
        // keeps a Child or Next chain that loops back from loading forever.
        load(Collections.newSetFromMap(new IdentityHashMap<PdfDictionary, Boolean>()));
    }

    private void load(Set<PdfDictionary> loaded) {
        loaded.add(dictionary);
        index = TypeCast.cast(dictionary.get(""), PdfNumber.class).getIntValue();
        name = TypeCast.cast(dictionary.get("Name"), PdfString.class).getValue();
        if (dictionary.containsKey("Child")) {
            PdfDictionary childDictionary = TypeCast.cast(resolver.resolve(dictionary.get("Child")), PdfDictionary.class);
            // add returns false for a dictionary that was already visited, so a repeated reference
            // is skipped instead of loaded twice.
            if (loaded.add(childDictionary)) {
                setChild(new PdfFolder(childDictionary, this.attachments, resolver, loaded));
                getChild().setParent(this);
            }
        }

        if (dictionary.containsKey("Next")) {
            PdfDictionary nextDictionary = TypeCast.cast(
                    resolver.resolve(dictionary.get("Next")), PdfDictionary.class);
            if (loaded.add(nextDictionary)) {
                setNext(new PdfFolder(nextDictionary, this.attachments, resolver, loaded));
                // The parent here may still be null if this folder is itself a child under
                // construction; the caller's later setParent overwrites it along the chain.
                getNext().setParent(getParent());
            }
        }
    }

    /**
     Writes the folder's index, name, links and modification date into the dictionary.
     */
    public void save()
    {
        // Calling getIndex here can assign an index to a folder that never had one.
        dictionary.setProperty("", new PdfNumber(getIndex()));
        dictionary.setProperty("Name", new PdfString(getName(), "Auto"));
        // Null links remove their keys, so a dropped parent, child or sibling is no longer
        // referenced after save.
        if (getParent() != null) {
            dictionary.setProperty("Parent", new PdfReferenceHolder(getParent().dictionary));
        } else {
            dictionary.remove("Parent");
        }
        if (getChild() != null) {
            dictionary.setProperty("Child", new PdfReferenceHolder(getChild().dictionary));
        } else {
            dictionary.remove("Child");
        }
        if (getNext() != null) {
            dictionary.setProperty("Next", new PdfReferenceHolder(getNext().dictionary));
        } else {
            dictionary.remove("Next") ;
        }
        // The modification date is refreshed to the current UTC time on every save.
        dictionary.setDate("ModDate", DateTime.toJava(DateTime.getUtcNow()));
    }

    public static void dispatchUpdate(PdfFolder folder, Object sender, SaveEventArgs args) {
        folder.onUpdate(sender, args);
    }

    private void onUpdate(Object sender, SaveEventArgs args) {
        save();
    }

    /**
     Checks if name of the subfolder is not in use.
     */
    private boolean isNameAvailable(String name)
    {
        // Only direct children are compared, so the same name may appear under different folders;
        // the comparison uses equals and is case-sensitive.
        PdfFolder folder = getChild();
        while (folder != null) {
            if (folder.getName().equals(name)) {
                return false;
            }
            folder = folder.getNext();
        }
        return true;
    }

    /**
     Collects the indexes of the folder itself and all its subfolders.
     */
    private List<Integer> collectIndexes()
    {
        List<Integer> indexes = new List<Integer>();
        // An unset index is skipped so that it does not count as reserved.
        if (UNSET_INDEX != index) {
            indexes.add(index);
        }
        PdfFolder folder = getChild();
        while (folder != null) {
            indexes.addRange(folder.collectIndexes());
            folder = folder.getNext();
        }
        return indexes;
    }

    /**
     Allows to get free index.
     */
    private int findFreeIndex() {
        // Climbing to the topmost ancestor makes the search cover the whole tree. For example, if
        // the tree holds indexes 0, 1 and 3, the loop stops at 2.
        if (getParent() != null) {
            return getParent().findFreeIndex();
        }

        List<Integer> reserved = collectIndexes();
        int i = 0;
        while (reserved.contains(i)) {
            i++;
        }
        return i;
    }

    /**
     Adds new subfolder.
     */
    public PdfFolder createSubfolder(String name)
    {
        // A duplicate sibling name throws InvalidArgumentException before any link changes.
        if (!isNameAvailable(name)) {
            throw new InvalidArgumentException(ResourceStrings.getString(""));
        }
        if (getChild() == null) {
            setChild(new PdfFolder(name, attachments,resolver));
            getChild().setParent(this);
            return getChild();
        } else {
            // The new folder is appended after the last sibling, so getSubfolders returns folders
            // in creation order.
            PdfFolder folder = getChild();
            while (folder.getNext() != null) {
                folder = folder.getNext();
            }
            folder.setNext(new PdfFolder(name, attachments,resolver));
            folder.getNext().setParent(this);
            return folder.getNext();
        }
    }

    /**
     Removes the existing subfolder.
     */
    public void deleteSubfolder(String name) throws Exception {
        // Walks the sibling chain while keeping the previous node, so a match can be unlinked
        // either from the child slot or from its predecessor. An unknown name changes nothing.
        PdfFolder current = getChild();
        PdfFolder previous = null;
        while (current != null) {
            if (current.getName().equals(name)) {
                if (previous == null) {
                    setChild(current.getNext());
                } else {
                    previous.setNext(current.getNext());
                }
                // Once unlinked, the removed folder's files and subfolders are deleted from the
                // shared attachment collection.
                current.clear();
                return;
            }
            previous = current;
            current = current.getNext();
        }
    }

    /**
     Returns the subfolders of this folder.
     */
    public java.util.List<PdfFolder> getSubfolders() {
        java.util.List<PdfFolder> list = new ArrayList<PdfFolder> ();
        PdfFolder current = getChild();
        while (current != null) {
            list.add(current);
            current = current.getNext();
        }
        return list;
    }

    /**
     Checks if folder has subfolders.
     */
    public boolean hasSubfolders() {
        return getChild() != null;
    }

    public void addExistFolder(String path) throws Exception {
        // Mirrors a directory on disk: a subfolder named after the directory receives its files,
        // and then each subdirectory is added recursively beneath it.
        DirectoryInfo directoryInfo = new DirectoryInfo(path);
        PdfFolder subfolder = createSubfolder(directoryInfo.getName());
        FileInfo[] fileInfos = directoryInfo.getFiles();
        for (int i = 0; i < fileInfos.length; i++) {
            subfolder.addFile(fileInfos[i].getFullName());
        }
        DirectoryInfo[] dirInfos = directoryInfo.getDirectories();
        for (int i = 0; i < dirInfos.length; i++) {
            subfolder.addExistFolder(dirInfos[i].getFullName());
        }
    }

    public void addFile(String fileName) {
        PdfAttachment result = new PdfAttachment(fileName);
        // The key is the bracketed folder index followed by the file name, for example "<2>a.txt"
        // for a.txt in folder 2; getFiles matches on this prefix.
        attachments.add("<" + getIndex() + ">" + result.getFileName(), result);
    }

    public void addFile(String keyName, InputStream stream) throws Exception {
        PdfAttachment result = new PdfAttachment(keyName, stream);
        attachments.add("<" + getIndex() + ">" + result.getFileName(), result);
    }

    public java.util.List<PdfAttachment> getFiles() throws Exception {
        java.util.List<PdfAttachment> fileList = new ArrayList<PdfAttachment>() ;

        // The names array holds key/value pairs; keys of this folder's files start with "<index>".
        for (int i = 0; i < attachments.getNamesArray().getCount(); i += 2) {
            PdfString stringObj =
                    TypeCast.cast(PdfObjectResolver.dereference(
                            attachments.getNamesArray().get(i)), PdfString.class);
            String nameIndex = stringObj.getValue();
            // The closing bracket keeps folders apart, so the prefix "<1>" does not match a key
            // starting with "<12>".
            String prefix = "<" + getIndex() + ">";
            if (nameIndex.startsWith(prefix)) {
                // Pair position i/2 is the attachment's position; for example, the key at i = 4
                // belongs to attachments.get(2).
                fileList.add(attachments.get(i / 2));
            }
        }

        return fileList;
    }

    public void deleteFile(PdfAttachment fileAttachment) {
        attachments.remove(fileAttachment);
    }

    /**
     Removes all attachment files and subfolders from the folder.
     */
    public void clear() throws Exception {
        // Subfolders are cleared depth-first before the child link is dropped, so their files
        // leave the attachment collection as well.
        PdfFolder folder = getChild();
        while (folder != null) {
            folder.clear();
            folder = folder.getNext();
        }
        setChild(null);
        // Files are gathered into a list first, so the deletions do not run while the names array
        // is being scanned.
        java.util.List<PdfAttachment> files = getFiles();
        for (int i = 0; i < files.size(); i++) {
            deleteFile(files.get(i));
        }
    }
}
