package com.zalranix.takewith

/** One reminder alarm to set: when it fires, the done date it stands for, its task and reminder. */
data class ReminderEntry(val triggerTime: Long, val doneDate: Long, val taskId: String, val reminderId: String)
