/*
 * Builds the XML document that CommonXmlRequest subclasses send: a request root holding a cmd
 * element, a base element of app, device, user and session fields, and the caller's param tree.
 * User id and sid come from the current session's UserInfo and sno from a stored setting, each
 * falling back to an empty string when missing.
 */
package com.iflytek.readassistant.biz.common.model.request.model;

import com.iflytek.readassistant.biz.common.model.request.model.abs.CommonXmlRequest;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;

/**
 * 简单XML请求项目的XML请求基类
 * 
 */
public abstract class ReadAssistantCommonXmlRequest extends CommonXmlRequest {

	/**
	 * 返回xml格式的head和paramNode
	 */
	@Override
	protected XmlDoc packBaseParam(XmlDoc paramNode) throws Exception {
		XmlDoc head = new XmlDoc();

		XmlElement document = head.addRoot("request");
		document.addSubElement("cmd").setValue(getCmd());

		// 用户信息为空时使用空串
		String usrId = "";
		String sid = "";
		// userid is filled from the resource id, not the user id; a null value for either field
		// leaves that element empty.
		if(UserSessionFactory.getUserSessionManager().getUserInfo() != null) {
			if(UserSessionFactory.getUserSessionManager().getUserInfo().getResourceId() != null) {
				usrId = UserSessionFactory.getUserSessionManager().getUserInfo().getResourceId();
			}
			if(UserSessionFactory.getUserSessionManager().getUserInfo().getSId() != null) {
				sid = UserSessionFactory.getUserSessionManager().getUserInfo().getSId();
			}
		}

		String sno = "";
		// sno is the decimal text of a stored int, so 42 becomes "42"; it stays empty if the
		// setting was never written.
		if(IflySetting.getInstance().isSetted("com.iflytek.readassistant.KEY_OSSP_BASE_SNO")) {
			sno += IflySetting.getInstance().getInt("com.iflytek.readassistant.KEY_OSSP_BASE_SNO");
		}

		// cpuSerial holds the Android id and fills the androidid element; the cpu element gets
		// CpuUtils.getCpuSerial instead.
		String cpuSerial = IflyEnviroment.getAndroidId();

		XmlElement baseInfo = new XmlElement("base");
		// cmd appears twice: inside base here, and as the root's first child above.
		addSubNode(baseInfo, "cmd", getCmd());
		addSubNode(baseInfo, "aid", StringUtils.trimToEmpty("YOUR_APP_ID"));
		addSubNode(baseInfo, "imsi",
				StringUtils.trimToEmpty(IflyEnviroment.getIMSI()));
		addSubNode(baseInfo, "imei",
				StringUtils.trimToEmpty(IflyEnviroment.getIMEI()));
		addSubNode(baseInfo, "caller", StringUtils.trimToEmpty(""));

		addSubNode(baseInfo, "osid",
				StringUtils.trimToEmpty(IflyEnviroment.getOSId()));
		addSubNode(baseInfo, "ua",
				StringUtils.trimToEmpty(IflyEnviroment.getUserAgent()));
		addSubNode(baseInfo, "sid", sid);
		addSubNode(baseInfo, "ap",
				StringUtils.trimToEmpty(IflyEnviroment.getApnType().toString()));
		addSubNode(baseInfo, "uid",
				StringUtils.trimToEmpty(UidManager.getInstance().getUid()));
		addSubNode(baseInfo, "userid", usrId);
		addSubNode(baseInfo, "df", StringUtils.trimToEmpty("77010004"));
		addSubNode(baseInfo, "version", IflyEnviroment.getVersionName());
		addSubNode(baseInfo, "lg", ""); // LBS信息
		addSubNode(baseInfo, "sno", sno);
		addSubNode(baseInfo, "appsign", "");

		// Unlike most fields above, these five values are not passed through trimToEmpty.
		addSubNode(baseInfo, "cpu", CpuUtils.getCpuSerial());
        addSubNode(baseInfo, "androidid", cpuSerial);
		addSubNode(baseInfo, "cellid", IflyEnviroment.getCellLocation());
        addSubNode(baseInfo, "uuid", IflyEnviroment.getUUID());
        addSubNode(baseInfo, "mac", IflyEnviroment.getLocalMacAddress());
		document.addSubElement(baseInfo);

		// An empty param element is still written so the document shape is the same either way;
		// otherwise the param document's root is attached as it is.
		if (paramNode == null) {
			document.addSubElement("param");
		} else {
			document.addSubElement(paramNode.getRoot());
		}

		return head;
	}

	/**
	 * 获取Request的命令
	 */
	protected abstract String getCmd();
}
