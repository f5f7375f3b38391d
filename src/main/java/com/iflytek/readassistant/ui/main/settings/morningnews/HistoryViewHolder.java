package com.iflytek.readassistant.ui.main.settings.morningnews;

import android.view.View;
import android.widget.TextView;

/**
 * The child views of a MorningNewsHistoryItemView, kept as its tag.
 */
class HistoryViewHolder {
	TextView titleView;
	View divider;
}
