/*
 * Reports either a loaded list of bound-account entries or an error code with message.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.model.BindInfo;

import java.util.List;

public interface FriendListCallback {

    void onFriendsLoaded(List<BindInfo> qqFriends);

    void onFailure(String errCode, String msg);
}
