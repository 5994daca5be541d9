/*
 * Defines the item kinds a More screen list can hold: section headers, action buttons keyed by
 * ActionId, and navigation extensions keyed by a string id.
 */
package ch.beekeeper.sdk.ui.domains.more.models

import android.net.Uri
import androidx.annotation.DrawableRes
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.ui.utils.localization.Localizable

sealed interface MoreItem {
    data class SectionHeader(val title: Localizable) : MoreItem

    /**
     * Both iconRes and avatarUrl default to null, so a button may carry either, both or neither.
     */
    data class IconButton(
        val actionId: ActionId,
        val title: Localizable,
        @DrawableRes val iconRes: Int? = null,
        val avatarUrl: Uri? = null,
        val dividers: Int,
    ) : MoreItem

    data class NavigationExtension(
        val id: String,
        val title: Localizable,
        val icon: Uri,
        val file: FileAttachment? = null,
    ) : MoreItem
}
