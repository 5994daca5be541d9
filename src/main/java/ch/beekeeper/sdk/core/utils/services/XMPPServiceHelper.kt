package ch.beekeeper.sdk.core.utils.services

import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * Lets screens outside the chat feature keep the chat's XMPP session service bound without
 * knowing it: the chat feature sets the bind function when it starts.
 */
object XMPPServiceHelper {

    private var bindFunction: ((Context, Lifecycle) -> Unit)? = null

    fun setBindFunction(bindFunction: (Context, Lifecycle) -> Unit) {
        this.bindFunction = bindFunction
    }

    /**
     * Does nothing while the chat feature has set no bind function.
     */
    fun bind(context: Context, lifecycle: Lifecycle) {
        bindFunction?.invoke(context, lifecycle)
    }
}
