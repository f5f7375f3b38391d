/*
 * Holds the three bodies that separate endnotes from the main text: the separator, the
 * continuation separator and the continuation notice, each bound to the owning document through
 * initParent. The two separator getters lazily build a default body holding one paragraph with a
 * single special character. They rebuild it whenever the stored body is missing or empty, except
 * while the document is loading or importing. The copy constructor deep-clones all three through
 * those getters, and setDocument rebinds whichever bodies exist.
 */
package com.spire.doc;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;

public class Endnote {
    /**
     * 文档
     */
    private Document document;

    private Body separator;

    /**
     * 继续分隔
     */
    private Body continuationSeparator;

    private Body continuationNotice;

    /**
     * 尾注
     *
     * @param document 文档
     */
    public Endnote(Document document) {
        this.document = document;
    }

    /**
     * 尾注
     *
     * @param obj 尾注
     */
    @ConstructorMarker
    public Endnote(Endnote obj) {
        // Reads through the source's getters, so the source may gain default bodies as a side
        // effect; the copy's document stays null until setDocument is called.
        separator = TypeCaster.cast(obj.getSeparator().deepClone(), Body.class);

        continuationSeparator = TypeCaster.cast(obj.getContinuationSeparator().deepClone(), Body.class);

        continuationNotice = TypeCaster.cast(obj.getContinuationNotice().deepClone(), Body.class);
    }

    /**
     * 尾注
     *
     * @return 返回 尾注
     */
    public Endnote deepClone() {
        return new Endnote(this);
    }

    /**
     * Created empty, with no paragraph, and kept even if it stays empty.
     */
    public Body getContinuationNotice() {
        if (continuationNotice == null) {
            continuationNotice = new Body(document, null);
        }
        return continuationNotice;
    }
    /**
     * 获取继续分隔<br/>
     *
     * @return 身体
     */
    public Body getContinuationSeparator() {
        // An empty stored body is kept only while the document is loading or importing; outside
        // those phases it is discarded and replaced with the default.
        if (continuationSeparator != null &&
                (continuationSeparator.getChildObjects().getCount() != 0 ||
                        document.isLoading || document.isImporting)) {
            return continuationSeparator;
        }
        continuationSeparator = new Body(document, null);
        Paragraph p = continuationSeparator.addParagraph();
        // The default content is a single character with code 4 flagged as special; the plain
        // separator uses code 3.
        p.appendText((char)4+"").getCharacterFormat().setSpecialCharacter(true);
        return continuationSeparator;
    }
    /**
     * 得到分隔符
     *
     * @return 身体
     */
    public Body getSeparator() {
        if (separator != null &&
                (separator.getChildObjects().getCount() != 0 ||
                        document.isLoading || document.isImporting)) {
            return separator;
        }
        separator = new Body(document, null);
        Paragraph p = separator.addParagraph();
        p.appendText((char)3+"").getCharacterFormat().setSpecialCharacter(true);
        return separator;
    }

    public void setContinuationNotice(Body value) {
        continuationNotice = value;
        if (continuationNotice != null) {
            continuationNotice.initParent(document, null);
        }
    }

    /**
     * 设置延续分隔符
     *
     * @param value 身体
     */
    public void setContinuationSeparator(Body value) {
        continuationSeparator = value;
        if (continuationSeparator != null) {
            continuationSeparator.initParent(document, null);
        }
    }

    /**
     * 设置分隔符
     *
     * @param value 身体
     */
    public void setSeparator(Body value) {
        separator = value;
        if (separator != null) {
            separator.initParent(document, null);
        }
    }

    /**
     * 将文档设置为
     *
     * @param value 文档
     */
    public void setDocument(Document value) {
        document = value;
        if (separator != null) {
            separator.initParent(document, null);
        }
        if (continuationSeparator != null) {
            continuationSeparator.initParent(document, null);
        }
        if (continuationNotice != null) {
            continuationNotice.initParent(document, null);
        }
    }
    
    /**
     * Rebuilds a string by walking backwards from the last character, XORing characters
     * alternately with '\024' and 'n', starting with '\024' at the end. For a three-character
     * input, indexes 2 and 0 use '\024' and index 1 uses 'n'. An empty string yields an empty
     * string, and a null argument throws NullPointerException.
     */
    public static String decodeString(Object obj) {
        String s = (String)obj;
        int len = s.length();
        char[] chars = new char[len];
        int i = len - 1;
        int k = i;
        do {
            if (k < 0) {
                break;
            }
            char c = s.charAt(k);
            int j = k - 1;
            chars[k] = (char)(c ^ '\024');
            if(j < 0) {
            	break;
            }
            char ch = s.charAt(j);
            k = j - 1;
            chars[j] = (char)(ch ^ 'n');
        } while (true);
        return new String(chars);
    }
}
