/*
 * Runs on the UI handler after a pull-up is refused for lack of network, ending the pull-up
 * loading indicator if the list view presenter still exists.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

class SubscribeHotPresenter$1$3 implements Runnable {
    final SubscribeHotPresenter$1 mActionListener;

    SubscribeHotPresenter$1$3(SubscribeHotPresenter$1 actionListener) {
        this.mActionListener = actionListener;
    }

    @Override
    public void run() {
        if (mActionListener.mPresenter.mListViewPresenter != null) {
            mActionListener.mPresenter.mListViewPresenter.showPullUpLoadingState(false);
        }
    }
}
