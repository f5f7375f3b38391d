/*
 * Models a push-button form field read from a widget dictionary and its cross-reference table. The
 * constructor wraps each child widget in an item list whose indexes follow the child array, and
 * the appearance rebuild and the draw-to-page pass both pair child i with item i. Text is read
 * from and written to appearance dictionaries. drawAppearance renders either the text or the
 * assigned image into a template or onto a page canvas. setButtonImage inserts an image into the
 * existing normal-appearance form streams, either by rebinding a named resource or by writing new
 * content and a new form XObject.
 */
package com.spire.pdf.widget;

import android.graphics.RectF;

import com.spire.doc.packages.sprciv;
import com.spire.doc.packages.sprdeg;
import com.spire.doc.packages.sprdof;
import com.spire.doc.packages.sprexf;
import com.spire.doc.packages.sprfrv;
import com.spire.doc.packages.sprfuh;
import com.spire.doc.packages.sprgcg;
import com.spire.doc.packages.sprgtf;
import com.spire.doc.packages.spriuf;
import com.spire.doc.packages.spriyf;
import com.spire.doc.packages.sprkjf;
import com.spire.doc.packages.sprljo;
import com.spire.doc.packages.sprluf;
import com.spire.doc.packages.sprnlv;
import com.spire.doc.packages.sproof;
import com.spire.doc.packages.sprpqg;
import com.spire.doc.packages.sprptf;
import com.spire.doc.packages.sprqkg;
import com.spire.doc.packages.sprqmo;
import com.spire.doc.packages.sprrag;
import com.spire.doc.packages.sprwuv;
import com.spire.doc.packages.sprxjp;
import com.spire.doc.packages.sprymv;
import com.spire.doc.packages.spryno;
import com.spire.doc.packages.sprzko;
import com.spire.doc.packages.sprzwf;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.pdf.fields.PdfButtonIconLayout;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFont;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfFontFamily;
import com.spire.pdf.graphics.PdfImage;
import com.spire.pdf.graphics.PdfStringFormat;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.graphics.PdfTextAlignment;

/**
 * Button field widget allows to do different actions
 */
public class PdfButtonWidgetFieldWidget extends PdfStyledFieldWidget {

    /**
     * Image for pushbutton
     */
    private PdfImage image;

    /***
     * button icon layout
     */
    private PdfButtonIconLayout iconLayout;

    /**
     * Child widget items built in the constructor, one per entry of the child array and in the
     * same order, so index i here matches child i.
     */
    private sproof items;

    public PdfButtonWidgetFieldWidget(sprdeg widgetDic,
                                      sprptf crossTable) {
        super(widgetDic, crossTable);
        // The child array may be null for a field with no children, and then the item list stays
        // empty.
        spriuf Kids = spr___20382();

        items = new sproof();
        if (Kids != null) {
            for (int count = 0; count < Kids.spr____9(); count++) {
                // Each child entry is resolved through the cross table before it is cast, so both
                // direct and referenced children become dictionaries.
                sprdeg child =
                        (sprdeg) sprxjp.spr___35749(crossTable
                                .spr___10184(Kids.spr___363(count)), sprdeg.class);
                // The loop counter is passed to the item so that each item knows its own position
                // in the child array.
                sprdof fieldItem = new sprdof(this, count, child);
                this.getItems().spr___26260(fieldItem);
            }
        }

    }

