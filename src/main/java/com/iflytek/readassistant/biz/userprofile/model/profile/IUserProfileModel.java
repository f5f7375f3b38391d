package com.iflytek.readassistant.biz.userprofile.model.profile;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 用户个人信息模块数据管理接口
 */
public interface IUserProfileModel extends IModel {

	/**
	 * 获取当前登录用户的信息
	 *
	 * @return 用户的信息对象
	 */
	UserInfo getCurrentUser();

	/**
	 * 从服务端修改用户昵称
	 *
	 * @param nickName 新的昵称
	 * @param listener 请求结果监听器，无返回数据
	 */
	void modifyNickName(String nickName, IActionResultListener<?> listener);

	/**
	 * 从服务端修改用户头像图片
	 *
	 * @param headPicture 新的头像
	 * @param listener    请求结果监听器，无返回数据
	 */
	void modifyHeadPicture(byte[] headPicture, IActionResultListener<?> listener);

	/**
	 * 退出登录
	 */
	void logout();
}
