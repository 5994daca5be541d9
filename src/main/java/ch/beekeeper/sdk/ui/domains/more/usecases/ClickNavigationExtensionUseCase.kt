/*
 * Turns a clicked navigation extension id into the Uri to open and records an analytics event on
 * the way. buildUseCase loads every extension from the repository and looks up the clicked one by
 * id. An unknown id or an extension with a file completes the Maybe empty. Any other extension
 * yields its URL, with the title query parameter added where it applies and the in-app parameter
 * added when isInApp.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import ch.beekeeper.sdk.core.utils.extensions.appendInAppParameterIf
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Maybe
import javax.inject.Inject

class ClickNavigationExtensionUseCase @Inject constructor(
    private val navigationExtensionRepository: NavigationExtensionRepository,
    private val navigationExtensionsAnalytics: NavigationExtensionsAnalytics,
) : ParamsUseCase<ClickNavigationExtensionUseCase.Params, Maybe<Uri>>() {

    data class Params(
        val navigationExtensionId: String,
    )

    override fun buildUseCase(params: Params): Maybe<Uri> {
        return navigationExtensionRepository.getNavigationExtensions()
            .flatMapMaybe { navigationExtensions ->
                trackAndDetermineUrl(navigationExtensions, params.navigationExtensionId)?.let {
                    Maybe.just(it)
                } ?: Maybe.empty()
            }
    }

    private fun trackAndDetermineUrl(
        navigationExtensions: List<NavigationExtensionRealmModel>,
        navigationExtensionId: String,
    ): Uri? {
        // An unknown id returns before tracking, so it produces no analytics event.
        val clickedNavigationExtension = navigationExtensions.find { it.id == navigationExtensionId } ?: return null
        // Tracking runs before the file check, so file-backed extensions are counted too.
        trackClick(clickedNavigationExtension, navigationExtensions)
        if (clickedNavigationExtension.file != null) return null
        return getUrl(clickedNavigationExtension)
    }

    private fun trackClick(
        navigationExtension: NavigationExtensionRealmModel,
        navigationExtensions: List<NavigationExtensionRealmModel>,
    ) {
        // Position is counted among URL extensions only; -1 if the clicked one is not among them
        val urlNavigationExtensions = navigationExtensions.filter { it.isUrl }
        val buttonPosition = urlNavigationExtensions.indexOfFirst { it.id == navigationExtension.id }

        // The event is sent only when trackingType is set; otherwise the click goes unrecorded.
        navigationExtension.trackingType?.let {
            navigationExtensionsAnalytics.trackNavigationExtensionOpened(
                navigationExtension.id,
                it,
                navigationExtension.trackingUrlDomain,
                buttonPosition,
                urlNavigationExtensions.size,
            )
        }
    }

    private fun getUrl(navigationExtension: NavigationExtensionRealmModel): Uri {
        // This expects url to be set for every extension without a file, since a null url throws
        // here.
        val targetUrl = navigationExtension.url!!.toUri().let {
            // For example, a web URL with query a=1 and title News becomes a=1&bkpr_title=News,
            // while a URL that already has bkpr_title keeps it unchanged.
            if (it.shouldUseTitle()) {
                it.buildUpon()
                    .appendQueryParameter(BKPR_TITLE_PARAM, navigationExtension.title)
                    .build()
            } else {
                it
            }
        }

        return targetUrl.appendInAppParameterIf(navigationExtension.isInApp)
    }

    /**
     * Only a missing parameter counts as absent, so an existing bkpr_title, even an empty one, is
     * never replaced.
     */
    private fun Uri.shouldUseTitle(): Boolean = isWebUrl() && getQueryParameter(BKPR_TITLE_PARAM) == null

    private companion object {
        private const val BKPR_TITLE_PARAM: String = "bkpr_title"
    }
}