    /**
     * Creates the appearance of the desired widget item.
     *
     * @param AP               Appearance dictionary of the widget item
     * @param fieldWidgetItem  The widget item, or null for the field itself
     */
    private void createAppearance(sprdeg AP,
                                  PdfFieldWidgetItem fieldWidgetItem) {
        // Nothing happens unless the appearance dictionary exists and has the expected key, and
        // the resolved inner dictionary must pass the same kind of check before any template is
        // made.
        if (AP != null && AP.spr___5840("")) {
            sprptf j =
                    (sprptf) spr___10911();
            sprdeg Off;
            Off =
                    (sprdeg) sprxjp
                            .spr___35749(j.spr___10184(AP.spr__84("")), sprdeg.class);
            if (Off != null && Off.spr___5840("")) {
                sprciv bounds;
                // A null item means the field itself is drawn, so the field bounds are used;
                // otherwise the item's own bounds size the templates.
                if (fieldWidgetItem == null) {
                    bounds =
                            sprciv.spr___8383(this
                                    .getBounds());
                } else {
                    bounds = fieldWidgetItem.spr___8406();
                }
                // Both templates get the same size, taken from the bounds, and each is drawn with
                // the same state, so they start out with identical content.
                PdfTemplate offTemplate =
                        new PdfTemplate(sprnlv.spr___24962(bounds.spr___241()));
                PdfTemplate onTemplate =
                        new PdfTemplate(sprnlv.spr___24962(bounds.spr___241()));

                drawAppearance(offTemplate.getGraphics(), fieldWidgetItem);
                drawAppearance(onTemplate.getGraphics(), fieldWidgetItem);
                Off.spr___7342("", new sprexf(offTemplate));
                Off.spr___7342("", new sprexf(onTemplate));
                // The inner dictionary is stored back into the appearance dictionary after both
                // template references have been added to it.
                AP.spr___7342("", Off);
            }
        }
    }

    /**
     * Writes text to the pushbutton
     *
     * @param text - Text to write
     */
    private void writeText(String text) {
        // Uses the appearance dictionary found by lookup and falls back to the field's own
        // dictionary when the lookup returns null.
        sprdeg AP = spr___13439(spr___8602(), spr___10911());
        if (AP == null) {
            AP = spr___8602();
        }
        // An existing inner dictionary is reused so that its other entries are kept; when the key
        // is absent a new dictionary is created to hold the text.
        if (AP.spr___5840("")) {
            sprptf crossTable =
                    (sprptf) spr___10911();
            sprdeg appearanceDict;
            appearanceDict =
                    (sprdeg) sprxjp
                            .spr___35749(crossTable.spr___10184(AP.spr__84("")), sprdeg.class);
            appearanceDict.spr___7351("", text);
            AP.spr___7342("", new sprexf(appearanceDict));
        } else {
            sprdeg appearanceDict = new sprdeg();
            appearanceDict.spr___7351("", text);
            AP.spr___7342("", new sprexf(appearanceDict));
        }
        // The flag is set after every write, on both branches.
        spr___4672(true);
    }

    /**
     * Reads the text of the field
     *
     * @return The text
     */
    private String readText() {
        // Text stays null until a source yields a value, and each later fallback runs only while
        // it is still null.
        String text = null;
        sprdeg AP = spr___13439(spr___8602(), spr___10911());
        if (AP == null) {
            AP = spr___8602();
        }
        if (AP.spr___5840("")) {
            sprptf crossTable =
                    (sprptf) spr___10911();
            sprdeg apDic = (sprdeg)AP;
            sprdeg appearanceDict;
            appearanceDict =
                    (sprdeg) sprxjp
                            .spr___35749(crossTable.spr___10184(apDic.spr__84("")), sprdeg.class);
            // The string value is read from the inner dictionary only when that dictionary has the
            // key, so a missing entry falls through to the field-level lookups.
            if (appearanceDict.spr___5840("")) {
                spryno value =
                        (spryno) sprxjp.spr___35749(spr___10911()
                                .spr___10184(appearanceDict.spr__84("")), spryno.class);
                text = value.spr___2032();
            }
        }
        spryno value = null;
        if (text == null) {
            value =
                    (spryno) sprxjp.spr___35749(spr___10911()
                            .spr___10184(spr___8602().spr__84("")), spryno.class);
            // When the direct entry on the field dictionary is absent, the inherited lookup (last
            // argument true) is tried next.
            if (value == null) {
                value =
                        (spryno) sprxjp.spr___35749(PdfFieldWidget
                                .spr___13438(spr___8602(), spr___10911(),
                                        "", true), spryno.class);
            }
            if (value != null) {
                text = value.spr___2032();
            } else {
                // When no source holds a value the result is an empty string rather than null.
                text = "";
            }
        }
        return text;
    }

