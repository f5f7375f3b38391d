package com.spire.pdf.graphics;

import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.LayoutArea;
import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.NullMessages;
import com.spire.doc.packages.MathUtil;
import com.spire.doc.packages.PdfDefaults;
import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TextScanner;
import com.spire.ms.System.Collections.Generic.List;

import java.util.EnumSet;

/**
 * Layouts the strings. Calculates line breaks, recognizes line size and so on.
 */
public class PdfStringLayouter
{

    /**
     * Appends one layout result to another.
     * 
     * @param result                Target result object.
     * @param source                Source object that contains lines to append.
     * @param lines                 Collection of lines collected so far.
     * @param startPosition         Receives the offset of the appended text in the original string.
     * @exception NullPointerException Result, source or lines is null.
     * @return true if all lines have been appended; false if appending stopped at the height limit.
     */
    private boolean appendLines(PdfStringLayoutResult result, PdfStringLayoutResult source, List<LineInfo> lines, int[] startPosition)
    {
    	if (result == null)
    	{
    		throw new NullPointerException("result");
    	}
        if (source == null)
        {
        	throw new NullPointerException(NullMessages.getMessage(""));
        }
        if (lines == null)
        {
        	throw new NullPointerException(ErrorMessages.getMessage(""));
        }

        boolean b = (format == null || format.isLineLimit());
        float top = result.getActualSize().getHeight();
        float y = size.getHeight();
        if(maxHeight > 0 && (area.getHeight() + y) > maxHeight){
	   	      float c = area.getHeight() - size.getHeight();
	   	      y = Math.max(c, -c);
	   }
           else if (maxHeight > 0)
        	   y = maxHeight;
        

        startPosition[0] = 0;
        boolean result0 = true;

        if (source.getLines() != null)
        {
            for (int i = 0, lc = source.getLines().length; i < lc; i++)
            {
                float height = top + source.getLineHeight();
                if ((height < y || Math.abs((height - y)) <= 0.001) || y <= 0 || !b)
                {
                    LineInfo info = source.getLines()[i];

                    // Calculate exact start position in original string
                    startPosition[0] += findLineOffset(info, startPosition[0]);

                    // Remove unnecessary spaces
                    info = trimLine(info, lines.size() == 0);

                    lines.add(info);
                    PageDimensions s = PageDimensions.of(result.getActualSize()).Clone();
                    s.setWidth(Math.max(s.getWidth() , info.getWidth()));
                    
                    result.measurer = s;

                    if (height >= y && y > 0 && !b)
                    {
                        boolean clipText = false;

                        if (format == null || !format.isNoClip())
                        {
                            clipText = true;
                        }

                        if (clipText)
                        {
                            top += source.getLineHeight() - (height - y);
                        }
                        else
                        {
                            top = height;
                        }
                        result0 = false;
                        break;
                    }

                    top = height;
                }
                else
                {
                    result0 = false;
                    break;
                }
            }
        }
        if (top != result.getActualSize().getHeight())
        {
             PageDimensions s = PageDimensions.of(result.getActualSize());
             s.setHeight(top);
             result.measurer = s;
        }

        return result0;
    }

    /**
     * Adds one line to result object.
     * 
     * @param result                Layout result.
     * @param lines                 Collection of lines.
     * @param text                  Text of the line.
     * @param width                 Line width.
     * @param type                  Type of the line.
     * @exception NullPointerException Result, lines or text is null.
     */
    private void addLine(PdfStringLayoutResult result, List<LineInfo> lines, String text, float width, EnumSet<LineType> type)
    {
    	if (result == null)
    	{
    		throw new NullPointerException(ErrorMessages.getMessage(""));
    	}
        if (lines == null)
        {
        	 throw new NullPointerException(NullMessages.getMessage(""));
        }
        if (text == null)
        {
        	throw new NullPointerException("line");
        }

        LineInfo info = new LineInfo();
        info.setText(text);
        info.setWidth(width);
        info.setLineType(type);

        lines.add(info);
        PageDimensions s = PageDimensions.of(result.getActualSize()).Clone();
        s.setHeight(s.getHeight() + getLineSpacing());
        s.setWidth(Math.max(s.getWidth() , width));
        result.measurer = s;
    }

    /**
     * Gets line spacing.
     */
    private float getLineSpacing()
    {
        float result = this.font.getHeight();
        if ((this.format != null) && (this.format.getLineSpacing() != 0))
        {
            result = this.format.getLineSpacing();
        }
        return result;
    }

    /**
     * Initializes string layouter.
     * 
     * @param text   Text to layout.
     * @param font   Layout font.
     * @param format String format.
     * @param size   Maximum string size.
     * @exception NullPointerException Text or font is null.
     */
    private void initWithSize(String text, PdfFontBase font, PdfStringFormat format, PageDimensions size)
    {
        initialize(text, font, format, new LayoutArea(PdfDefaults.getDefaultBounds(), size), 0);
    }

