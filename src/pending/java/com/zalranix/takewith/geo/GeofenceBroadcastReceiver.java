package com.zalranix.takewith.geo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.internal.location.zzek;
import com.zalranix.takewith.ColorPickerState;
import com.zalranix.takewith.CollectionUtils2;
import com.zalranix.takewith.ContentInfoHolder;
import com.google.android.gms.location.Geofence;
import com.zalranix.takewith.ImageResult;
import com.zalranix.takewith.KotlinChecks;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.ResourceHolder;
import com.zalranix.takewith.WorkData;
import com.zalranix.takewith.WorkManagerImpl;
import com.zalranix.takewith.WorkScheduler;
import com.zalranix.takewith.WorkSpec;
import com.zalranix.takewith.workers.GeofenceTransitionsWorker;
import com.zalranix.takewith.R;

import java.util.ArrayList;
import java.util.List;

public final class GeofenceBroadcastReceiver extends BroadcastReceiver {
    public GeofenceBroadcastReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        KotlinChecks.checkParameterNotNull(context, "context");
        KotlinChecks.checkParameterNotNull(intent, "intent");
        // Read the geofencing event extras delivered by Play Services
        int errorCode = intent.getIntExtra("gms_error_code", -1);
        int transitionType = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
        // Only transitions 1, 2 and 4 are kept. A missing or any other value becomes -1, and -1 is
        // still passed on to the worker.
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
        // Each element is a byte array holding one marshalled geofence.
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
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                // The parcel has to be rewound to the start after unmarshall, or createFromParcel
                // would read from its end.
                parcel.setDataPosition(0);
                zzek parsedGeofence = zzek.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                geofences.add(parsedGeofence);
            }
        }
        Location triggeringLocation = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
        ColorPickerState event;
        // With no geofence list and no error code there is no event, and nothing is scheduled.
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
            // Any error code only logs a message and returns, so no work is scheduled for that
            // intent.
            if (eventErrorCode != -1) {
                Resources resources = context.getResources();
                String message;
                switch (eventErrorCode) {
                    case 1000:
                        message = resources.getString(R.string.geofence_not_available);
                        KotlinChecks.checkNotNullConcat(message, "getString(...)");
                        break;
                    case 1001:
                        message = resources.getString(R.string.geofence_too_many_geofences);
                        KotlinChecks.checkNotNullConcat(message, "getString(...)");
                        break;
                    case 1002:
                        message = resources.getString(R.string.geofence_too_many_pending_intents);
                        KotlinChecks.checkNotNullConcat(message, "getString(...)");
                        break;
                    default:
                        message = resources.getString(R.string.unknown_geofence_error);
                        KotlinChecks.checkNotNullConcat(message, "getString(...)");
                        break;
                }
                Logger.debug(message);
                return;
            }
            WorkScheduler workScheduler = WorkManagerImpl.getInstance(context);
            ResourceHolder requestBuilder = new ResourceHolder(GeofenceTransitionsWorker.class);
            Integer transition = event.transitionType;
            ImageResult transitionPair = new ImageResult("geofenceTransition", transition);
            Iterable geofenceList = (List) event.geofences;
            // With no geofence list, triggeringIds stays null and is passed to the worker as null.
            if (geofenceList != null) {
                ArrayList ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(geofenceList));
                for (Geofence geofence : (Iterable<Geofence>) geofenceList) {
                    ids.add(geofence.getRequestId());
                }
                triggeringIds = (String[]) ids.toArray(new String[0]);
            }
            ImageResult[] pairs = {transitionPair, new ImageResult("triggeringGeofenceIds", triggeringIds)};
            ContentInfoHolder dataBuilder = new ContentInfoHolder(18);
            for (ImageResult pair : pairs) {
                String key = (String) pair.first;
                // putValue takes the value first and the key second.
                dataBuilder.putValue(pair.second, key);
            }
            WorkData inputData = dataBuilder.createLinkedMap();
            ((WorkSpec) requestBuilder.workSpec).inputData = inputData;
            // The work is keyed by the fixed name "GeofenceTransitions". The policy argument 3
            // decides how an already queued run is handled.
            workScheduler.enqueueUnique("GeofenceTransitions", 3, requestBuilder.buildWorkRequest()).start();
        }
    }
}
