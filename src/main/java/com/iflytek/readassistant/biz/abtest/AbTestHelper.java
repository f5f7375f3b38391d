/*
 * Copies the abJson string from the IABTestModule's ABTestInfo into the testcase field of an
 * outgoing request. There is one overload per request type, and both follow the same rule. A null
 * request returns before the module is fetched. A missing ABTestInfo or an empty abJson leaves
 * testcase as the caller set it.
 */
package com.iflytek.readassistant.biz.abtest;

import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.abtest.IABTestModule;
import com.iflytek.readassistant.route.abtest.model.ABTestInfo;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.common.fontchange.base.utils.StringUtils;

/**
 * abtest辅助工具类
 *
 */
public class AbTestHelper {

    private static final String TAG = "AbTestHelper";

    /**
     * 设置customizedParam参数
     *
     * @param customizedParam
     */
    public static void setCustomizedParam(RequestProto.CustomizedParam customizedParam) {
        if (customizedParam == null) {
            return;
        }
        // The module must already be registered. The result is dereferenced with no null
        // check.
        IABTestModule abTestModule = ModuleFactory.getModule(IABTestModule.class);
        ABTestInfo abTestInfo = abTestModule.getAbTestInfo();
        // Example: a null ABTestInfo or an abJson of "" skips the assignment, so any testcase
        // value set earlier survives.
        if (abTestInfo != null && !StringUtils.isEmpty(abTestInfo.abJson)) {
            Logging.i(TAG, "ABTEST setCustomizedParam:" + abTestInfo.abJson);
            customizedParam.testcase = abTestInfo.abJson;
        }
    }

    /**
     * 设置请求的testcase参数，与{@link #setCustomizedParam(RequestProto.CustomizedParam)}规则相同
     *
     * @param request
     */
    public static void setCustomizedParam(ContentProtos.Request request) {
        if (request == null) {
            return;
        }
        // Same module lookup and unchecked dereference as the overload above.
        IABTestModule abTestModule = ModuleFactory.getModule(IABTestModule.class);
        ABTestInfo abTestInfo = abTestModule.getAbTestInfo();
        if (abTestInfo != null && !StringUtils.isEmpty(abTestInfo.abJson)) {
            Logging.i(TAG, "ABTEST setCustomizedParam:" + abTestInfo.abJson);
            request.testcase = abTestInfo.abJson;
        }
    }
}
