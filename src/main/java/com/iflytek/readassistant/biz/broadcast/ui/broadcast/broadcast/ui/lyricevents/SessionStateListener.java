/*
 * Login result callback that calls the fragment's shareArticle only when the reported flag is
 * false; a true result does nothing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class SessionStateListener implements LoginHelper.ResultCallback {
                    OptionFragment fragment;

                    SessionStateListener(OptionFragment fragment) {
                        this.fragment = fragment;
                    }

                    @Override
                    public void onResult(boolean logged) {
                        // Shares right away when the user was already signed in (no new login).
                        if (!logged) {
                            fragment.shareArticle();
                        }
                    }
                }
