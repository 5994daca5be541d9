package ch.beekeeper.sdk.ui.dto

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import java.util.UUID

/**
 * What the user asked to send in a legacy conversation, before it is queued: a text, or a file of
 * the given usage type (a voice recording with its duration), and the addons that go with it.
 */
class RawMessage private constructor(
    val text: String?,
    val fileUri: Uri?,
    val fileUsageType: FileUsageType?,
    val mediaDuration: Long?,
) {

    constructor(text: String) : this(text, null, null, null)

    constructor(fileUri: Uri, fileUsageType: FileUsageType, mediaDuration: Long? = null) : this(null, fileUri, fileUsageType, mediaDuration)

    /**
     * The id the queued message and the stored one keep.
     */
    val uuid: String = UUID.randomUUID().toString()

    val addons: MutableList<AddonWrapper> = mutableListOf()

    fun appendAddons(addons: List<AddonWrapper>) {
        this.addons.addAll(addons)
    }
}
