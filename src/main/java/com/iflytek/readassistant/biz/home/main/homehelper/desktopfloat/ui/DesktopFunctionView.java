/*
 * A floating desktop function view that inflates an icon, title, subtitle and delete image, then
 * redraws them for a function type and a float state. setType stores the type, clears the
 * remembered state and applies float_off. switchState redraws only when the state actually
 * changes.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.model.FloatState;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.model.FunctionType;
import com.iflytek.ys.core.util.log.Logging;

public class DesktopFunctionView extends FrameLayout {
	private FunctionType type = FunctionType.play;
	/**
	 * Last state drawn; null means nothing is drawn yet, so the next switchState always refreshes.
	 */
	private FloatState sate;
	
	
	private View iconView;
	private TextView titleView;
	private TextView subtitleView;
	private View actionView;
	
	public DesktopFunctionView(Context context) {
		this(context, null, 0);
	}
	
	public DesktopFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View contentView = LayoutInflater.from(context).inflate(R.layout.view_floating_desktop_features, this);
		iconView = contentView.findViewById(R.id.view_icon);
		titleView = ((TextView)contentView.findViewById(R.id.tv_title));
		subtitleView = (TextView)contentView.findViewById(R.id.tv_subtitle);
		actionView = contentView.findViewById(R.id.iv_delete);
	}
	
	public final FunctionType getType(){
		return this.type;
	}
	
	public final void setType(FunctionType type){
		
		Logging.debug("DesktopFunctionView","setFunctionType");
		this.type = type;
		// Clearing the state lets the float_off call below pass the equality check, so a new type
		// is redrawn even when the state was already float_off.
		this.sate = null;
		
		switchState(FloatState.float_off);
	}
	
	public final void switchState(FloatState sate){
		Logging.debug("DesktopFunctionView","switchSate");
		// Repeating the current state returns early and reloads no resources.
		if (this.sate == sate){
			return;
		}
		this.sate = sate;
		Logging.debug("DesktopFunctionView","refreshUI");
		
		// The remove type shows only the delete image, which is activated on float_on and inactive
		// otherwise; title and subtitle are left untouched.
		if (this.type == FunctionType.remove){
			//删除
			iconView.setVisibility(View.GONE);
			actionView.setVisibility(View.VISIBLE);
			if (this.sate == FloatState.float_on){
				actionView.setBackgroundResource(R.drawable.bottom_delete_activate);
			}else {
				actionView.setBackgroundResource(R.drawable.bottom_delete_unaivate);
			}
		}else {
			iconView.setVisibility(View.VISIBLE);
			actionView.setVisibility(View.GONE);
			// Other types take the icon from the state, and the texts from the type for that
			// state.
			iconView.setBackgroundResource(this.sate.getIconResId());
			titleView.setText(type.getTitle(this.sate));
			subtitleView.setText(type.getSubtitle(this.sate));
		}
	}

}
