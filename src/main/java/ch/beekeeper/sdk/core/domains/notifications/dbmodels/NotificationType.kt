/*
 * Maps the server's notification_type string to a constant, grouped by the content it concerns;
 * null or unmatched strings parse to UNKNOWN.
 */
package ch.beekeeper.sdk.core.domains.notifications.dbmodels

enum class NotificationType(val type: String) {

    //ROOT POST
    COMMENTED_ON_YOUR_POST("commented_on_your_post"),
    LIKED_YOUR_POST("liked_your_post"),
    ALSO_COMMENTED_ON_POST("also_commented_on_post"),
    //COMMENT
    LIKED_YOUR_COMMENT("liked_your_comment"),
    MENTIONED_YOU_IN_COMMENT("mentioned_you_in_comment"),
    //TEASER
    NEW_POST("new_post"),
    //WEB
    URI("uri"),
    UNKNOWN("");

    companion object {
        fun parse(type: String?) = values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
