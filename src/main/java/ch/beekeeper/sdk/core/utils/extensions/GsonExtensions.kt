/*
 * Serialises any object to a JSON string with the shared GsonUtil instance.
 */
package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.utils.gson.GsonUtil

fun Any.toJson(): String = GsonUtil.gson.toJson(this)