    /**
     * Finishes layouting by creation of result object from the collection of lines.
     * 
     * @param result Result.
     * @param lines  Collection of lines.
     * @exception NullPointerException Result or lines is null.
     */
        private void finishResult(PdfStringLayoutResult result, List<LineInfo> lines)
        {
            if (result == null)
            {
                throw new NullPointerException("result");
            }
            if (lines == null)
            {
            	throw new NullPointerException(NullMessages.getMessage(""));
            }

            result.lines = lines.toArray(new LineInfo[0]);
            result.lineHeight = getLineSpacing();

            if (!this.reader.isEmpty())
            {
                result.remainder = this.reader.getRemainder();
            }

            lines.clear();
        }

    /**
     * Layouts the text.
     * 
     * @param input  Text to layout.
     * @param indent Indentation for the first line.
     * @return Layout result for the given text.
     * @exception NullPointerException Text is null.
     */
        private PdfStringLayoutResult layoutLine(String input, float indent)
        {
            if (input == null)
            {
            	throw new NullPointerException("line");
            }
            String _input = input.replace("\t", "    ");
            PdfStringLayoutResult result = new PdfStringLayoutResult();
            result.lineHeight = this.getLineSpacing();
            List<LineInfo> lines = new List<LineInfo>();

            float freeSpace = size.getWidth();
            // Measure width including string start indentation
            float wholeWidth = measureWidth(_input) + indent;
            LineType firstLineType = LineType.First_Paragraph_Line;

            // First of all check if it's possible to fit on one line.
            if (freeSpace <= 0 || freeSpace == Float.MAX_VALUE || MathUtil.round(wholeWidth, 2) <= MathUtil.round(freeSpace, 2))
            {
                // Prepare the line
                addLine(result, lines, _input, wholeWidth, LineType.fromValue(firstLineType.getValue() | LineType.New_Line_Break.getValue()));
            }
            else
            {
                StringBuilder currentLine = new StringBuilder();
                StringBuilder wordBuffer = new StringBuilder();

                TextScanner reader = new TextScanner(_input);

                // Omit whitespace(s) that separate lines
                String word = reader.peekWord();

                if (word.length() != reader.getLength() && " ".equals(word))
                {
                    reader.setPosition(reader.getPosition() + 1);

                    word = reader.peekWord();
                }

                boolean isCompleteWordReaded = true;
                int lineType = firstLineType.getValue();
                // Width of the text collected in the current line
                float currentWidth = indent;

                while (word != null)
                {
                    StringAppender.append(wordBuffer, word);

                    String measurerString = wordBuffer.toString();
                    // measure string
                    float lineWidth = indent + measureWidth(measurerString);

                    if (lineWidth > freeSpace)
                    {
                        if (getWordWrapType() != PdfWordWrapType.None)
                        {
                            if (wordBuffer.length() != word.length())
                            {
                                // Word-by-word wrap
                                if (getWordWrapType() == PdfWordWrapType.Character && isCompleteWordReaded)
                                {
                                    wordBuffer.setLength(0);
                                    StringAppender.append(wordBuffer, currentLine.toString());

                                    word = Character.toString(reader.readChar());
                                    isCompleteWordReaded = false;
                                    continue;
                                }
                                else
                                {
                                    // Prepare the line
                                    addLine(result, lines, currentLine.toString(), currentWidth, LineType.fromValue(lineType | LineType.Layout_Break.getValue()));
                                }

                                // Reset stringBuilder's and loop status.
                                wordBuffer.setLength(0);
                                currentLine.setLength(0);
                                lineType = LineType.None.getValue();
                                indent = 0; // no more indents
                                if (!isCompleteWordReaded)
                                {
                                    word = reader.peekWord();
                                }

                                isCompleteWordReaded = true;
                                currentWidth = 0;
                                continue;
                            }
                            else if (wordBuffer.length() != 1)
                            {
                                // Character-by-character wrap
                                wordBuffer.setLength(0);
                                word = Character.toString(reader.readChar());
                                isCompleteWordReaded = false;
                                continue;
                            }
                            else
                            {
                                // Single character cannot fit, return remainder
                                result.remainder = _input.substring(reader.getPosition());
                            }
                        }
                        break;
                    }
                    else
                    {
                        StringAppender.append(currentLine, word);
                        currentWidth = lineWidth;

                        // Take next piece of the text
                        if (isCompleteWordReaded)
                        {
                            reader.consumeWord();
                            word = reader.peekWord();
                        }
                        else
                        {
                            reader.advance();
                            word = Character.toString(reader.readChar());
                        }
                    }
                }

                if (currentLine.length() > 0)
                {
                    addLine(result, lines, currentLine.toString(), currentWidth, LineType.fromValue(LineType.New_Line_Break.getValue() | LineType.Last_Paragraph_Line.getValue()));
                }

                reader.close();
            }

            result.lines = lines.toArray(new LineInfo[0]);
            lines.clear();

            return result;
        }

