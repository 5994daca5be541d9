package ch.beekeeper.sdk.core.utils

import android.content.Context

/**
 * Handed to the starters that schedule background work (the chat's message sending and the
 * navigation extension sync); those callers are not in the tree yet, so it has no members so far.
 */
class WorkUtil(private val context: Context)
