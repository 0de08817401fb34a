/*
 * Groups helpers: static conversions from hex and text to okio ByteStrings, intent builders for
 * two activities, and crash-report settings parsing with defaults, next to one class that
 * implements many callback interfaces. Instances differ only by kind, which chooses the branch in
 * parseRemoteSettings and toString; the other callbacks ignore it, and several of them do nothing.
 * Eight static instances of kinds 1 to 8 are built up front.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import androidx.preference.Preference.SummaryProvider;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.preference.Preference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.datasource.db.table.UserWithCategoryUser;
import com.zalranix.takewith.ui.activity.EditPlaceActivity;
import com.zalranix.takewith.ui.activity.StartNextActionActivity;
import com.takisoft.preferencex.RingtonePreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.text.Charsets;
import okhttp3.ResponseBody;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultActionHelper implements Transformer, SettingsParser, Consumer, io.reactivex.functions.Function, SuccessContinuation,
        LoaderFactory, TargetCallback, SummaryProvider, ComponentFactory, InstanceProvider,
        ListSupplier, CompletionCallback, ResultCallback {
    public static volatile DefaultActionHelper volatileInstance;
    public static DefaultActionHelper sharedInstance;
    public static final DefaultActionHelper typeOne = new DefaultActionHelper(1);
    public static final DefaultActionHelper typeTwo = new DefaultActionHelper(2);
    public static final DefaultActionHelper typeThree = new DefaultActionHelper(3);
    public static final DefaultActionHelper typeFour = new DefaultActionHelper(4);
    public static final DefaultActionHelper typeFive = new DefaultActionHelper(5);
    public static final DefaultActionHelper typeSix = new DefaultActionHelper(6);
    public static final DefaultActionHelper typeSeven = new DefaultActionHelper(7);
    public static final DefaultActionHelper typeEight = new DefaultActionHelper(8);
    public final int kind;

    public DefaultActionHelper(int type) {
        this.kind = type;
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first: "1f" gives (1 << 4) + 15 = 31.
     * An input of odd length throws IllegalArgumentException with the input in the message.
     */
    public static ByteString hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            String message = "Unexpected hex string: ".concat(hex);
            throw new IllegalArgumentException(message.toString());
        }
        int length = hex.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int index = i * 2;
            int high = HexDigits.hexValue(hex.charAt(index)) << 4;
            // The sum can reach 255, which the byte cast wraps, so "ff" is stored as -1.
            result[i] = (byte) (HexDigits.hexValue(hex.charAt(index + 1)) + high);
        }
        return new ByteString(result);
    }

    /**
     * Builds fallback settings with eight custom exception events, reports collected but not ANRs
     * or build ids, upload rate 10.0, backoff base 1.2 and step 60, which match the defaults
     * parseRemoteSettings uses for missing keys.
     */
    public static AppSettings createDefaultRemoteConfig(SettingsRequest settingsRequest) {
        SessionConfig sessionConfig = new SessionConfig(8);
        FeatureFlags features = new FeatureFlags(true, false, false);
        // settings expire one hour from now
        long expiresAtMs = System.currentTimeMillis() + 3600000;
        return new AppSettings(expiresAtMs, sessionConfig, features, 10.0, 1.2, 60);
    }

    public static ByteString encodeUtf8(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // touches the class so that its static state is initialized
        Object empty = ByteString.EMPTY;
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        byteString.utf8();
        return byteString;
    }

    /**
     * Only the action id carries data; the value extra is written as an explicit null, so
     * next_action_value reads back as null.
     */
    public static Intent createStartNextActionIntent(Context context, NextAction nextAction) {
        int initFlag = StartNextActionActivity.initFlag;
        Intent intent = new Intent(context, StartNextActionActivity.class);
        intent.putExtra("next_action_id", nextAction.id);
        intent.putExtra("next_action_value", (String) null);
        return intent;
    }

    public static Intent createEditPlaceIntent(Context context, String taskId, String placeId, String name, int mask) {
        int initFlag = EditPlaceActivity.initFlag;
        // bits of the mask mark arguments that fall back to their defaults
        String taskIdValue = (mask & 2) != 0 ? null : taskId;
        // For example, mask 6 is 2 | 4, so taskId and placeId go into the intent as null while
        // name is kept.
        String placeIdValue = (mask & 4) != 0 ? null : placeId;
        String nameValue = (mask & 8) != 0 ? null : name;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, EditPlaceActivity.class);
        intent.putExtra("taskId", taskIdValue);
        intent.putExtra("placeId", placeIdValue);
        intent.putExtra("name", nameValue);
        return intent;
    }

    public static ByteString byteStringOf(byte[] bytes) {
        ByteString empty = ByteString.EMPTY;
        int length = bytes.length;
        BoundsChecks.checkOffsetAndCount(bytes.length, 0, length);
        return new ByteString(ArrayCopies.copyOfRange(bytes, 0, length));
    }

    @Override
    public void onIgnore(ActionTarget target) {}

    @Override
    public void accept(Object value) {}

    @Override
    public void onResult(ResultData result) {}

    @Override
    public Object apply(Object result) {
        // Turns each joined row into its User, with the membership's accepted flag copied onto it,
        // and presizes the output list from the input.
        Iterable iterable = (List) result;
        Intrinsics.checkNotNullParameter(iterable, "it");
        ArrayList users = new ArrayList<>(CollectionUtils.sizeOf(iterable));
        for (UserWithCategoryUser item : (Iterable<UserWithCategoryUser>) iterable) {
            User user = item.getUser();
            user.setShareAccepted(item.getCategoryUser().getAccepted());
            users.add(user);
        }
        return users;
    }

    @Override
    public AppSettings parseRemoteSettings(SettingsRequest settingsRequest, JSONObject json) throws JSONException {
        // Kind 14 ignores the JSON and returns the fallback settings; every other kind parses it.
        switch (kind) {
            case 14:
                return createDefaultRemoteConfig(settingsRequest);
            default:
                {
                    json.optInt("settings_version", 0);
                    int cacheDurationSeconds = json.optInt("cache_duration", 3600);
                    double onDemandUploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
                    double onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2);
                    int onDemandBackoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
                    SessionConfig sessionConfig;
                    if (json.has("session")) {
                        // A missing session object falls back to an empty JSON object, so the
                        // limit defaults to eight either way.
                        int maxCustomExceptionEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8);
                        sessionConfig = new SessionConfig(maxCustomExceptionEvents);
                    } else {
                        int maxCustomExceptionEvents = new JSONObject().optInt("max_custom_exception_events", 8);
                        sessionConfig = new SessionConfig(maxCustomExceptionEvents);
                    }
                    // Unlike the optional keys around it, features is required: getJSONObject
                    // throws JSONException when it is absent, so the whole parse fails.
                    JSONObject featuresJson = json.getJSONObject("features");
                    boolean collectReportsEnabled = featuresJson.optBoolean("collect_reports", true);
                    boolean collectAnrEnabled = featuresJson.optBoolean("collect_anrs", false);
                    boolean collectBuildIdsEnabled = featuresJson.optBoolean("collect_build_ids", false);
                    FeatureFlags features = new FeatureFlags(collectReportsEnabled, collectAnrEnabled, collectBuildIdsEnabled);
                    // An explicit expires_at wins; otherwise the cache duration in seconds is
                    // added to the current time, for example cache_duration 600 expires 600000 ms
                    // after parsing, and the default 3600 gives one hour.
                    long expiresAtMs = json.has("expires_at") ? json.optLong("expires_at")
                            : cacheDurationSeconds * 1000L + System.currentTimeMillis();
                    return new AppSettings(expiresAtMs, sessionConfig, features, onDemandUploadRate, onDemandBackoffBase,
                            onDemandBackoffStep);
                }
        }
    }

    @Override
    public void onTrigger(ActionTarget target) {
        target.trigger();
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        RingtonePreference ringtonePreference = (RingtonePreference) preference;
        // Without a ringtone the summary is the not-set string instead of a title.
        if (ringtonePreference.getRingtone() == null) {
            return ringtonePreference.getContext().getString(R.string.not_set);
        }
        return ringtonePreference.getRingtoneTitle();
    }

    @Override
    public Object create(ComponentContainer container) {
        // Looks up the executor qualified as Background and adapts it into a coroutine dispatcher.
        Object executor = container.get(new Qualified(Background.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return kotlinx.coroutines.ExecutorsKt.from((Executor) executor);
    }

    @Override
    public Object get() {
        // Each call returns a new ProvidedValue.
        return new ProvidedValue();
    }

    @Override
    public Object transform(Object value) {
        ((ResponseBody) value).close();
        return Unit.INSTANCE;
    }

    @Override
    public Fetcher createFetcher(PopupMenuBuilder factory) {
        return new BackoffRetryPolicy(new RecurrenceType(10), 0);
    }

    @Override
    public Object createEmptyList() {
        return new ArrayList<>();
    }

    @Override
    public Task then(Object value) {
        BaseBundle bundle = (Bundle) value;
        int initFlag = MessengerHelper.initFlag;
        // A bundle that carries google.messenger resolves to null; any other bundle, including
        // null, is passed through as the task result.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(bundle);
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 19 names itself EmptyConsumer; other kinds use Object.toString.
            case 19:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }
}
