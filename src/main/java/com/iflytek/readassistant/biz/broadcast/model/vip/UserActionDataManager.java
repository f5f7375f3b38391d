/*
 * Stores the user's listening figures in settings and uses them to decide whether the user may add
 * more listen items. A singleton holds the settings store. sendUserActionDataRequest fetches the
 * online listen time and listen-item count, and saveActionData writes both to settings, keeping
 * the time in memory too. getTtsListener and getListenItem read those values back.
 * checkListenItemRights compares the stored count with the cached VIP info's limit and, when the
 * limit is reached, builds a message from the SVIP right and shows it as a toast or in a dialog.
 */
package com.iflytek.readassistant.biz.broadcast.model.vip;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.vip.CustomAskDialog;
import com.iflytek.readassistant.biz.vip.UserActionDataRequestHelper;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 *     获取用户的行为信息
 */
public class UserActionDataManager {
    /** Log tag */
    private static final String TAG = "UserActionDataManager";
    /**
     * Evaluated once when the class initializes, so the yyyy-MM-dd suffix is the date at that
     * moment and the listen time is stored per day under that key. The item count uses a fixed key
     * instead.
     */
    public static String KEY_USER_ACTION_DATA = "com.iflytek.readassistant.KEY_USER_ACTION_DATA"+ DateTimeUtils.getSimpleDateFormatTime("yyyy-MM-dd");

    private ISettings mSetting = IflySetting.getInstance();


    /** 管理器单例 */
    private static UserActionDataManager mInstance;


    /** 用户一级索引信息 */
    private CommonResponseProto.UserIndexData mUserIndexData;


    /**
     * 在线播报时长，上次的播放时长
     */
    private long mTtsListon;


    /**
     * 用户行为数据请求助手对象
     */
    UserActionDataRequestHelper mUserActionHelper;

    /**
     * 获取用户行为数据管理器实例对象
     * @return 用户行为数据管理器实例对象
     */
    public static UserActionDataManager getInstance() {
        // Lazy creation: the inner null check stops two threads that both passed the outer check
        // from each building an instance.
        if (null == mInstance) {
            synchronized (UserActionDataManager.class) {
                if (null == mInstance) {
                    mInstance = new UserActionDataManager();
                }
            }
        }
        return mInstance;
    }


    /**
     *获取用户数据  听单数量
     */
    public int getListenItem(){
        // Returns the count last written by saveActionData, or 0 if nothing was saved.
        int listen = mSetting.getInt("KEY_FAV_DOCUMENT_SIZE",0);
        Logging.d(TAG,"get---- 听单数量 "+listen);
        return listen;
    }

    /**
     * 获取收听广播时间
     */
    public long getTtsListener(){
        // Only a positive stored value replaces the in-memory one. A missing or zero entry returns
        // whatever mTtsListon already holds: 0 on first use, or the last time saved in this
        // process.
        long listen = mSetting.getLong(KEY_USER_ACTION_DATA,0);
        if(listen>0){
            mTtsListon = listen;
        }
        return mTtsListon;
    }


    /**
     * 保存最新的用户行为数据
     * @param time 在线收听时长
     * @param num 听单数量
     */
    public void saveActionData(long time,int num){
        // Updates memory and both settings together, so getTtsListener and getListenItem return
        // these values afterwards.
        mTtsListon = time;
        Logging.d(TAG,"save======--在线时长--===="+time);
        mSetting.setSetting(KEY_USER_ACTION_DATA,time);
        mSetting.setSetting("KEY_FAV_DOCUMENT_SIZE",num);
    }


    /**
     * 获取用户数据的请求
     */
    public void sendUserActionDataRequest(){
        // A new helper is made on each call. Only onResult saves anything, so a cancelled or
        // failed request leaves the stored values unchanged.
        mUserActionHelper = new UserActionDataRequestHelper();
        mUserActionHelper.sendUserActionDataRequest(new IResultListener<CommonResponseProto.UserActionData>(){
            @Override
            public void onResult(CommonResponseProto.UserActionData result, long t) {
                saveActionData(result.ttsListenTime,result.listenItem);
            }
            @Override
            public void onCancel(long t) {
            }

            @Override
            public void onError(String errorId, String desc, long t) {
            }
        });
    }


