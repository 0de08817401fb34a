package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Analytics' (measurement) settings, with their defaults; no setting is fetched from off the device. */
public final class RemoteConfigKeys {
    public static final List allFlags = new ArrayList();
    public static final Flag BASE_DELAY = flag("measurement.upload.backoff_base_delay", 15000L);
    public static final Flag MAX_DELAY = flag("measurement.upload.backoff_max_delay", 3600000L);
    public static final Flag appListFlag = flag("measurement.sgtm.app_allowlist", "");
    public static final Flag baseUrlFlag = flag("measurement.sgtm.service_url", "");
    public static final Flag DOUBLE_TEST_FLAG = flag("measurement.test.double_flag", -3.0d);
    public static final Flag STRING_TEST_FLAG = flag("measurement.test.string_flag", "---");
    public static final Flag LONG_TEST_FLAG = flag("measurement.test.long_flag", -1L);
    public static final Flag INT_TEST_FLAG = flag("measurement.test.int_flag", -2);
    public static final Flag BOOLEAN_TEST_FLAG = flag("measurement.test.boolean_flag", false);
    public static final Flag storedParametersTtl = flag("measurement.stored_parameters_ttl", 86400000L);
    public static final Flag triggerErrorClassification = flag("measurement.trigger_error_classification", false);
    public static final Flag maxRetryDelay = flag("measurement.max_retry_delay", 3600000);
    public static final Flag SGTM_BACKOFF_RESPONSE_CODES = flag("measurement.sgtm.backoff_response_codes", "429,503");
    public static final Flag UPLOAD_PENDING_APP = flag("measurement.upload.pending_app", false);

    private static Flag flag(String name, Object defaultValue) {
        Flag flag = new Flag(name, defaultValue);
        allFlags.add(flag);
        return flag;
    }

    /** One analytics setting: its name and the value it has when nothing overrides it. */
    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }

        public Object getValue(Object override) {
            return get(override);
        }
    }
}
