/*
 * Keeps file attachments in two parallel structures that must stay in step: the inherited list of
 * PdfAttachment objects, and a names array in which each attachment takes two slots, a string key
 * at an even index followed by a reference at the next odd index. List index i therefore maps to
 * array slots 2i and 2i+1. The loading constructor finds the EmbeddedFiles dictionary and reads
 * its Names array, or searches its Kids for a child that has one, then builds attachments from the
 * pairs. add keeps keys in sorted order, while insert places a pair at a position the caller
 * gives.
 */
package com.spire.pdf.attachments;

import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.Internal;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.PdfStream;
import com.spire.ms.System.DateTime;
import com.spire.pdf.PdfCollection;
import com.spire.pdf.exporting.xps.schema.ListItem;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 Represents a collection of file attachments
 */
public class PdfAttachmentCollection extends PdfCollection implements IPdfWrapper{
    //Fields
    private PdfArray namesArray = new PdfArray();
    private PdfDictionary dictionary = new PdfDictionary();

    public PdfArray getNamesArray() {
        return this.namesArray;
    }

    //Default Ctor
    public PdfAttachmentCollection(){
        // The array is stored directly under Names, so a later add finds that key and does not
        // create an EmbeddedFiles wrapper.
        dictionary.setProperty("Names",this.namesArray);
    }
    public PdfAttachmentCollection(PdfDictionary dictionary, PdfCrossTable crossTable) {
        this.dictionary = dictionary;
        PdfDictionary primitive = (PdfDictionary) TypeCaster.safeCast(PdfCrossTable.dereference(dictionary.get("EmbeddedFiles")), PdfDictionary.class);
        // When no EmbeddedFiles dictionary is resolved, nothing is loaded and namesArray keeps the
        // empty array from its field initializer.
        if (primitive != null)
        {
            this.namesArray = (PdfArray) TypeCaster.safeCast(primitive.get("Names"), PdfArray.class);
            if (this.namesArray == null)
            {
                this.namesArray = (PdfArray) TypeCaster.safeCast(primitive.get("Kids"), PdfArray.class);
                if (this.namesArray != null)
                {
                    for (int index = 0; index < this.namesArray.getCount(); index++)
                    {

                        PdfDictionary subDict = (PdfDictionary) TypeCaster.safeCast(PdfCrossTable.dereference(this.namesArray.get(index)), PdfDictionary.class);

                        // namesArray is reassigned to the child's Names array before loading, so
                        // loadAttachments reads that child's key/reference pairs.
                        if (subDict != null && subDict.containsKey("Names"))
                        {
                            this.namesArray = (PdfArray) TypeCaster.safeCast(PdfCrossTable.dereference(subDict.get("Names")), PdfArray.class);
                            this.loadAttachments();
                        }

                    }
                }
            }
            else
                this.loadAttachments();
        }
    }

    /**
     * Copies the Subtype name into the attachment's MIME type, applying a substring replacement
     * when the name contains a sequence from the decoder helpers. It also converts CreationDate
     * and ModDate in Params to Java dates, but only when a date is actually parsed.
     */
    private void applyParams(PdfDictionary stream, PdfAttachment attachment){
        if (stream == null || attachment == null)
            throw new NullPointerException(StringDecoder.decode(""));

        if (stream.containsKey("Subtype"))
        {
            String attachmentMimeType = ((PdfName)TypeCaster.safeCast(stream.get("Subtype"), PdfName.class)).getValue();
            attachment.setMimeType(
                    attachmentMimeType.contains(ListItem.decode(""))
                            ?attachmentMimeType.replace(StringDecoder.decode(""), "/")
                            : attachmentMimeType);
        }
        if (stream.containsKey("Params"))
        {
            PdfDictionary s = (PdfDictionary)TypeCaster.safeCast(stream.get("Params"), PdfDictionary.class);
            if (s != null)
            {
                if (s.containsKey("CreationDate"))
                {
                    DateTime creationDate = s.getDate("CreationDate");
                    if (creationDate != null)
                        attachment.setCreationDate(creationDate.toJava(creationDate));
                }
                if (s.containsKey("ModDate"))
                {
                    DateTime modDate = s.getDate("ModDate");
                    if (modDate != null)
                        attachment.setModificationDate(modDate.toJava(modDate));
                }
            }
        }
    }

