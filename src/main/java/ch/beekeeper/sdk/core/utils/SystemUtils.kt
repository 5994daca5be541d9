/*
 * Builds a user agent string once, on first read, from the SDK version plus the bracketed part of
 * the system http.agent property.
 */
package ch.beekeeper.sdk.core.utils

object SystemUtils {

    val userAgent by lazy {
        System.getProperty("http.agent").orEmpty().let { userAgent ->
            val leftBracketIndex = userAgent.indexOf("(")
            val rightBracketIndex = userAgent.indexOf(")")
            // The order check stops a ")" that comes before the first "(" from being used; for
            // "Agent/1 (X; Y)" the result ends in "(X; Y)".
            if (leftBracketIndex != -1 && rightBracketIndex != -1 && leftBracketIndex <= rightBracketIndex) {
                val hostName = userAgent.substring(leftBracketIndex, rightBracketIndex + 1)
                "BeekeeperSDK/$sdkVersion $hostName"
            } else {
                "BeekeeperSDK/$sdkVersion"
            }
        }
    }

    const val sdkVersion = "7.22.0b216"
}
