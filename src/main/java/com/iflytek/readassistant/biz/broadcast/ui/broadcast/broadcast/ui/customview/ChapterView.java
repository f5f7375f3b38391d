/*
 * Shows a novel chapter as a vertical list of a header item followed by one item per paragraph,
 * and keeps the sentence being read scrolled into view. setChapterContent splits the text with
 * SentenceLocator into paragraphs, a list shared by the view and its adapter.
 * setHighlightWithScroll maps a character range to a paragraph, redraws, and calls
 * locateToCurrentSentence. Auto-location is skipped while the touch and scroll flags say the user
 * is interacting, unless touchTimedOut is set. Header and content can be set in either order
 * because each replaces only its own item type.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.biz.novel.chapter.analysis.SentenceLocator;
import com.iflytek.readassistant.biz.novel.chapter.analysis.TxtDataHelper;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/*
 *  描    述：滚动章节视图
 */
public class ChapterView extends RecyclerView {
    private static final int MODE_NONE = 0;
    private static final int MODE_SCROLLING = 1;
    public static final String TAG = "ChapterView";
    private static final int AUTO_LOCATE_DELAY_MS = 4_000;
    /**
     * Static, so every ChapterView shares the value written by the most recent setupRecyclerView.
     */
    static int touchSlop;
    private String headerTitle;
    /**
     * Filled by ChapterAdapter.setContent; an index into this list is highlightItemDataPos, while
     * the adapter position of the same paragraph is highlightItemViewPos.
     */
    private List<SentenceLocator.Paragraph> paragraphs = new ArrayList<SentenceLocator.Paragraph>();
    /**
     * Pixel margins inside the list's top and bottom edges; a highlighted line must lie between
     * them to count as visible. Set by setScrollMargins.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    int chapterIndex;
    /**
     * Highlighted character range in chapter-wide indices, as passed to setHighlightWithScroll;
     * the end is treated as exclusive when matching paragraphs.
     */
    int highlightStartPos;
    int highlightEndPos;
    /**
     * 描述:指定Item可视区域位置
     */
    private int highlightItemViewPos = 0;
    /**
     * 高亮位置
     * 描述:指定Item被高亮数据段落位置
     */
    private int highlightItemDataPos = 0;
    private ChapterAdapter adapter = new ChapterAdapter();
    SentenceLocator textLayoutHelper = new SentenceLocator();
    private boolean autoLocateEnabled = true;
    boolean isTouching;
    boolean isScrolling;
    boolean touchFinished = true;
    /**
     * When true, the touching, scrolling and unfinished-touch checks in locateToCurrentSentence
     * are all bypassed; resetTouchState clears it.
     */
    private boolean touchTimedOut;
    Runnable touchTimeoutTask = new ResumeAutoScrollTask(this);
    OnPositionChangeListener positionListener;

