package ch.beekeeper.sdk.ui.adapters.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical layout manager of the scrolling lists under a collapsing toolbar (inboxes,
 * notifications, member pickers); the list over-scrolls at its ends as a linear list does.
 */
class OverScrollLayoutManager(context: Context) : LinearLayoutManager(context)
