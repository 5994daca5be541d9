/*
 * Shows the picked files for confirmation before they are sent. IntentBuilder stores the file
 * URIs, plus an optional subtitle and avatar URL. onCreate puts the subtitle and avatar on the
 * toolbar, and buildFragment hands the URIs to a FileConfirmationFragment.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Asks to confirm each picked file before it is sent to a conversation, whose name and avatar the
 * toolbar shows; the confirmed files come back as the result (see [FileConfirmationFragment]).
 */
internal class FileConfirmationActivity : BaseFragmentActivity<FileConfirmationFragment>() {

    /**
     * The files are a constructor argument, so every intent built here carries the list.
     */
    class IntentBuilder(context: Context, files: List<Uri>) : ActivityIntentBuilder(context, FileConfirmationActivity::class.java) {

        init {
            intent.putParcelableArrayListExtra(EXTRA_FILES, ArrayList(files))
        }

        /**
         * Passing null still writes the key, with a null value.
         */
        fun subtitle(subtitle: String?): IntentBuilder {
            intent.putExtra(EXTRA_SUBTITLE, subtitle)
            return this
        }

        fun avatarUrl(avatarUrl: String?): IntentBuilder {
            intent.putExtra(EXTRA_AVATAR_URL, avatarUrl)
            return this
        }
    }

    private val subtitle: String? by bindOptionalExtra(EXTRA_SUBTITLE)
    private val avatarUrl: String? by bindOptionalExtra(EXTRA_AVATAR_URL)

    override val layoutResource: Int = R.layout.file_confirmation_activity
    override val transitionOut: Int = R.anim.slide_out_right

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the toolbar is not an AvatarToolbar, the avatar step below is skipped and only the
        // subtitle is shown.
        setSubtitle(subtitle)
        (toolbar as? AvatarToolbar)?.setAvatarUrl(avatarUrl, glide)
    }

    /**
     * An intent without the file list yields an empty list, so the fragment is built with no files
     * rather than failing.
     */
    override fun buildFragment() = FileConfirmationFragment.Builder(
        intent.getParcelableArrayListExtra<Uri>(EXTRA_FILES).orEmpty()
    ).build()

    /**
     * Private, so only IntentBuilder and this class use these keys.
     */
    private companion object {
        const val EXTRA_FILES = "ch.beekeeper.sdk.ui.activities.FileConfirmationActivity.input_files"
        const val EXTRA_SUBTITLE = "ch.beekeeper.sdk.ui.activities.FileConfirmationActivity.subtitle"
        const val EXTRA_AVATAR_URL = "ch.beekeeper.sdk.ui.activities.FileConfirmationActivity.avatar_url"
    }
}
