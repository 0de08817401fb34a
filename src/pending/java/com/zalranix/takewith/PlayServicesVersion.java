package com.zalranix.takewith;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesVersion {
    public static final int VERSION_CODE = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
