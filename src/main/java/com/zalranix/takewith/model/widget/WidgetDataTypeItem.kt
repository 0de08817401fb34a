/*
 * Pairs a WidgetDataType with an optional value and display text.
 */
package com.zalranix.takewith.model.widget

import com.zalranix.takewith.WidgetDataType

data class WidgetDataTypeItem(val dataType: WidgetDataType, val dataValue: String?, val dataText: String) {
    /**
     * Short form: dataValue is null and the text comes from dataType.text.
     */
    constructor(dataType: WidgetDataType) : this(dataType, null, dataType.text)

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val id: Int = dataType.id

    override fun toString(): String = "WidgetDataTypeItem(dataType=$dataType, dataValue=$dataValue, dataText=$dataText)"
}
