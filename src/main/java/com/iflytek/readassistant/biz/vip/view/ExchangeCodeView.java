/*
 * Compound view that shows either a hint banner or a redeem code with a copy control, plus a fixed
 * usage description with one coloured span. All three constructors end in initViews, so the child
 * views exist before setExchangeCode is called. The copy listener reads codeText directly from
 * this view.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 显示兑换码详情控件
 *
 */
public class ExchangeCodeView extends FrameLayout {
	/** 兑换码提示信息 */
	private View bannerView;

	/** 兑换码显示布局 */
	private View codeShowLayout;

	/** 兑换码 */
	TextView codeText;

	/** 复制兑换码控件 */
	private View copyLayout;

	/** 兑换码使用详情描述 */
	private TextView detailText;
	
	public ExchangeCodeView(Context context) {
		this(context, null);
	}

	public ExchangeCodeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ExchangeCodeView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		// Passing this as root attaches the layout to this FrameLayout, so findViewById on the
		// returned view finds the children.
		View rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.ra_view_exchange_code, this);
		bannerView = rootView.findViewById(R.id.view_code_banner);
		codeShowLayout = rootView.findViewById(R.id.ll_code_show);
		codeText = (TextView) rootView.findViewById(R.id.tv_exchange_code);
		copyLayout = rootView.findViewById(R.id.ll_code_copy);
		detailText = (TextView) rootView.findViewById(R.id.tv_exchange_code_detail);
		copyLayout.setOnClickListener(new CopyCodeClickListener(this));
		
		//兑换码详情描述文字颜色修改
		String detailStr = getResources().getString(R.string.vip_exchange_code_detail);
		SpannableString spannableString = new SpannableString(detailStr);
		// Colours characters 64 to 102 of the description; the string resource must hold at least
		// 103 characters or setSpan throws.
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.svip_code_orange_EA7C3D)), 64, 103, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		detailText.setText(spannableString);
	}
	
	/**
	 * 设置兑换码。兑换码为空时显示提示banner
	 */
	public void setExchangeCode(String code) {
		// On empty input codeText keeps its old text; only the layout that holds it is hidden.
		if (StringUtils2.isEmpty((CharSequence) code)) {
			bannerView.setVisibility(View.VISIBLE);
			codeShowLayout.setVisibility(View.GONE);
		} else {
			bannerView.setVisibility(View.GONE);
			codeText.setText(code);
			codeShowLayout.setVisibility(View.VISIBLE);
		}
	}

}
