/*
 * Answers per-app configuration questions for the measurement engine from remote flags and stored
 * app config. It checks whether an app id appears in a comma-separated list flag and picks a base
 * URL with an optional per-app authority prefix. It also decides whether an app falls within a
 * sampling percentage. The URL and sampling checks read engine components, each passed through
 * checkComponent before use.
 */
package com.zalranix.takewith;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzgo;

public final class ConfigFlagsHelper extends EngineComponent {
    /**
     * Matches without regard to case after trimming each entry; for example, a flag of " a1 ,B2"
     * matches "b2". A null or empty flag matches nothing.
     */
    public static final boolean isListed(String appId) {
        String listed = (String) RemoteConfigKeys.appListFlag.get(null);
        if (TextUtils.isEmpty(listed)) {
            return false;
        }
        for (String entry : listed.split(",")) {
            if (appId.equalsIgnoreCase(entry.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the app has a prefix, prepends it to the base URL's authority and keeps the scheme and
     * path: host becomes p.host for prefix p. Without a prefix the base flag value is returned
     * unchanged.
     */
    public final String buildAppUrl(String appId) {
        AppConfigStore configStore = engine.configStore;
        MeasurementEngine.checkComponent(configStore);
        String prefix = configStore.getAuthorityPrefix(appId);
        if (!TextUtils.isEmpty(prefix)) {
            Uri parse = Uri.parse((String) RemoteConfigKeys.baseUrlFlag.get(null));
            Uri.Builder buildUpon = parse.buildUpon();
            buildUpon.authority(prefix + "." + parse.getAuthority());
            return buildUpon.build().toString();
        }
        return (String) RemoteConfigKeys.baseUrlFlag.get(null);
    }

    public ConfigFlagsHelper(MeasurementEngine measurementEngine) {
        super(measurementEngine);
    }

    /**
     * Returns false when the app has no config or no stored app info. Returns true when
     * config.zzv() is true and zzi().zza() is exactly 100, or when the app is always included.
     * Otherwise it returns true when the key's bucket, the absolute value of hashCode mod 100, is
     * below zzi().zza(). For example, a hash of 1234 gives bucket 34, which passes at 50. An empty
     * key passes only through the always-included check.
     */
    public final boolean isSampled(String appId, String sampleKey) {
        MeasurementEngine engine = this.engine;
        AppConfigStore configStore = engine.configStore;
        MeasurementEngine.checkComponent(configStore);
        zzgo config = configStore.getConfig(appId);
        if (config != null) {
            MeasurementStore store = engine.store;
            MeasurementEngine.checkComponent(store);
            AppInfo appInfo = store.getAppInfo(appId);
            if (appInfo == null) {
                return false;
            }
            if (config.zzv() && config.zzi().zza() == 100) {
                return true;
            }
            MeasurementUtils utils = ((MeasurementHost) this.host).utils;
            MeasurementHost.checkInitialized(utils);
            return (!utils.isAlwaysIncluded(appId, appInfo.getIdentifier()) && (TextUtils.isEmpty(sampleKey) || Math.abs(sampleKey.hashCode() % 100) >= config.zzi().zza())) ? false : true;
        }
        return false;
    }
}
