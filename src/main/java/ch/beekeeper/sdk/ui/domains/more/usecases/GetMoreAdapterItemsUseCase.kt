/*
 * Builds the ordered list of entries for the More screen from the current user, feature flags and
 * the stored navigation extensions. buildUseCase reads the user once, then rebuilds the whole list
 * with buildList on every emission of the navigation extension stream. The result is delivered on
 * the main thread. The private MutableList extensions wrap each entry kind in its MoreItem type so
 * that buildList reads as a fixed sequence of sections and buttons.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase

import io.reactivex.Observable

import javax.inject.Inject

class GetMoreAdapterItemsUseCase @Inject constructor(
        private val featureFlags: FeatureFlags,
        private val configRepository: ConfigRepository,
        private val navigationExtensionRepository: NavigationExtensionRepository,
        private val schedulerProvider: SchedulerProvider,
): UseCase<Observable<List<MoreItem>>>() {

    /**
     * The user is read once and kept for the stream's lifetime, so later extension updates reuse
     * that same user snapshot. toOptional lets a missing user flow through as a null value instead
     * of ending the stream.
     */
    override fun buildUseCase(): Observable<List<MoreItem>> {
        return configRepository.getCurrentUser()
            .toOptional()
            .observeOn(schedulerProvider.computation())
            .flatMapObservable { user ->
                navigationExtensionRepository.getObservableNavigationExtensions().map { buildList(user.value, it) }
            }
            .observeOn(schedulerProvider.mainThread())
    }

    /**
     * The order here is the display order: account section, user-specific buttons, settings, then
     * server-defined extensions, then the general section ending with logout.
     */
    private fun buildList(user: User?, navigationExtensions: List<NavigationExtensionRealmModel>): List<MoreItem> {
        return mutableListOf<MoreItem>().apply {
            addSection(R.string.section_title_account)

            // The profile entry appears only when the user has an avatar; it shows that avatar
            // through uri instead of a drawable. A null user skips it as well.
            user?.avatar?.let {
                addIconButton(ActionId.PROFILE, R.string.title_user_profile, uri = it.toUri())
            }
            addIconButton(ActionId.USER_DIRECTORY, R.string.title_user_directory, R.drawable.ic_user_directory_on_more)

            // Both conditions must hold; with no user the safe call yields null, so the admin
            // check fails and the entry is omitted.
            if (featureFlags.shouldShowInviteUserInMoreTab() && user?.isGlobalAdmin == true) {
                addIconButton(ActionId.INVITE_USER, R.string.title_invite_user, R.drawable.ic_add_user)
            }

            addIconButton(ActionId.SETTINGS, R.string.title_settings, R.drawable.ic_settings_on_more)

            // Unsupported extensions are dropped. Each remaining one becomes either a header or a
            // link entry, in repository order. One that is neither a section nor a URL adds
            // nothing.
            navigationExtensions.filter { it.isSupported }
                .forEach {
                    when {
                        it.isSection -> addSection(it.title)
                        it.isUrl -> addNavigationExtension(it)
                    }
                }

            // This block always closes the list, so logout stays the last entry regardless of how
            // many extensions were inserted above.
            addSection(R.string.section_title_general)
            addIconButton(ActionId.SUPPORT, R.string.title_help_and_support, R.drawable.ic_help_on_more)
            addIconButton(ActionId.INFORMATION, R.string.btn_information, R.drawable.ic_info_on_more)
            if (featureFlags.isOnboardingRestartEnabled()) {
                addIconButton(ActionId.RESTART_ONBOARDING, R.string.title_restart_onboarding, R.drawable.ic_restart)
            }
            addIconButton(ActionId.LOGOUT, R.string.btn_logout, R.drawable.ic_logout)
        }
    }

    private fun MutableList<MoreItem>.addSection(@StringRes title: Int) {
        add(MoreItem.SectionHeader(StringResLocalizable(title)))
    }

    /**
     * Overload for server-provided titles, which arrive as plain strings rather than resource ids.
     */
    private fun MutableList<MoreItem>.addSection(title: String) {
        add(MoreItem.SectionHeader(title.toLocalizable()))
    }

    /**
     * Only one of iconRes or uri is normally set: drawables for fixed buttons, a uri for the
     * avatar. Every current caller keeps the default of one divider.
     */
    private fun MutableList<MoreItem>.addIconButton(
        actionId: ActionId,
        @StringRes text: Int,
        @DrawableRes iconRes: Int? = null,
        uri: Uri? = null,
        dividers: Int = 1
    ) {
        add(MoreItem.IconButton(actionId, StringResLocalizable(text), iconRes, uri, dividers))
    }

    /**
     * Requires a non-null icon, because the !! below throws for an extension without one.
     */
    private fun MutableList<MoreItem>.addNavigationExtension(
        navigationExtension: NavigationExtensionRealmModel
    ) {
        add(
            MoreItem.NavigationExtension(
                id = navigationExtension.id,
                title = navigationExtension.title.toLocalizable(),
                icon = navigationExtension.icon!!.toUri(),
                file = navigationExtension.file
            )
        )
    }
}