    /**
     * 判断用户听单权益
     * @param isToast true只是提示用户即可
     * @return 是否还有听单权益
     */
    public boolean checkListenItemRights(Context context, boolean isToast){
        VipInfo vipInfo = VipInfoManager.getInstance().getVipInfo();
        if(vipInfo==null) return true;
        // The quota counts as used up only when the limit is positive. A limit of 0 or less means
        // no limit and returns true. Example: limit 10 with 10 stored items blocks; limit 0 with
        // 10 items passes.
        if (getListenItem() >= vipInfo.getListenItemCount()
                && vipInfo.getListenItemCount()>0) {
            String content="";
            String okBt="";
            boolean isFinish =false;
            boolean isCloseVip =false;
            if(vipInfo!=null){
                // These three types (unlogged, logged-in free and VIP) share one branch. It relies
                // on getVipRight finding the SVIP entry, which exists only after the rights list
                // has been fetched.
                if(VipInfoManager.TYPE_UNLOGIN_USER.equals(vipInfo.vipType)
                        ||VipInfoManager.TYPE_LOGIN_USER.equals(vipInfo.vipType)
                        ||VipInfoManager.TYPE_LOGIN_VIP_USER.equals(vipInfo.vipType)){
                    //免费或VIP
                    if(getListenItem() <VipInfoManager.getInstance().getVipRight(VipInfoManager.TYPE_LOGIN_SVIP_USER).listenItemCount){
                        // The count is still under the SVIP limit (for example 10 items against an
                        // SVIP limit of 50), so upgrading would help. The message names the SVIP
                        // title and limit, and both dialog flags are set.
                        okBt = context.getResources().getString(R.string.confirm_open_vip);
                        content = String.format(context.getResources().getString(R.string.vip_listenItem_content),context.getResources().getString(R.string.svip_title)
                                ,VipInfoManager.getInstance().getVipRight(VipInfoManager.TYPE_LOGIN_SVIP_USER).listenItemCount);
                        isFinish = true;
                        isCloseVip = true;
                    }else {
                        // The count is already at or above the SVIP limit, so upgrading cannot
                        // help. Only an OK button and a message quoting that limit are shown.
                        okBt = context.getResources().getString(R.string.vip_ok);
                        content = String.format(context.getResources().getString(R.string.vip_listenItem_content2)
                                ,VipInfoManager.getInstance().getVipRight(VipInfoManager.TYPE_LOGIN_SVIP_USER).listenItemCount);
                    }
                }else if(VipInfoManager.TYPE_LOGIN_SVIP_USER.equals(vipInfo.vipType)){
                    //SVIP
                    okBt = context.getResources().getString(R.string.vip_ok);
                    // An SVIP user gets the same message as a free or VIP user who is past the
                    // SVIP limit.
                    content = String.format(context.getResources().getString(R.string.vip_listenItem_content2)
                            ,VipInfoManager.getInstance().getVipRight(VipInfoManager.TYPE_LOGIN_SVIP_USER).listenItemCount);
                }else {
                    // Any other type code leaves content and okBt empty and sets both dialog
                    // flags.
                    isFinish = true;
                    isCloseVip = true;
                }
                // In dialog mode the running broadcast is stopped before the dialog appears. In
                // toast mode the same content is shown and nothing stops. Either way the method
                // returns false.
                if(!isToast){
                    //停止播报
                    DocumentBroadcastControllerImpl.getInstance().stop();
                    //dialog
                    CustomAskDialog dialog = new CustomAskDialog(context,
                            content, //content
                            okBt, //okBt,
                            context.getResources().getString(R.string.cancel_open_vip),//cancelBt
                            isFinish, //isFinish
                            isCloseVip, //isCloseVip
                            "SVIP" //from
                    );
                    dialog.show();
                }else{
                    ToastUtils.toast(context,content);
                }
            }
            return false;
        } else {
            return true;
        }

    }


}
