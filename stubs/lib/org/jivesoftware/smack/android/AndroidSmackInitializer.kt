// Stands in for smack-android's AndroidSmackInitializer (4.4.x is not served); smack-java8 does the work.
package org.jivesoftware.smack.android

import android.content.Context
import org.jivesoftware.smack.java7.Java7SmackInitializer

object AndroidSmackInitializer {

    /**
     * Sets up Smack's Base64 encoders and XMPP host name verifier; [context] is not needed on the
     * JVM.
     */
    @JvmStatic
    fun initialize(context: Context) {
        Java7SmackInitializer().initialize()
    }
}
