/*
 * Keeps one page's ordered list of layers in step with the page's contents array, where each layer
 * is a content stream referenced from that array. For a loaded page, the layers come from its
 * existing content streams. New layers are added to the list and the contents array, then
 * registered as optional content: through the document's list counters for a new document, or
 * through the document helper for a loaded one. Removing a named layer from a loaded document
 * strips that layer's marked-content blocks from the loaded layers, drops layers left empty, and
 * updates the page resources and the helper. writeLayers writes each layer's bytes in list order.
 */
package com.spire.pdf;

import com.spire.doc.packages.PdfException;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.OptionalContentGroup;
import com.spire.doc.packages.ContentWriter;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.StringResolver;
import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.TextEncoding;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.ContentOperator;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.OptionalContentHelper;
import com.spire.doc.packages.OperatorCollection;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfStream;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.interfacess.IPdfWrapper;
import com.spire.pdf.widget.PdfDocumentWidget;

import java.util.Iterator;

/**
 * List of layers for a single page; every layer added or inserted must report this same page.
 */
public class PdfPageLayerCollection extends PdfCollection {
//region Locator
   private static final BulletFontMatcher operatorKinds = new BulletFontMatcher("", "", "", "", "", "", "",
           StringResolver.decode(""), "", "", StringDecoder.decode(""), "", "", "", "", "", "", "",
           StringResolver.decode(""));
//endregion

//region Fields
   public boolean visible = false;
   /**
    * Contents-array count recorded after the false branch of registerLayerResource; a later
    * false-branch call removes the entry at savedCount - 1.
    */
   private int savedCount = 0;
   /**
    * Owning page, set once in the constructor; layers are checked against it by reference
    * identity.
    */
   private PdfPageBase page;
//endregion

//region Constructors
   public PdfPageLayerCollection(PdfPageBase page) {
       if (page == null) {
           throw new NullPointerException("");
       }
       this.page = page;
       // Only a page widget brings existing content streams to wrap as layers; any other page
       // starts with an empty list.
       PdfPageWidget pageWidget = TypeCaster.cast(page, PdfPageWidget.class);
       if (pageWidget != null) {
           loadExistingLayers(pageWidget);
       }
   }
//endregion  

//region Public Methods
   public PdfPageLayer add(String tag) {
       // Same as addLayer(tag, true): a visible layer with no display name.
       return createLayer(tag, "", true);
   }

