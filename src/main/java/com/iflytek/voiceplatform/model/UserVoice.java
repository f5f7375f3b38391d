/*
 * Mutable bean describing one custom voice: ids linking it to a task, batch and user, its vcn and
 * display name, a training result, four long timestamps and a listen URL. Every field reads null
 * or zero until set, and the accessors store and return values as given without any validation.
 */
package com.iflytek.voiceplatform.model;

/**
 * 定制音库对象
 */
public class UserVoice {
    /**
     * 音库id
     */
    private String voiceId;
    /**
     * 音库类型，具体参见{@link VoiceType}
     */
    private int voiceType;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 批次id
     */
    private String batchId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * vcn
     */
    private String vcn;
    /**
     * 发音人名称
     */
    private String voiceName;
    /**
     * 训练结果
     */
    private int trainRet;
    /**
     * 有效开始时间
     */
    private long validStartTime;
    /**
     * 有效结束时间
     */
    private long validEndTime;
    /**
     * 创建时间
     */
    private long createdTime;
    /**
     * 更新时间
     */
    private long updatedTime;
    /**
     * 合成音频访问链接
     */
    private String listenUrl;

    /**
     * Setters accept null for every String field, and getters hand back exactly what was stored.
     */
    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * voiceType is an int, while VoiceType works with string codes such as "3", so the number must
     * be turned into text before fromValue can match it.
     */
    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getBatchId() {
        return batchId;
    }

    /**
     * batchId and taskId are independent strings; nothing here ties one to the other.
     */
    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVcn() {
        return vcn;
    }

    public void setVcn(String vcn) {
        this.vcn = vcn;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    /**
     * listenUrl is stored as given; nothing checks that it is a well-formed URL.
     */
    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public int getTrainRet() {
        return trainRet;
    }

    public void setTrainRet(int trainRet) {
        this.trainRet = trainRet;
    }

    /**
     * The four time fields are plain longs; no unit is fixed and no ordering between start and end
     * is enforced.
     */
    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Concatenates all thirteen fields for logging; the String fields and voiceType print quoted,
     * the other numbers bare, and a null string shows as null inside quotes.
     */
    @Override
    public String toString() {
        return "UserVoice{" + "voiceId='" + voiceId + '\'' + "voiceType='" + voiceType + '\'' + ", taskId='" + taskId + '\'' + ", batchId='" + batchId + '\'' + ", userId='" + userId + '\'' + ", vcn='" + vcn + '\'' + ", voiceName='" + voiceName + '\'' + ", trainRet=" + trainRet + ", validStartTime=" + validStartTime + ", validEndTime=" + validEndTime + ", createdTime=" + createdTime + ", updatedTime=" + updatedTime + ", listenUrl='" + listenUrl + '\'' + '}';
    }
}
