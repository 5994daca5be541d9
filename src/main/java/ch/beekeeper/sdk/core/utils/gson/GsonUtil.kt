package ch.beekeeper.sdk.core.utils.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtil {

    /**
     * The shared Gson. The custom adapters of the Realm models (GsonFactory) join it when those
     * models are in the build.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .setExclusionStrategies(RealmIoExclusionStrategy())
            .create()
    }

    /**
     * Skips the fields Realm's own classes add to managed objects (declared in `io.realm`).
     */
    class RealmIoExclusionStrategy : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean =
            f.declaringClass.name.startsWith("io.realm.")

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }
}
