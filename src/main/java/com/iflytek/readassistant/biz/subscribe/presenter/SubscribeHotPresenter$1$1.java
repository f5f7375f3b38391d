/*
 * Runs on the UI handler after a pull-down is refused for lack of network, ending the pull-down
 * loading indicator if the list view presenter still exists.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

class SubscribeHotPresenter$1$1 implements Runnable {
    final SubscribeHotPresenter$1 mActionListener;

    SubscribeHotPresenter$1$1(SubscribeHotPresenter$1 actionListener) {
        this.mActionListener = actionListener;
    }

    @Override
    public void run() {
        if (mActionListener.mPresenter.mListViewPresenter != null) {
            mActionListener.mPresenter.mListViewPresenter.showPullDownLoadingState(false);
        }
    }
}