    /**
     * Draws the appearance of the specified widget item
     *
     * @param canvas           The page graphics the item should be drawn on.
     * @param fieldWidgetItem  The widget item, or null for the field itself
     */
    private void drawAppearance(PdfCanvas canvas, PdfFieldWidgetItem fieldWidgetItem) {
        // One-element array used as an out parameter: the call fills slot 0 with the state to
        // draw, modified for the given item or for the field when the item is null.
        sprgtf[] state = new sprgtf[1];
        //get the modified states for drawing
        spr___39720(state, fieldWidgetItem);
        sprgtf stateForDraw = state[0];
        // When the appearance is not being flattened, the first state value is reset to the origin
        // (0,0) before the rectangle is built from the state.
        if (!getFlatten()) {
            stateForDraw.spr_.spr___5488(new sprymv(0, 0));
        }
        sprqmo rect =
                new sprqmo(stateForDraw.spr_,
                        stateForDraw.spr__2, stateForDraw.spr__21,
                        stateForDraw.spr__10, stateForDraw.spr__9,
                        stateForDraw.spr__15, stateForDraw.spr__13,
                        stateForDraw.spr__20);

        // Flattening takes the alignment from the canvas's string format when it has one, and
        // otherwise centers the text.
        if (getFlatten()) {
            PdfStringFormat format = canvas.spr____19819();
            if (format != null && format.spr___1096() != null)
                stateForDraw.spr__4.setAlignment(format.spr___1096());
            else
                stateForDraw.spr__4.setAlignment(PdfTextAlignment.Center);
        }
        rect.spr___28506(sprkjf.spr__10);
        // An assigned image takes precedence: the text is drawn only while no image is set.
        if (this.getImage() == null) {
            sprljo.spr___22594(canvas, rect, getText(), stateForDraw.spr__3, stateForDraw.spr__4);
        } else {
            sprljo.spr___22580(canvas,rect,this.getImage(),stateForDraw.spr__4);
        }
    }

    /**
     * Gets the bounds of the widget.
     *
     * @return The bounds of the widget
     */
    @Override
    public RectF getBounds() {
        return super.getBounds();
    }

    /**
     * Gets the font of the widget.
     *
     * @return The font of the widget
     */
    @Override
    public PdfFontBase getFont() {
        return super.getFont();
    }

    public PdfButtonIconLayout getIconLayout() {
        // The layout is built once and cached, so later changes to the dictionary are not reread
        // after the first call.
        if (iconLayout == null) {
            iconLayout = new PdfButtonIconLayout();
            sprdeg MK;
            if (spr___8602().spr___5840("")) {
                MK =
                        (sprdeg) sprxjp.spr___35749(spr___8602().spr__84(""), sprdeg.class);
                if (MK.spr___5840("")) {
                    sprgcg Rotation =
                            (sprgcg) sprxjp.spr___35749(MK.spr__84(""), sprgcg.class);
                    // A zero value read from the nested dictionary makes this getter throw
                    // IllegalArgumentException, and no layout is returned.
                    if (Rotation.spr___5190() == 0) {
                        throw new IllegalArgumentException(sprfuh
                                .spr___650(""));
                    }
                }
                if (MK.spr___5840("")) {

                    sprdeg i =
                            (sprdeg) sprxjp.spr___35749(MK.spr__84(""),
                                    sprdeg.class);
                    // The nested dictionary is handed to the layout so that it starts from the
                    // values stored in the field.
                    iconLayout.spr___18540(i);
                }
            }
        }
        return iconLayout;
    }

    /**
     * Gets the text of the field.
     *
     * @return The text of the field
     */
    public String getText() {
        // Every call reads the dictionaries again; the text is not cached.
        return readText();
    }

