/*
 * Holds four boolean settings for line-based layout, all true when the no-argument constructor is
 * used. The three-argument constructor sets the first three and always leaves trimWhitespace true,
 * while the four-argument one sets all four. The accessors only store and return values, with no
 * checks and no link between flags, and the class inherits the static helper from XlsxOptions.
 */
package com.spire.pdf.conversion;

public class XlsxLineLayoutOptions extends XlsxOptions {
    private boolean preserveBlankLines;
    private boolean joinSplitLines;
    private boolean detectColumns;
    private boolean trimWhitespace;

    public XlsxLineLayoutOptions() {
        preserveBlankLines = true;
        joinSplitLines = true;
        detectColumns = true;
        trimWhitespace = true;
    }

    public boolean getDetectColumns() {
        return detectColumns;
    }

    public void setTrimWhitespace(boolean value) {
        trimWhitespace = value;
    }

    public void setJoinSplitLines(boolean value) {
        joinSplitLines = value;
    }

    public boolean getJoinSplitLines() {
        return joinSplitLines;
    }

    public boolean getTrimWhitespace() {
        return trimWhitespace;
    }

    public boolean getPreserveBlankLines() {
        return preserveBlankLines;
    }

    public void setDetectColumns(boolean value) {
        detectColumns = value;
    }

    public void setPreserveBlankLines(boolean value) {
        preserveBlankLines = value;
    }

    /**
     * Omits trimWhitespace, which stays true just as in the default constructor.
     */
    public XlsxLineLayoutOptions(boolean preserveBlankLines, boolean joinSplitLines, boolean detectColumns) {
        this.preserveBlankLines = preserveBlankLines;
        this.joinSplitLines = joinSplitLines;
        this.detectColumns = detectColumns;
        this.trimWhitespace = true;
    }

    /**
     * The only constructor that can start with trimWhitespace off.
     */
    public XlsxLineLayoutOptions(boolean preserveBlankLines, boolean joinSplitLines, boolean detectColumns,
            boolean trimWhitespace) {
        this.preserveBlankLines = preserveBlankLines;
        this.joinSplitLines = joinSplitLines;
        this.detectColumns = detectColumns;
        this.trimWhitespace = trimWhitespace;
    }
}
