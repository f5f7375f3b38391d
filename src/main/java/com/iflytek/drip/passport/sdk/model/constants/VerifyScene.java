package com.iflytek.drip.passport.sdk.model.constants;

/**
 * 验证码使用场景
 *
 * @ClassName: VerifyScene.java
 * @Description: 验证码使用场景
 */
public enum VerifyScene {

    //	0: 用户注册;1: 找回密码（用户通过手机获取验证，更换密码时使用）;2: 绑定手机号：用户更换绑定手机号，验证老手机号;3: 登录;
    REGISTER("0"), FIND_PASSWORD_PHONE("1"), BIND_PHONE("2"), LOGIN("3");

    private String code;

    private VerifyScene(String code) {
        this.code = code;
    }

    /**
     * Returns "0" to "3" as listed above. The same digits mean other things in LoginType and
     * AccountStatus.
     */
    public String getCode() {
        return code;
    }
}
