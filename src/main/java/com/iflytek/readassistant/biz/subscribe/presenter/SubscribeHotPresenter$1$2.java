/*
 * Runs on the UI handler after a pull-up is refused because no more pages exist, ending the
 * pull-up loading indicator if the list view presenter exists.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

class SubscribeHotPresenter$1$2 implements Runnable {
    final SubscribeHotPresenter$1 mActionListener;

    SubscribeHotPresenter$1$2(SubscribeHotPresenter$1 actionListener) {
        this.mActionListener = actionListener;
    }

    @Override
    public void run() {
        if (mActionListener.mPresenter.mListViewPresenter != null) {
            mActionListener.mPresenter.mListViewPresenter.showPullUpLoadingState(false);
        }
    }
}