   public int indexOfLayer(PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringDecoder.decode(""));
       }
       return getList().indexOf(layer);
   }

   public void insertLayer(int index, PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringResolver.decode(""));
       }
       // Identity check: a layer built for another page, even an equal one, is rejected.
       if (layer.getPage() != page) {
           throw new IllegalArgumentException(StringDecoder.decode(""));
       }
       // The layer now at index is not removed from the list; it shifts one place down. Its
       // contents reference and, when it has a tag, its named layer are removed before the new
       // layer goes in.
       PdfPageLayer oldLayer = getLayerAt(index);
       if (oldLayer != null) {
           removeLayerContent(oldLayer);
       }
       getList().insertItem(index, layer);
       // The new layer's reference goes into the page contents array at the same index it took in
       // the list.
       insertContentAt(index, layer);
   }

   public void removeLayerAt(int index) {
       // Accepts 0 through size - 1; with three layers, index 3 or -1 throws.
       if ((index < 0) || (index > getList().size() - 1)) {
           throw new IllegalArgumentException(StringDecoder.decode(""));
       }
       PdfPageLayer layer = getLayerAt(index);
       // Taken out of the list before its content is cleared, so the removeLayerByName call made
       // from removeLayerContent no longer sees it in the list.
       getList().removeItem(index);
       if (layer != null) {
           removeLayerContent(layer);
       }
   }

   /**
    * Counts only layers whose independent flag is set, so layers loaded from existing streams
    * never match.
    */
   public boolean hasVisibleLayer(String tag) {
       for (PdfPageLayer layer : (List<PdfPageLayer>) getList()) {
           if ((layer.independent) && (StringUtil.areEqual(tag, layer.getTag(), (short) 1))) {
               return true;
           }
       }
       return false;
   }

   public void removeAllLayers() {
       // Count is read once, then each layer's content is removed by position before the list is
       // emptied.
       int count = getList().size();
       for (int i = 0; i < count; i++) {
           removeLayerContent(getLayerAt(i));
       }
       getList().clear();
   }

   public PdfPageLayer addLayer(String tag, boolean visible) {
       return createLayer(tag, "", visible);
   }

   public PdfPageLayer getLayerAt(int index) {
         return TypeCaster.cast(getList().get_Item(index), PdfPageLayer.class);
   }

   /**
    * Removes by name with respectZOrder and preserveContent both true.
    */
   public String removeLayerNamed(String layerName) {
       return removeLayerByName(layerName, true, true);
   }

   public void removeLayer(PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringResolver.decode(""));
       }
       getList().removeItem(layer);
       removeLayerContent(layer);
   }

   public String removeLayerByName(String layerName, boolean respectZOrder, boolean preserveContent) {
       // A new document only needs the named layer removed from its wrapper, and nothing happens
       // when the name is null or empty.
       if (page.getDocument() instanceof PdfNewDocument) {
           OptionalContentHelper wrapper = TypeCaster.cast(page.getDocument(), PdfNewDocument.class)
                   .getWrapper();
           if ((wrapper != null) && (!StringUtil.isNullOrEmpty(layerName))) {
               wrapper.removeLayer(layerName);
           }
       } else {
           OptionalContentHelper wrapper = TypeCaster.cast(page.getDocument(), PdfDocumentWidget.class)
                   .getHelper();
           OptionalContentGroup layerDictionary = wrapper.findLayerGroup(layerName);
           // An unknown layer name returns a message built around layerName instead of throwing.
           if (layerDictionary == null) {
               return StringDecoder.decode("") + layerName
                       + StringResolver.decode("");
           }
           // Set to true when the resource name comes from the group itself or from a lookup by
           // reference to the group; a name found only by findPropertyName leaves it false.
           boolean shouldRemoveFromManager = false;
           String n = layerDictionary.getResourceName();
           if ("".equals(n)) {
               n = page.getResources().getPropertyName(new PdfReferenceHolder(layerDictionary));
           }
           if ("".equals(n)) {
               n = page.getResources().findPropertyName(layerName);
           } else {
               shouldRemoveFromManager = true;
           }
           // Each layer's operator list must be built before removeMarkedContent scans it.
           for (PdfPageLayer layer : (List<PdfPageLayer>) getList()) {
               layer.createContents();
           }
           removeMarkedContent(n, respectZOrder);
           // Goes backwards so removing index i does not shift the layers still to be checked.
           for (int i = getList().size() - 1; i >= 0; i--) {
               PdfPageLayer layerFromList = getLayerAt(i);
               if (layerFromList.isEmpty()) {
                   removeLayerAt(i);
               }
           }
           // The property stays in the page resources while an independent layer still carries
           // this tag.
           if (!hasVisibleLayer(layerName)) {
               page.getResources().removeProperty(n);
           }
           // The whole layer is removed from the helper only when content is to be preserved and
           // the name was tied to the group; otherwise only its reference is dropped.
           if ((preserveContent) && (shouldRemoveFromManager)) {
               wrapper.removeLayer(layerName);
           } else {
               wrapper.removeLayerReference(layerName);
           }
       }
       return StringDecoder.decode("");
   }

   public PdfPageLayer createLayer(String layerName, String layerDisplayName, boolean visible) {
       // For a loaded document with no display name, the helper's display name for layerName is
       // used when it returns a non-empty one.
       if ((page.getDocument() instanceof PdfDocumentWidget) && (
               (null == layerDisplayName) || ("".equals(layerDisplayName)))) {
           OptionalContentHelper wrapper = TypeCaster.cast(page.getDocument(), PdfDocumentWidget.class)
                   .getHelper();
           String disName = wrapper.getLayerDisplayName(layerName);
           if (!"".equals(disName)) {
               layerDisplayName = disName;
           }
       }
       // With still no display name, the resource name is a fixed prefix plus layerName without
       // spaces, so "My Layer" becomes the prefix followed by "MyLayer". The layer's tag keeps the
       // raw layerName.
       String tag = ((layerDisplayName == null) || ("".equals(layerDisplayName)))
               ? StringResolver.decode("") + layerName.replace(" ", "") : layerDisplayName;

       PdfPageLayer layer = new PdfPageLayer(page);
       layer.setTag(layerName);
       layer.setVisible(visible);
       layer.setLayerName(tag);
       // Appending comes before registration, so the contents-array counts that
       // registerLayerResource reads already include this layer.
       appendLayer(layer);
       registerLayer(layer);
       return layer;
   }

   /**
    * Returns the new position; with two layers already present, the result is 2.
    */
   public int appendLayer(PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringResolver.decode(""));
       }
       if (layer.getPage() != page) {
           throw new IllegalArgumentException(StringDecoder.decode(""));
       }
       getList().addItem(layer);
       int index = getList().size() - 1;
       // Adds a reference to this layer at the end of the page contents array, matching its last
       // place in the list.
       removeContentAt(index, layer);
       return index;
   }

   /**
    * Rejects negative indexes only. Unlike insertLayer, it leaves the layer already at that index
    * untouched.
    */
   public void insertLayerAt(int index, PdfPageLayer layer) {
       if (index < 0) {
           throw new IllegalArgumentException(StringResolver.decode(""));
       }
       if (layer == null) {
           throw new NullPointerException(StringDecoder.decode(""));
       }
       if (layer.getPage() != page) {
           throw new IllegalArgumentException(StringResolver.decode(""));
       }
       getList().insertItem(index, layer);
       insertContentAt(index, layer);
   }

   public void writeLayers(ContentWriter stream) {
       PdfPageWidget pageWidget = TypeCaster.cast(page, PdfPageWidget.class);
       byte[] newLine = PdfName.getBytes("\r\n");
       int count = getCount();
       for (int i = 0; i < count; i++) {
           PdfPageLayer layer = getLayerAt(i);
           // Restores the layer's graphics state before its bytes are taken.
           layer.restoreGraphicsState();

           IPdfWrapper wrapper = TypeCaster.cast(layer, IPdfWrapper.class);
           PdfStream cs = TypeCaster.cast(wrapper.getPdfObject(), PdfStream.class);
           // Modified streams and streams of new pages are written from their buffer; any other
           // stream is written from its internal stream as it stands.
           if ((cs.isModified()) || (page instanceof PdfNewPage)) {
               byte[] buffer = cs.getBuffer();
               stream.write(buffer, 0, buffer.length);
           } else {
               cs.getInternalStream().writeTo(stream);
           }
           // A line break after each layer keeps the last operator of one layer from running into
           // the first operator of the next.
           stream.write(newLine, 0, newLine.length);
       }
   }

   /**
    * A blank layer gets an empty tag and no optional-content registration, so removing it later
    * only drops its contents reference.
    */
   public PdfPageLayer createBlankLayer() {
       PdfPageLayer layer = new PdfPageLayer(page);
       layer.setTag("");
       appendLayer(layer);
       return layer;
   }

   public boolean containsLayer(PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringResolver.decode(""));
       }
       return getList().contains(layer);
   }
