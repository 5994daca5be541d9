package ch.beekeeper.sdk.core.client.v2.dto

/**
 * A sticky post stays on top of its stream.
 */
data class PinPost(val sticky: Boolean)
