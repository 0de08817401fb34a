/*
 * Describes a named place owned by a user, with an optional location given by name, address and
 * coordinates, and a list of Thing objects kept only in memory. Gson maps the id through the
 * placeId key and skips the transient things, oldPlace, isNew and synced fields. The name
 * constructor creates a fresh place with a random UUID and the current user as owner. The empty
 * constructor leaves defaults for deserialization.
 */
package com.zalranix.takewith.datasource.db.table

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.UserSession
import java.util.UUID

class Place : Cloneable {
    @SerializedName("placeId")
    var id: String = ""

    /**Создатель, автор*/
    @SerializedName("ownerId")
    var ownerId: Int = 0

    var name: String = ""

    var locationName: String? = null
    var locationAddress: String? = null

    var locationLatitude: Double? = null
    var locationLongitude: Double? = null

    @Transient
    var things = arrayListOf<Thing>()
    /**
     * A location counts only when both coordinates are set. A location name or address on its own
     * still returns false.
     */
    fun hasLocation() = locationLatitude != null && locationLongitude != null

    // Local state, not serialized
    @Transient
    var oldPlace: Place? = null

    @Transient
    var isNew: Boolean = false

    @Transient
    var synced: Boolean = false

    var updateTimestamp: Long = 0

    var deleted: Boolean = false

    /**
     * Compares id, owner, name and the four location fields. The things list, the transient flags,
     * updateTimestamp and deleted are left out, so two places with different thing lists can still
     * be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Place

        if (id != other.id
            || ownerId != other.ownerId
            || name != other.name
            || locationName != other.locationName
            || locationAddress != other.locationAddress
        ) return false

        if (locationLatitude?.toDouble() != other.locationLatitude?.toDouble()) return false
        if (locationLongitude?.toDouble() != other.locationLongitude?.toDouble()) return false

        return true
    }

    /**
     * Hashes the same seven fields that equals compares, which keeps the two consistent; each null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ownerId
        result = 31 * result + name.hashCode()
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (locationAddress?.hashCode() ?: 0)
        result = 31 * result + (locationLatitude?.hashCode() ?: 0)
        result = 31 * result + (locationLongitude?.hashCode() ?: 0)
        return result
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Place {
        // This is a shallow copy: the clone shares the same things list and oldPlace reference, so
        // adding a Thing through one place also shows in the other.
        return super.clone() as Place
    }

    constructor()

    // New place owned by the current user
    constructor(name: String) : this() {
        id = UUID.randomUUID().toString()
        ownerId = UserSession.getInstance().currentUserId
        this.name = name
        isNew = true
    }
}
