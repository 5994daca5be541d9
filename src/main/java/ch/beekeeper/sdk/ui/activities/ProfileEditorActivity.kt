/*
 * Lets the user edit their own profile: the avatar picture and a list of custom fields. onCreate
 * reads the user JSON from saved state or the intent into two wrappers, an edited copy and an
 * untouched original, and sets up the collapsing toolbar and the avatar-upload observers. Avatar
 * changes follow a fixed path: camera and storage permission, then the file picker, then a
 * view-model upload, then LiveData updates that refresh the avatar and the menu. Saving copies the
 * field views into the model, checks required fields and calls updateUser, returning the user id
 * as the result. Pressing back compares the edited copy with the original to decide whether to ask
 * before discarding.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.UserWrapper
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisiblyEnabled
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotterknife.bindView

/**
 * The intent must carry EXTRA_USER, normally set through IntentBuilder; if it is missing, onCreate
 * finishes immediately.
 */
class ProfileEditorActivity : BaseActivity() {

  companion object {
    /**
     * Put in the result intent on a successful save, so the caller can read which user was edited.
     */
    const val EXTRA_USER_ID = "ch.beekeeper.sdk.ui.activities.ProfileEditorActivity.user_id"

    private const val EXTRA_USER = "ch.beekeeper.sdk.ui.activities.ProfileEditorActivity.user"
    private const val EXTRA_AVATAR = "ch.beekeeper.sdk.ui.activities.ProfileEditorActivity.avatar"

    /**
     * Request code for the file picker, matched again in onActivityResult.
     */
    private const val RESULT_PICTURE_SELECTION = 83

    val transitionIn: Int = R.anim.fade_in
  }

  /**
   * Serializes the user to JSON under EXTRA_USER; the optional avatar Uri is uploaded right away
   * on first creation.
   */
  class IntentBuilder(context: Context, user: User) : ActivityIntentBuilder(context, ProfileEditorActivity::class.java) {

    init {
      intent.putExtra(EXTRA_USER, user.toJson())
    }

    fun avatar(newAvatar: Uri) = apply { intent.putExtra(EXTRA_AVATAR, newAvatar) }
  }

  @Inject lateinit var profilesAnalytics: ProfilesAnalytics
  @Inject lateinit var settingsAnalytics: SettingsAnalytics

  /**
   * Created on first use in save and registered with destroyer, which then owns its lifetime.
   */
  private val userController by lazy { destroyer.own(UserController(context)) }
  private val newAvatar: Uri? by bindOptionalExtra(EXTRA_AVATAR)
  private val viewModel: ProfileEditorViewModel by bindInjectableViewModel()
  /**
   * Parsed from the same JSON as user but never edited; hasChanges compares against it.
   */
  private lateinit var originalUser: UserWrapper
  /**
   * Edited copy: field views commit into it, and its avatar is replaced once an upload yields a
   * new URL.
   */
  private lateinit var user: UserWrapper
  private val avatarContainer by bindView<View>(R.id.avatar_container)
  private val avatarView by bindView<AvatarView>(R.id.profile_avatar)
  private val avatarOverlay by bindView<ImageView>(R.id.profile_avatar_overlay)
  private val avatarProgress by bindView<ProgressBar>(R.id.avatar_progress)
  private val fieldsContainer by bindView<ViewGroup>(R.id.profile_field_container)
  private val collapsingToolbar by bindView<CollapsingToolbarLayout>(R.id.collapsing_toolbar)

  /**
   * Results reach it through onRequestPermissionsResult and come out of its permissionResponses
   * stream, which onCreate subscribes to.
   */
  private val permissionManager = PermissionManager()

  override val hasCrossHomeIcon = true
  override val transitionOut: Int
    get() = R.anim.fade_out

  override fun inject() {
    provideUIActivitySubcomponent().inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.profile_editor_activity)

    // Without the user JSON nothing can be shown, and the getString!! below would throw.
    if (!extras.containsKey(EXTRA_USER)) {
      finish()
      return
    }

    // The page view is tracked only on first creation, not when the activity is recreated.
    if (isRecreated.not()) {
      settingsAnalytics.trackProfileSettingsPageViewed()
    }

