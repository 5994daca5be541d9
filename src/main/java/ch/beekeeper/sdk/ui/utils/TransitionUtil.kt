/*
 * Reads a transition value by reflection from the Kotlin companion of the intent's target class,
 * through its getTransitionIn method. It returns 0 when the intent has no explicit component, when
 * the class, field or method is absent, or when the call fails in any other way. Only the last
 * kind of failure is logged.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Intent
import ch.beekeeper.sdk.core.utils.extensions.logException

object TransitionUtil {
    fun findTransition(intent: Intent) =
        try {
            val targetClassName = intent.component
            if (targetClassName != null) {
                val forName = Class.forName(targetClassName.className)
                val field = forName.getField("Companion")
                val companion = field.get(forName)
                val method = companion.javaClass.getMethod("getTransitionIn")
                // Companion is a static field, so the receiver passed to get is ignored and this
                // yields the same companion object.
                val companionObject = field.get(companion)
                // A result that is not an Int throws ClassCastException, which the generic catch
                // logs before returning 0.
                method.invoke(companionObject) as Int
            } else 0
        } catch (e: ClassNotFoundException) {
            0
        } catch (e: NoSuchMethodException) {
            0
        } catch (e: NoSuchFieldException) {
            0
        } catch (e: Exception) {
            this.logException(e)
            0
        }
}