    /**
     * Reads count/2 pairs, with the value at nameIndex = 2i+1. For example, a count of 6 gives i =
     * 0..2 and reads nameIndex 1, 3 and 5; a count of 7 still gives 3 pairs, and the trailing
     * entry is ignored.
     */
    private void loadAttachments(){
        if(this.namesArray.getCount() != 0){
            // The names array holds key/value pairs; values sit at odd indexes
            for(int i = 0,nameIndex = 1;i < this.namesArray.getCount() / 2;i++,nameIndex += 2){
                PdfAttachment item = null;
                // Entries that are not indirect references are skipped, so they add nothing to the
                // list.
                if(this.namesArray.get(nameIndex) instanceof PdfReferenceHolder) {
                    PdfDictionary dict = (PdfDictionary) TypeCaster.safeCast(PdfCrossTable.dereference(this.namesArray.get(nameIndex)), PdfDictionary.class);
                    // md starts as an empty stream rather than null, so a specification without
                    // the nested entry still takes the data branch below, with the empty stream's
                    // data.
                    PdfStream md = new PdfStream();
                    if(dict.containsKey(""))
                    {
                        PdfDictionary dictS = (PdfDictionary)(TypeCaster.safeCast(PdfCrossTable.dereference(dict.get("")),PdfDictionary.class));
                        md = (PdfStream)(TypeCaster.safeCast(PdfCrossTable.dereference(dictS.get("")),PdfStream.class));
                    }
                    if (md != null)
                    {
                        // Decompressing first means the bytes passed to the attachment are the
                        // stream's decompressed content.
                        md.decompress();
                        if(dict.containsKey("")){
                            item = new PdfAttachment(((PdfString)(TypeCaster.safeCast(dict.get(""),PdfString.class))).getValue(),md.getData());

                            if(dict.containsKey("Desc")){
                                item.setDescription(((PdfString)TypeCaster.safeCast(dict.get("Desc"),PdfString.class)).getValue());
                            }
                        }else {
                            item = new PdfAttachment(((PdfString)(TypeCaster.safeCast(dict.get(""),PdfString.class))).getValue(),md.getData());
                            if(dict.containsKey("Desc")){
                                item.setDescription(((PdfString)TypeCaster.safeCast(dict.get("Desc"),PdfString.class)).getValue());
                            }
                        }

                        //Apply params
                        applyParams((PdfDictionary)TypeCaster.safeCast(md,PdfDictionary.class),item);
                    }
                    else
                    {
                        // This branch runs when the nested entry does not resolve to a stream, so
                        // the attachment is created with a name only and no data.
                        item = (dict.containsKey("Desc"))
                                ?new PdfAttachment(((PdfString)(TypeCaster.safeCast(dict.get("Desc"),PdfString.class))).getValue())
                                :new PdfAttachment(((PdfString)(TypeCaster.safeCast(dict.get(""),PdfString.class))).getValue());
                    }

                    // Each loaded attachment shares the collection's current names array instead
                    // of its own empty one.
                    item.setNamesArray(this.namesArray);}
                else{
                    continue;
                }

                this.getList().add(item);

            }
        }
    }

    /***
    Inserts the attachment into the collection
    @param key
    @param attachment
     */
    private int insertAttachment(String key, PdfAttachment attachment){
        // Scans keys at even indexes and stops at the first existing key that compares greater
        // than or equal to the new key; if none does, the pair goes at the end. For example, with
        // [a, refA, c, refC] and key b, the test at i=0 compares b with a and gives a result above
        // 0, and at i=2 b with c gives at most 0, so sortId is 2. Inserting the reference and then
        // the key at slot 2 gives [a, refA, b, refB, c, refC], and the list index is 1. An equal
        // key goes before the existing one.
        int sortId = this.namesArray.getCount();
        for (int i = 0; i < this.namesArray.getCount(); i += 2){
            if (StringUtil.compare(
                    key,
                    ((PdfString)TypeCaster.safeCast(this.namesArray.get(i), PdfString.class))
                            .getValue(),
                    (short) 4) <= 0){
                sortId = i;
                break;
            }
        }

        if (sortId >= this.namesArray.getCount())
        {
            namesArray.add(new PdfString(key,"Auto"));
            this.namesArray.add(new PdfReferenceHolder(attachment));
            this.getList().addItem(attachment);
            return this.getList().size() - 1;
        }
        // Inserting the reference first and then the key at the same slot leaves the key before
        // its reference.
        namesArray.insert(sortId,new PdfReferenceHolder(attachment));
        namesArray.insert(sortId,new PdfString(key,"Auto"));
        this.getList().insertItem(sortId / 2, attachment);
        return (sortId / 2);


    }

