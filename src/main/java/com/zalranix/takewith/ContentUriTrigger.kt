/*
 * Holds a content URI and whether changes to its descendants count, and compares two instances by
 * both of those values.
 */
package com.zalranix.takewith

import android.net.Uri

class ContentUriTrigger(
	val uri: Uri,
	val notifyForDescendants: Boolean
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as ContentUriTrigger
		if (uri != other.uri) return false
		return notifyForDescendants == other.notifyForDescendants
	}

	/**
	 * Combines both fields with a factor of 31, which stays consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = uri.hashCode()
		result = 31 * result + notifyForDescendants.hashCode()
		return result
	}
}
