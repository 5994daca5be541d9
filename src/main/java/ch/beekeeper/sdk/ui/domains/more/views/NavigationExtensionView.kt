/*
 * Shows one navigation extension in the More tab as an icon button with the item's title and icon.
 * Field injection runs in init, so it is done before any setter can be called.
 */
package ch.beekeeper.sdk.ui.domains.more.views

import android.content.Context
import android.util.AttributeSet

import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import com.bumptech.glide.RequestManager

import javax.inject.Inject

/**
 * A row of the More tab for a tenant's navigation extension: its title and its icon.
 */
class NavigationExtensionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IconButton(context, attrs) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * Both title and icon are set on every call, so a reused view keeps nothing of its previous
     * item.
     */
    fun setNavigationExtension(navigationExtension: MoreItem.NavigationExtension, glide: RequestManager) {
        setMainText(navigationExtension.title)
        setRoundedSquareIcon(navigationExtension.icon, glide)
    }
}
