package com.iflytek.readassistant.biz.data.voice;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;

import java.util.List;

public class UserProfileResult {

    /**
     * Both lists are null until set and hasMore is false by default. Nothing here keeps the item
     * list and the group list in step.
     */
    private List<ShareInfo> profileItems;
    private List<ShareCardInfo> profileGroups;
    private boolean hasMore;

    public List<ShareInfo> getProfileItems() {
        return profileItems;
    }

    public void setProfileItems(List<ShareInfo> profileItems) {
        this.profileItems = profileItems;
    }

    public List<ShareCardInfo> getProfileGroups() {
        return profileGroups;
    }

    public void setProfileGroups(List<ShareCardInfo> profileGroups) {
        this.profileGroups = profileGroups;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
