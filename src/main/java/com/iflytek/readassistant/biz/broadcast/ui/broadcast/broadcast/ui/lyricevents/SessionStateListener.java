package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class SessionStateListener implements LoginHelper.ResultCallback {
                    OptionFragment fragment;

                    SessionStateListener(OptionFragment fragment) {
                        this.fragment = fragment;
                    }

                    @Override
                    public void onResult(boolean logged) {
                        // Options are dismissed only when login failed. A successful login leaves
                        // them open.
                        if (!logged) {
                            fragment.dismissOptions();
                        }
                    }
                }
