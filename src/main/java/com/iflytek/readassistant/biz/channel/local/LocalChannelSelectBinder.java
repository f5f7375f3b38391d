/*
 * Implements the presenter's view callbacks by writing state onto LocalChannelSelectActivity and
 * rebuilding its list. The two requests report their errors separately. The city list error sets
 * locateFailed and the local channel error sets cityLoaded. Within this class, the shared error
 * view appears only when the second of the two errors arrives and finds the other flag already
 * set.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

class LocalChannelSelectBinder implements LocalChannelSelectPresenter.LocalChannelSelectView {
	
	final LocalChannelSelectActivity activity;
	
	LocalChannelSelectBinder(LocalChannelSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showTextRes(int resId) {
		
	}

	@Override
	public void onChannelLoaded(Channel channel) {
		// Stores the channel as selectedCity and clears the locating flag before the list is
		// rebuilt.
		activity.selectedCity = channel;
		activity.locating = false;
		activity.updateChannelList();
	}

	@Override
	public void onCityListLoaded(List<Channel> cityList) {
		hideLoadingHint();
		activity.cityList = cityList;
		activity.updateChannelList();
	}

	@Override
	public void onLocalChannelError(String errorDecs) {
		activity.locating = false;
		activity.cityLoaded = true;
		// Shows the error only if the city list has already failed.
		if (activity.locateFailed) {
			activity.showErrorView("获取数据失败，请稍后重试");
		}
	}

	@Override
	public void onCityListError(String errorDecs) {
		hideLoadingHint();
		activity.locateFailed = true;
		// Shows the error only if the local channel request has already reported its error.
		if (activity.cityLoaded) {
			activity.showErrorView("获取数据失败，请稍后重试");
		}
	}

	@Override
	public void onOffline() {
		activity.errorView.setVisibility(View.VISIBLE);
		// The retry button calls sendRequest on the activity's locationManager.
		activity.errorView.showError(new RetryClickListener(this));
	}

	@Override
	public void showErrorMessage(String errorDecs) {
		activity.showTip(errorDecs);
	}

	/**
	 * showError(null) runs before the view is made visible, so each new subtitle shows as the
	 * error text with no retry button.
	 */
	@Override
	public void showLoadingHint(String subTitle) {
		activity.errorView.setErrorText(subTitle);
		activity.errorView.showError((View.OnClickListener) null);
		activity.errorView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideLoadingHint() {
		// The same errorView carries both loading and error states, so this also hides any error
		// it was showing.
		activity.errorView.setVisibility(View.GONE);
	}
	
}
