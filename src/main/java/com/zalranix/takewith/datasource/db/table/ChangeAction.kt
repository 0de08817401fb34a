/*
 * Records one user-visible change to a project, task, sub-task, place, thing, comment or file as a
 * flat object with numbered id/name slots, and turns it into display text. The companion builders
 * share one base step that stamps a fresh random id, the current session user, the change type and
 * the build time, then each fills only the slots for its kind of entity. getChangeActionText and
 * getGroupNotificationText pick slots by changeType, so the slot a builder writes must be the slot
 * the matching branch reads. userName1 and userName2 are never assigned in this class, so they
 * stay empty unless set from outside before the text methods run.
 */
package com.zalranix.takewith.datasource.db.table

import android.content.Context
import com.zalranix.takewith.ChangeType
import com.zalranix.takewith.R
import com.zalranix.takewith.UnsupportedChangeTypeException
import com.zalranix.takewith.UserSession
import java.util.UUID

/**
 * Every property has a default, so ChangeAction() can be called with no arguments, which is how
 * buildBaseChangeAction starts each instance.
 */
class ChangeAction {
    /**
     * The only field equals and hashCode look at; it stays empty until buildBaseChangeAction gives
     * it a random UUID string, so two default-built instances compare equal.
     */
    var id: String = ""

    /**
     * The acting user, taken from UserSession when built; both text methods compare the viewer's
     * id with this one to choose "you" wording. userId2 is the other party and is set only by the
     * four-argument buildCategoryAction, otherwise staying 0.
     */
    var userId1: Int = 0
    var userId2: Int = 0

    @Transient
    var userName1: String = ""

    /**
     * Display name of the userId2 user, used only in the acting user's own PROJECT_SHARED and
     * PROJECT_UNSHARED texts.
     */
    @Transient
    var userName2: String = ""

    /**
     * Slot 1 holds a task or category; slot 2 a place, sub-task, file, or the task of a comment;
     * slot 3 a thing or a comment id.
     */
    var dataId1: String = ""
    var dataName1: String = ""

    var dataId2: String = ""
    var dataName2: String = ""

    var dataId3: String = ""
    var dataName3: String = ""

    var dataId4: String = ""
    var dataName4: String = ""

    /**
     * NONE makes both text methods throw UnsupportedChangeTypeException, so a default-built object
     * needs a real type before it is displayed.
     */
    var changeType: ChangeType = ChangeType.NONE
    /**
     * Epoch milliseconds from System.currentTimeMillis at build time; 0 until a builder runs.
     */
    var updateTimestamp: Long = 0
    @Transient
    var synced: Boolean = false
    var deleted: Boolean = false

    companion object {
        /**
         * Each call makes a new UUID, so two builds from identical arguments are still unequal
         * under equals; the user id is read from the session at the moment of the call.
         */
        private fun buildBaseChangeAction(changeType: ChangeType): ChangeAction {
            val changeAction = ChangeAction()
            changeAction.id = UUID.randomUUID().toString()
            changeAction.userId1 = UserSession.getInstance().getCurrentUserId()
            changeAction.changeType = changeType
            changeAction.updateTimestamp = System.currentTimeMillis()

            return changeAction
        }

        /**
         * Fills slot 1 only; the TASK_* branches read dataName1. No builder checks changeType
         * against its slots, so a mismatched type renders an empty name.
         */
        fun buildTaskAction(taskId: String, taskName: String, changeType: ChangeType): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.dataId1 = taskId
            changeAction.dataName1 = taskName

            return changeAction
        }

        /**
         * Parent task goes in slot 1 and the sub-task in slot 2; SUB_TASK_CREATED text names both,
         * the other sub-task texts only slot 2, and the group text shows both with the parent
         * shortened.
         */
        fun buildSubTaskAction(
            taskId: String,
            taskName: String,
            subTaskId: String,
            subTaskName: String,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.dataId1 = taskId
            changeAction.dataName1 = taskName

            changeAction.dataId2 = subTaskId
            changeAction.dataName2 = subTaskName

            return changeAction
        }