    public void setButtonImage(PdfImage image) {
        Iterable<sprdeg> buttonAppearances = spr___39729(spr___8602(), spr___10911());
        // With no appearance dictionaries the method returns without storing the image.
        if (buttonAppearances == null)
            return;
        for (sprdeg apDic : buttonAppearances) {
            // Runs only when an icon layout has already been created and holds entries; the stored
            // dictionary entry is removed and replaced with the layout's dictionary.
            if (iconLayout != null && iconLayout.spr___8602().spr___305().size() > 0) {
                if (apDic.spr___5840("")) {
                    sprdeg mk = (sprdeg) sprxjp.spr___35749(spr___8602().spr__84(""), sprdeg.class);
                    if (mk.spr___5840("")) {
                        sprxjp.spr___35749(mk.spr__84(""), sprdeg.class);
                        if (mk.spr___5840(""))
                            mk.spr___7360("");
                        mk.spr___7342("", getIconLayout().spr___8602());
                    }

                }
            }

            sprdeg ap_n = null;
            // The normal-appearance entry may be a reference or a direct dictionary, and both are
            // accepted. Any other shape returns from the whole method, so later appearance
            // dictionaries are not processed and the image is not stored.
            if (apDic.spr___5840("") && apDic.spr__84("") instanceof sprexf) {
                ap_n = (sprdeg) sprxjp.spr___35749(sprptf.spr___27741(apDic.spr__84("")), sprdeg.class);
            } else if (apDic.spr___5840("") && apDic.spr__84("") instanceof sprdeg) {
                ap_n = (sprdeg) sprxjp.spr___35749(apDic.spr__84(""), sprdeg.class);
            } else
                return;


            // set the image
            sprdeg formDic = null;
            // The form inside the appearance follows the same rule: it is resolved by reference or
            // taken directly, and anything else ends the method.
            if (ap_n.spr___5840("") && ap_n.spr__84("") instanceof sprexf)
            // If the form is an Indirect object
            {
                formDic = (sprdeg) sprxjp.spr___35749(sprptf.spr___27741(ap_n.spr__84("")), sprdeg.class);
            } else if (ap_n.spr___5840("") && ap_n.spr__84("") instanceof sprdeg)
            // If the form is an Direct object
            {
                formDic = (sprdeg) sprxjp.spr___35749(ap_n.spr__84(""), sprdeg.class);
            } else
                return;


            sprpqg abc = new sprpqg(formDic, sprfrv.spr___14891().toString());
            // The form's content is parsed into a dictionary whose entries decide whether an
            // existing resource can be rebound or new content must be written.
            Dictionary contentDic = abc.spr___27597(sprpqg.spr____13870(abc.spr___27600(), formDic));

            // The image is saved before a reference to it is created, and both resource paths
            // below use that reference.
            image.save();
            sprexf imageRef = new sprexf(image);

            // When the parsed content names a command parameter and a resource dictionary, the
            // image reference replaces that named resource and no new content is written.
            if (contentDic != null && contentDic.containsKey("CommandParameters") && contentDic.containsKey("Resources")) {
                String name = contentDic.get_Item("CommandParameters").toString();
                sprdeg resourceDic = (sprdeg) sprxjp.spr___35749(contentDic.get_Item("Resources"), sprdeg.class);
                sprpqg.spr___27593(resourceDic, name, imageRef);

            } else {
                spriyf imageName = new spriyf("");
                spriyf content = new spriyf(sprfrv.spr___14891().toString());
                sprzwf formzwf = (sprzwf) sprxjp.spr___35749(formDic, sprzwf.class);

                sprrag imgContentWriter = new sprrag(formzwf);

                float width = image.getWidth();
                float height = image.getHeight();

                // The scaling block runs only when BBox is an array, and its four entries are read
                // in order as x0, y0, x1, y1.
                if (formDic.spr__84("BBox") instanceof spriuf) {
                    spriuf bbox = (spriuf) formDic.spr__84("BBox");
                    float x0 = ((sprgcg) bbox.spr___363(0)).spr___5055();
                    float y0 = ((sprgcg) bbox.spr___363(1)).spr___5055();
                    float x1 = ((sprgcg) bbox.spr___363(2)).spr___5055();
                    float y1 = ((sprgcg) bbox.spr___363(3)).spr___5055();

                    imgContentWriter.spr____2();

                    imgContentWriter.spr___29141(new sprciv(x0, y0, x1, -y1));
                    imgContentWriter.spr___29095(false);

                    int compX = x1 < y1 ? -1 : x1 == y1 ? 0 : 1;
                    int compY = width > height ? 1 : width == height ? 0 : -1;

                    sprqkg matrix = new sprqkg();
                    // The matrix scales the image to the box and moves it to the box center. For
                    // example, with a BBox of 0 0 100 50 and an image of 200 by 100, the scale is
                    // 100/200 = 0.5 and 50/100 = 0.5, and the translation is (50, 25).
                    matrix.spr___28418(new sprwuv(
                            x1 / width,
                            0,
                            0,
                            y1 / height,
                            x1 / 2,
                            y1 / 2));
                    imgContentWriter.spr___29114(matrix);

                }

                imgContentWriter.spr〨__148(imageName);
                imgContentWriter.spr___2190();


                // A new form XObject that draws the image is built only when the existing form
                // already has a Resources entry, because that entry receives the new XObject.
                if (formDic != null && formDic.spr___5840("Resources")) {
                    sprzwf jpegStream = new sprzwf();

                    sprdeg streamDic = (sprdeg) sprxjp.spr___35749(jpegStream, sprdeg.class);
                    sprexf jpegRef = new sprexf(jpegStream);
                    sprrag contentWriter = new sprrag(jpegStream);

                    contentWriter.spr____2();
                    sprqkg matrix = new sprqkg();
                    // This matrix draws the image at its natural size, width by height, starting
                    // at the origin of the new stream.
                    matrix.spr___28418(new sprwuv(
                            width,
                            0,
                            0,
                            height,
                            0,
                            0));

                    contentWriter.spr___29114(matrix);
                    contentWriter.spr〨__148(content);
                    contentWriter.spr___2190();

                    jpegStream.spr___7370();

                    streamDic.spr___305().addItem(new spriyf("Type"), new spriyf("XObject"));
                    streamDic.spr___305().addItem(new spriyf("Subtype"), new spriyf("Form"));
                    streamDic.spr___305().addItem(new spriyf("Name"), new spriyf(""));
                    streamDic.spr___305().addItem(new spriyf("FormType"), new sprgcg(1));

                    spriuf matchValue = new spriuf();
                    matchValue.spr___7829(new sprgcg(0));
                    matchValue.spr___7829(new sprgcg(0));
                    matchValue.spr___7829(new sprgcg(width));
                    matchValue.spr___7829(new sprgcg(height));
                    // The new stream's BBox covers exactly the image size, from 0 0 to width
                    // height.
                    streamDic.spr___305().addItem(new spriyf("BBox"), matchValue);

                    spriuf matrixArray = new spriuf();
                    matrixArray.spr___7829(new sprgcg(1));
                    matrixArray.spr___7829(new sprgcg(0));
                    matrixArray.spr___7829(new sprgcg(0));
                    matrixArray.spr___7829(new sprgcg(1));
                    // The form matrix shifts the content by half its size, which centers it on the
                    // origin. For a 200 by 100 image the shift is (-100, -50).
                    matrixArray.spr___7829(new sprgcg(-(width / 2)));
                    matrixArray.spr___7829(new sprgcg(-(height / 2)));
                    streamDic.spr___305().addItem(new spriyf("Matrix"), matrixArray);

                    streamDic.spr___7370();


                    sprdeg resource = new sprdeg();

                    spriuf procset = new spriuf();
                    procset.spr___7829(new spryno("PDF", "Auto"));
                    procset.spr___7829(new spryno("ImageC", "Auto"));
                    resource.spr___305().addItem(sprluf.spr___271, procset);

                    sprdeg xobject = new sprdeg();

                    // The new stream's own resources map the content name to the image reference,
                    // so the draw command written above can find the image.
                    xobject.spr___305().addItem(content, imageRef);
                    resource.spr___305().addItem(new spriyf("XObject"), xobject);
                    resource.spr___7370();

                    streamDic.spr___305().addItem(new spriyf("Resources"), resource);


                    sprdeg ApDic = new sprdeg();
                    ApDic.spr___305().addItem(new spriyf(""), jpegRef);
                    ApDic.spr___7370();

                    sprdeg resource1 = (sprdeg) formDic.spr__84("Resources");
                    // The XObject entry written to the existing form's Resources points to a
                    // dictionary that holds only the new stream's reference.
                    resource1.spr___305().addItem(new spriyf("XObject"), ApDic);
                    resource1.spr___7370();
                }

            }
            // The image is stored at the end of each loop pass, so it is kept only after at least
            // one appearance has been handled.
            this.setImage(image);
        }
    }