        /**
     * Resets member variables.
     */
    private void reset()
    {
        this.font = null;
        this.format = null;
        this.reader.close();
        this.reader = null;
        this.text = null;
    }

    /**
     * Finds the line offset.
     * 
     * @param line            Line information.
     * @param currentPosition Start position
     * @return Offset of the line.
     */
        private int findLineOffset(LineInfo line, int currentPosition)
        {
            int result = -1;

            if (line == null)
            {
                return result;
            }

            // If multiline, but no '\t' char
            String input = this.text;

            if (input.contains(line.getText()))
            {
                return line.getText().length();
            }

            // If multiline and '\t' char present
            if (input.contains(line.getText().replace("    ", Character.toString('\t'))))
            {
                return line.getText().replace("    ", Character.toString('\t')).length();
            }

            // We won't work with string. Instead we'll use current position index as strating point for
            // searching, since line in the works might be a part of the input string.
            String _input = input.substring(this.reader.getPosition() + currentPosition, this.reader.getPosition() + currentPosition + line.getText().length());

            // Current line
            String currentLine = line.getText();

            // last word of the current line
            String[] _lastWord = StringUtil.split(StringUtil.trimEnd(currentLine), ' ');
            int b = StringUtil.split(StringUtil.trimEnd(line.getText()), ' ').length;
            String lastWord = _lastWord[b - 1];

            int lastIndex = _input.lastIndexOf(lastWord) + lastWord.length();

            result = lastIndex;

            // slice current position of the cursor by the line's length
            String lengthSlice = _input.substring(result, line.getText().length() - StringUtil.trimEnd(line.getText()).length() + result);

            // how many whitespaces are there
            int i = 0;

            for (int j = 0; j < lengthSlice.length(); j++)
            {
                lengthSlice.charAt(j);
                if (lengthSlice.charAt(i) != ' ' && lengthSlice.charAt(i) != '\t')
                {
                    break;
                }
                i++;
            }

            result += i;

            return result;
        }

        /**
     * Trims the line.
     * 
     * @param line      Line information.
     * @param isStart   Line is first.
     * @return Trimmed line.
     */
        private LineInfo trimLine(LineInfo line, boolean isStart)
        {
            String lineText = line.getText();
            float lineWidth = line.getWidth();
            String trimmedText = lineText;

            // Remove the whitespaces in the beginning of each line except the first one
            boolean trimStart = (LineType.getLineTypeValue(line.getLineType()) & LineType.First_Paragraph_Line.getValue()) == 0;

            boolean isRtl = (this.format != null) && this.format.isRightToLeft();
            final char[] spaces = TextScanner.WHITESPACE;

            if (trimStart)
            {
                if (isRtl)
                {
                    trimmedText = StringUtil.trimEnd(trimmedText, spaces);
                }
                else
                {
                    trimmedText = StringUtil.trimStart(trimmedText, spaces);
                }
            }

            // Remove the whitespaces in the end when necessary
            boolean trimEnd = (this.format == null) || !this.format.isMeasureTrailingSpaces();

            if (trimEnd)
            {
                if ((LineType.getLineTypeValue(line.getLineType()) & LineType.First_Paragraph_Line.getValue()) > 0 && TextScanner.isWhitespace(trimmedText))
                {
                    trimmedText = StringUtil.repeat(' ', 1);
                }
                else if (isRtl)
                {
                    trimmedText = StringUtil.trimStart(trimmedText, spaces);
                }
                else
                {
                    trimmedText = StringUtil.trimEnd(trimmedText, spaces);
                }
            }

            if (trimmedText.length() != line.getText().length())
            {
                lineWidth = measureWidth(trimmedText);
                // Consider indent when line type is First_Paragraph_Line
                if ((LineType.getLineTypeValue(line.getLineType()) & LineType.First_Paragraph_Line.getValue()) > 0)
                {
                    lineWidth += getIndent(isStart);
                }
            }

            line.setText(trimmedText);
            line.setWidth(lineWidth);

            return line;
        }

