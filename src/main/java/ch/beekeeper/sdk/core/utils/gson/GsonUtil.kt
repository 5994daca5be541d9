package ch.beekeeper.sdk.core.utils.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson

object GsonUtil {

    /**
     * The shared Gson, with every custom adapter (GsonFactory).
     */
    val gson: Gson by lazy(GsonFactory())

    /**
     * Skips the fields Realm's own classes add to managed objects (declared in `io.realm`).
     */
    class RealmIoExclusionStrategy : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean =
            f.declaringClass.name.startsWith("io.realm.")

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }
}
