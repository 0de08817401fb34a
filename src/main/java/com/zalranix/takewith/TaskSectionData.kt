/*
 * A section-header entry in a task list: it always reports itself as a header and exposes its id
 * and payload through the TaskItem overrides.
 */
package com.zalranix.takewith

class TaskSectionData(
    @JvmField val sectionId: Long,
    @JvmField val text: String,
    @JvmField val payload: Any?
) : TaskItem() {

    override fun isSectionHeader(): Boolean {
        return true
    }

    override fun getPayload(): Any? {
        return payload
    }

    override fun getSectionId(): Long {
        return sectionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TaskSectionData

        // Only sectionId is compared, so headers with the same id but different text or payload
        // count as equal and hash alike.
        return sectionId == other.sectionId
    }

    override fun hashCode(): Int {
        return sectionId.hashCode()
    }
}
