/*
 * A one-field body that serializes as an object with a text property.
 */
package ch.beekeeper.sdk.core.client.v2.dto

data class EditComment(val text: String)
