/*
 * Draws a fixed-length numeric PIN field itself. The constructor limits input to digits and to
 * passwordLength characters and hides the cursor. onDraw paints either one outlined box split by
 * division lines or passwordLength separate boxes, then a filled dot for each typed character.
 * Sizes and colors come from XML with dp defaults. itemWidth is recomputed on every draw from the
 * current width, and itemSpaceMode decides both the box layout and where the dots go. Listeners
 * receive changes through PasswordTextWatcher.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 自定义绘制密码输入框
 */
@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText {

    /**
     * 密码字符串变化监听器
     */
    public interface PasswordInputListener {
        /**
         * 输入密码变化时通知
         *
         * @param password
         */
        public void onPasswordChanged(String password);
    }

    /**
     * item 间距模式
     */
    public enum ItemSpaceMode {
        /**
         * item有间距
         */
        item_space,
        /**
         * item无间距
         */
        item_space_no
    }

    static final String TAG = PasswordEditText.class.getSimpleName();

    //密码item间距
    private int itemSpace = 10;
    //密码位数
    private int passwordLength = 6;
    //密码item宽度(px)
    private int itemWidth;

    //整体密码输入框 背景色
    private int bgColor = Color.parseColor("#d1d2d6");
    //整体密码输入框线大小
    private int strokeWidth = 1;
    //整体密码输入框 圆角半径
    private int cornerRadius = 3;

    //分割线颜色
    private int divisionLineColor = bgColor;
    //分割线大小 px
    private int divisionLineSize = 1;

    //密码圆点半径
    private int passwordRadius = 4;
    //密码颜色
    private int passwordColor;

    //itemSpace 间距模式
    private ItemSpaceMode itemSpaceMode = ItemSpaceMode.item_space;

    /**
     * Shared by every draw step, so each step sets the color and stroke it needs before drawing.
     */
    private Paint paint;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        loadAttributes(context, attrs);
        setInputType(16);
        setCursorVisible(false);
        setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // LengthFilter caps the text at passwordLength, which is 6 and is not changed by any
        // attribute, matching the number of boxes drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        // Defaults are given in dp and converted to pixels. The int cast truncates attribute
        // values to whole pixels.
        divisionLineSize = (int) a.getDimension(R.styleable.PasswordEditText_divisionLineSize, DisplayUtils.dpToPxStatic(divisionLineSize));
        passwordRadius = (int) a.getDimension(R.styleable.PasswordEditText_passwordRadius, DisplayUtils.dpToPxStatic(passwordRadius));
        strokeWidth = (int) a.getDimension(R.styleable.PasswordEditText_bgSize, DisplayUtils.dpToPxStatic(strokeWidth));
        cornerRadius = (int) a.getDimension(R.styleable.PasswordEditText_bgCorner, DisplayUtils.dpToPxStatic(cornerRadius));
        itemSpace = (int) a.getDimension(R.styleable.PasswordEditText_itemSpace, DisplayUtils.dpToPxStatic(10.0));
        bgColor = a.getColor(R.styleable.PasswordEditText_bgColor, bgColor);
        divisionLineColor = a.getColor(R.styleable.PasswordEditText_divisionLineColor, divisionLineColor);
        passwordColor = a.getColor(R.styleable.PasswordEditText_passwordColor,
                context.getResources().getColor(R.color.ra_color_content));
        a.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without gaps, for example width 305, line size 1 and 6 digits: (305 - 5) / 6 = 50. In
        // spaced mode, width 360, stroke 1 and space 12: (360 - 12 - 60) / 6 = 48. Integer
        // division drops any remainder.
        if (itemSpaceMode == ItemSpaceMode.item_space_no) {
            //初始化一些变量
            itemWidth = (getWidth() - divisionLineSize * (passwordLength - 1))
                    / passwordLength;
            //绘制背景
            drawBackground(canvas);
            //绘制分割线
            drawDivisionLines(canvas);
        } else {
            //初始化itemWidth
            itemWidth = (getWidth() - 2 * passwordLength * strokeWidth
                    - itemSpace * (passwordLength - 1)) / passwordLength;
            SdkLog.info(TAG, "getWidth()=" + getWidth());
            SdkLog.info(TAG, "passwordWidth=" + (getWidth() - 2 * passwordLength * strokeWidth
                    - itemSpace * (passwordLength - 1)));
            SdkLog.info(TAG, "mPasswordItemWidth=" + itemWidth);
            //绘制Item
            drawPasswordItems(canvas);
        }
        //绘制实心点
        drawPasswordDots(canvas);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Inset by strokeWidth on every side so the stroke stays inside the view.
        RectF rectF = new RectF(strokeWidth, strokeWidth,
                getWidth() - strokeWidth, getHeight() - strokeWidth);
        if (cornerRadius == 0) {
            //画矩形
            canvas.drawRect(rectF, paint);
        } else {
            //画圆角矩形
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * 绘制分割线
     *
     * @param canvas
     */
    private void drawDivisionLines(Canvas canvas) {
        // No style is set here, so the lines rely on drawBackground having left the paint in
        // STROKE.
        paint.setStrokeWidth(divisionLineSize);
        paint.setColor(divisionLineColor);

        for (int i = 0; i < passwordLength - 1; i++) {
            // x lies past i+1 boxes and i+1 line widths from the left stroke. With stroke 1,
            // itemWidth 50 and line size 1, the first line is at 52.
            float x = strokeWidth + itemWidth * (i + 1) + divisionLineSize * (i + 1);
            canvas.drawLine(x, strokeWidth, x, getHeight() - strokeWidth, paint);
        }
    }

    /**
     * 绘制item
     *
     * @param canvas
     */
    private void drawPasswordItems(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(divisionLineColor);
        SdkLog.info(TAG, "mPasswordItemSpace=" + itemSpace);

        for (int i = 0; i < passwordLength; i++) {
            // Each box also gets its own stroke offset. With stroke 1, itemWidth 48 and space 12,
            // box 1 starts at 2 + 48 + 12 = 62.
            int itemStartX = strokeWidth * (i + 1) + itemWidth * i + itemSpace * i;
            int itemEndX = itemStartX + itemWidth;
            RectF rectF = new RectF(itemStartX, strokeWidth,
                    itemEndX, getHeight() - strokeWidth);
            //画圆角矩形
            if (cornerRadius == 0) {
                canvas.drawRect(rectF, paint);
            } else {
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            }
        }
    }

    /**
     * 绘制实心点
     *
     * @param canvas
     */
    private void drawPasswordDots(Canvas canvas) {
        // This local hides the field and counts the typed characters, which the length filter
        // keeps at 6 or fewer.
        int passwordLength = getText().length();
        //小圆点的颜色
        paint.setColor(passwordColor);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < passwordLength; i++) {
            float x = strokeWidth + itemWidth / 2
                    + itemWidth * i + divisionLineSize * i;

            if (ItemSpaceMode.item_space == itemSpaceMode) {
                x += itemSpace * i;
            }
            canvas.drawCircle(x, getHeight() / 2, passwordRadius, paint);
        }
    }

    /**
     * 清空密码
     */
    public void clearPassword() {
        setText("");
    }

    /**
     * Takes effect on the next draw; this setter does not invalidate the view.
     */
    public void setItemSpaceMode(ItemSpaceMode itemSpaceMode) {
        this.itemSpaceMode = itemSpaceMode;
    }

    /**
     * Each call adds another watcher, so calling it twice notifies both listeners.
     */
    public void setPasswordChangeListener(PasswordInputListener passwordChangeListener) {
        addTextChangedListener(new PasswordTextWatcher(this, passwordChangeListener));
    }


}
