/*
 * Turns a tap on a paragraph view into a chapter offset and reports it to
 * chapterView.positionListener, snapped to the start of the sentence found there. ACTION_DOWN
 * records x, and ACTION_MOVE flags a drag once horizontal travel exceeds ChapterView.touchSlop.
 * ACTION_UP without a drag maps the touch point to a line and then to a character. It always
 * returns false, so the view and its list still receive the events for scrolling.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.biz.novel.chapter.analysis.SentenceLocator;
import com.iflytek.readassistant.biz.novel.chapter.analysis.SentenceLocator.Paragraph;

class LyricTouchListener implements View.OnTouchListener {
    private boolean isMoved;
    private float downX;

    final LyricItemAdapter adapter;
    final Paragraph line;
    final HighlightTextView textView;
    LyricTouchListener(LyricItemAdapter adapter, HighlightTextView textView, Paragraph line) {
        this.adapter = adapter;
        this.textView = textView;
        this.line = line;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press clears the drag flag left by the previous gesture.
                isMoved = false;
                downX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (!isMoved) {
                    Layout l = textView.getLayout();
                    if (l != null) {
                        // The line comes from y divided by the line height, clamped to the range 0
                        // to lineCount - 1; y = 130 with a line height of 40 gives 3, which drops
                        // to 2 if the text has three lines.
                        int assumedLineNo = (int) (y / textView.getLineHeight());
                        int lineNumber = Math.min(assumedLineNo,
                                l.getLineCount() - 1);
                        lineNumber = Math.max(lineNumber, 0);

                        String text = line.getContent();
                        int lineStart = l.getLineStart(lineNumber);
                        int lineEnd = l.getLineEnd(lineNumber);
                        int offsetUnderTouch = 0;
                        // Measures growing prefixes of the line until one is wider than the touch
                        // x less the left padding. With prefix widths 10, 20 and 30 and an
                        // adjusted x of 25, the offset is 2; if no prefix is wider, it stays 0,
                        // the line start.
                        for (int i = lineStart; i < lineEnd; i++) {
                            float last_width = textView.getPaint()
                                    .measureText(
                                            text.substring(lineStart, i + 1));
                            if (last_width >x - textView.getPaddingLeft()) {
                                offsetUnderTouch = i - lineStart;
                                break;
                            }
                        }
                        // Line-local index, plus line start, plus paragraph start gives a
                        // chapter-wide offset.
                        offsetUnderTouch = lineStart + offsetUnderTouch + line.getStartIndex();
                        int sentenceStart = offsetUnderTouch;
                        // Falls back to the raw tapped offset when no sentence contains it.
                        SentenceLocator.Sentence sentence =adapter.chapterView.textLayoutHelper.findSentence(offsetUnderTouch);
                        if (sentence != null) {
                            sentenceStart = sentence.getStartIndex();
                        }

                        // The listener is optional; with none set, the tap is computed and
                        // dropped.
                        if (adapter.chapterView.positionListener != null) {
                            adapter.chapterView.positionListener.onPositionChanged(sentenceStart);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement counts toward the drag threshold.
                isMoved = Math.abs(x - downX) > ChapterView.touchSlop;
                break;
            default:
                break;
        }
        return false;
    }
}
