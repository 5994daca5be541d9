package ch.beekeeper.sdk.ui.utils.extensions

import androidx.fragment.app.Fragment

/**
 * True while the fragment is added, has its view and its activity is neither finishing nor
 * destroyed.
 */
val Fragment.isOperational: Boolean
    get() = isAdded && view != null && activity.isOperational()
