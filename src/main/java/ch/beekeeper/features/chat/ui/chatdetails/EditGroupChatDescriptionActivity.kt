/*
 * Lets the user edit a group chat's description. IntentBuilder and the result both use the one
 * private key, so the caller reads the edited text under the same key it used to pass the
 * original. Saving sets RESULT_OK and closes the screen; leaving any other way sets no result
 * here.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import kotterknife.bindView

/**
 * Edits a group chat's description, starting from the given one; saving returns the text under
 * the "description" extra.
 */
class EditGroupChatDescriptionActivity : BaseActivity() {

    /**
     * Read with an empty fallback passed to bindExtra for when the caller sent no description.
     */
    private val description: String by bindExtra(EXTRA_DESCRIPTION, "")

    private val input: EditText by bindView(R.id.group_chat_description_input)
    private val saveButton: Button by bindView(R.id.group_chat_description_save)

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_details_edit_description)
        setTitle(R.string.title_edit_group_chat_description)
        // On a fresh start the field gets the passed description. After recreation this is
        // skipped, so the text the EditText restored is not overwritten by the original.
        if (savedInstanceState == null) input.setText(description)
        saveButton.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DESCRIPTION, input.text.toString()))
            finish()
        }
    }

    class IntentBuilder(context: Context, description: String) :
        ActivityIntentBuilder(context, EditGroupChatDescriptionActivity::class.java) {
        init {
            intent.putExtra(EXTRA_DESCRIPTION, description)
        }
    }

    private companion object {
        const val EXTRA_DESCRIPTION = "description"
    }
}
