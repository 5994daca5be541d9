package ch.beekeeper.sdk.ui.authentication

/**
 * The user left the sign-in without signing in.
 */
class AuthenticationCanceledException : Exception("Authentication was canceled")
