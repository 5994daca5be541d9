/*
 * Persists one chat addon of any of eight kinds in Realm as a string tag in addonType plus one
 * typed field per kind. setAddon picks the tag from the addon's runtime class, stores the addon in
 * the matching field and copies its uuid. getAddon reads the tag back to choose which field to
 * return, so the tag and the field must stay in step. The Gson keys use the same tags, so JSON
 * with "addon_type" and a payload under the matching key fills the same pair.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * Realm requires the class to be open and to have the no-argument primary constructor, which the
 * addon constructor delegates to.
 */
open class AddonWrapper() : RealmObject() {

    companion object {
        val ADDON_TYPE_MAP: Map<String, Class<out Addon>> = mapOf(
            "input_options" to InputOptionsAddon::class.java,
            "progress" to ProgressAddon::class.java,
            "highlight_last_message" to HighlightLastMessageAddon::class.java,
            "await_incoming_message" to AwaitIncomingMessageAddon::class.java,
            "disable_input" to DisableInputAddon::class.java,
            "mentions" to MentionsAddon::class.java,
            "next_message_parameters" to NextMessageParametersAddon::class.java,
            "text_only_input" to TextOnlyInputAddon::class.java
        )
    }

    /**
     * Copied from the wrapped addon at the end of setAddon.
     */
    var uuid: String? = null

    /**
     * Discriminator for getAddon; for example "progress" makes it return progressAddon and ignore
     * every other typed field.
     */
    @SerializedName("addon_type")
    var addonType: String? = null

    @Suppress("unused")
    var rawJson: String? = null

    @SerializedName("input_options")
    @Suppress("unused")
    var inputOptionsAddon: InputOptionsAddon? = null

    @SerializedName("progress")
    @Suppress("unused")
    var progressAddon: ProgressAddon? = null

    @SerializedName("highlight_last_message")
    @Suppress("unused")
    var highlightLastMessageAddon: HighlightLastMessageAddon? = null

    @SerializedName("await_incoming_message")
    @Suppress("unused")
    var awaitIncomingMessageAddon: AwaitIncomingMessageAddon? = null

    @SerializedName("disable_input")
    @Suppress("unused")
    var disableInputAddon: DisableInputAddon? = null

    @SerializedName("mentions")
    @Suppress("unused")
    var mentionsAddon: MentionsAddon? = null

    @SerializedName("next_message_parameters")
    @Suppress("unused")
    var nextMessageParametersAddon: NextMessageParametersAddon? = null

    @SerializedName("text_only_input")
    @Suppress("unused")
    var textOnlyInputAddon: TextOnlyInputAddon? = null

    /**
     * Same as calling setAddon on an empty wrapper, so an unsupported addon type throws here too.
     */
    constructor(addon: Addon) : this() {
        setAddon(addon)
    }

    /**
     * Returns null when addonType is null or not one of the eight tags, or when the field that
     * matches the tag was never filled.
     */
    fun getAddon(): Addon? {
        @Suppress("USELESS_CAST")
        return when (addonType) {
            "input_options" -> this.inputOptionsAddon
            "progress" -> this.progressAddon
            "highlight_last_message" -> this.highlightLastMessageAddon
            "await_incoming_message" -> this.awaitIncomingMessageAddon
            "disable_input" -> this.disableInputAddon
            "mentions" -> this.mentionsAddon
            "next_message_parameters" -> this.nextMessageParametersAddon
            "text_only_input" -> this.textOnlyInputAddon
            else -> null as? Addon
        }
    }

    /**
     * A null addon or an unknown class reaches the else branch and throws. Setting a second addon
     * of another kind switches the tag but leaves the earlier field filled, and getAddon then
     * returns only the new one.
     */
    fun setAddon(addon: Addon?) {
        when (addon) {
            is InputOptionsAddon -> {
                addonType = "input_options"
                inputOptionsAddon = addon
            }
            is ProgressAddon -> {
                addonType = "progress"
                progressAddon = addon
            }
            is HighlightLastMessageAddon -> {
                addonType = "highlight_last_message"
                highlightLastMessageAddon = addon
            }
            is AwaitIncomingMessageAddon -> {
                addonType = "await_incoming_message"
                awaitIncomingMessageAddon = addon
            }
            is DisableInputAddon -> {
                addonType = "disable_input"
                disableInputAddon = addon
            }
            is MentionsAddon -> {
                addonType = "mentions"
                mentionsAddon = addon
            }
            is NextMessageParametersAddon -> {
                addonType = "next_message_parameters"
                nextMessageParametersAddon = addon
            }
            is TextOnlyInputAddon -> {
                addonType = "text_only_input"
                textOnlyInputAddon = addon
            }
            else -> throw IllegalArgumentException("Addon type not implemented: ${addon?.javaClass?.simpleName}")
        }
        // Reached only after a supported branch, because every other case has already thrown.
        uuid = addon.uuid
    }
}
