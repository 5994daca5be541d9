/*
 * Drives the More screen. It holds the item list, search visibility and an optional dialog in a
 * view state that is updated piecewise through partial states. initialize starts the item stream
 * and a conditional refresh of navigation extensions, and every subscription is tied to destroyer.
 * Button clicks are dispatched by ActionId to URL openings via openLink, or to one-off events such
 * as logout and onboarding restart. Logout first shows a confirmation dialog stored in view state;
 * the dialog callbacks clear it, and only a positive click emits the logout event.
 */
package ch.beekeeper.sdk.ui.domains.more.viewmodels

import android.app.Application

import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.more.events.MoreEvent
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.more.viewstate.MoreViewState
import ch.beekeeper.sdk.ui.domains.more.viewstate.MoreViewStateReducer
import ch.beekeeper.sdk.ui.domains.more.viewstate.PartialMoreViewState
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

import javax.inject.Inject

class MoreViewModel @Inject constructor(
        application: Application,
        private val featureFlags: FeatureFlags,
        private val getMoreAdapterItemsUseCase: GetMoreAdapterItemsUseCase,
        private val clickNavigationExtensionUseCase: ClickNavigationExtensionUseCase,
        private val updateNavigationExtensionsIfNeededUseCase: UpdateNavigationExtensionsIfNeededUseCase,
        private val fetchNavigationExtensionsUseCase: FetchNavigationExtensionsUseCase,
        private val userPreferences: UserPreferences
) : BaseActivityViewModel<MoreViewState, PartialMoreViewState>(application), WithDialog {

    /**
     * Guards initialize so that repeated calls, for example on screen recreation, do not add
     * duplicate subscriptions.
     */
    private var initialized = false

    override val viewStateReducer = MoreViewStateReducer

    /**
     * Starts with no items and no dialog. Search visibility reflects the flag at the moment the
     * state is created.
     */
    override fun initNewViewState() = MoreViewState(
            items = PartialMoreViewState.Items(emptyList()),
            searchVisible = PartialMoreViewState.SearchVisible(featureFlags.isExternalSearchEnabled()),
            dialog = PartialMoreViewState.Dialog(null)
    )

    fun initialize() {
        if (initialized) return

        initialized = true

        // Each emitted list replaces the items in the view state. Errors go to handleError, which
        // ends this subscription.
        getMoreAdapterItemsUseCase()
            .subscribe(
                { items -> updatePartialViewState(PartialMoreViewState.Items(items)) },
                { handleError(it) }
            ).ownedBy(destroyer)

        // The fetch is started only after the "if needed" check succeeds. Failures of either step
        // are only logged, so the screen keeps showing stored extensions. New data then reaches
        // the screen through the item stream above.
        updateNavigationExtensionsIfNeededUseCase()
            .subscribe(
                { fetchNavigationExtensionsUseCase().subscribeWithExceptionLogging().ownedBy(destroyer) },
                { logException(it) }
            ).ownedBy(destroyer)
    }

    /**
     * The when covers every ActionId case handled here. Most cases open a URL, while onboarding
     * restart and logout go through events or a dialog.
     */
    fun onIconButtonClicked(actionId: ActionId) {
        when(actionId) {
            ActionId.PROFILE -> openUserProfile()
            ActionId.USER_DIRECTORY -> openUserDirectory()
            ActionId.INVITE_USER -> openInviteUser()
            ActionId.SETTINGS -> openSettings()
            ActionId.SUPPORT -> openSupport()
            ActionId.INFORMATION -> openInformationPage()
            ActionId.RESTART_ONBOARDING -> restartOnboarding()
            ActionId.LOGOUT -> showLogoutDialog()
        }
    }

    /**
     * The profile link is built from the stored user id, not from the user object used to build
     * the list.
     */
    private fun openUserProfile() = openLink(UrlRepository.profileUrl(userPreferences.userId))

    private fun openUserDirectory() = openLink(UrlRepository.profilesUrl())

    private fun openSettings() = openLink(UrlRepository.settingsUrl())

    private fun openSupport() = openLink(UrlRepository.supportUrl())

    private fun openInformationPage() = openLink(UrlRepository.informationUrl())

    private fun openInviteUser() = openLink(UrlRepository.inviteUserUrl())

    private fun openSearch() = openLink(UrlRepository.searchUrl())

    /**
     * The dialog is part of the view state rather than shown directly. Logout happens only after
     * onDialogEvent reports a positive click.
     */
    private fun showLogoutDialog() {
        updatePartialViewState(
                PartialMoreViewState.Dialog(
                        AlertDialogConfig(
                                message = StringResLocalizable(R.string.warning_confirm_logout),
                                positiveButtonLabel = StringResLocalizable(R.string.btn_logout),
                                negativeButtonLabel = StringResLocalizable(R.string.btn_cancel)
                        )
                )
        )
    }

    /**
     * Any dialog event clears the dialog first, so it never stays visible after a click. Only the
     * positive button of an alert dialog leads to logout.
     */
    override fun onDialogEvent(event: WithDialog.DialogEvent) {
        dismissDialog()

        if (event is AlertDialogButtonClicked && event.button == AlertDialogButtonClicked.Button.POSITIVE) {
            logout()
        }
    }

    private fun logout() {
        emitEvent(MoreEvent.Logout)
    }

    override fun onDialogCancelled() {
        dismissDialog()
    }

    private fun dismissDialog() {
        updatePartialViewState(PartialMoreViewState.Dialog(null))
    }

    /**
     * The flag is checked again here, so a click does nothing if search has been disabled since
     * the state was created.
     */
    fun onSearchButtonClicked() {
        if (featureFlags.isExternalSearchEnabled()) {
            openSearch()
        }
    }

    private fun restartOnboarding() {
        emitEvent(MoreEvent.RestartOnboarding)
    }

    /**
     * The use case turns the extension id into the link to open. Errors go to handleError, and
     * each click creates its own subscription tied to destroyer.
     */
    fun onNavigationExtensionClicked(navigationExtensionId: String) {
        clickNavigationExtensionUseCase(ClickNavigationExtensionUseCase.Params(navigationExtensionId))
            .subscribe(
                { openLink(it) },
                { handleError(it) }
            ).ownedBy(destroyer)
    }
}
