/*
 * A SeekBar that draws tick marks with text labels under the track and turns the progress into a
 * multiplier string such as "1.9x". Tick spacing is proportional to the weights given to
 * setTickValues, which also precomputes each tick's progress value for snapping. Labels are
 * measured in onMeasure and drawn with the ticks in onDraw, before the normal SeekBar drawing, so
 * the track and thumb sit on top. An optional indicator view is moved above the thumb and handed
 * the current text. Tick indexes map to progress through startOffset and stepSize.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.text.DecimalFormat;

/**
 * 含有刻度线的SeekBar
 *
 */
@SuppressLint("AppCompatCustomView")
public class TickSeekBar extends SeekBar {

    private static final String TAG = "TickSeekBar";
    int tickCount;
    int tickIndex;
    OnTickChangeListener progressListener;// 进度改变监听器
    private Drawable tickDrawable;// 刻度线图片
    /**
     * Relative widths of the gaps between ticks; n weights give n+1 ticks.
     */
    private int[] tickValues;// 各刻度段比例值
    /**
     * Progress value of each tick, cumulative from 0; filled by setTickValues.
     */
    private int[] tickPositions;// 刻度偏移量
    private String[] tickLabels;// 刻度标注
    private float[] tickLabelWidths;// 标注的宽度
    private TextPaint tickTextPaint;// 画笔
    private float tickTextSize;// 刻度标注字体大小
    private int tickTextColor;// 刻度标注字体颜色
    private float tickDistance;// 刻度标注离刻度线的近似距离
    private float minValue;// 显示数值的最小值
    private float maxValue;// 显示数值的最大值
    private String progressText;// 速度值的显示

