/*
 * Image view that takes the width it is offered and derives its height as that width divided by a
 * ratio read from XML. It then clamps both sizes to the min/max fields and reports them as exact.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.readassistant.R;

/**
 * 按照比例设定高宽的图片视图
 */
public class EqualityRatioImageView extends ImageView {

	// 大小缩放比率
	private float ratio;

	// 最大允许宽度
	private int maxWidth = Integer.MAX_VALUE;

	// 最小允许宽度
	private int minWidth = Integer.MIN_VALUE;

	// 最大允许高度
	private int maxHeight = Integer.MAX_VALUE;

	// 最小允许高度
	private int minHeight = Integer.MIN_VALUE;

	public EqualityRatioImageView(Context context) {
		this(context, null);
	}

	public EqualityRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 读取自定义属性
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.app);
		// Reads index 0 of the styleable array. The default of 1 gives a square view.
		ratio = a.getFloat(0, 1);
		a.recycle();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size part of each spec is used, and the mode is ignored. Example: width 600
		// with ratio 1.5 gives height 400, while ratio 0 keeps the offered height.
		int widthMeasuredSize = MeasureSpec.getSize(widthMeasureSpec);

		// 根据宽度，按照比例设置高度
		int heightMeasuredSize = 0.0f == ratio ? MeasureSpec.getSize(heightMeasureSpec)
				: (int) (widthMeasuredSize / ratio);

		// 比较最大以及最小宽高
		int maxWidthSize = Math.min(Math.max(widthMeasuredSize, minWidth), maxWidth);
		// Nothing in this class changes the min/max fields, so at their default extremes the clamp
		// leaves both sizes as they are.
		int maxHeightSize = Math.min(Math.max(heightMeasuredSize, minHeight), maxHeight);

		setMeasuredDimension(MeasureSpec.makeMeasureSpec(maxWidthSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(maxHeightSize, MeasureSpec.EXACTLY));
	}

}