//endregion

//region Private Methods
   private void removeLayerContent(PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringResolver.decode(""));
       }
       PdfReferenceHolder layerRef = new PdfReferenceHolder(layer);
       page.getContentsArray().remove(layerRef);
       // A tagged layer also has its named layer removed through removeLayerByName with both flags
       // true.
       if (!StringUtil.isNullOrEmpty(layer.getTag())) {
           removeLayerByName(layer.getTag(), true, true);
       }
   }

   private void removeContentAt(int index, PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringResolver.decode(""));
       }       
       PdfReferenceHolder layerRef = new PdfReferenceHolder(layer);       
       // Appends rather than inserts, so the reference lands at the end of the contents array.
       page.getContentsArray().add(layerRef);
   }

   /**
    * Appends a new stream holding a fixed operator string to the page contents;
    * registerLayerResource calls it once per layer.
    */
   private void appendGraphicsState() {
       PdfStream graphicsState = new PdfStream();
       graphicsState.write(TextEncoding.getDefault().getBytes(StringResolver.decode("")));
       page.getContentsArray().add(new PdfReferenceHolder(graphicsState));
   }

   private void removeMarkedContent(String layerTag, boolean processAllLayers) {
       // depth is 1 while inside the matched block, currentDepth tracks marked-content nesting,
       // and markLevel holds the nesting level where the match began. All three live outside the
       // layer loop, so a block opened in one layer and closed in a later one is stripped across
       // both.
       int depth = 0;
       int markLevel = 0;
       int currentDepth = 0;
       for (int j = 0; j < getCount(); j++) {
           PdfPageLayer layer = getLayerAt(j);

           // Only loaded layers with parsed contents are scanned; layers created through this
           // collection are skipped.
           if ((layer.independent) || (layer.getContents() == null)) {
               continue;
           }
           OperatorCollection newOperators = new OperatorCollection();

           Iterator operators = ((Iterable<ContentOperator>) layer.getContents()).iterator();

           while (operators.hasNext()) {
               ContentOperator operator = (ContentOperator) operators.next();

               String operatorName = operator.getOperatorName();
               String[] operands = operator.getOperands();
               operator.getBytes();

               switch (operatorKinds.getIndex(StringUtil.normalize(operatorName))) {
                   case 0:
                   case 1:
                       currentDepth++;
                       // The name is taken from the second operand without its leading slash, and
                       // a new match starts only when not already inside one.
                       if ((depth == 0) && (operands.length > 1)) {
                           String name = StringUtil.trimStart(operands[1], '/');
                           if (StringUtil.areEqual(layerTag, name, (short) 1)) {
                               markLevel = currentDepth;
                               depth = 1;
                           }
                       }
                       // The matching open operator itself is dropped, because depth has just
                       // become 1.
                       if (depth == 0) {
                           newOperators.add(operator);
                       }
                       break;
                   case 2:
                       // The close at the matched level ends the removal and is dropped too. For
                       // example, with open /Other, open /L, text, close, close and tag L, only
                       // the first open and the last close are kept.
                       if ((depth != 0) && (currentDepth == markLevel)) {
                           markLevel = -1;
                           depth = 0;
                       } else if (depth == 0) {
                           newOperators.add(operator);
                       }
                       currentDepth--;
                       break;
                   case 3:
                   case 4:
                   case 5:
                   case 6:
                   case 7:
                   case 8:
                   case 9:
                   case 10:
                   case 11:
                   case 12:
                   case 13:
                   case 14:
                   case 15:
                   case 16:
                   case 17:
                   case 18:
                       if (depth == 0) {
                           newOperators.add(operator);
                       }
                       break;
                   default:
                       // Outside a block, these operators are kept. Inside one they are kept only
                       // when processAllLayers is false, so removeLayerByName with respectZOrder
                       // false leaves them in place.
                       if ((depth == 0) || (!(processAllLayers))) {
                           newOperators.add(operator);
                       }
                       break;
               }
           }

           // Contents are replaced only when the operator count changed, meaning something was
           // dropped.
           if (layer.getContents().getCount() != newOperators.getCount()) {
               layer.setContents(newOperators);
           }
       }
   }

   private PdfPrimitive registerLayerResource(PdfPageLayer layer) {
       PdfNewPage pageNew = (PdfNewPage) TypeCaster.cast(page, PdfNewPage.class);
       PdfNewDocument document = TypeCaster.cast(pageNew.getDocument(), PdfNewDocument.class);
       PdfDictionary ocg = new PdfDictionary();
       // Optional-content dictionary for the layer, carrying its tag, display name and visibility.
       ocg.setProperty("", new PdfName(layer.getTag(), ""));
       ocg.setProperty("", new PdfString(""));
       ocg.setProperty("", new PdfString(layer.getLayerName()));
       ocg.setProperty("", new PdfBoolean(layer.isVisible()));
       PdfReferenceHolder layerRef = new PdfReferenceHolder(ocg);

       // Each group goes into the document object list at pageCounter, which is advanced at the
       // end, so groups keep their creation order.
       document.objectList.insert(document.pageCounter, layerRef);

       if (!visible){
           layer.hidden = false;
           // When earlier layers were collected into the content list, the contents entry at
           // savedCount - 1 is removed and a new graphics-state stream is inserted at savedNum -
           // 2. For example, with five entries and savedCount 3, index 2 is removed and the new
           // stream goes to index 3 of the remaining four.
           if (document.idCounter > 0) {
               int savedNum = page.getContentsArray().getCount();
               page.getContentsArray().removeAt(savedCount - 1);
               PdfStream graphicsState = new PdfStream();
               graphicsState.write(TextEncoding.getDefault().getBytes(StringDecoder.decode("")));
               page.getContentsArray().insert(savedNum - 2, new PdfReferenceHolder(graphicsState));

           }
           // Resets the shared content list so the next true-branch layers start a fresh
           // collection.
           document.idCounter = 0;
           document.contentList = new PdfArray();
           document.fontList.insert(document.objectCounter, layerRef);
           document.objectCounter++;
           appendGraphicsState();
           savedCount = page.getContentsArray().getCount();
       }else {
           layer.hidden = true;
           // The layer joins the shared content list at idCounter.
           document.contentList.insert(document.idCounter, layerRef);
           // After the first addition, the previous font-list entry for the content list is
           // removed and then reinserted, so the font list holds the content list once. From
           // objectCounter k, the first call inserts at k and makes it k + 1; the next removes at
           // k, then inserts at k, ending at k + 1 again.
           if(document.idCounter != 0){
               document.fontList.removeAt(document.objectCounter-1);
               document.objectCounter--;
           }

           document.fontList.insert(document.objectCounter, document.contentList);
           document.idCounter++;
           document.objectCounter++;
           appendGraphicsState();

       }
       // This choice uses the layer's own visibility, not the collection's visible field: visible
       // groups go to the xObject list and hidden ones to the annotation list.
       if (layer.isVisible()) {
           document.xObjectList.insert(document.fontCounter, layerRef);
           document.fontCounter++;

       } else {
           document.annotationList.insert(document.imageCounter, layerRef);
           document.imageCounter++;

       }
       document.pageCounter++;
       // Page resources map the layer's resource name to its group.
       pageNew.getResources().addProperty(layer.getLayerName(), layerRef);
       return document.objectList;
   }

   private void insertContentAt(int index, PdfPageLayer layer) {
       if (layer == null) {
           throw new NullPointerException(StringDecoder.decode(""));
       }
       PdfReferenceHolder layerRef = new PdfReferenceHolder(layer);
       // Inserts the reference at index in the contents array rather than appending it.
       page.getContentsArray().insert(index, layerRef);
   }

   private void loadExistingLayers(PdfPageWidget pageWidget) {
       if (pageWidget == null) {
           throw new NullPointerException(StringDecoder.decode(""));
       }
       PdfArray arrayList = page.getContentsArray();
       CrossTable crossTable = pageWidget.getCrossTable();

       // i is the 1-based position of the current entry; it is raised before the stream is read,
       // so skipped entries still count.
       int i = 0;
       Iterator iterator = arrayList.iterator();
       while (iterator.hasNext()) {
           i++;
           PdfPrimitive refObj = (PdfPrimitive) iterator.next();
           try {
               // Each contents entry is resolved through the page's cross table.
               PdfStream stream = TypeCaster.cast(crossTable.getObject(refObj), PdfStream.class);
               if (stream == null) {
                   // A non-stream entry raises a PdfException, which the outer catch replaces with
                   // a new PdfException.
                   throw new PdfException(StringResolver.decode(""));

               }
               try {
                   stream.decompress();
               } catch (Exception e) {
                     // A stream that fails to decompress becomes no layer and is skipped.
                     continue;
               }
               boolean adjustContent = pageWidget.isAutoAdjustContent();
               if (arrayList.getCount() > 0) {
                   if (i == 1) {
                       byte[] data = stream.getData();
                       // A page with a single empty stream is not wrapped at all.
                       if ((arrayList.getCount() == 1) && (data.length == 0)) {
                           adjustContent = false;
                       }
                       // Wrapping the page's original content in a save at the start and a restore
                       // at the end keeps its graphics-state changes from affecting layers added
                       // after it.
                       if (adjustContent) {
                           // prepend "q\n" to the first content stream
                           byte[] newData = new byte[data.length + 2];
                           newData[0] = (byte) 113;
                           newData[1] = 10;
                           System.arraycopy(data, 0, newData, 2, data.length);
                           stream.setData(newData);
                       }
                   }
                   // With one stream, the first-stream and last-stream cases both apply to the
                   // same stream. Its data is read again here, so the closing bytes follow the
                   // prepended ones.
                   if ((i == arrayList.getCount()) && (adjustContent)) {
                       // append "\nQ" to the last content stream
                       byte[] data = stream.getData();
                       int newLength = data.length + 2;
                       byte[] newData = new byte[newLength];
                       System.arraycopy(data, 0, newData, 0, data.length);
                       newData[newLength - 2] = 10;
                       newData[newLength - 1] = 81;
                       stream.setData(newData);
                   }
               }
               PdfPageLayer layer = new PdfPageLayer(pageWidget, stream);
               // Marks the layer as loaded: removeMarkedContent scans only such layers and
               // hasVisibleLayer ignores them.
               layer.independent = false;               
               getList().add(layer);
           } catch (Exception e) {
               // Exceptions other than PdfException are swallowed and the entry is left out.
               if (e instanceof PdfException) {
                   throw new PdfException(StringDecoder.decode(""));
               }
           }

       }
   }

   private PdfPrimitive buildLayerProperties(PdfPageLayer layer) {
       PdfNewPage pageNew = (PdfNewPage) TypeCaster.cast(page, PdfNewPage.class);
       PdfDictionary graphicsStates = new PdfDictionary();
       // Properties dictionary built around the document's font, xObject and annotation lists; the
       // annotation list, which holds hidden groups, goes under the "OFF" key.
       graphicsStates.setProperty("", new PdfName(StringDecoder.decode(""), ""));
       graphicsStates.setProperty("", TypeCaster.cast(pageNew.getDocument(), PdfNewDocument.class)
               .fontList);
       graphicsStates.setProperty("", TypeCaster.cast(pageNew.getDocument(), PdfNewDocument.class)
               .xObjectList);
       graphicsStates.setProperty("OFF",TypeCaster.cast(pageNew.getDocument(), PdfNewDocument.class)
               .annotationList);
       return graphicsStates;
   }

   private void registerLayer(PdfPageLayer layer) {
       // A new page in a new document rebuilds the catalog's optional-content entry on each call,
       // from the object list returned by registerLayerResource and the properties dictionary.
       if ((page instanceof PdfNewPage) && (page.getDocument() instanceof PdfNewDocument)) {
           PdfNewPage pageNew = (PdfNewPage) TypeCaster.cast(page, PdfNewPage.class);
           PdfDictionary resources = new PdfDictionary();
           resources.setProperty("", registerLayerResource(layer));
           resources.setProperty("", buildLayerProperties(layer));
           pageNew.getDocument().getCatalog().setItem("", resources);
       } else {
           PdfDocumentWidget docWidget = TypeCaster.cast(page.getDocument(), PdfDocumentWidget.class);
           OptionalContentHelper wrapper = docWidget.getHelper();
           // In a loaded document, the helper creates the layer only when its resource name is
           // unknown. For a known name on a new page, the page resources just point at the
           // existing group.
           if (!wrapper.containsLayer(layer.getLayerName())) {
               wrapper.addLayer(layer.getTag(), layer.getLayerName(), layer.isVisible(), layer.getPage());
           } else if (page instanceof PdfNewPage) {
               OptionalContentGroup gp = wrapper.getLayerGroup(layer.getLayerName());
               page.getResources().addProperty(layer.getLayerName(), new PdfReferenceHolder(gp));
           }
       }
   }

//endregion
}
