/*
 * Wraps one RequestProto.Request message for a single call. setBase and setParam fill its two
 * parts and return this, so calls can be chained. toByteArray serializes the message, and
 * toPrintable renders it as text for logging. Both output methods read mRequest as it stands at
 * call time, so setter order matters only when a part is set twice.
 */
package com.iflytek.readassistant.biz.common.model.request;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto.BaseRequest;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto.CustomizedParam;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto.Request;
import com.iflytek.ys.core.request.pbinterfaces.IPBRequest;

import java.util.Arrays;

/**
 * pb类Request具体实现
 */
public class PBRequest implements
		IPBRequest<RequestProto.BaseRequest, RequestProto.CustomizedParam> {

	/**
	 * Created with the object and never replaced; the setters change only its base and param
	 * fields, so one PBRequest builds exactly one message.
	 */
	private Request mRequest = new Request();
	@Override
	public IPBRequest<BaseRequest, CustomizedParam> setBase(BaseRequest base) {
		// Stores the reference, not a copy, so later changes to the same BaseRequest object still
		// appear in toByteArray; a second call replaces the first base.
		mRequest.base = base;
		return this;
	}

	@Override
	public IPBRequest<BaseRequest, CustomizedParam> setParam(CustomizedParam param) {
		// A null param is allowed here; toPrintable prints it as null and skips the remaining
		// param fields.
		mRequest.param = param;
		return this;
	}

	@Override
	public String toPrintable() {
		StringBuilder builder = new StringBuilder();
		// base is read with no null check, so a null base here throws NullPointerException on the
		// first field access.
		BaseRequest base = mRequest.base;
		// Builds the first line, which ends in a newline. For example, uid u1 and imei x give
		// "baseRequest : uid = u1 userid = ... imei = x ...", and null values show as the word
		// null through string concatenation.
		builder.append("baseRequest : ").append("uid = " + base.uid).append(" userid = " + base.userId)
		.append(" imei = " + base.imei).append(" imsi = " + base.imsi).append(" ap = " + base.ap).
		append(" androidid = " + base.androidId).append(" appid = " + base.appid)
		.append(" cellid = " + base.cellId).append(" df = " + base.df).
				append(" ua = " + base.ua).append(" osid = " + base.osid).append(" mac = " + base.mac).
				append(" clientVer = " + base.clientVer).append(" sno = " + base.sno).append(" token = " + base.token).
				append(" accountId = " + base.accountId).append(" accountResourceId = " + base.accountResourceId)
                .append(" pkgName = " + base.pkgName).append(" pkgSign = " + base.pkgSign).append(" oaid = " + base.oaid).append("\n");
		CustomizedParam param = mRequest.param;
		builder.append("customParam : ");
		// With no param the text ends as "customParam :  null ", with two spaces before null: one
		// from the label and one from the literal.
		if(param == null){
			builder.append(" null ");
		}else{
			builder.append(" type = " + param.type)
					.append(" action = " + param.action)
					.append(" time = " + param.time)
					.append(" count = " + param.count);
			// Repeated fields are wrapped with Arrays.asList so their elements print as a list
			// such as [a, b]; a null array is written as [] rather than null.
			if (param.articleIds != null) {
				builder.append(" articleIds = " + Arrays.asList(param.articleIds));
			} else {
				builder.append(" articleIds = []");
			}
			builder.append(" articleId = " + param.articleId).
					append(" reqArticle = " + param.reqArticle).append(" userId = " + param.userId).
					append(" offset = " + param.offset).append(" speakerId = " + param.speakerId).
					append(" url = " + param.url).append(" categoryId = " + param.categoryId).
					append(" goodsId = " + param.goodsId).append(" source = " + param.source).
					append(" orderId = " + param.orderId).append(" priceId = " + param.priceId).
					append(" userName = " + param.userName).append(" status = " + param.status).
					append(" keyword = " + param.keyword).append(" content = " + param.content);

			builder.append(" subId = " + param.subId);
			builder.append(" mode = " + param.mode);
			builder.append(" topenid = " + param.topenid);
			builder.append(" code = " + param.code);
			builder.append(" flowno = " + param.flowno);
			builder.append(" phone = " + param.phone);

			if (param.templates != null) {
				builder.append(" templates = " + Arrays.asList(param.templates));
			} else {
				builder.append(" templates = []");
			}
			builder.append(" subName = " + param.subName);
			builder.append(" subCategoryId = " + param.subCategoryId);
			if (param.subIds != null) {
				builder.append(" subIds = " + Arrays.asList(param.subIds));
			} else {
				builder.append(" subIds = []");
			}
			builder.append(" dayListenId = " + param.dayListenId);
			builder.append(" columnId = " + param.columnId);

			builder.append(" folderSid = " + param.folderSid);

			if (param.folderItemSids != null) {
				builder.append(" folderItemSids = " + Arrays.asList(param.folderItemSids));
			} else {
				builder.append(" folderItemSids = []");
			}
			if (param.reqFolders != null) {
				builder.append(" reqFolders = " + Arrays.asList(param.reqFolders));
			} else {
				builder.append(" reqFolders = []");
			}
			if (param.reqFolderItems != null) {
				builder.append(" reqFolderItems = " + Arrays.asList(param.reqFolderItems));
			} else {
				builder.append(" reqFolderItems = []");
			}
			if (param.userActions != null) {
				builder.append(" userActions = " + Arrays.asList(param.userActions));
			} else {
				builder.append(" userActions = []");
			}
			builder.append(" dayListenId = " + param.dayListenId);

			if (param.reqBook != null) {
				builder.append(" reqBooks = " + Arrays.asList(param.reqBook));
			} else {
				builder.append(" reqBooks = []");
			}

			builder.append(" bookId = " + param.bookId);

			if (param.reqListenItems != null) {
				builder.append(" reqListenItems = " + Arrays.asList(param.reqListenItems));
			} else {
				builder.append(" reqListenItems = []");
			}

			if (param.reqListenCategorys != null) {
				builder.append(" reqListenCategorys = " + Arrays.asList(param.reqListenCategorys));
			} else {
				builder.append(" reqListenCategorys = []");
			}

			if (param.reqListenRelations != null) {
				builder.append(" reqListenRelations = " + Arrays.asList(param.reqListenRelations));
			} else {
				builder.append(" reqListenRelations = []");
			}

			builder.append(" traceId = " + param.traceId);
			builder.append(" index = " + param.index);
			builder.append(" isFirst = " + param.isFirst);
			builder.append(" isid = " + param.isid);
			builder.append(" phone = " + param.phone);
		}

		return builder.toString();
	}

	@Override
	public byte[] toByteArray() {
		// Serializes the current Request with MessageNano. toPrintable plays no part here, so its
		// text can differ from what the bytes hold. Each call encodes the message afresh, so
		// setters called in between change the result.
		byte[] reqByte = MessageNano.toByteArray(mRequest);
		return reqByte;
	}

}
