/*
 * Identifies the fixed actions a More screen button can trigger.
 */
package ch.beekeeper.sdk.ui.domains.more.models

enum class ActionId {
    PROFILE,
    USER_DIRECTORY,
    INVITE_USER,
    SETTINGS,
    SUPPORT,
    INFORMATION,
    RESTART_ONBOARDING,
    LOGOUT
}
