/*
 * Draws a vertical strip of index letters and turns a finger position on it into a letter
 * selection. setLetters supplies the list that onMeasure, onDraw and dispatchTouchEvent all read.
 * The touch handler maps the y coordinate to a row and stores it in choose, and onDraw paints that
 * row in the highlight colour. The listener hears onLetterTouching(true) on press, onLetterChanged
 * whenever the finger enters a different row, and onLetterTouching(false) on release or cancel.
 */
package com.iflytek.readassistant.biz.channel.local.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.biz.channel.local.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表右侧的快速索引条：竖排绘制索引字母，按下或滑动时回调当前字母、序号和纵坐标。
 */
public class QuickSideBarView extends View {

    private OnQuickSideBarTouchListener listener;
    private List<String> letters = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 when no finger is down; it is reset on release so the
     * highlight disappears on the next draw.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes are converted to pixels once in the constructor (12sp text, 18dp rows) and then
     * used for measuring, drawing and hit-testing alike.
     */
    private final float textSize;
    private final float itemHeight;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    public void setLetters(List<String> letters) {
        // A null list becomes empty so every other method can call size() without a check; a
        // non-null list is stored as given, not copied.
        this.letters = letters == null ? new ArrayList<String>() : letters;
        // The measured height depends on the letter count, so a layout pass is requested as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    public List<String> getLetters() {
        return letters;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired width is twice the text size, and desired height is one row per letter plus
        // vertical padding; with 26 letters and 36px rows that is 936px plus padding, which
        // resolveSize then fits to the parent's spec.
        int width = resolveSize((int) (textSize * 2), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * letters.size()) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#2DBE60") : Color.parseColor("#666666"));
            // Baseline of row i is the row top plus (itemHeight + textSize) / 2; with 36px rows
            // and 24px text, row 0's baseline sits 30px below the top padding, which is half the
            // text size under the row's middle.
            float y = getPaddingTop() + itemHeight * i + (itemHeight + textSize) / 2;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    /**
     * Touches are handled here rather than in onTouchEvent, and true is always returned, so the
     * strip consumes the whole gesture, including moves outside its bounds.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldChoose = choose;
        // The cast truncates: y=100 with 10px top padding and 36px rows gives 90/36=2.5, so row 2.
        // Rows outside 0..size-1 are ignored below and leave choose unchanged.
        int index = (int) ((y - getPaddingTop()) / itemHeight);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                invalidate();
                break;
            default:
                // The callback fires only when the finger enters a different row, so sliding
                // within one row reports nothing further.
                if (oldChoose != index && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        int[] location = new int[2];
                        getLocationInWindow(location);
                        // The last argument is the row's top edge in window coordinates: the
                        // view's window y, plus top padding, plus index times row height.
                        listener.onLetterChanged(letters.get(index), index,
                                (int) (location[1] + getPaddingTop() + itemHeight * index));
                    }
                }
                invalidate();
                // On a press, onLetterChanged (when the row is valid) runs before
                // onLetterTouching(true).
                if (action == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onLetterTouching(true);
                }
                break;
        }
        return true;
    }
}
