package com.zalranix.takewith

import androidx.lifecycle.ViewModel

/** State of SearchActivity: the text searched for. */
class SearchQueryHolder : ViewModel() {
    var query: String = ""
}