    /***
    Removes the specified attachment form the collection
    @param attachment
     */
    private void removeAttachment(PdfAttachment attachment){
        // Both removals use slot 2*index, because removing the key shifts its reference down into
        // that same slot.
        int index = this.getList().indexOf(attachment);
        this.namesArray.removeAt(index * 2);
        this.namesArray.removeAt(index * 2);
        this.getList().removeItem(attachment);
    }

    /***
    Removes the attachment by index.
    @param index
     */
    private void removeAttachmentAt(int index){
        this.namesArray.removeAt(index * 2);
        this.namesArray.removeAt(index * 2);
        this.getList().removeItem(index);
    }

    /**
     * Inserts the key/reference pair at slots 2*index and 2*index+1 without sorting, and stores
     * the attachment at list position index through set_Item.
     */
    private void setAttachment(int index, String key, PdfAttachment attachment){
        this.namesArray.insert(index * 2,new PdfString(key,"Auto"));
        this.namesArray.insert(index * 2 + 1,new PdfReferenceHolder(attachment));
        this.getList().set_Item(index,attachment);
    }

    /**
     * Returns the attachment's list position as computed by the sorted insert; modify flags the
     * dictionary as changed.
     */
    public int add(String key, PdfAttachment attachment){
        if (attachment == null)
            throw new NullPointerException("attachment");
        int attachmentIndex = insertAttachment(key, attachment);
        dictionary.modify();
        // The EmbeddedFiles wrapper is created only when the dictionary has neither key, so a
        // dictionary built by the default constructor keeps the array directly under Names.
        if (!(this.dictionary.containsKey("EmbeddedFiles") || this.dictionary.containsKey("Names")))
        {
            PdfDictionary d = new PdfDictionary();
            d.setProperty("Names",this.namesArray);
            this.dictionary.setProperty("EmbeddedFiles",d);
        }
        return attachmentIndex;
    }

    /***
    Clears attachment collection
    */
    private void clearAttachments(){
        // Clearing both the list and the array together keeps the list index to slot-pair mapping
        // valid.
        this.getList().clear();
        this.namesArray.clear();
    }

    public int add(PdfAttachment attachment) {
        // Uses the file name as the sort key.
        return add(attachment.getFileName(), attachment);
    }

    public void clear() {
        this.clearAttachments();
    }

    public boolean contains(PdfAttachment attachment) {
        if (attachment == null)
            throw new NullPointerException("attachment");
        return this.getList().contains(attachment);
    }

    public PdfAttachment get(int index) {
        return (PdfAttachment)this.getList().get_Item(index);
    }

    public int indexOf(PdfAttachment attachment) {
        if (attachment == null)
            throw new NullPointerException("attachment");
        return this.getList().indexOf(attachment);
    }

    public void insert(int index, PdfAttachment attachment) {
        if (attachment == null)
            throw new NullPointerException("attachment");

        // The file name becomes the key, and the caller's index is used as given instead of the
        // sorted position.
        this.setAttachment(index, attachment.getFileName(), attachment);
    }

    public void remove(PdfAttachment attachment) {
        if (attachment == null)
            throw new NullPointerException("attachment");

        removeAttachment(attachment);
    }

    public void removeAt(int index) {
        // Removes the list item and its two array slots; the index is passed on without a range
        // check here.
        removeAttachmentAt(index);
    }

    @Override
    @Internal
    @Deprecated
    public PdfPrimitive getDictionary() {
        return this.dictionary;
    }
}