        /**
         * Leaves slot 1 empty and writes slot 2, which is what PLACE_CREATED and PLACE_EDITED
         * read.
         */
        fun buildPlaceAction(placeId: String, placeName: String, changeType: ChangeType): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)

            changeAction.dataId2 = placeId
            changeAction.dataName2 = placeName

            return changeAction
        }

        /**
         * The attach and detach texts read the place from slot 2 and the task from slot 1, in that
         * argument order.
         */
        fun buildTaskPlaceAction(
            taskId: String,
            taskName: String,
            placeId: String,
            placeName: String,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.dataId1 = taskId
            changeAction.dataName1 = taskName

            changeAction.dataId2 = placeId
            changeAction.dataName2 = placeName

            return changeAction
        }

        /**
         * Writes slot 3 only, read by THING_CREATED and THING_EDITED.
         */
        fun buildThingAction(thingId: String, thingName: String, changeType: ChangeType): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)

            changeAction.dataId3 = thingId
            changeAction.dataName3 = thingName

            return changeAction
        }

        /**
         * Used with THING_ATTACH_TO_TASK or THING_DETACH_FROM_TASK, which read dataName3 and
         * dataName1.
         */
        fun buildTaskThingAction(
            taskId: String,
            taskName: String,
            thingId: String,
            thingName: String,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.dataId1 = taskId
            changeAction.dataName1 = taskName

            changeAction.dataId3 = thingId
            changeAction.dataName3 = thingName

            return changeAction
        }

        /**
         * THING_ATTACH_TO_PLACE and THING_DETACH_FROM_PLACE read the thing from slot 3 and the
         * place from slot 2.
         */
        fun buildPlaceThingAction(
            placeId: String,
            placeName: String,
            thingId: String,
            thingName: String,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)

            changeAction.dataId2 = placeId
            changeAction.dataName2 = placeName

            changeAction.dataId3 = thingId
            changeAction.dataName3 = thingName

            return changeAction
        }

        /**
         * Category goes in slot 1, the task in slot 2 and the comment id in slot 3 with no name,
         * so dataName3 stays empty; the COMMENT texts show the task name from slot 2.
         */
        fun buildCommentAction(
            categoryId: String,
            categoryName: String,
            taskId: String,
            taskName: String,
            commentId: String,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.dataId1 = categoryId
            changeAction.dataName1 = categoryName

            changeAction.dataId2 = taskId
            changeAction.dataName2 = taskName

            changeAction.dataId3 = commentId

            return changeAction
        }

        /**
         * Task in slot 1, file in slot 2; FILE_ADDED and FILE_DELETED pass the file name first,
         * then the task name.
         */
        fun buildFileAction(
            taskId: String,
            taskName: String,
            fileId: String,
            fileName: String,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.dataId1 = taskId
            changeAction.dataName1 = taskName

            changeAction.dataId2 = fileId
            changeAction.dataName2 = fileName

            return changeAction
        }

        /**
         * Leaves userId2 at 0; the PROJECT_* branches read dataName1, the slot written here.
         */
        fun buildCategoryAction(
            categoryId: String,
            categoryName: String,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.dataId1 = categoryId
            changeAction.dataName1 = categoryName

            return changeAction
        }

        /**
         * Adds the other party as userId2, whose display name the acting user sees in the share
         * and unshare texts.
         */
        fun buildCategoryAction(
            categoryId: String,
            categoryName: String,
            userId: Int,
            changeType: ChangeType
        ): ChangeAction {
            val changeAction = buildBaseChangeAction(changeType)
            changeAction.userId2 = userId
            changeAction.dataId1 = categoryId
            changeAction.dataName1 = categoryName

            return changeAction
        }
    }

    /**
     * The javaClass check makes instances of different classes unequal; only id is compared, so
     * editing any other field leaves equality and set membership unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChangeAction

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes id alone to agree with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Shows only id, acting user and type; names and timestamps are left out.
     */
    override fun toString(): String {
        return "ChangeAction(id='$id', userId=$userId1, changeType=$changeType)"
    }

    /**
     * Resolves a localized string by changeType and fills it from the name slots; the when is an
     * exhaustive expression, so a new ChangeType value needs a branch here. Example:
     * PROJECT_SHARED with userId1 = 7 and currentUserId 7 gives the "you shared" string with
     * dataName1 and userName2; currentUserId 9 gives the other string with userName1 and
     * dataName1.
     */
    fun getChangeActionText(context: Context, currentUserId: Int): String {
        return when (changeType) {
            ChangeType.PROJECT_CREATED -> {
                context.getString(R.string.change_action_project_created, dataName1)
            }
            ChangeType.PROJECT_EDITED -> {
                context.getString(R.string.change_action_project_edited, dataName1)
            }
            ChangeType.PROJECT_SHARED -> {
                // Argument order differs between the two strings and has to match the placeholders
                // in each resource.
                if (currentUserId == userId1) {
                    context.getString(
                        R.string.change_action_you_shared_project,
                        dataName1,
                        userName2
                    )
                } else {
                    context.getString(
                        R.string.change_action_user_shared_project_to_you,
                        userName1,
                        dataName1
                    )
                }
            }
            ChangeType.PROJECT_UNSHARED -> {
                if (currentUserId == userId1) {
                    context.getString(
                        R.string.change_action_you_block_access_to_project,
                        dataName1,
                        userName2
                    )
                } else {
                    context.getString(
                        R.string.change_action_user_block_access_to_project,
                        userName1,
                        dataName1
                    )
                }
            }
            ChangeType.PROJECT_DELETED -> {
                context.getString(R.string.change_action_project_deleted, dataName1)
            }
            ChangeType.TASK_CREATED -> {
                context.getString(R.string.change_action_task_created, dataName1)
            }
            ChangeType.TASK_EDITED -> context.getString(R.string.change_action_task_edited, dataName1)
            ChangeType.TASK_COMPLETED -> {
                // Only completion has a "you" variant among task changes; every other task text
                // ignores who acted.
                if (currentUserId == userId1) {
                    context.getString(R.string.change_action_task_you_completed, dataName1)
                } else {
                    context.getString(R.string.change_action_task_user_completed, userName1, dataName1)
                }
            }
            ChangeType.TASK_RENEWED -> {
                context.getString(R.string.change_action_task_renewed, dataName1)
            }
            ChangeType.TASK_MOVED -> context.getString(R.string.change_action_task_moved, dataName1)
            ChangeType.TASK_DELETED -> context.getString(R.string.change_action_task_deleted, dataName1)
            ChangeType.SUB_TASK_CREATED -> {
                // Sub-task name is passed before the parent task name.
                context.getString(R.string.change_action_sub_task_added, dataName2, dataName1)
            }
            ChangeType.SUB_TASK_EDITED -> {
                context.getString(R.string.change_action_sub_task_edited, dataName2)
            }
            ChangeType.SUB_TASK_COMPLETED -> {
                context.getString(R.string.change_action_sub_task_completed, dataName2)
            }
            ChangeType.SUB_TASK_RENEWED -> {
                context.getString(R.string.change_action_sub_task_renewed, dataName2)
            }
            ChangeType.SUB_TASK_MOVED -> {
                context.getString(R.string.change_action_sub_task_moved, dataName2)
            }
            ChangeType.SUB_TASK_DELETED -> {
                context.getString(R.string.change_action_sub_task_deleted, dataName2)
            }
            ChangeType.PLACE_CREATED -> {
                context.getString(R.string.change_action_place_created, dataName2)
            }
            ChangeType.PLACE_EDITED -> context.getString(R.string.change_action_place_edited, dataName2)
            ChangeType.PLACE_ATTACH_TO_TASK -> {
                context.getString(R.string.change_action_place_attached_to_task, dataName2, dataName1)
            }
            ChangeType.PLACE_DETACH_FROM_TASK -> {
                context.getString(R.string.change_action_place_detached_from_task, dataName2, dataName1)
            }
            ChangeType.THING_CREATED -> {
                context.getString(R.string.change_action_thing_created, dataName3)
            }
            ChangeType.THING_EDITED -> context.getString(R.string.change_action_thing_edited, dataName3)
            ChangeType.THING_ATTACH_TO_TASK -> {
                context.getString(R.string.change_action_things_attached_to_task, dataName3, dataName1)
            }
            ChangeType.THING_DETACH_FROM_TASK -> {
                context.getString(R.string.change_action_things_detached_from_task, dataName3, dataName1)
            }
            ChangeType.THING_ATTACH_TO_PLACE -> {
                context.getString(R.string.change_action_things_attached_to_place, dataName3, dataName2)
            }
            ChangeType.THING_DETACH_FROM_PLACE -> {
                context.getString(R.string.change_action_things_detached_from_place, dataName3, dataName2)
            }
            // Both comment texts name the task from slot 2, not the comment itself.
            ChangeType.COMMENT_ADDED -> context.getString(R.string.change_action_comment_added, dataName2)
            ChangeType.COMMENT_EDITED -> context.getString(R.string.change_action_comment_edited, dataName2)
            // File name from slot 2 comes first, then the task name from slot 1.
            ChangeType.FILE_ADDED -> context.getString(R.string.change_action_file_added, dataName2, dataName1)
            ChangeType.FILE_DELETED -> context.getString(R.string.change_action_file_deleted, dataName2, dataName1)
            // NONE has no text and throws instead of returning a placeholder.
            ChangeType.NONE -> throw UnsupportedChangeTypeException()
        }
    }

    /**
     * Builds a shorter line for grouped notifications: many types return a raw name with no
     * resource, and since no viewer id is passed, the share and unshare lines always name the
     * acting user.
     */
    fun getGroupNotificationText(context: Context): String {
        return when (changeType) {
            ChangeType.PROJECT_CREATED -> {
                dataName1
            }
            ChangeType.PROJECT_EDITED -> {
                dataName1
            }
            ChangeType.PROJECT_SHARED -> {
                // userName1 is the acting user, so this text reads from the viewpoint of someone
                // else.
                context.getString(R.string.projects_shared_notification_text, userName1, dataName1)
            }
            ChangeType.PROJECT_UNSHARED -> {
                context.getString(R.string.projects_unshared_notification_text, userName1, dataName1)
            }
            ChangeType.PROJECT_DELETED -> {
                dataName1
            }
            ChangeType.TASK_CREATED -> dataName1
            ChangeType.TASK_EDITED -> dataName1
            ChangeType.TASK_COMPLETED -> dataName1
            ChangeType.TASK_RENEWED -> dataName1
            ChangeType.TASK_MOVED -> dataName1
            ChangeType.TASK_DELETED -> dataName1
            ChangeType.SUB_TASK_CREATED -> {
                // The local val hides the property; a parent name over 10 characters is cut to its
                // first 10 plus "...", e.g. "Groceries list" becomes "Groceries ... -> Milk",
                // while a name of exactly 10 characters is kept whole.
                val dataName1 =
                    if (dataName1.length > 10) dataName1.substring(0, 10) + "..." else dataName1
                "$dataName1 -> $dataName2"
            }
            ChangeType.SUB_TASK_EDITED -> {
                val dataName1 =
                    if (dataName1.length > 10) dataName1.substring(0, 10) + "..." else dataName1
                "$dataName1 -> $dataName2"
            }
            ChangeType.SUB_TASK_COMPLETED -> {
                val dataName1 =
                    if (dataName1.length > 10) dataName1.substring(0, 10) + "..." else dataName1
                "$dataName1 -> $dataName2"
            }
            ChangeType.SUB_TASK_RENEWED -> {
                val dataName1 =
                    if (dataName1.length > 10) dataName1.substring(0, 10) + "..." else dataName1
                "$dataName1 -> $dataName2"
            }
            ChangeType.SUB_TASK_MOVED -> {
                val dataName1 =
                    if (dataName1.length > 10) dataName1.substring(0, 10) + "..." else dataName1
                "$dataName1 -> $dataName2"
            }
            ChangeType.SUB_TASK_DELETED -> {
                val dataName1 =
                    if (dataName1.length > 10) dataName1.substring(0, 10) + "..." else dataName1
                "$dataName1 -> $dataName2"
            }
            ChangeType.PLACE_CREATED -> dataName2
            ChangeType.PLACE_EDITED -> dataName2
            // Place name from slot 2 first, then task from slot 1, the same order as
            // getChangeActionText.
            ChangeType.PLACE_ATTACH_TO_TASK -> context.getString(
                R.string.places_attached_to_task_notification_text,
                dataName2,
                dataName1
            )
            ChangeType.PLACE_DETACH_FROM_TASK -> context.getString(
                R.string.places_detached_from_task_notification_text,
                dataName2,
                dataName1
            )
            ChangeType.THING_CREATED -> dataName3
            ChangeType.THING_EDITED -> dataName3
            ChangeType.THING_ATTACH_TO_TASK -> context.getString(
                R.string.things_attached_to_task_notification_text,
                dataName3,
                dataName1
            )
            ChangeType.THING_DETACH_FROM_TASK -> context.getString(
                R.string.things_detached_from_task_notification_text,
                dataName3,
                dataName1
            )
            // Thing name from slot 3, then the place name from slot 2.
            ChangeType.THING_ATTACH_TO_PLACE -> context.getString(
                R.string.things_attached_to_place_notification_text,
                dataName3,
                dataName2
            )
            ChangeType.THING_DETACH_FROM_PLACE -> context.getString(
                R.string.things_detached_from_place_notification_text,
                dataName3,
                dataName2
            )
            // Returns slot 2, which is the task name for comments and the file name for files.
            ChangeType.COMMENT_ADDED -> dataName2
            ChangeType.COMMENT_EDITED -> dataName2
            ChangeType.FILE_ADDED -> dataName2
            ChangeType.FILE_DELETED -> dataName2
            // Same rule as getChangeActionText: NONE throws.
            ChangeType.NONE -> throw UnsupportedChangeTypeException()
        }
    }
}
