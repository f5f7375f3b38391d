/*
 * Gathers user attribute values in one mutable object, with gender and account status held as the
 * Gender and AccountStatus enums rather than raw codes. Fields left unset stay null, and userName
 * can be given only at construction. toString reports the avatar bytes by their count instead of
 * their content.
 */
package com.iflytek.drip.passport.sdk.model;

import com.iflytek.drip.passport.sdk.model.constants.AccountStatus;
import com.iflytek.drip.passport.sdk.model.constants.Gender;

/**
 * 用户属性信息
 *
 * @ClassName: UpdateInfo.java
 * @Description: 在提交用户要更新的属性（或要修改的属性）时使用
 */
public class UpdateInfo {

    /**
     * Fixed at construction: there is no setter, so the no-argument constructor leaves it null for
     * good.
     */
    private String userName;// 用户名
    private String password;// 密码
    private String nickName;// 昵称
    private Gender gender;// 性别
    private String email;// 邮箱
    /**
     * The setter stores the caller's array reference without copying, so later writes to that
     * array show through getFigureData.
     */
    private byte[] figureData;// 用户头像二进制数据
    private String phone;// 手机号
    private AccountStatus userStatus;// 用户状态

    public UpdateInfo(String userName) {
        this.userName = userName;
    }

    /**
     * Leaves every field null, userName included.
     */
    public UpdateInfo() {
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 获取用户登入密码
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置用户登入密码
     */
    public void setPassword(String userPass) {
        this.password = userPass;
    }

    /**
     * 获取用户昵称
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 设置用户昵称
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 获取用户性别(0:保密 1：女 2：男)
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * 设置用户性别(0:保密 1：女 2：男)
     */
    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /**
     * 获取用户邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置用户邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 获取用户图像二进制数据
     */
    public byte[] getFigureData() {
        return figureData;
    }

    /**
     * 设置用户图像二进制数据
     *
     * @param figureData 用户图片二进制数据
     */
    public void setFigureData(byte[] figureData) {
        this.figureData = figureData;
    }

    /**
     * 获取用户手机号
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置用户手机号
     *
     * @param phone 用户手机号
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取用户账号状态码
     */
    public AccountStatus getUserStatus() {
        return userStatus;
    }

    /**
     * 设置用户账号状态码
     *
     * @param userStatus 用户账号状态
     */
    public void setUserStatus(AccountStatus userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender=" + gender +
                ", email='" + email + '\'' +
                ", figureDataLength=" + (figureData == null? 0: figureData.length)  +
                ", phone='" + phone + '\'' +
                ", userStatus=" + userStatus +
                '}';
    }
}
