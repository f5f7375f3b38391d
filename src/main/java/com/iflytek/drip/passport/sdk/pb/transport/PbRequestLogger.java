/*
 * Holds one Envelope that pairs the common base params with the per-request Request message.
 * setBase and setParam, plus their with aliases, fill it and return this for chaining. toByteArray
 * serializes it with the nano protobuf runtime, and toLogString renders a readable dump.
 */
package com.iflytek.drip.passport.sdk.pb.transport;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.CommonParams;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.Request;
import com.iflytek.ys.core.network.protobuf.RequestData;

import java.util.Arrays;

/**
 * pb请求日志记录器，使用nano类型构造
 */

public class PbRequestLogger implements RequestData<CommonParams, Request> {

	/**
	 * Created empty in the constructor; base and param hold the references passed to the setters,
	 * so later changes to those messages show up when serializing.
	 */
	private ContentProtos.Envelope request;

	public PbRequestLogger(){
		request = new ContentProtos.Envelope();
	}

	/**
	 * Alias of setParam.
	 */
	public RequestData<CommonParams, Request> withParam(Request r) {

		return setParam(r);
	}

	/**
	 * Alias of setBase.
	 */
	public RequestData<CommonParams, Request> withBase(CommonParams r) {

		return setBase(r);
	}


	public RequestData<CommonParams, Request> setBase(CommonParams base) {
		request.base = base;

		return this;
	}

	public RequestData<CommonParams, Request> setParam(Request param) {
		request.param = param;

		return this;
	}

	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		CommonParams base = request.base;
		sb.append("baseRequest : ");
		sb.append("uid = " + base.uid);
		sb.append(" userid = " + base.userId);
		sb.append(" imei = " + base.imei);
		sb.append(" imsi = " + base.imsi);
		sb.append(" ap = " + base.ap);
		sb.append(" androidid = " + base.androidId);
		sb.append(" appid = " + base.appid);
		sb.append(" cellid = " + base.cellId);
		sb.append(" df = " + base.df);
		sb.append(" ua = " + base.ua);
		sb.append(" osid = " + base.osid);
		sb.append(" mac = " + base.mac);
		sb.append(" clientVer = " + base.clientVer);
		sb.append(" sno = " + base.sno);
		// the token is a secret and is masked in the log
		sb.append(" token = " + (base.token == null ? null : "******"));
		sb.append(" accountId = " + base.accountId);
		sb.append(" accountResourceId = " + base.accountResourceId);
		sb.append(" pkgName = " + base.pkgName);
		sb.append(" pkgSign = " + base.pkgSign);
		sb.append(" oaid = " + base.oaid);

		// custom param
		sb.append("\n");
		Request param = request.param;
		sb.append("customParam : ");
		// A missing param prints " null " and skips every custom field.
		if (param == null) {
			sb.append(" null ");
		}else {
			sb.append(" type = " + param.type);
			sb.append(" action = " + param.action);
			sb.append(" time = " + param.time);
			sb.append(" count = " + param.count);
			if (param.articleIds != null) {
				// Arrays.asList makes the output show each element, where the bare array would
				// print only its type and hash; a null array prints as [].
				sb.append(" articleIds = " + Arrays.asList(param.articleIds));
			} else {
				sb.append(" articleIds = []");
			}
			sb.append(" articleId = " + param.articleId);
			sb.append(" reqArticle = " + param.reqArticle);
			sb.append(" userId = " + param.userId);
			sb.append(" offset = " + param.offset);
			sb.append(" speakerId = " + param.speakerId);
			sb.append(" url = " + param.url);
			// Scalar fields are concatenated as-is, so an unset string shows as null.
			sb.append(" categoryId = " + param.categoryId);
			sb.append(" goodsId = " + param.goodsId);
			sb.append(" source = " + param.source);
			sb.append(" orderId = " + param.orderId);
			sb.append(" priceId = " + param.priceId);
			sb.append(" userName = " + param.userName);
			sb.append(" status = " + param.status);
			sb.append(" keyword = " + param.keyword);
			sb.append(" content = " + param.content);
			sb.append(" subId = " + param.subId);
			sb.append(" mode = " + param.mode);
			sb.append(" topenid = " + param.topenid);
			// verification / authorization codes are secrets and are masked in the log
			sb.append(" code = " + (param.code == null ? null : "******"));
			sb.append(" flowno = " + param.flowno);
			sb.append(" phone = " + param.phone);
			if (param.templates != null) {
				sb.append(" templates = " + Arrays.asList(param.templates));
			} else {
				sb.append(" templates = []");
			}
			sb.append(" subName = " + param.subName);
			sb.append(" subCategoryId = " + param.subCategoryId);
			if (param.subIds != null) {
				sb.append(" subIds = " + Arrays.asList(param.subIds));
			} else {
				sb.append(" subIds = []");
			}
			sb.append(" dayListenId = " + param.dayListenId);
			sb.append(" columnId = " + param.columnId);
			sb.append(" folderSid = " + param.folderSid);
			if (param.folderItemSids != null) {
				sb.append(" folderItemSids = " + Arrays.asList(param.folderItemSids));
			} else {
				sb.append(" folderItemSids = []");
			}
			if (param.reqFolders != null) {
				sb.append(" reqFolders = " + Arrays.asList(param.reqFolders));
			} else {
				sb.append(" reqFolders = []");
			}
			if (param.reqFolderItems != null) {
				sb.append(" reqFolderItems = " + Arrays.asList(param.reqFolderItems));
			} else {
				sb.append(" reqFolderItems = []");
			}
			if (param.userActions != null) {
				sb.append(" userActions = " + Arrays.asList(param.userActions));
			} else {
				sb.append(" userActions = []");
			}
			sb.append(" dayListenId = " + param.dayListenId);
			if (param.reqBook != null) {
				sb.append(" reqBooks = " + Arrays.asList(param.reqBook));
			} else {
				sb.append(" reqBooks = []");
			}
			sb.append(" bookId = " + param.bookId);
			if(param.reqListenItems != null){
				sb.append(" reqListenItems = " + Arrays.asList(param.reqListenItems));
			}else{
				sb.append(" reqListenItems = []");
			}
			if(param.reqListenCategorys != null){
				sb.append(" reqListenCategorys = " + Arrays.asList(param.reqListenCategorys));
			}else{
				sb.append(" reqListenCategorys = []");
			}
			if(param.reqListenRelations != null){
				sb.append(" reqListenRelations = " + Arrays.asList(param.reqListenRelations));
			}else{
				sb.append(" reqListenRelations = []");
			}
			sb.append(" traceId = " + param.traceId);
			sb.append(" index = " + param.index);
			sb.append(" isFirst = " + param.isFirst);
			sb.append(" isid = " + param.isid);
			sb.append(" phone = " + param.phone);

		}

		return sb.toString();
	}
	
	@Override
	public byte[] toByteArray() {
		// Serializes base and param together as one Envelope message.
		return MessageNano.toByteArray(request);
	}
}
