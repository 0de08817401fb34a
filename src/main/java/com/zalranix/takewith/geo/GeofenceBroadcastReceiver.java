/*
 * Turns a geofencing broadcast into queued background work. onReceive reads the error code,
 * transition type and serialized geofence list from the intent extras and rebuilds each geofence
 * from its parcel bytes. Together these form a ColorPickerState event. A nonzero error ends in a
 * logged, localized message. Otherwise the transition and the triggering geofences' request ids
 * become work input data for a GeofenceTransitionsWorker, enqueued under a unique name.
 */
package com.zalranix.takewith.geo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.internal.location.zzek;
import com.zalranix.takewith.ColorPickerState;
import com.zalranix.takewith.CollectionUtils;
import com.google.android.gms.location.Geofence;
import com.zalranix.takewith.Logger;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.zalranix.takewith.workers.GeofenceTransitionsWorker;
import com.zalranix.takewith.R;

import java.util.ArrayList;
import java.util.List;
import com.zalranix.takewith.Intrinsics;
import kotlin.Pair;

public final class GeofenceBroadcastReceiver extends BroadcastReceiver {
    public GeofenceBroadcastReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterNotNull(context, "context");
        Intrinsics.checkParameterNotNull(intent, "intent");
        // Read the geofencing event extras delivered by Play Services
        int errorCode = intent.getIntExtra("gms_error_code", -1);
        int transitionType = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
        // Only transition values 1, 2 and 4 are kept; a missing extra or any other value becomes
        // -1, so 3 maps to -1 while 4 stays 4.
        if (transitionType != -1) {
            if (transitionType != 1 && transitionType != 2) {
                if (transitionType == 4) {
                    transitionType = 4;
                } else {
                    transitionType = -1;
                }
            }
        } else {
            transitionType = -1;
        }
        // Each list entry is a byte array holding one marshalled geofence; a missing extra leaves
        // geofences null.
        ArrayList serializedGeofences = (ArrayList) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
        String[] triggeringIds = null;
        ArrayList geofences;
        if (serializedGeofences == null) {
            geofences = null;
        } else {
            geofences = new ArrayList<>(serializedGeofences.size());
            int size = serializedGeofences.size();
            for (int index = 0; index < size; index++) {
                byte[] bytes = (byte[]) serializedGeofences.get(index);
                // Each entry gets a fresh Parcel, rewound to position 0 so createFromParcel reads
                // from the start, and recycled once the geofence is built.
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                zzek parsedGeofence = zzek.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                geofences.add(parsedGeofence);
            }
        }
        Location triggeringLocation = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
        ColorPickerState event;
        // With no geofence list and no error code no event is built, and the broadcast does
        // nothing.
        if (geofences == null && errorCode == -1) {
            event = null;
        } else {
            event = new ColorPickerState();
            event.errorCode = errorCode;
            event.transitionType = transitionType;
            event.geofences = geofences;
        }
        if (event != null) {
            int eventErrorCode = event.errorCode;
            // Any error code other than -1 ends processing without queuing work: 1000, 1001 and
            // 1002 each map to their own string resource, any other code to the generic
            // unknown-error string, and the text is only logged at debug level.
            if (eventErrorCode != -1) {
                Resources resources = context.getResources();
                String message;
                switch (eventErrorCode) {
                    case 1000:
                        message = resources.getString(R.string.geofence_not_available);
                        Intrinsics.checkValueNotNull(message, "getString(...)");
                        break;
                    case 1001:
                        message = resources.getString(R.string.geofence_too_many_geofences);
                        Intrinsics.checkValueNotNull(message, "getString(...)");
                        break;
                    case 1002:
                        message = resources.getString(R.string.geofence_too_many_pending_intents);
                        Intrinsics.checkValueNotNull(message, "getString(...)");
                        break;
                    default:
                        message = resources.getString(R.string.unknown_geofence_error);
                        Intrinsics.checkValueNotNull(message, "getString(...)");
                        break;
                }
                Logger.debug(message);
                return;
            }
            WorkManager workScheduler = WorkManager.getInstance(context);
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(GeofenceTransitionsWorker.class);
            Integer transition = event.transitionType;
            Pair transitionPair = new Pair("geofenceTransition", transition);
            Iterable geofenceList = (List) event.geofences;
            if (geofenceList != null) {
                // Each geofence adds its request id, in list order, to the array stored under
                // triggeringGeofenceIds.
                ArrayList ids = new ArrayList<>(CollectionUtils.sizeOrDefault(geofenceList));
                for (Geofence geofence : (Iterable<Geofence>) geofenceList) {
                    ids.add(geofence.getRequestId());
                }
                triggeringIds = (String[]) ids.toArray(new String[0]);
            }
            // The input has two keys: geofenceTransition holds the normalised transition, possibly
            // -1, and triggeringGeofenceIds holds the id array; code reading this work's input
            // must use these names.
            Pair[] pairs = {transitionPair, new Pair("triggeringGeofenceIds", triggeringIds)};
            Data.Builder dataBuilder = new Data.Builder();
            // Each pair is copied into the Data builder under its key, with the value passed as
            // is.
            for (Pair pair : pairs) {
                String key = (String) pair.getFirst();
                dataBuilder.put(key, pair.getSecond());
            }
            Data inputData = dataBuilder.build();
            requestBuilder.setInputData(inputData);
            // The work is keyed by the fixed name "GeofenceTransitions"; a run that is already
            // queued is kept and this one is appended after it.
            workScheduler.enqueueUniqueWork("GeofenceTransitions", ExistingWorkPolicy.APPEND, requestBuilder.build());
        }
    }
}
