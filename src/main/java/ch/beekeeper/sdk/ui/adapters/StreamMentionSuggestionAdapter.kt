/*
 * Provides @-mention suggestions for a text field. enableFilter accepts text starting with "@",
 * getQueryString strips the "@", fetchSuggestions loads matching profiles, and getItemView renders
 * each one. A chosen suggestion is stored as a "key|value" string by serializeToSuggestionString
 * and read back by deserializeFromSuggestionString.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.AvatarView
import com.bumptech.glide.RequestManager
import java.io.IOException

class StreamMentionSuggestionAdapter constructor(
    context: Context,
    glide: RequestManager,
    private val profileService: ProfileServiceProvider,
) : BaseMentionSuggestionAdapter(context, glide) {

    companion object {
        /**
         * Splits only at the first "|": "jdoe|Jane|X" gives username "jdoe" and displayName
         * "Jane|X". Input with no "|" yields one chunk, and chunks[1] throws.
         */
        fun deserializeFromSuggestionString(suggestionString: String) = suggestionString
            .split("|", limit = 2)
            .let { chunks -> SuggestionDTO(chunks[0], chunks[1]) }

        class SuggestionDTO(val username: String, val displayName: String)
    }

    public override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A convertView is reused only if it has a display_name view, which marks it as this
        // suggestion layout; any other view is replaced by a fresh inflate.
        val actualConvertView = if (convertView?.findViewById<TextView>(R.id.display_name) == null) {
            null
        } else {
            convertView
        }

        val item: View = actualConvertView ?: LayoutInflater
            .from(context)
            .inflate(R.layout.user_suggestion_item, parent, false)
        val suggestion = getItem(position)
        val displayNameCtv = item.findViewById<TextView>(R.id.display_name)!!
        val displayNameExtensionCtv = item.findViewById<TextView>(R.id.display_name_extension)!!
        displayNameCtv.text = suggestion.value
        displayNameExtensionCtv.text = suggestion.extension

        val avatarUrl = suggestion.avatar
        // The avatar is loaded only for a non-null, non-empty URL.
        if (!avatarUrl.isNullOrEmpty()) {
            val avatarView = item.findViewById<View>(R.id.beekeeper_user_suggestion_avatar) as AvatarView
            avatarView.setAvatarUrl(avatarUrl, glide)
        }
        return item
    }

    override fun fetchSuggestions(query: String): List<Suggestion> {
        return try {
            // blockingGet blocks the calling thread until the service emits or fails.
            profileService.fetchProfileSuggestions(query).blockingGet()
        } catch (e: IOException) {
            emptyList()
        } catch (e: RuntimeException) {
            // blockingGet wraps checked exceptions in RuntimeException, so I/O errors are caught
            // both directly and wrapped, and become an empty list. Any other runtime error is
            // rethrown.
            if (e.cause is IOException) emptyList() else throw e
        }
    }

    override fun enableFilter(text: CharSequence): Boolean {
        // Needs "@" plus at least one character: "@" alone gives false, "@a" gives true.
        return text.length > 1 && text[0] == '@'
    }

    override fun getQueryString(text: CharSequence): String {
        // Drops the leading "@", so "@ann" becomes "ann". It expects text that enableFilter
        // accepted.
        return text.subSequence(1, text.length).toString()
    }

    override fun serializeToSuggestionString(suggestion: Suggestion): String {
        // A null key or value is written as empty, so key "u1" with a null value gives "u1|". The
        // key becomes the username when deserialized.
        return StringBuilder()
            .append(suggestion.key ?: "")
            .append("|")
            .append(suggestion.value ?: "")
            .toString()
    }
}
