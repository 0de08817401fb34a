// Stand-in for com.torvotra.pingplacepicker.model.CustomPlace (the place picker's Place built from
// a Places web-service answer, not served here).
package com.torvotra.pingplacepicker.model;

import com.google.android.libraries.places.api.model.Place;

public final class CustomPlace extends Place {
    public final SimplePlace source;

    public CustomPlace(SimplePlace source) {
        this.source = source;
    }
}