    /**
     * Cached window position of this bar, looked up again while its x is 0 or less.
     */
    private int[] indicatorLocation;// SeekBar在窗口中的位置（x,y）
    private OnTextChangeListener indicator;// 标签
    /**
     * Progress of tick 0; tick i sits at startOffset + i * stepSize.
     */
    private float startOffset;// 首个刻度的进度
    private float stepSize = 1;// 相邻刻度的进度间隔
    OnTickChangeListener tickChangeListener;// 刻度改变监听器，回调刻度序号


    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr);
        initTextPaint();
        initSeekListener();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar, defStyleAttr, 0);
        // Unset attributes fall back to a built-in tick drawable, black text, a 50 px label
        // distance and a 0.5 to 4 value range.
        int tickDrawableId = attributes.getResourceId(R.styleable.TickSeekBar_tick_mark_drawable, R.drawable.tick_mark_seekbar);
        tickDrawable = getResources().getDrawable(tickDrawableId);
        tickTextSize = attributes.getDimension(R.styleable.TickSeekBar_tick_mark_text_size, 30f);
        tickTextColor = attributes.getColor(R.styleable.TickSeekBar_tick_mark_text_color, Color.BLACK);
        tickDistance = attributes.getDimension(R.styleable.TickSeekBar_tick_mark_distance, 50f);
        minValue = attributes.getFloat(R.styleable.TickSeekBar_tick_min_value, 0.5f);
        maxValue = attributes.getFloat(R.styleable.TickSeekBar_tick_max_value, 4f);
        attributes.recycle();
    }

    private void initTextPaint() {
        tickTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tickTextPaint.setColor(Color.BLACK);
        tickTextPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 13.0));
    }

    private void initSeekListener() {
        // The bar's only seek listener is a TickSeekBarChangeListener holding this bar; another
        // setOnSeekBarChangeListener call would replace it.
        setOnSeekBarChangeListener(new TickSeekBarChangeListener(this));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Ticks are drawn before the SeekBar itself so the track and thumb cover them; the text is
        // refreshed afterwards for later reads.
        drawTicks(canvas);
        super.onDraw(canvas);
        updateProgressText();
    }

    /**
     * 更新要显示的文本
     */
    final void updateProgressText() {
        //显示的进度文本
        int progress = this.getProgress();
        // Maps progress linearly onto minValue to maxValue. For example, max 100 and progress 40
        // with the default range give 3.5 * 40 / 100 + 0.5 = 1.9, shown as "1.9x".
        float labelText = (maxValue - minValue) * progress / this.getMax() + minValue;
        // One decimal place and at least one integer digit.
        DecimalFormat df = new DecimalFormat("##0.0");
        progressText = df.format(labelText) + "x";
    }

    /**
     * 更新浮标在进度条上的位置
     */
    final void updateIndicatorPosition() {
        //获得标签宽度
        int paddingLeft = getPaddingLeft();
        if (indicator != null) {
            // The indicator must be a View, since it is cast to one for its width and position.
            int offsetWidth = ((View) indicator).getWidth();
            // Looked up once and reused; a non-positive x, as before the bar is placed, triggers a
            // fresh lookup.
            if (indicatorLocation == null || indicatorLocation[0] <= 0) {
                indicatorLocation = new int[2];
                getLocationInWindow(indicatorLocation);
            }
            // Example: window x 100, indicator width 40, padding 20, width 540 and progress 50 of
            // 100 give 100 - 20 + 20 = 100, plus an offset of 500 * 0.5 = 250, so x is 350.
            int indicatorX = indicatorLocation[0] - offsetWidth / 2 + paddingLeft;

            int progressOffset = (int) ((this.getWidth() - 2 * paddingLeft) * (this.getProgress() * 1.0f / this.getMax()));
            ((View) indicator).setX(indicatorX + progressOffset);
            // Passes the text from the last updateProgressText call; nothing is recomputed here.
            indicator.onTextChanged(getProgressText());
        }
    }

    public String getProgressText() {
        return progressText;
    }


    /**
     * 绘制带刻度线的SeekBar
     *
     */
    private void drawTicks(Canvas canvas) {

        // Nothing is drawn until there are a tick drawable and at least two weights.
        if (tickValues == null || tickDrawable == null) {
            return;
        }

        if (tickValues.length <= 1) {
            return;
        }
        // 刻度图片宽高
        int imgWidth = tickDrawable.getIntrinsicWidth(), imgHeight = tickDrawable.getIntrinsicHeight();

        // 初始化刻度图片的位置
        int tickRadiusW = 1, tickRadiusH = 1;
        // A drawable with no intrinsic size reports -1, so the half-size stays 1 and the mark is
        // 2x2.
        if (imgWidth >= 0) {
            tickRadiusW = imgWidth / 2;
        }
        if (imgHeight >= 0) {
            tickRadiusH = imgHeight / 2;
        }
        // Bounds are centred on the origin so each translate below puts the mark's centre on its
        // tick.
        tickDrawable.setBounds(-tickRadiusW, -tickRadiusH, tickRadiusW, tickRadiusH);

        // 计算刻度位置
        int[] positions = computeTickPositions(tickValues);

        //保存当前画布状态
        int canvasSave = canvas.save();
        // Moves the origin to the left edge of the track at mid-height.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        for (int i = 0; i < positions.length; i++) {
            // Translations accumulate, so positions[i] is the gap from the previous tick, not an
            // absolute x.
            canvas.translate(positions[i], 0);
            tickDrawable.draw(canvas);//画出刻度图片

            //画出刻度标注
            int saveCount = canvas.save();
            // The label goes tickDistance below the tick's centre and is centred by shifting back
            // half its measured width. Restoring saveCount undoes only this vertical shift, so the
            // next tick's translate starts from the current tick.
            canvas.translate(0, this.tickDistance);
            this.tickTextPaint.setColor(tickTextColor);
            // tickLabels and tickLabelWidths need one entry per tick, tickValues.length + 1. The
            // widths exist only if the labels were set before a measure pass.
            canvas.drawText(tickLabels[i], -tickLabelWidths[i] / 2, 0, this.tickTextPaint);
            canvas.restoreToCount(saveCount);

        }

        //恢复画布状态
        canvas.restoreToCount(canvasSave);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量标注的宽度
        measureTickLabels(tickTextPaint, tickLabels);
    }

    /**
     * 测量刻度标注的宽度
     *
     */
    private void measureTickLabels(TextPaint p, String[] labels) {

        if (labels == null || p == null) return;

        float[] widths = new float[labels.length];
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            widths[i] = tickTextPaint.measureText(label);
        }

        tickLabelWidths = widths;
    }

    /**
     * 计算刻度的位置
     *
     */
    private int[] computeTickPositions(int[] tickValues) {
        int sum = sumValues(tickValues);
        // Track width between the left and right paddings.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();

        int[] positions = new int[tickValues.length + 1];
        positions[0] = 0;
        for (int i = 1; i < positions.length; i++) {
            // Each entry is a gap width. For example, weights {1, 1, 2} over 400 px give {0, 100,
            // 100, 200}, so ticks land at 0, 100, 200 and 400. Integer division can leave the last
            // tick a few pixels short, and the weights must not sum to 0.
            positions[i] = (tickValues[i - 1] * width / sum);
        }
        return positions;
    }

    /**
     * 求解数组中各个元素之和
     */
    private int sumValues(int[] values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum;
    }

    /**
     * 对齐刻度线
     *
     */
    private void snapToTick(int progress) {
        // The threshold starts at getMax, so the search keeps whichever tick is closest.
        int nearestTickPosition = tickPositions[0];
        int value = getMax();
        for (int position : tickPositions) {
            if (Math.abs(position - progress) < value) {
                nearestTickPosition = position;
                value = Math.abs(position - progress);
            }
        }

        // Snaps only within 5 progress units: with ticks 0, 25, 50, 100, a progress of 27 moves to
        // 25 while 37 stays.
        if (Math.abs(value) < 5)
            setProgress(nearestTickPosition);
    }

    public void setProgressAndUpdate(final int progress) {
        // The text is updated right away, so getProgressText reflects the new value before the
        // posted runnable runs on the UI thread.
        setProgress(progress);
        updateProgressText();
        post(new SeekBarRefreshRunnable(this));
    }

    /**
     * 设置刻度线图片
     *
     */
    public void setTickDrawable(int tickDrawable) {
        // Takes a drawable resource id; the new drawable is used from the next draw.
        this.tickDrawable = getResources().getDrawable(tickDrawable);
    }

    /**
     * 设置刻度值
     *
     */
    public void setTickValues(int[] tickValues) {
        this.tickValues = tickValues;
        this.tickPositions = new int[tickValues.length + 1];
        tickPositions[0] = 0;
        int sum = sumValues(tickValues);
        for (int i = 0; i < tickValues.length; i++) {
            // Cumulative progress of each tick, using getMax at call time, with each share
            // truncated before adding. For example, max 100 and {1, 1, 2} give 0, 25, 50, 100; a
            // later setMax leaves these unchanged.
            tickPositions[i + 1] = (int) ((((float) tickValues[i]) / sum) * (getMax())) + tickPositions[i];
        }
    }

    /**
     * 设置进度监听器
     *
     */
    public void setProgressListener(OnTickChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 设置刻度标注
     *
     */
    public void setTickLabels(String[] tickLabels) {
        this.tickLabels = tickLabels;
    }

    public void setMinValue(float minValue) {
        // Takes effect at the next updateProgressText, which runs on each draw and in
        // setProgressAndUpdate.
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setIndicator(OnTextChangeListener indicator) {
        this.indicator = indicator;
    }

    public void setBubble(OnTextChangeListener bubble) {
        // Same as setIndicator.
        setIndicator(bubble);
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnTickChangeListener(OnTickChangeListener tickChangeListener) {
        this.tickChangeListener = tickChangeListener;
    }

    /**
     * 移到第tickIndex个刻度（进度 startOffset + tickIndex * stepSize）
     */
    public void setTickIndex(int tickIndex) {
        // Example: startOffset 5, stepSize 2.5 and index 3 give 12.5, which rounds to progress 13.
        setProgressAndUpdate(Math.round(startOffset + tickIndex * stepSize));
    }

    /**
     * 进度换算为最近的刻度序号（不超出进度条）
     */
    int progressToTickIndex(int progress) {
        // Index of the last tick that fits within getMax; for example, max 100, startOffset 5 and
        // stepSize 2.5 give 38.
        int lastIndex = (int) ((getMax() - startOffset) / stepSize);
        // Rounds to the nearest tick: progress 13 gives (13 - 5) / 2.5 = 3.2, so index 3. Progress
        // 0 gives -2 and is clamped to 0.
        int index = Math.round((progress - startOffset) / stepSize);
        return Math.max(0, Math.min(index, lastIndex));
    }

    /**
     * 进度改变监听器
     */
    public interface OnTickChangeListener {
        void onTickChanged(int progress);
    }

    /**
     * Receives the formatted progress text, such as "1.9x", each time the indicator is
     * repositioned.
     */
    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

}
