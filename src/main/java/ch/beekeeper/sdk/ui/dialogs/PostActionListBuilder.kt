/*
 * Decides which menu actions a post offers, and in what order, from the post's own flags, whether
 * the user wrote it, and two switches fixed at construction. The main list and the admin list are
 * built separately. Moderators get ADMIN_ACTIONS in the main list instead of a report entry.
 */
package ch.beekeeper.sdk.ui.dialogs

import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post

class PostActionListBuilder constructor(
    private val movePostEnabled: Boolean,
    private val hasStreamModeratorPermissions: Boolean
) {

    enum class PostAction {
        NOTIFICATIONS_OFF,
        NOTIFICATIONS_ON,
        COPY_URL,
        MOVE,
        EDIT,
        DELETE,
        REPORTED,
        REPORT,
        ADMIN_ACTIONS
    }

    enum class PostAdminAction {
        ADD_TO_FAVORITES,
        REMOVE_FROM_FAVORITES,
        PIN,
        UNPIN,
        LOCK,
        UNLOCK,
        MOVE,
        REMOVE
    }

    /**
     * Example: a subscribed, reportable, unreported post by the user, with moving enabled and no
     * moderator rights, gives NOTIFICATIONS_OFF, COPY_URL, MOVE, EDIT, DELETE, REPORT.
     */
    fun buildActionList(post: Post, isUserPostAuthor: Boolean): List<PostAction> {
        val actionList = mutableListOf<PostAction>()

        if (post.isSubscribedByUser) {
            actionList.add(PostAction.NOTIFICATIONS_OFF)
        }

        if (!post.isSubscribedByUser) {
            actionList.add(PostAction.NOTIFICATIONS_ON)
        }

        actionList.add(PostAction.COPY_URL)

        if (movePostEnabled && isUserPostAuthor) {
            actionList.add(PostAction.MOVE)
        }

        if (isUserPostAuthor) {
            actionList.add(PostAction.EDIT)
            actionList.add(PostAction.DELETE)
        }

        if (post.isReportable && !hasStreamModeratorPermissions) {
            if (post.isReportedByUser) {
                actionList.add(PostAction.REPORTED)
            } else {
                actionList.add(PostAction.REPORT)
            }
        }

        if (hasStreamModeratorPermissions) {
            actionList.add(PostAction.ADMIN_ACTIONS)
        }

        return actionList
    }

    /**
     * The three toggles always appear and offer the opposite of the post's current state; moving
     * and removing appear here only for other users' posts. Example: a favourite, unpinned, locked
     * post by someone else, with moving enabled, gives REMOVE_FROM_FAVORITES, PIN, UNLOCK, MOVE,
     * REMOVE.
     */
    fun buildAdminActionList(post: Post, isUserPostAuthor: Boolean): List<PostAdminAction> {
        val actionList = mutableListOf<PostAdminAction>()

        actionList.add(
            if (post.isFavorite) PostAdminAction.REMOVE_FROM_FAVORITES else PostAdminAction.ADD_TO_FAVORITES
        )

        actionList.add(
            if (post.isSticky) PostAdminAction.UNPIN else PostAdminAction.PIN
        )

        actionList.add(
            if (post.isLocked) PostAdminAction.UNLOCK else PostAdminAction.LOCK
        )

        if (movePostEnabled && !isUserPostAuthor) {
            actionList.add(PostAdminAction.MOVE)
        }

        if (!isUserPostAuthor) {
            actionList.add(PostAdminAction.REMOVE)
        }

        return actionList
    }
}
