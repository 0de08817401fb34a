package com.zalranix.takewith

import com.google.android.libraries.places.api.model.Place
import com.torvotra.pingplacepicker.model.CustomPlace
import com.torvotra.pingplacepicker.model.SimplePlace

/** The place picker's repository for the Places web service: turns its answers into places. */
class PlaceRepositoryImpl {

    /** One place of a nearby search answer, as the picker lists it. */
    fun toPlace(place: SimplePlace): Place = CustomPlace(place)
}
