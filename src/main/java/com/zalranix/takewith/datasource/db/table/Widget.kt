/*
 * Holds one widget's display settings as a mutable record for Gson. Its id travels under the JSON
 * key widgetId, and the four transient fields stay out of JSON. The secondary constructor stamps a
 * fresh random id and the current user as owner, and flags the widget as new. Equality and hashing
 * cover the stored settings plus deleted, but ignore updateTimestamp and the transient state, so
 * copies that differ only in those fields compare equal.
 */
package com.zalranix.takewith.datasource.db.table

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.FontSize
import com.zalranix.takewith.ThemeStyle
import com.zalranix.takewith.UserSession
import com.zalranix.takewith.WidgetDataType
import com.zalranix.takewith.WidgetType
import java.util.UUID

class Widget() : Cloneable {
    @SerializedName("widgetId")
    var id: String = ""
    var ownerId: Int = 0
    var systemId: Int = 0
    var type: WidgetType = WidgetType.TASK_LIST
    var dataType: WidgetDataType = WidgetDataType.TODAY
    var dataValue: String? = null
    var themeStyle: ThemeStyle = ThemeStyle.THEME_1
    var transparent: Int = 90
    var fontSize: FontSize = FontSize.NORMAL
    var showFinished: Boolean = true
    var showDetails: Boolean = true
    var deleted: Boolean = false
    var updateTimestamp: Long = 0

    /**
     * Gson skips transient fields, and equals and hashCode leave them out, so changing any of them
     * never affects equality.
     */
    @Transient
    var isNew: Boolean = false
    @Transient
    var dataText: String? = null
    @Transient
    var synced: Boolean = false
    @Transient
    var oldWidget: Widget? = null

    // Creates a new widget owned by the current user
    constructor(systemId: Int, type: WidgetType) : this() {
        // Each call produces a new random UUID string, so widgets built here get distinct ids with
        // overwhelming likelihood.
        id = UUID.randomUUID().toString()
        ownerId = UserSession.getInstance().getCurrentUserId()
        this.systemId = systemId
        this.type = type
        // Objects built by the no-argument constructor, which Gson uses when deserializing, keep
        // isNew false.
        isNew = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // For a null other, other?.javaClass is null, so null compares unequal here.
        if (Widget::class.java != other?.javaClass) return false
        other as Widget
        if (id != other.id) return false
        if (ownerId != other.ownerId) return false
        if (systemId != other.systemId) return false
        if (type != other.type) return false
        if (dataType != other.dataType) return false
        if (dataValue != other.dataValue) return false
        if (themeStyle != other.themeStyle) return false
        if (transparent != other.transparent) return false
        if (fontSize != other.fontSize) return false
        if (showFinished != other.showFinished) return false
        if (showDetails != other.showDetails) return false
        // updateTimestamp is not compared, so two widgets differing only in that timestamp are
        // equal.
        return deleted == other.deleted
    }

    override fun hashCode(): Int {
        // Mixes the same twelve fields as equals with the usual 31 multiplier, so equal widgets
        // get equal hashes; a null dataValue contributes 0.
        var result = id.hashCode()
        result = 31 * result + ownerId
        result = 31 * result + systemId
        result = 31 * result + type.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + (dataValue?.hashCode() ?: 0)
        result = 31 * result + themeStyle.hashCode()
        result = 31 * result + transparent
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + showFinished.hashCode()
        result = 31 * result + showDetails.hashCode()
        result = 31 * result + deleted.hashCode()
        return result
    }

    override fun toString(): String {
        // The text omits deleted, updateTimestamp and the transient fields.
        return "Widget(id='$id', ownerId=$ownerId, systemId=$systemId, type=$type, dataType=$dataType, " +
                "dataValue=$dataValue, themeStyle=$themeStyle, transparent=$transparent, fontSize=$fontSize, " +
                "showFinished=$showFinished, showDetails=$showDetails)"
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Widget = super.clone() as Widget
}
