/*
 * Wraps a result listener and rewrites error codes through a fixed static table before passing
 * them on. Only onError is overridden here.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.resultlistener.ActionResultListenerWrapper;

import java.util.HashMap;

public class ErrorMappingCallback<T> extends ActionResultListenerWrapper<T> {

    /**
     * The static block fills it once, and it is only read after that, so all instances share it.
     * Several source codes map to the same target code.
     */
    private static final HashMap<String, String> CODE_MAP = new HashMap<String, String>();

    static {
        CODE_MAP.put("0", "600102");
        CODE_MAP.put("-2", "600101");
        CODE_MAP.put("-1", "600000");
        CODE_MAP.put("000000", "000000");
        CODE_MAP.put("801701", "600102");
        CODE_MAP.put("801702", "600102");
        CODE_MAP.put("801703", "600102");
        CODE_MAP.put("801710", "600107");
        CODE_MAP.put("801704", "600104");
        CODE_MAP.put("801705", "600000");
        CODE_MAP.put("801706", "600106");
        CODE_MAP.put("801707", "600102");
        CODE_MAP.put("801801", "600000");
        CODE_MAP.put("801802", "600000");
        CODE_MAP.put("801803", "600000");
        CODE_MAP.put("801811", "600000");
        CODE_MAP.put("801812", "600000");
        CODE_MAP.put("801813", "600106");
        CODE_MAP.put("801814", "600107");
        CODE_MAP.put("801815", "600000");
        CODE_MAP.put("801816", "600000");
        CODE_MAP.put("801817", "600000");
    }

    public ErrorMappingCallback(IActionResultListener<T> resultCallback) {
        super(resultCallback);
    }

    @Override
    public void onError(String code, String errorMessage) {
        // The message is forwarded unchanged; only the code goes through the mapping.
        super.onError(mapCode(code), errorMessage);
    }

    /**
     * 映射错误码，未配置映射时返回原错误码
     */
    private String mapCode(String code) {
        // Unknown codes pass through, so "801704" becomes "600104" while "123" stays "123". A null
        // code finds no entry and is forwarded as null.
        String mappedCode = CODE_MAP.get(code);
        return mappedCode == null ? code : mappedCode;
    }
}
