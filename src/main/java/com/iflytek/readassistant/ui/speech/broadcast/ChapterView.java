/*
 * Shows a chapter's text as a vertical list with one row per non-blank line, and keeps the
 * sentence being read in view. setContent splits the text into ChapterSentence entries that record
 * each line's character offsets in the full text. setHighlightRange maps a highlighted span, given
 * in those same offsets, to a row, refreshes the adapter and asks locateToCurrentSentence to bring
 * that row on screen. The request is skipped while auto-locate is off or while the touch and
 * scroll flags show the user is handling the list; otherwise the view scrolls so the highlighted
 * lines sit at its vertical middle. The flags, the sentence list and the highlight values are
 * package-visible state, and each helper object built here gets a reference to this view.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.common.base.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterView extends RecyclerView {
    /**
     * Static, so each new instance overwrites it with the scaled touch slop for that instance's
     * context.
     */
    static int touchSlop;

    private ChapterAdapter adapter = new ChapterAdapter(this);

    /**
     * When false, locateToCurrentSentence does nothing; the playback activity switches it on and
     * off with the play state.
     */
    private boolean autoLocate = true;
    /**
     * Gates read by locateToCurrentSentence; setContent returns them to idle: not touching, not
     * scrolling and touch timeout finished.
     */
    boolean isUserTouching;
    boolean isScrolling;
    boolean touchTimeoutFinished = true;
    /**
     * When true, locateToCurrentSentence ignores the three touch and scroll gates; setContent
     * clears it.
     */
    private boolean forceLocate;

    /**
     * Kept in content order, one entry per non-blank line, each with an inclusive start and end
     * offset into the full text. Blank lines get no entry, so list positions can differ from line
     * numbers.
     */
    List<ChapterSentence> sentences = new ArrayList<>();
    /**
     * Row index of the sentence that holds the highlight; it stays unchanged when
     * setHighlightRange finds no sentence containing the new range.
     */
    private int currentSentenceIndex;
    /**
     * Highlight span in full-content offsets, with the end exclusive; see setHighlightRange.
     */
    int highlightStart;
    int highlightEnd;
    int highlightColor;

    /**
     * Removed in setContent and on detach, so a pending run cannot fire against new content or a
     * detached view.
     */
    Runnable locateRunnable = new ResetTouchTask(this);

    ChapterListener chapterListener;

    public ChapterView(Context context) {
        this(context, null);
    }

    public ChapterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);

        // 25 dp converted to pixels and given to the item decoration as horizontal padding.
        int paddingHorizontal = DensityUtils.dp2px(getContext(), 25.0);
        addItemDecoration(new ChapterItemDecoration(this, paddingHorizontal));

        addOnScrollListener(new ChapterScrollListener(this));

        setOnTouchListener(new ChapterTouchListener(this));

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Resets all touch, scroll and highlight state and removes pending callbacks before rebuilding
     * the sentences, so old offsets never apply to new text. Null content yields an empty list.
     */
    public final void setContent(String content) {
        isUserTouching = false;
        isScrolling = false;
        touchTimeoutFinished = true;
        forceLocate = false;
        removeCallbacks(locateRunnable);
        highlightStart = 0;
        highlightEnd = 0;
        currentSentenceIndex = 0;
        sentences.clear();
        if (content != null) {
            // Example: "ab\n\ncd" gives sentence "ab" at 0..1. The empty line moves start from 3
            // to 4, and "cd" gets 4..5, which matches its place in the original string.
            // String.split drops trailing empty strings, which does not change the offsets of
            // earlier lines.
            String[] split = content.split("\n");

            // offset of each line inside the whole content, counting the removed line breaks
            int start = 0;

            for (String sentenceText : split) {
                if (StringUtils.isBlank(sentenceText)) {
                    // A blank line gets no row but still advances the offset by its length plus
                    // the removed line break.
                    start += sentenceText.length() + 1;
                } else {
                    ChapterSentence sentence = new ChapterSentence(this);
                    sentence.text = sentenceText;
                    sentence.start = start;
                    // end is inclusive: it is the index of the line's last character.
                    sentence.end = sentence.text.length() + start - 1;
                    sentences.add(sentence);

                    start = start + sentence.text.length() + 1;
                }
            }
        }

        // Jumps to the top before the adapter reloads, so a new chapter starts at its first
        // sentence.
        scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    public final void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    /**
     * forceLocate bypasses every gate. Without it, a user touch, a scroll in progress or an
     * unfinished touch timeout makes this call a no-op; only the debug log differs between those
     * cases.
     */
    final void locateToCurrentSentence() {
        if (!this.autoLocate) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("ChapterView", "locateToCurrentSentence() auto locate is not enable, ignore");
            }

        } else {
            if (!this.forceLocate && this.isUserTouching) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug("ChapterView", "locateToCurrentSentence() user is touching, ignore");
                }
            } else if (!this.forceLocate && this.isScrolling) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug("ChapterView", "locateToCurrentSentence() user is scrolling, ignore");
                }
            } else if (!this.forceLocate && !this.touchTimeoutFinished) {
                if (!Logger.isDebugEnabled()) {
                    return;
                }

                Logger.debug("ChapterView", "locateToCurrentSentence() user's touch timeout not finish, ignore");
            } else {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                // If the row is already on screen, only the fine centring is needed. Otherwise the
                // view jumps so the row is at the top, and LocateTask is posted so it runs after
                // the layout pass that places that row.
                if (this.currentSentenceIndex >= first && this.currentSentenceIndex <= last) {
                    this.highlightCurrentSentence();
                } else {
                    layoutManager.scrollToPositionWithOffset(this.currentSentenceIndex, 0);
                    this.post(new LocateTask(this));
                }
            }
        }
    }

    /**
     * Needs the current row's view to be laid out. If it is not laid out, if its text layout is
     * missing, or if the highlight falls outside this sentence's text, nothing scrolls.
     */
    final void highlightCurrentSentence() {
        View currentView = getLayoutManager().findViewByPosition(this.currentSentenceIndex);

        if (currentView != null) {
            HighlightTextView highlightTextView = (HighlightTextView) currentView.findViewById(R.id.tv_text);

            // highlight range relative to the current sentence
            int hs = this.highlightStart - this.sentences.get(this.currentSentenceIndex).start;
            // Simplifies to highlightEnd - 1 - sentence.start, which is the inclusive end within
            // the sentence. Example: with sentence start 4 and highlight 4..6, hs is 0 and he is
            // 1.
            int he = this.highlightEnd - 1 + hs - this.highlightStart;

            int[] range = null;
            if (highlightTextView != null && highlightTextView.getLayout() != null) {
                String allText = highlightTextView.getText().toString();
                if (hs >= 0 && he < allText.length()) {
                    int startLine = 0;
                    int startTop = 0;
                    int endLine = 0;
                    int endBottom = 0;

                    boolean startFound = false;
                    boolean endFound = false;

                    Layout layout = highlightTextView.getLayout();

                    int lineCount = layout.getLineCount();
                    for (int i = 0; i < lineCount; i++) {
                        int lineStart = layout.getLineStart(i);
                        int lineEnd = layout.getLineEnd(i);

                        if (!startFound && hs >= lineStart && hs <= lineEnd) {
                            startFound = true;
                            startLine = i;
                            startTop = layout.getLineTop(i);
                        }

                        if (!endFound && he >= lineStart && he <= lineEnd) {
                            endFound = true;
                            endLine = i;
                            endBottom = layout.getLineBottom(i);
                        }

                        if (startFound && endFound) {
                            break;
                        }
                    }

                    // Holds the start line, end line, top of the start line and bottom of the end
                    // line, in pixels within the TextView.
                    range = new int[]{startLine, endLine, startTop, endBottom};
                }
            }

            if (range != null) {
                // bring the middle of the highlighted lines to the middle of this view
                int y = currentView.getTop() - this.getHeight() / 2;
                // Example: row top 300, list height 1000, lines spanning 40 to 120 gives y = 300 -
                // 500 + 80 = -120. That moves the highlight's middle from 380 to 500, the list's
                // centre.
                y += (range[2] + range[3]) / 2;

                this.smoothScrollBy(0, y);
            }
        }

    }

    /**
     * Picks the first sentence that wholly contains [start, end). A range that spans two sentences
     * or falls on a blank line leaves the index unchanged. It then refreshes all rows and tries to
     * locate the row. Example: with "ab" at 0..1 and "cd" at 4..5, range 4..6 selects index 1
     * because 4 >= 4 and 6 <= 5 + 1.
     */
    public final void setHighlightRange(int start, int end) {
        this.highlightStart = start;
        this.highlightEnd = end;

        for (int i = 0; i < sentences.size(); ++i) {
            ChapterSentence sentence = this.sentences.get(i);
            if (this.highlightStart >= sentence.start && this.highlightEnd <= sentence.end + 1) {
                this.currentSentenceIndex = i;
                break;
            }
        }

        adapter.notifyDataSetChanged();
        locateToCurrentSentence();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeCallbacks(this.locateRunnable);
    }

    /**
     * Refreshes every row so the new colour also applies to rows already on screen.
     */
    public final void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        adapter.notifyDataSetChanged();
    }

    public final void setOnChapterListener(ChapterListener listener) {
        chapterListener = listener;
    }
}
