/*
 * Image view whose measured height follows its measured width through a width-to-height ratio read
 * from the app styleable attributes. Callers can then clamp both sides between optional minimum
 * and maximum bounds.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

public class EqualityRatioImageView extends ShadowImageView {

	/**
	 * Width divided by height; zero makes onMeasure take the height from the parent's spec instead
	 * of deriving it from the width.
	 */
	private float ratio;
	/**
	 * The bounds default to the whole int range, so no clamping happens until a setter narrows
	 * them.
	 */
	private int maxWidth = Integer.MAX_VALUE;
	private int minWidth = Integer.MIN_VALUE;
	private int maxHeight = Integer.MAX_VALUE;
	private int minHeight = Integer.MIN_VALUE;
	
	public EqualityRatioImageView(Context context) {
		this(context, null);
	}
	
	public EqualityRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.app);
		ratio = style.getFloat(R.styleable.app_ratio, 1f);
		style.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Example: width 300 with ratio 1.5 gives height 200; the int cast truncates, so ratio 0.7
		// with width 100 gives 142.
		int height = 0 == ratio ? MeasureSpec.getSize(heightMeasureSpec) : (int) (width / ratio);
		width = Math.min(Math.max(width, minWidth), maxWidth);
		height = Math.min(Math.max(height, minHeight), maxHeight);
		
		setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
	/**
	 * 宽高比
	 * @param ratio 宽高比
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
	public void setMaxWidthLimit(int maxWidth) {
		this.maxWidth = maxWidth;
	}
	
	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}
	
	public void setMaxHeightLimit(int maxHeight) {
		this.maxHeight = maxHeight;
	}
	
	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

}
