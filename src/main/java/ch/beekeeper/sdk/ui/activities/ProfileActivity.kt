/*
 * Loads a profile by username or id, or the signed-in user's own profile when neither is given,
 * and redraws the screen each time the stored profile item changes. onCreate gets the profile data
 * from the controller and attaches a restarter callback that calls showProfile. It then starts a
 * server update, whose failure either opens the missing-profile screen or goes to the error
 * handler. showProfile also rebuilds the options menu, so the edit action appears only once the
 * loaded profile is known to be one's own.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.analytics.domains.MiscAnalytics
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotterknife.bindView

/**
 * A person's profile, by username or id (one's own without either): avatar, name, totals as the
 * tenant allows, the custom fields, and buttons to chat with or call the person. A profile the
 * server doesn't know opens the "not found" screen instead.
 */
class ProfileActivity : BaseActivity() {

    @Inject lateinit var profilesAnalytics: ProfilesAnalytics
    @Inject lateinit var chatAnalytics: LegacyChatAnalytics
    @Inject lateinit var miscAnalytics: MiscAnalytics

    private val profileController by lazy { destroyer.own(ProfileController(context)) }
    /**
     * Assigned in onCreate; onCreateOptionsMenu reads it, so the menu must not be built before
     * onCreate has set it.
     */
    private lateinit var profile: SingleItemData<Profile>

    private val avatar: AvatarView by bindView(R.id.profile_avatar)
    private val name: TextView by bindView(R.id.profile_name)
    private val nameExtension: TextView by bindView(R.id.profile_name_extension)
    private val totals: TextView by bindView(R.id.profile_totals)
    private val chatButton: View by bindView(R.id.profile_chat_button)
    private val callButton: View by bindView(R.id.profile_call_button)
    private val fieldContainer: ViewGroup by bindView(R.id.profile_field_container)

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity)
        setTitle(R.string.title_profile)

        // A null extra, which IntentBuilder passes for one's own profile, falls back to
        // preferences.userId.
        profile = profileController.getProfile(extras.getString(EXTRA_USERNAME_OR_ID) ?: preferences.userId)
        // showProfile runs only for a non-null item, so before the profile is stored the views
        // keep their layout defaults.
        restarter.own(RestarterUtil.attach(profile) { profile.item?.let(::showProfile) })
        // Success is ignored here because the new data reaches the screen through the restarter
        // attached above. Errors are observed on the main thread because onUpdateFailed may start
        // an activity and finish this one.
        profileController.update(profile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, ::onUpdateFailed)
            .ownedBy(destroyer)
    }

    private fun onUpdateFailed(error: Throwable) {
        // Only a not-found service error swaps in the missing-profile screen; any other error
        // keeps this screen with the profile already stored and goes to the error handler.
        if ((error as? BeekeeperServiceException)?.isNotFoundError == true) {
            MissingProfileActivity.IntentBuilder(context).startActivity(context)
            finish()
        } else {
            errorHandler.handle(error)
        }
    }

    private fun showProfile(profile: Profile) {
        val isOwnProfile = profile.userId == preferences.userId
        // Whether this is one's own profile is known only after loading, so the menu is rebuilt on
        // every redraw.
        invalidateOptionsMenu()
        avatar.setAvatarUrl(profile.avatar, glide)
        name.text = profile.displayName
        nameExtension.text = profile.displayNameExtension
        nameExtension.setVisible(!profile.displayNameExtension.isNullOrEmpty())

        val totalPosts = profile.totalPosts
        // The totals line needs both the flag and a non-null totalPosts. Missing comments or likes
        // show as 0: for example, posts 5, comments null and likes 2 are formatted as 5, 0 and 2.
        totals.setVisible(featureFlags.shouldShowProfileStats() && totalPosts != null)
        totals.text = getString(R.string.profile_totals, totalPosts ?: 0, profile.totalComments ?: 0, profile.totalLikes ?: 0)

        chatButton.setVisible(!isOwnProfile && !profile.isBot)
        chatButton.setOnClickListener { handleEvent(BaseActivityEvent.HandleLink(chatUrl(profile.userId))) }

        val phoneNumber = profile.getPhoneNumber()
        // Hidden for one's own profile, when the flag is off, or when the phone number is null or
        // empty.
        callButton.setVisible(!isOwnProfile && featureFlags.shouldShowCallButtonOnProfile() && !phoneNumber.isNullOrEmpty())
        callButton.setOnClickListener {
            chatAnalytics.trackCallChatButtonClicked()
            // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
            // call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
        }

        // showProfile runs again on each change, so old field views are removed first or they
        // would pile up; only fields with a valid value are added.
        fieldContainer.removeAllViews()
        profile.customFields.filter { it.isValidValue() }.forEach { field ->
            fieldContainer.addView(ProfileFieldView(context).apply { setField(field, isEdited = false) })
        }
    }

    /**
     * One's own profile offers its editor, which starts with the signed-in user as stored.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Before the profile loads, item is null and no edit action is added; the
        // invalidateOptionsMenu call in showProfile brings it in later.
        if (profile.item?.userId == preferences.userId) {
            inflateMenu(menu, R.menu.profile_activity)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_edit_profile) return super.onOptionsItemSelected(item)
        // The editor gets a detached copy of the stored user, because use closes the realm when
        // the block ends; if no user is stored, nothing opens.
        realmFactory.createInstance().use { realm -> Repository.getUser(realm)?.let(realm::copyFromRealm) }
            ?.let { ProfileEditorActivity.IntentBuilder(context, it).startActivity(context) }
        return true
    }

    private fun chatUrl(userId: String): Uri =
        if (featureFlags.isChatsV2Enabled()) UrlRepository.oneOnOneChatUrl(userId) else UrlRepository.legacyOneOnOneChatUrl(userId)

    /**
     * A null [usernameOrId] opens the signed-in user's own profile.
     */
    class IntentBuilder(context: Context, usernameOrId: String?) : ActivityIntentBuilder(context, ProfileActivity::class.java) {
        init {
            intent.putExtra(EXTRA_USERNAME_OR_ID, usernameOrId)
        }
    }

    companion object {
        private const val EXTRA_USERNAME_OR_ID = "ch.beekeeper.sdk.ui.activities.ProfileActivity.usernameOrId"
    }
}