    /**
     * 描述:小说书籍章节阅读视图分析布局
     *
     * @param context     Context参数
     * @param attributeSet 属性集合
     */
    public ChapterView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setupRecyclerView();
    }

    /**
     * 描述:小说视图
     *
     * @param context 上下文
     */
    public ChapterView(Context context) {
        this(context, null);
    }

    /**
     * description:init recycler view,should call in constructor
     */
    private void setupRecyclerView() {
        //add linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        //add item decoration
        final int lineSpace = DisplayUtils.dpToPx(getContext(), 25);
        // The 25dp line spacing is converted to pixels before it reaches the decoration.
        addItemDecoration(new SpacingItemDecoration(this, lineSpace));
        // add scroll and touch state listener
        addOnScrollListener(new ScrollStateListener(this));
        setOnTouchListener(new TouchStateListener(this));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        adapter.setHeader(headerTitle);
    }

    /**
     * 描述:某章节的内容为
     *
     * @param chapterContent 章节内容为
     */
    public void setChapterContent(String chapterContent) {
        // Order matters: the pending touch timeout is removed and the highlight positions zeroed
        // before the new paragraphs load, so nothing keeps pointing into the previous chapter's
        // items.
        resetTouchState();
        //重置变量
        highlightStartPos = 0;
        highlightEndPos = 0;
        highlightItemViewPos = 0;
        highlightItemDataPos = 0;
        //设置ChapterView滚动到顶部
        scrollToPosition(0);
        adapter.setContent(chapterContent);
    }

    /**
     * 描述:重置
     */
    private void resetTouchState() {
        // Returns to the untouched state so the next highlight can auto-locate straight away.
        isTouching = false;
        isScrolling = false;
        touchFinished = true;
        touchTimedOut = false;
        //移出结束任务
        removeCallbacks(touchTimeoutTask);
    }

    //设置自动定位到当前句状态
    public void setAutoLocateEnabled(boolean enabled) {
        autoLocateEnabled = enabled;
    }

    //设置Top和Bottom偏移量大小
    public void setScrollMargins(int topOffset, int bottomOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    //定位到当前句子
    final void locateToCurrentSentence() {
        //当前是否启用了自动定位
        if (!autoLocateEnabled) {
            if (SdkLog.isDebugEnabled()) {
                SdkLog.d(TAG, "locateToCurrentSentence() auto locate is not enable, ignore");
            }
            return;
        }
        //是否处于触摸状态
        if (!touchTimedOut && isTouching) {
            if (SdkLog.isDebugEnabled()) {
                SdkLog.d(TAG, "locateToCurrentSentence() user is touching, ignore");
            }
            return;
        }
        //是否处于滚动状态
        if (!touchTimedOut && isScrolling) {
            if (SdkLog.isDebugEnabled()) {
                SdkLog.d(TAG, "locateToCurrentSentence() user is scrolling, ignore");
            }
            return;
        }
        //判断用户是否正在操作
        if (!touchTimedOut && !touchFinished) {
            if (SdkLog.isDebugEnabled()) {
                SdkLog.d(TAG, "locateToCurrentSentence() user's touch timeout not finish, ignore");
            }
            return;
        }
        // Each guard above yields to the user unless touchTimedOut is set. When the highlighted
        // item is laid out, it is adjusted in place. Otherwise the list first jumps so the item is
        // at the top, and because that jump takes effect on a later layout pass, the follow-up is
        // posted instead of run now.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int headPos = layoutManager.findFirstVisibleItemPosition();
        int tailPos = layoutManager.findLastVisibleItemPosition();
        //判断高亮段落是否在可视范围内
        if (highlightItemViewPos >= headPos && highlightItemViewPos <= tailPos) {
            //定位到高亮位置
            scrollCurrentHighlightItemToCenter();
        } else {
            layoutManager.scrollToPositionWithOffset(highlightItemViewPos, 0);
            //确认指定Item是否在可视区域范围之内
            post(new UpdateTask(this));
        }
    }

    /**
     * 描述:滚动当前高亮段落结束至显示中心位置
     */
    final void scrollCurrentHighlightItemToCenter() {
        // Needs the item's view to be laid out; if the view found is not a HighlightTextView, as
        // for the header or a detached item, nothing happens.
        SdkLog.d(TAG, "scrollCurrentHighlightItemToCenter()");
        if (CollectionUtils.isEmpty(paragraphs)) {
            return;
        }
        //获取高亮段落对应的视图
        View ittemView = getLayoutManager().findViewByPosition(highlightItemViewPos);
        if (!(ittemView instanceof HighlightTextView)) {
            SdkLog.d(TAG, "scrollCurrentHighlightItemToCenter() find view fail");
            return;
        }
        // The chapter-wide range is converted to offsets within the paragraph. With the paragraph
        // starting at 100 and a highlight of 120 to 140, localStart is 20 and locaLend is 20 + 20
        // - 1 = 39, the last highlighted character. A highlight that began in an earlier paragraph
        // gives a negative start, which is clamped to 0.
        HighlightTextView textView = (HighlightTextView) ittemView;
        //高亮起始位置在段落内的偏移
        int localStart = highlightStartPos - paragraphs.get(highlightItemDataPos).getStartIndex();
        //高亮结束位置在段落内的偏移
        int locaLend = localStart + highlightEndPos - highlightStartPos - 1;
        //起始位置不小于0
        if (localStart < 0) {
            localStart = 0;
        }
        SdkLog.d(TAG, "scrollCurrentHighlightItemToCenter() startPos = " + localStart + ", endPos = " + locaLend);
        //计算该视图中高亮文字占用的位置
        int[] position = TxtDataHelper.getLineBounds(textView, localStart, locaLend);
        if (position != null) {
            SdkLog.d(TAG, "scrollCurrentHighlightItemToCenter() find position success");
            //高亮文字所在行的上下边界
            int lineTop = ittemView.getTop() + position[2];
            int lineBottom = ittemView.getTop() + position[3];
            //高亮行已在可视范围内则不滚动
            if (getTop() + topOffset <= lineTop && lineBottom <= getBottom() - bottomOffset) {
                return;
            }
            // Only a line below the lower limit triggers a scroll; a line above the upper limit is
            // left alone. Scrolling by lineTop - topOffset moves the line's top to topOffset; for
            // example, lineTop 900 with topOffset 100 scrolls 800px.
            if (lineBottom > getBottom() - bottomOffset) {
                int distance = lineTop - topOffset;
                //定位到该位置
                smoothScrollBy(0, distance, new DecelerateInterpolator());
            }
        } else {
            SdkLog.d(TAG, "scrollCurrentHighlightItemToCenter() find position fail");
        }
    }

    /**
     * 滚动到高亮部分, 如果可滚动并且当前应该显示该部分
     *
     * @param startPos 开始位置
     * @param endPos   结束位置
     */
    public void setHighlightWithScroll(int startPos, int endPos) {
        SdkLog.d(TAG, "setHighlightWithScroll() startPos = " + startPos + ", endPos = " + endPos);
        // 更新数据
        this.highlightStartPos = startPos;
        this.highlightEndPos = endPos;
        // Picks the first paragraph whose end index reaches endPos - 1; with paragraphs ending at
        // 99 and 249, endPos 140 picks the second. Its adapter position comes from indexOf on an
        // equal ItemData, which gives -1 if none is found, and is one more than the paragraph
        // index when a header is present. If no paragraph matches, the previous positions are
        // kept.
        SentenceLocator.Paragraph paragraph = null;
        //查找数据段落中当前字符处于第几段
        for (int i = 0; i < paragraphs.size(); i++) {
            SentenceLocator.Paragraph item = paragraphs.get(i);
            if (highlightEndPos - 1 <= item.getEndIndex()) {
                //设置指定在可视位置
                highlightItemViewPos = adapter.getItems().indexOf(new ItemData(1, item));
                highlightItemDataPos = i;
                paragraph = item;
                break;
            }
        }
        if (paragraph != null) {
            SdkLog.d(TAG, "setHighlightWithScroll() paragraph  = " + paragraph + ", mHighlightItemViewPos = " + highlightItemViewPos + ", mHighlightItemDataPos = " + highlightItemDataPos);
        } else {
            SdkLog.d(TAG, "setHighlightWithScroll() paragraph locate fail");
        }
        // Redraws all items so the highlight moves, then tries to bring it into view.
        adapter.notifyDataSetChanged();
        //定位到当前句子
        locateToCurrentSentence();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending timeout so it does not run after the view is gone.
        removeCallbacks(touchTimeoutTask);
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setPositionListener(OnPositionChangeListener listener) {
        positionListener = listener;
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(int chapter);
    }

    /**
     * Item type 0 is the header and type 1 a paragraph; setContent also rewrites the outer view's
     * paragraph list.
     */
    class ChapterAdapter extends MultiTypeAdapter {

        ChapterAdapter() {
            setItems(new ArrayList<ItemData>());
            registerDelegate(0, new LyricTitleAdapter(this,ChapterView.this));
            registerDelegate(1, new LyricItemAdapter(this,ChapterView.this));
        }

        /**
         * 设置标题
         *
         * @param header 内容
         */
        public void setHeader(String header) {
            //移除已添加类型View
            removeItemsByType(0);
            //定义ItemData
            ItemData item0 = new ItemData(0, header);
            // Any existing header was removed first, so there is exactly one type-0 item, always
            // at index 0, ahead of the paragraphs.
            items.add(0, item0);
            notifyDataSetChanged();
        }

        /**
         * 描述:设置内容
         *
         * @param content  章节内容
         */
        public void setContent(String content) {
            // Replaces only paragraph items, so a header set earlier stays at index 0. The
            // paragraphs list is refilled in the same order as the items, keeping list index and
            // adapter position one apart when a header is present.
            removeItemsByType(1);
            //移除所有对数据断落的引用
            paragraphs.clear();
            textLayoutHelper.loadText(content, true);
            paragraphs.addAll(textLayoutHelper.getParagraphs());
            for (SentenceLocator.Paragraph paragraph : paragraphs) {
                ItemData item1 = new ItemData(1, paragraph);
                items.add(item1);
            }
            notifyDataSetChanged();
        }
    }
}