    /**
     * Sets the font of the widget.
     *
     * @param value The font of the widget
     */
    @Override
    public void setFont(PdfFontBase value) {
        super.setFont(value);
    }

    /**
     * Sets the text of the field.
     *
     * @param value The text of the field
     */
    public void setText(String value) {
        // The text is written only when the flag set returned by the call does not contain that
        // flag; otherwise the call has no effect.
        if (!spr___2458().contains(sprzko.spr__10))
            writeText(value);
    }

    /**
     * Refreshes the appearance of the widget item
     */
    @Override
    public void spr___13441() {
        // The base refresh runs first, and then the appearances are rebuilt here.
        super.spr___13441();
        spriuf nArray = spr___20382();
        if (nArray != null) {
            for (int i = 0; i < nArray.spr____9(); i++) {
                sprdeg AP =
                        (sprdeg) sprxjp
                                .spr___35749(spr___10911()
                                        .spr___10184(nArray.spr___363(i)), sprdeg.class);
                // Child i is paired with item i, which relies on the item list having been built
                // from the same child array in the constructor.
                createAppearance(AP, getItems().spr___363(i));
            }
        } else {
            // A field without children rebuilds the appearance of the field itself, with a null
            // item.
            sprdeg AP = spr___13439(spr___8602(), spr___10911());
            createAppearance(AP, null);
        }
    }

