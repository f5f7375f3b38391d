package com.iflytek.readassistant.biz.voicemake.model.interfaces;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.entities.ResponseTtsTokenResult;
import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.ys.core.resultlistener.IResultListener;

import java.util.List;

/**
 * Voice make关联的数据接口
 *
 */
public interface IVoiceMakeModel extends IModel {
    /**
     * 训练接口获取token数据
     *
     * @param listener
     */
    void requestTrainToken(IResultListener<String> listener);

    /**
     * 请求训练敏感检测
     *
     * @param token
     * @param listener
     */
    void requestTrainSensitiveCheck(String token, IResultListener<Object> listener);

    /**
     * 通过userid，token 重新进行绑定
     *
     * @param token
     * @param listener 绑定结果
     */
    void requestTrainUserBind(String token, IResultListener<Object> listener);

    /**
     * 请求tts的token
     *
     * @param listener
     */
    void requestTtsToken(IResultListener<ResponseTtsTokenResult> listener);

    /**
     * 请求获取用户已训练的列表
     *
     * @param listener
     */
    void requestTrainVoice(IResultListener<List<UserVoice>> listener);

    /**
     * 暂存task上传Id为轮询用
     *
     * @param taskId
     */
    void saveTrainTask(String taskId);

    /**
     * 返回当前已训练的内存中的数据
     *
     * @return 用户声音列表List<UserVoice>
     */
    List<UserVoice> getTrainVoiceList();

    /**
     * 返回当前已训练的数据
     *
     * @return 所有的用户声音数据
     */
    List<UserVoice> getAllTrainVoiceList();

    /**
     * 删除训练音素
     *
     * @param deleteVoice
     */
    void deleteTrainVoice(UserVoice deleteVoice,
                          IResultListener<String> listener);

    /**
     * 修改音素信息
     *
     * @param speakerId   触发训练的音频id
     * @param voiceName   音素名字
     * @param phoneFilter 是否筛选语句
     * @param listener    修改结果返回
     */
    void modifyTrainVoice(String speakerId, String voiceName, String phoneFilter,
                          IResultListener<Object> listener);
    
    /**
     * 返回同步状态
     *
     * @return
     */
    boolean isSynchronizedThirdVoice();

}