    // Prefer the user saved across recreation over the one passed in the intent
    val userBundle = if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_USER)) savedInstanceState else extras
    val userAsJSON = userBundle.getString(EXTRA_USER)!!

    // Two separate wrappers are built from the same JSON, so edits to user leave originalUser
    // unchanged.
    user = UserWrapper(context, userAsJSON, featureFlags)
    originalUser = UserWrapper(context, userAsJSON, featureFlags)

    toolbarTitle?.visibility = View.INVISIBLE
    // Only a granted response opens the picker; a denied one does nothing.
    restarter.own(RestarterUtil.attach(permissionManager.permissionResponses) {
      if (it.isGranted) {
        showAvatarUploadDialog()
      }
    })

    setupToolbar()
    setupAvatar()

    // The passed avatar is uploaded only on first creation, so recreating the activity does not
    // start a second upload.
    newAvatar?.takeIf { !isRecreated }?.let(::uploadPicture)
  }

  private fun setupToolbar() {
    collapsingToolbar.setContentScrimColor(toolbarBackgroundColor)
    collapsingToolbar.setBackgroundColor(toolbarBackgroundColor)
    collapsingToolbar.expandedTitleGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    collapsingToolbar.setCollapsedTitleTextColor(toolbarTitleColor)
    collapsingToolbar.setExpandedTitleColor(toolbarTitleColor)

    // The listener runs on every app bar offset change. The offset is 0 when fully expanded and
    // grows more negative while collapsing: -30 keeps the avatar shown, while -50 hides it and
    // shows the toolbar title.
    val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener lambda@ { _, verticalOffset ->
      val avatarContentVisible = verticalOffset > -40

      // Fades run only when visibility actually changes; the last state is kept in the view model.
      if (avatarContentVisible == viewModel.toolbarContentVisibleBefore) {
        return@lambda
      }

      viewModel.toolbarContentVisibleBefore = avatarContentVisible

      if (avatarContentVisible) {
        AnimationUtils.fadeIn(avatarContainer)
        AnimationUtils.fadeOut(toolbarTitle!!)
      } else {
        AnimationUtils.fadeOut(avatarContainer)
        AnimationUtils.fadeIn(toolbarTitle!!)
      }
    }

    // The listener is added on start and removed on stop through the restarter.
    restarter.own(object : Restartable {
      override fun start() {
        appBar!!.addOnOffsetChangedListener(onOffsetChangedListener)
      }

      override fun stop() {
        appBar!!.removeOnOffsetChangedListener(onOffsetChangedListener)
      }
    })
  }

  private fun setupAvatar() {
    avatarOverlay.setOnClickListener {
      // Taps are ignored unless the view model allows avatar changes; the picker opens later, from
      // the permission response.
      if (viewModel.isAvatarChangeAllowed()) {
        permissionManager.requestCameraAndStorage(this)
      }
    }

    // Each non-null upload id feeds its upload data into avatarUpload, which fires the observer
    // below; null ids are skipped.
    viewModel.avatarFileUploadId.observe(this) { avatarFileUploadId ->
      (viewModel.avatarUpload to avatarFileUploadId)
          .takeIf { (_, avatarFileUploadId) -> avatarFileUploadId != null }
          ?.also { (uploadWrapper, avatarFileUploadId) -> uploadWrapper.setData(viewModel.getFileUploadData(avatarFileUploadId!!)) }
    }

    // Every change in upload state rebuilds the menu, so the done button reflects whether an
    // upload is running, and redraws the avatar.
    viewModel.avatarUpload.observe(this) {
      invalidateOptionsMenu()

      updateAvatar()
    }
  }

  private fun showAvatarUploadDialog() {
    startActivityForResult(
        FilePickerIntent.Builder(context)
            .title(R.string.title_select_picture)
            .includeCamera(true)
            .multiple(false)
            .build(), RESULT_PICTURE_SELECTION)
  }

  override fun onResume() {
    super.onResume()

    updateViews()

    hideSoftKeyboard()
  }

  private fun updateViews() {
    toolbar?.setTitle(R.string.title_edit_profile)

    updateFields()
  }

  private fun updateFields() {
    val fields = user.customFields

    // Existing views are reused; views are added or removed until the child count equals the field
    // count, and then every view is rebound by index. For example, 5 children and 3 fields: the
    // first two are removed.
    while (fieldsContainer.childCount < fields.size) {
      fieldsContainer.addView(ProfileFieldView(context))
    }

    while (fieldsContainer.childCount > fields.size) {
      fieldsContainer.removeViewAt(0)
    }

    fields.forEachIndexed { index, field ->
      val fieldView = fieldsContainer.getChildAt(index) as ProfileFieldView
      // Non-editable fields are bound read-only.
      fieldView.setField(field, isEdited = field.isEditable)
    }
  }

  /**
   * A picked image's local Uri is shown while it exists; otherwise the user's stored avatar is
   * shown.
   */
  private fun updateAvatar() {
    avatarView.setAvatarUrl(
        url = viewModel.avatarUpload.item?.originalUri?.toString() ?: user.avatar,
        glide = glide,
    )

    val uploadInProgress = viewModel.isUploadInProgress()

    avatarProgress.setVisible(uploadInProgress)
    avatarView.setInProgress(uploadInProgress)

    if (viewModel.checkForAvatarUploadError()) {
      showSnackbar(R.string.error_avatar_upload_failed)
    }

    // Writing the new URL into user makes hasChanges report a change and makes save send the new
    // avatar.
    viewModel.getNewAvatarUrl()?.let {
      user.avatar = it
    }
  }

  /**
   * Only editable fields commit. The child index must match the field index, as arranged by
   * updateFields.
   */
  private fun extractFieldValuesIntoModel() {
    user.customFields.forEachIndexed { index, field ->
      if (field.isEditable) {
        (fieldsContainer.getChildAt(index) as ProfileFieldView).commitValue()
      }
    }
  }

  /**
   * Every field's warning is set or cleared, so stale warnings disappear. Returns true if any
   * required field is null or empty.
   */
  private fun checkForEmptyRequiredFields(): Boolean {
    var emptyRequiredFields = false

    user.customFields.forEachIndexed { index, field ->
      val fieldView = fieldsContainer.getChildAt(index) as ProfileFieldView

      if (field.isRequired) {
        if (field.value.isNullOrEmpty()) {
          fieldView.showRequiredWarning()
          emptyRequiredFields = true
        } else {
          fieldView.hideRequiredWarning()
        }
      } else {
        fieldView.hideRequiredWarning()
      }
    }

    return emptyRequiredFields
  }

  private fun hasChanges(): Boolean {
    if (user.avatar != originalUser.avatar) {
      return true
    }

    // zip pairs fields by index and stops at the shorter list. normalize makes null and "" compare
    // equal: null against "" is no change, while "a" against "" is a change.
    if (user.customFields.zip(originalUser.customFields).any { (left, right) -> left.value.normalize() != right.value.normalize() }) {
      return true
    }

    return false
  }

  private fun String?.normalize(): String = this ?: ""

  /**
   * Current edits are committed before serializing, so onCreate restores the typed values from
   * savedInstanceState.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    extractFieldValuesIntoModel()

    outState.putString(EXTRA_USER, user.user.toJson())
  }

  override fun onPause() {
    super.onPause()

    hideSoftKeyboard()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Cancelled picks are ignored. Only the first file is used, since the picker is built with
    // multiple(false).
    if (requestCode == RESULT_PICTURE_SELECTION && resultCode == Activity.RESULT_OK) {
      val files = FilePickerIntent.Parser().getFiles(context, data)

      if (files.isEmpty()) {
        showSnackbar(R.string.error_avatar_upload_failed)
      } else {
        uploadPicture(files[0])
      }
    }
  }

  /**
   * The upload id is set on the main thread, starting the observer chain from setupAvatar.
   * Failures go to errorHandler, and destroyer owns the subscription.
   */
  private fun uploadPicture(file: Uri) {
    viewModel.createProfileAvatarUpload(file)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer { fileUploadId ->
          viewModel.avatarFileUploadId.value = fileUploadId
        }, Consumer<Throwable> { errorHandler.handle(it) })
        .ownedBy(destroyer)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    inflateMenu(menu, R.menu.profile_editor_activity)

    menu.findItem(R.id.menubtn_done).apply {
      // The done button is disabled while an upload runs, so saving has to wait for it.
      setVisiblyEnabled(viewModel.isUploadInProgress().not())
    }

    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == R.id.menubtn_done) {
      save()

      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  /**
   * Field values are committed first so hasChanges sees typed text. The discard dialog gets save
   * and finish as its two outcomes.
   */
  override fun onBackButton() {
    extractFieldValuesIntoModel()

    if (hasChanges()) {
      CommonDialogs
          .createDiscardWarning(context, ::save, ::finish)
          .showIfPossible()
    } else {
      super.onBackButton()
    }
  }

  private fun save() {
    extractFieldValuesIntoModel()

    // This check runs after the commit, so it sees the latest typed values, and it blocks the
    // request when a required field is empty.
    if (checkForEmptyRequiredFields()) {
      showSnackbar(R.string.error_required_profilefield_empty)
    } else {
      userController.updateUser(user.user)
          .bindBlocking(this)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            // The photo event is tracked only when the view model reports an avatar change; the
            // edit event is tracked on every successful save.
            if (viewModel.didAvatarChange) {
              profilesAnalytics.trackProfilePhotoUploaded()
            }
            profilesAnalytics.trackProfileEdited()

            val returnIntent = Intent()
                .putExtra(EXTRA_USER_ID, user.user.id)

            setResult(Activity.RESULT_OK, returnIntent)

            finish()
          }, { error ->
            handleSaveError(error)
          })
          .ownedBy(destroyer)
    }
  }

  private fun handleSaveError(error: Throwable) {
    errorHandler.handle(ErrorHandler.Builder(error).dialog()
        .message(if (error is BeekeeperServiceException && error.isBadRequest) {
          error.message ?: getString(R.string.error_failed_to_save_profile)
        } else {
          getString(R.string.error_failed_to_save_profile)
        })
        .retry(::save))
  }

  /**
   * Results are forwarded to permissionManager, whose response stream drives the picker.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    permissionManager.handle(requestCode, permissions, grantResults)
  }
}