    /**
     * Get the font size that can be automatically fit to the bounds of the
     * field.
     * @param fontFamily The font family used to measure the text
     * @return The size of the font
     */
    @Override
    public float spr___39725(PdfFontFamily fontFamily) {
        // The result starts from 12 points and is never larger. For example, with a bounds
        // dimension of 100, a border width of 1 and text measuring 48 at 12 points, (100 - 4) * 12
        // / 48 = 24, which is capped to 12; with a dimension of 50 the result is (50 - 4) * 12 /
        // 48 = 11.5.
        float defaultFontSize = 12;
        float fontSize = defaultFontSize;
        PdfFontBase font = new PdfFont(fontFamily, fontSize);
        float textWidth = 0f;

        // Calculate the width of the text using the font
        try {
            // A measuring failure is printed and leaves the text width at 0.
            textWidth = font.measureString(getText()).getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Calculate the scaling factor for width
        float widthScale = 0f;
        try {
            // Four border widths are taken off the bounds dimension before scaling. A text width
            // of 0 with a positive remainder gives positive infinity, which the cap below turns
            // into 12.
            widthScale = (sprciv.spr___8383(getBounds()).spr___241().spr___2229() - getBorderWidth() * 4) * fontSize / textWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cap the font size at the default size
        float scaledFontSize = widthScale > fontSize ? fontSize : widthScale;

        return scaledFontSize;
    }

    public PdfImage getImage() {
        return image;
    }

    public void setImage(PdfImage image) {
        this.image = image;
    }

    /**
     * The list is returned as is, so callers share the same list that the refresh and drawing
     * loops index.
     */
    public sproof getItems() {
        return items;
    }

    public void addPrintAction() {
        // Builds a two-entry action dictionary holding the names Print and Named.
        sprdeg printDic = new sprdeg();
        printDic.spr___7342("", new spriyf("Print"));
        printDic.spr___7342("", new spriyf("Named"));
        spriuf nArray =
                (spriuf) sprxjp.spr___35749(spr___8602()
                        .spr__84("Kids"), spriuf.class);
        // When the field has children the action goes only on the first child, reached through its
        // reference. A field without children gets the action on its own dictionary.
        if (nArray != null) {
            sprexf childRef = (sprexf)sprxjp.spr___35749(nArray.spr___363(0), sprexf.class);
            sprdeg childDic =
                    (sprdeg) sprxjp.spr___35749(childRef.spr___5146(), sprdeg.class);
            childDic.spr___7342("", printDic);
        } else {
            spr___8602().spr___7342("", printDic);
        }
    }

    @Override
    public void spr___39078() {
        super.spr___39078();

        // Get the kids.
        spriuf kids = null;
        // A failure while reading the children is printed and treated like a field without
        // children.
        try {
            kids = spr___20382();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no children or a single child, the field itself is drawn on its page's canvas with
        // a null item. Two or more children are each drawn on the canvas of their own item's page.
        if (kids == null || kids.spr____9() <= 1)
            try {
                drawAppearance(getPage().getCanvas(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            for (int i = 0; i < kids.spr____9(); i++) {
                PdfFieldWidgetItem fieldItem = getItems().spr___363(i);
                // Each child is drawn inside its own try block, so a failure on one child is
                // printed and the remaining children are still drawn.
                try {
                    drawAppearance(fieldItem.getPage().getCanvas(), fieldItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
