/*
 * Contract for storing the recommended-subscription list and starting the request that fetches it;
 * requestRecSubsData returns nothing, so results arrive by another path.
 */
package com.iflytek.readassistant.biz.newsrecsub.model;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.List;

public interface INewsRecSubsModel extends IModel{
	public void requestRecSubsData();

	public void setRecSubsData(List<SubscribeInfo> subscribeInfos) ;

	public List<SubscribeInfo> getRecSubsData();
}
