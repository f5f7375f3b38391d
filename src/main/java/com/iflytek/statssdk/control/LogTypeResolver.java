package com.iflytek.statssdk.control;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the log types and control codes. A type's category decides how its logs are
 * formatted for upload (2: daily counts, 5: monitor logs, otherwise one JSON object per log); a
 * raw log is sent as its data unchanged. A control code's upload level 3 means its logs are
 * tracked by their latest time instead of their ids. Unknown names get the defaults (category 1,
 * not raw, level 1).
 */
public class LogTypeResolver {
    public static final int CATEGORY_EVENT = 1;
    public static final int CATEGORY_COUNT = 2;
    public static final int CATEGORY_MONITOR = 5;

    private static final Map<String, TypeConfig> types = new ConcurrentHashMap<String, TypeConfig>();
    private static final Map<String, ControlConfig> controls = new ConcurrentHashMap<String, ControlConfig>();
    private static final TypeConfig DEFAULT_TYPE = new TypeConfig(CATEGORY_EVENT, false);
    private static final ControlConfig DEFAULT_CONTROL = new ControlConfig(1);

    public static class TypeConfig {
        private final int category;
        private final boolean rawLog;

        public TypeConfig(int category, boolean rawLog) {
            this.category = category;
            this.rawLog = rawLog;
        }

        public int getCategory() {
            return category;
        }

        public boolean isRawLog() {
            return rawLog;
        }
    }

    public static class ControlConfig {
        private final int uploadLevel;

        public ControlConfig(int uploadLevel) {
            this.uploadLevel = uploadLevel;
        }

        public int getUploadLevel() {
            return uploadLevel;
        }
    }

    public static void registerType(String type, TypeConfig config) {
        if (type != null && config != null) {
            types.put(type, config);
        }
    }

    public static void registerControl(String ctrlCode, ControlConfig config) {
        if (ctrlCode != null && config != null) {
            controls.put(ctrlCode, config);
        }
    }

    public static TypeConfig getTypeConfig(String type) {
        return resolveTypeConfig(type, false);
    }

    /**
     * @param register when true, an unknown type is registered with the defaults
     */
    public static TypeConfig resolveTypeConfig(String type, boolean register) {
        TypeConfig config = type == null ? null : types.get(type);
        if (config == null) {
            config = DEFAULT_TYPE;
            if (register && type != null) {
                types.put(type, config);
            }
        }
        return config;
    }

    public static ControlConfig getControlConfig(String ctrlCode) {
        ControlConfig config = ctrlCode == null ? null : controls.get(ctrlCode);
        return config == null ? DEFAULT_CONTROL : config;
    }
}
