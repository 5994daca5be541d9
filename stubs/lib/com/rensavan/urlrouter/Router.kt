// Stands in for com.rensavan.urlrouter (URL pattern router), which no registry serves.
package com.rensavan.urlrouter

import android.content.Context

/**
 * Holds route maps in the order they were mapped; a URL goes to the first one that matches.
 */
class Router {

    private val maps = mutableListOf<RouterMap>()

    fun map(routerMap: RouterMap) {
        maps += routerMap
    }

    /**
     * Returns false when no route matched [url].
     */
    fun route(context: Context, url: String): Boolean = maps.any { it.route(url) }
}
