/*
 * Caches the user's VIP info as JSON in settings and keeps the list of rights for each VIP type in
 * memory. getVipInfoRequest fetches the info through VipInfoRequestHelper, saves it and posts
 * EventVipInfoChange, then starts the rights request that refills mVipRightList. getVipInfo
 * rereads and parses the cache on every call and falls back to an empty VipInfo. getVipRight
 * searches the in-memory list, so it returns null until a rights request has succeeded. Nothing in
 * this class orders the two request callbacks.
 */
package com.iflytek.readassistant.biz.broadcast.model.vip;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 *     Vip信息管理器类
 */
public class VipInfoManager {
    /** Log tag */
    private static final String TAG = "VipInfoManager";
    /**
     * These type codes are compared by string equality against VipInfo.vipType and RightInfo.type.
     */
    public static final String TYPE_LOGIN_USER="0";//登陆用户
    public static final String TYPE_LOGIN_VIP_USER="1";//VIP
    public static final String TYPE_LOGIN_SVIP_USER="2";//SVIP
    public static final String TYPE_UNLOGIN_USER="-1";//未登陆用户



    /** 管理器单例 */
    private static VipInfoManager mInstance;

    /**
     * Settings key under which saveVipInfo stores the JSON that getVipInfo parses.
     */
    String KEY_VIP_INFO = "com.iflytek.readassistant.KEY_VIP_INFO";


    private ISettings mSetting = IflySetting.getInstance();

    /** Vip用户信息 */
    private VipInfo mVipInfo;

    /** 用户一级索引信息 */
    private CommonResponseProto.UserIndexData mUserIndexData;

    /**
     * Vip信息请求助手对象
     */
    VipInfoRequestHelper mVipInfoRequestHelper;

    /**
     * List<RightInfo> 列表
     */
    List<CommonResponseProto.RightInfo> mVipRightList = new ArrayList<CommonResponseProto.RightInfo>();

    /**
     * 获取用户Vip 信息管理器实例对象
     * @return Vip 信息管理器实例对象
     */
    public static VipInfoManager getInstance() {
        // Lazy creation; the inner check stops two threads that both passed the outer one from
        // creating two managers.
        if (null == mInstance) {
            synchronized (VipInfoManager.class) {
                if (null == mInstance) {
                    mInstance = new VipInfoManager();
                }
            }
        }
        return mInstance;
    }


    /**
     *获取Vip data
     */
    public VipInfo getVipInfo() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "begin to load user cache.");
        }

        // The settings are read on every call, so changes from saveVipInfo show up at once. Every
        // branch below assigns mVipInfo, so the result is never null.
        String cache = mSetting.getString(KEY_VIP_INFO);
        if (StringUtils.isNotEmpty(cache)) {
            try {
                VipInfo vipInfo = new VipInfo();
                vipInfo.parseJson(cache);
                mVipInfo = vipInfo;
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "user cache exist, user info: " + vipInfo);
                }
            } catch (Exception e) {
                Logging.d(TAG, "loadUserInfoCache()| error happened", e);
                // A parse failure discards the previous mVipInfo and replaces it with an empty
                // VipInfo rather than keeping stale data.
                mVipInfo = new VipInfo();
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "user cache does't exist, user is anonymous.");
            }
            // With no cache the user is treated as anonymous, and callers get an empty VipInfo.
            mVipInfo = new VipInfo();
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG,"会员权益:"+mVipInfo.toString());
        }

        return mVipInfo;
    }

    /**
     * 保存Vip 信息cache
     * @param vipInfo Vip信息
     */
    public void saveVipInfo(VipInfo vipInfo){

        // If vipInfo is null or serialization throws, cache stays null and is still passed to
        // setSetting.
        String cache=null;
        try {
            if(vipInfo!=null){
                cache = vipInfo.toJsonString();
            }
        } catch (JSONException e) {
            Logging.d(TAG,"saveUserInfoCache()",e);
        }
        mSetting.setSetting(KEY_VIP_INFO,cache);
    }

    /**
     * 获取 Vip 权益信息
     * @param vipType Vip类型
     * @return 对应类型的权益信息，没有则为null
     */
    public CommonResponseProto.RightInfo getVipRight(String vipType){
        // Linear search that returns the first entry whose type matches, or null if the list is
        // empty or nothing matches. vipType must not be null, since equals is called on it.
        if(mVipRightList.size()>0){
            for(CommonResponseProto.RightInfo rightInfo:mVipRightList){
                if(vipType.equals(rightInfo.type)){
                    return rightInfo;
                }
            }
            return null;
        }else{
            return null;
        }
    }


    /**
     * 请求用户Vip信息
     */
    public void getVipInfoRequest(){
        // Each call replaces the stored helper. The rights request started below creates yet
        // another helper.
        mVipInfoRequestHelper = new VipInfoRequestHelper();
        mVipInfoRequestHelper.sendVipInfoRequest(new IResultListener<VipInfo>(){
            @Override
            public void onResult(VipInfo result, long t) {
                // Saving comes before the event, so listeners that call getVipInfo see the new
                // data.
                saveVipInfo(result);
                //通知vip变化
                notifyVipInfoChange();
            }
            @Override
            public void onCancel(long t) {
            }

            @Override
            public void onError(String errorId, String desc, long t) {
            }
        });
        //同时请求权益信息
        getVipRightRequest();
    }

    /**
     * 获取Vip 权益列表
     */
    public void getVipRightRequest(){
        mVipInfoRequestHelper = new VipInfoRequestHelper();
        mVipInfoRequestHelper.sendVipRightRequest(new IResultListener<List<CommonResponseProto.RightInfo>>(){
            @Override
            public void onResult(List<CommonResponseProto.RightInfo> rightInfos, long arg1) {
                Logging.i(TAG, "sendVipRightRequest onResult rightInfos=" + rightInfos);
                // The old list is replaced wholesale by the new one. On cancel or error the
                // previous list is kept.
                if(mVipRightList.size()>0){
                    mVipRightList.clear();
                }
                mVipRightList.addAll(rightInfos);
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
     * 通知Vip 信息变化
     */
    final void notifyVipInfoChange(){
        // Posted on the VIP bus type only, so subscribers on other bus types do not receive it.
        final EventVipInfoChange event =  new EventVipInfoChange();
        EventBusManager.getEventBus(EventBusType.VIP).post(event);
    }


}