        /**
     * Layouts the text.
     * 
     * @return Layout result.
     */
        private PdfStringLayoutResult layoutText()
        {
            PdfStringLayoutResult result = new PdfStringLayoutResult();

            PdfStringLayoutResult temp = new PdfStringLayoutResult();
            List<LineInfo> lines = new List<LineInfo>();

            String line = this.reader.nextLine();
            float indent = getIndent(true);
            int startPosition = 0;

            while ((line != null))
            {
                temp = layoutLine(line, indent);

                if (!temp.hasNoLines())
                {
                	// Send extra argument startPosition (by ref) for finding the exact string offset later...
                    int[] startPositions = {startPosition};
                    boolean appended = appendLines(result, temp, lines, startPositions);
                    startPosition = startPositions[0];

                    if (!appended)
                    {
                        this.reader.rewind(startPosition);
                        break;
                    }
                }
                if ((temp.getRemainder() != null) && temp.getRemainder().length() > 0)
                {
                    break;
                }
                this.reader.endLine();
                line = this.reader.nextLine();
                // Remove indent
                indent = getIndent(false);
            }

            finishResult(result, lines);

            return result;
        }

        /**
     * Gets indent.
     * 
     * @param isFirst Get first line indent.
     * @return Indent.
     */
        private float getIndent(boolean isFirst)
        {
           float indent = 0.0f;

           if (this.format != null)
            {
                indent = isFirst ? this.format.getFirstLineIndent(): this.format.getParagraphIndent();

                if (size.getWidth() > 0)
                {
                    indent = Math.min(size.getWidth(), indent);
                }
            }
            return indent;
        }

        /**
     * Layouts the specified string.
     * 
     * @param text       String to layout.
     * @param font       Font to use.
     * @param format     String format.
     * @param bounds   Bounds.
     * @param maxHeightBound Height of the area where rendering is available.
     * @return Layout result.
     */
    private PdfStringLayoutResult layoutInArea(String text, PdfFontBase font, PdfStringFormat format, LayoutArea bounds, float maxHeightBound)
    {
        initialize(text, font, format, bounds, maxHeightBound);

        PdfStringLayoutResult result = layoutText();

        reset();

        return result;
    }

    /**
     * Initializes string layouter.
     * 
     * @param text        Text to layout
     * @param font        Layout font.
     * @param format      String format.
     * @param size        Layout area.
     * @param maxHeight Height of the area where rendering is available.
     */
    private void initialize(String text, PdfFontBase font, PdfStringFormat format, LayoutArea size, float maxHeight)
    {
        if (text == null)
        {
            throw new NullPointerException("text");
        }
        if (font == null)
        {
            throw new NullPointerException("font");
        }

        this.text = text;
        this.font = font;
        this.format = format;
        this.size = size.getSize();
        this.area = size;
        this.maxHeight = maxHeight;
        this.reader = new TextScanner(this.text);
    }

    /**
     * Get word wrap type
     * 
     */
    private PdfWordWrapType getWordWrapType()
    {
       return (this.format != null) ? this.format.getWordWrap() : PdfWordWrapType.Word;
    }


    /**
     * Layouts the specified string.
     * 
     * @param text    String to layout.
     * @param font    Layout font.
     * @param format  String format.
     * @param size    Maximum string size.
     * @return Layout result.
     */
        private PdfStringLayoutResult layoutInSize(String text, PdfFontBase font, PdfStringFormat format, PageDimensions size)
        {
            initWithSize(text, font, format, size);

            PdfStringLayoutResult result = layoutText();

            reset();

            return result;
        }

    /**
     * Measures the width of the specied single line.
     * 
     * @param text Text to measure width for.
     * @return Width of the text.
     */
        private float measureWidth(String text)
        {
            return this.font.measureStringWidth(text, this.format);
        }

        // fields
        private String text;

        private PdfFontBase font;

        private PdfStringFormat format;

        private PageDimensions size;

        private float maxHeight;

        private TextScanner reader;
        private LayoutArea area;

        /**
     * Called before instance is garbage collected. Clears the font.
     */
        @Override
        public void finalize()
        {
            font = null;
        }

        /**
     * Layouts the specified string.
     * 
     * @param text   Text to layout.
     * @param font   Layout font.
     * @param format String format.
     * @param size   Maximum string size.
     * @exception NullPointerException Text or font is null.
     * @return Layout result.
     */
        public PdfStringLayoutResult layout(String text, PdfFontBase font, PdfStringFormat format, SizeF size)
        {
            return layoutInSize(text, font, format, PageDimensions.of(size));
        }

        /**
     * Layouts the specified string.
     * 
     * @param text           String to layout.
     * @param font           Font to use.
     * @param format         String format.
     * @param bounds       Bounds.
     * @param maxHeightBound Height of the area where rendering is available.
     * @return Layout result.
     */
    public PdfStringLayoutResult layoutInRect(String text, PdfFontBase font, PdfStringFormat format, RectF bounds, float maxHeightBound)
    {
        return layoutInArea(text, font, format, LayoutArea.of(bounds), maxHeightBound);
    }
}
