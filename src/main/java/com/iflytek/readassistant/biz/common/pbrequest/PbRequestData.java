/*
 * Holds one outgoing protobuf Envelope whose base (CommonParams) and param (Request) slots are
 * filled through the setters, then turns it into bytes for sending or into text for logs. The
 * generic setBase and setParam from RequestData cast their Object argument and delegate to the
 * typed setters, so callers that already hold the proto types can call those directly. Each setter
 * writes straight into the shared envelope and returns this for chained calls, and a later call
 * replaces the earlier value. toByteArray serializes whatever the envelope holds at the moment it
 * is called.
 */
package com.iflytek.readassistant.biz.common.pbrequest;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.CommonParams;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.Envelope;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.Request;
import com.iflytek.ys.core.network.protobuf.RequestData;

import java.util.Arrays;

public class PbRequestData implements RequestData {
	/**
	 * Created once per instance and changed in place; every setter and both output methods use
	 * this same object, so one PbRequestData describes exactly one request.
	 */
	private Envelope request = new Envelope();
	
	@Override
	public RequestData setParam(Object param) {
		// An argument that is not a Request makes the cast throw ClassCastException before
		// anything is stored; null passes the cast and clears the param slot.
		return setCustomParam((Request)param);
	}

	@Override
	public RequestData setBase(Object base) {
		// Same cast-and-delegate rule as setParam, applied to the base slot.
		return setBaseRequest((CommonParams)base);
	}
	
	public RequestData<CommonParams, Request> setBaseRequest(CommonParams baseRequest) {
		request.base = baseRequest;
		return this;
	}

	public RequestData<CommonParams, Request> setCustomParam(Request customParam) {
		request.param = customParam;
		return this;
	}
	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		CommonParams baseRequest = request.base;
		sb.append("baseRequest : ");
		sb.append("uid = " + baseRequest.uid);
		sb.append(" userid = " + baseRequest.userId);
		sb.append(" imei = " + baseRequest.imei);
		sb.append(" imsi = " + baseRequest.imsi);
		sb.append(" ap = " + baseRequest.ap);
		sb.append(" androidid = " + baseRequest.androidId);
		sb.append(" appid = " + baseRequest.appid);
		sb.append(" cellid = " + baseRequest.cellId);
		sb.append(" df = " + baseRequest.df);
		sb.append(" ua = " + baseRequest.ua);
		sb.append(" osid = " + baseRequest.osid);
		sb.append(" mac = " + baseRequest.mac);
		sb.append(" clientVer = " + baseRequest.clientVer);
		sb.append(" sno = " + baseRequest.sno);
		sb.append(" token = " + baseRequest.token);
		sb.append(" accountId = " + baseRequest.accountId);
		sb.append(" accountResourceId = " + baseRequest.accountResourceId);
		sb.append(" pkgName = " + baseRequest.pkgName);
		sb.append(" pkgSign = " + baseRequest.pkgSign);
		sb.append(" oaid = " + baseRequest.oaid);
		sb.append("\n");
		Request customParam = request.param;
		sb.append("customParam : ");
		if (customParam == null) {
			sb.append(" null ");
		} else {
			sb.append(" type = " + customParam.type);
			sb.append(" action = " + customParam.action);
			sb.append(" time = " + customParam.time);
			sb.append(" count = " + customParam.count);
			// Repeated fields are wrapped with Arrays.asList so their elements print through
			// toString; a null array prints as [] just like an empty one, so the log cannot tell
			// the two apart.
			if (customParam.articleIds != null) {
				sb.append(" articleIds = " + Arrays.asList(customParam.articleIds));
			}else {
				sb.append(" articleIds = []");
			} 
			sb.append(" articleId = " + customParam.articleId);
			sb.append(" reqArticle = " + customParam.reqArticle);
			sb.append(" userId = " + customParam.userId);
			sb.append(" offset = " + customParam.offset);
			sb.append(" speakerId = " + customParam.speakerId);
			sb.append(" url = " + customParam.url);
			sb.append(" categoryId = " + customParam.categoryId);
			sb.append(" goodsId = " + customParam.goodsId);
			sb.append(" source = " + customParam.source);
			sb.append(" orderId = " + customParam.orderId);
			sb.append(" priceId = " + customParam.priceId);
			sb.append(" userName = " + customParam.userName);
			sb.append(" status = " + customParam.status);
			sb.append(" keyword = " + customParam.keyword);
			sb.append(" content = " + customParam.content);
			sb.append(" subId = " + customParam.subId);
			sb.append(" mode = " + customParam.mode);
			sb.append(" topenid = " + customParam.topenid);
			sb.append(" code = " + customParam.code);
			sb.append(" flowno = " + customParam.flowno);
			sb.append(" phone = " + customParam.phone);
			if (customParam.templates != null) {
				sb.append(" templates = " + Arrays.asList(customParam.templates));
			}else {
				sb.append(" templates = []");
			} 
			sb.append(" subName = " + customParam.subName);
			sb.append(" subCategoryId = " + customParam.subCategoryId);
			if (customParam.subIds != null) {
				sb.append(" subIds = " + Arrays.asList(customParam.subIds));
			}else {
				sb.append(" subIds = []");
			} 
			sb.append(" dayListenId = " + customParam.dayListenId);
			sb.append(" columnId = " + customParam.columnId);
			sb.append(" folderSid = " + customParam.folderSid);
			if (customParam.folderItemSids != null) {
				sb.append(" folderItemSids = " + Arrays.asList(customParam.folderItemSids));
			}else {
				sb.append(" folderItemSids = []");
			}
			if (customParam.reqFolders != null) {
				sb.append(" reqFolders = " + Arrays.asList(customParam.reqFolders));
			}else {
				sb.append(" reqFolders = []");
			}
			if (customParam.reqFolderItems != null) {
				sb.append(" reqFolderItems = " + Arrays.asList(customParam.reqFolderItems));
			}else {
				sb.append(" reqFolderItems = []");
			}
			if (customParam.userActions != null) {
				sb.append(" userActions = " + Arrays.asList(customParam.userActions));
			}else {
				sb.append(" userActions = []");
			}
			sb.append(" dayListenId = " + customParam.dayListenId);
			if (customParam.reqBook != null) {
				sb.append(" reqBooks = " + Arrays.asList(customParam.reqBook));
			}else {
				sb.append(" reqBooks = []");
			}
			sb.append(" bookId = " + customParam.bookId);
			if (customParam.reqListenItems != null) {
				sb.append(" reqListenItems = " + Arrays.asList(customParam.reqListenItems));
			}else {
				sb.append(" reqListenItems = []");
			}
			if (customParam.reqListenCategorys != null) {
				sb.append(" reqListenCategorys = " + Arrays.asList(customParam.reqListenCategorys));
			}else {
				sb.append(" reqListenCategorys = []");
			}
			if (customParam.reqListenRelations != null) {
				sb.append(" reqListenRelations = " + Arrays.asList(customParam.reqListenRelations));
			}else {
				sb.append(" reqListenRelations = []");
			}
			sb.append(" traceId = " + customParam.traceId);
			sb.append(" index = " + customParam.index);
			sb.append(" isFirst = " + customParam.isFirst);
			sb.append(" isid = " + customParam.isid);
			sb.append(" phone = " + customParam.phone);
		}
		return sb.toString();
	}

	@Override
	public byte[] toByteArray() {
		// Encodes the envelope as it stands now; setting base or param afterwards changes what a
		// later call returns, not bytes already produced.
		return MessageNano.toByteArray(request);
	}

}
