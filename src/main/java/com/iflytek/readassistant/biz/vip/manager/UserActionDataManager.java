/*
 * A singleton that keeps today's online duration and the listen-item count in the settings store.
 * It fetches them through UserActionDataHelper, and UserActionDataCallback saves the reply.
 * checkVipAndShowDialog compares the stored count with the member's limit from VipInfoManager.
 * When the limit is reached it blocks the action with a dialog or a toast whose wording depends on
 * the member type.
 */
package com.iflytek.readassistant.biz.vip.manager;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.vip.UserActionDataHelper;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.UserActionData;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * @ClassName: UserActionDataManager
 * @Description: 管理用户行为数据(时长、资讯数量)获取
 *
 */

public class UserActionDataManager {

    private static final String TAG = "UserActionDataManager";
    private static UserActionDataManager instance;

    private long onlineDuration;
    private KeyValueStore preferences = FlySettings.getSettings();
    /**
     * The date suffix gives one duration entry per day. It is computed once, when the class is
     * initialized, so it keeps that day's date for as long as the process runs.
     */
    public static String userActionDataKey = "com.iflytek.readassistant.KEY_USER_ACTION_DATA"+ DateTimeUtils.formatNow("yyyy-MM-dd");

    UserActionDataHelper helper;
    private UserActionData actionData;

    public static UserActionDataManager getInstance(){
        if(instance == null){
            synchronized (UserActionDataManager.class){
                if(instance == null){
                    instance = new UserActionDataManager();

                }
            }
        }
        return instance;
    }

    public int getFavDocumentSize(){

        // The key is written by saveOnlineDuration. The value is 0 until a response has been
        // saved.
        int favDocumentSize = preferences.getInt("KEY_FAV_DOCUMENT_SIZE", 0);
        SdkLog.debug(TAG,"get---- 听单数量 "+favDocumentSize);
        return favDocumentSize;
    }
    /**
     * @Title: getOnlineDuration
     * @Description: 从内存或本地获取在线时长
     */
    public long getOnlineDuration(){

        // A stored value above 0 wins. Otherwise the in-memory value is returned, which is 0 until
        // saveOnlineDuration runs. For example, a stored 0 with 300 in memory returns 300.
        long onlineTimeDuration = preferences.getLong(userActionDataKey, 0L);
        if(onlineTimeDuration>0) {
            onlineDuration = onlineTimeDuration;
        }
        return onlineDuration;
    }

    /**
     * @Title: saveOnlineDuration
     * @Description: 存储在线时间到内存和本地，以及听单数量
     */
    public void saveOnlineDuration(long time,int favDocumentSize){
        onlineDuration = time;
        SdkLog.debug(TAG,"save======--在线时长--===="+time);
        // The value is written under the date-suffixed key, so getOnlineDuration only finds it
        // while that key is in use.
        preferences.putLong(userActionDataKey, time);
        //听单数量保存至本地
        preferences.putInt("KEY_FAV_DOCUMENT_SIZE",favDocumentSize);
    }


    /**
     * @Title: init()初始化helper，并请求后台返回用户当日行为数据
     */
   public void init() {
       // Each call builds a new helper and starts a new request. The result reaches
       // saveOnlineDuration through UserActionDataCallback.
       helper = new UserActionDataHelper();
       helper.requestData(new UserActionDataCallback(UserActionDataManager.this));
}


    /**
     * 判断听单数量未超过上限，超过显示弹窗，弹窗提示依据目前用户权益状态(是否购买过超级会员) 返回boolean
     *
     * @param showToast false-显示弹窗;true-弹出toast
     */
    public boolean checkVipAndShowDialog(Context context, boolean showToast) {
        VipInfo info = VipInfoManager.getInstance().getUserInfo();
        if(null==info){
            return true;
        }
        // The limit check applies only when the member's listen-item limit is positive. With a
        // limit of 5, a stored count of 5 blocks and returns false, while 4 passes and returns
        // true.
        int listenItemCount = getFavDocumentSize();
        if (listenItemCount >= info.getListenItemCount() && info.getListenItemCount() > 0) {
            boolean isToSVip = true;
            boolean canOpenVip = true;
            String msg = "";
            String text ="";
            if (info != null) {
                // For unknown, normal and plain-VIP users, the super-member right (type "2") is
                // compared as well. If the count already reaches even that right's limit,
                // upgrading would not help, so only an OK button is offered. Otherwise the dialog
                // offers to open the super membership.
                if (VipInfoManager.STATUS_UNKNOWN.equals(info.vipType) || VipInfoManager.STATUS_NORMAL.equals(info.vipType)|| VipInfoManager.STATUS_VIP.equals(info.vipType)) {
                    RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("2");
                    if (rightInfo != null && getFavDocumentSize() >= rightInfo.listenItemCount) {
                        isToSVip = false;
                        canOpenVip = false;
                        text = context.getResources().getString(R.string.vip_ok);
                        msg = String.format(context.getResources().getString(R.string.vip_listenItem_content2), VipInfoManager.getInstance().findRightInfo("2").listenItemCount);
                    } else {
                        canOpenVip = true;
                        isToSVip = true;
                        text = context.getResources().getString(R.string.confirm_open_vip);
                        msg = String.format(context.getResources().getString(R.string.vip_listenItem_content), context.getResources().getString(R.string.svip_title), VipInfoManager.getInstance().findRightInfo("2").listenItemCount);
                    }

                } else if (VipInfoManager.STATUS_SVIP.equals(info.vipType)) {
                    isToSVip = false;
                    canOpenVip = false;
                    text = context.getResources().getString(R.string.vip_ok);
                    msg = String.format(context.getResources().getString(R.string.vip_listenItem_content2), VipInfoManager.getInstance().findRightInfo("2").listenItemCount);
                }
                if (!showToast) {
                    // Playback is paused before the blocking dialog is shown. The toast path
                    // leaves playback running.
                    DocumentManager.getInstance().pause();
                    VipCenterDialog vipCenterDialog = new VipCenterDialog(context, msg, text, context.getResources().getString(R.string.cancel_open_vip), isToSVip, canOpenVip, "SVIP");
                    vipCenterDialog.show();
                } else {
                    ToastUtils.showToast(context, msg);
                }
            }
            return false;
        }
        return true;
    }
}
