// Stands in for com.rensavan.urlrouter (URL pattern router), which no registry serves.
package com.rensavan.urlrouter

/**
 * What a matched route hands to its callback: the value of each named placeholder of the path,
 * URL-decoded.
 */
class Result(val parameters: Map<String, String>)
