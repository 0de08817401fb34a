package com.zalranix.takewith

/** An entry that can be picked in a selection list. */
interface SelectableItem
