/*
 * Supplies "@"-mention suggestions for a conversation input by fetching matching profiles from the
 * profile service on the calling thread and binding each one into a user suggestion row. Text is
 * filtered only after an "@" prefix, which is stripped before querying. A chosen suggestion is
 * encoded as "url|displayName", and the companion object splits that string back apart.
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

class ConversationMentionSuggestionAdapter(
        context: Context,
        glide: RequestManager,
        private val profileService: ProfileServiceProvider
) : BaseMentionSuggestionAdapter(context, glide) {

    /**
     * blockingGet rethrows checked errors wrapped in a RuntimeException, so an IOException cause
     * (a failed network read) yields no suggestions, while any other failure propagates.
     */
    override fun fetchSuggestions(query: String): List<Suggestion> = try {
        profileService.fetchProfileSuggestions(query).blockingGet()
    } catch (exception: RuntimeException) {
        if (exception.cause is IOException) emptyList() else throw exception
    }

    override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it has the display-name field; views from any other
        // layout are replaced by a freshly inflated suggestion row.
        val view = convertView?.takeIf { it.findViewById<View>(R.id.display_name) != null }
                ?: LayoutInflater.from(context).inflate(R.layout.user_suggestion_item, parent, false)

        getItem(position).let { suggestion ->
            view.findViewById<TextView>(R.id.display_name)!!.text = suggestion.value
            view.findViewById<TextView>(R.id.display_name_extension)!!.text = suggestion.extension
            // The avatar is set only for a non-null, non-empty URL.
            suggestion.avatar?.takeIf { it.isNotEmpty() }?.let {
                view.findViewById<AvatarView>(R.id.beekeeper_user_suggestion_avatar)!!.setAvatarUrl(it, glide)
            }
        }
        return view
    }

    override fun enableFilter(text: CharSequence): Boolean = text.length > 1 && text[0] == '@'

    override fun getQueryString(text: CharSequence) = text.subSequence(1, text.length).toString()

    /**
     * Null parts become empty strings, e.g. url "u" and value "Ann" give "u|Ann".
     */
    override fun serializeToSuggestionString(suggestion: Suggestion) = "${suggestion.url ?: ""}|${suggestion.value ?: ""}"

    companion object {
        /**
         * Splitting with limit 2 keeps any later "|" in the name: "u|A|B" gives url "u" and name
         * "A|B". A string with no "|" yields one part, so it[1] throws.
         */
        fun deserializeFromSuggestionString(suggestionString: String) = suggestionString.split("|", limit = 2).let {
            SuggestionDTO(it[0], it[1])
        }

        class SuggestionDTO(val url: String, val displayName: String)
    }
}
