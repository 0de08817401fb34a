/*
 * Keeps the search text in query; searchText reads and writes that same field, so both names
 * always agree.
 */
package com.zalranix.takewith

import androidx.lifecycle.ViewModel

/** State of SearchActivity: the text searched for. */
class SearchQueryHolder : ViewModel() {
    var query: String = ""

    /** The same text, under the name the search field's binding writes. */
    var searchText: String
        get() = query
        set(value) {
            query = value
        }
}
