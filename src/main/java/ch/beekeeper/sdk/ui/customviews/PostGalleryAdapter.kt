/*
 * Shows the media of one Post as MediumCardView items and publishes each tapped Medium through
 * clickedMedia. The adapter holds one post at a time. setPost swaps it, adds an entry at index 0
 * for the post's id to currentImageMap if none exists, and then calls dataChangedListener with a
 * null change set. currentItem reads and writes that per-post index, so a shared map keeps each
 * post's position. A null or invalid post reads as empty throughout.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context

import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post

import com.bumptech.glide.RequestManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.realm.OrderedCollectionChangeSet

internal class PostGalleryAdapter(
    private val context: Context,
    private val glide: RequestManager,
    private val elevation: Float
) {
    private val clickedMediaSubject = PublishSubject.create<Medium>()

    val clickedMedia: Observable<Medium>
        get() = clickedMediaSubject

    var dataChangedListener: ((OrderedCollectionChangeSet?) -> Unit)? = null
    var currentImageMap: MutableMap<Int, Int>? = null

    /**
     * The getter falls back to 0 when the post is missing or invalid, the map is null or has no
     * entry; the setter drops the value in those cases.
     */
    var currentItem: Int
        get() {
            val post = this.post
            if (post == null || !post.isValid)
                return 0
            return currentImageMap?.get(post.id) ?: 0
        }
        set(value) {
            val post = this.post
            if (post == null || !post.isValid)
                return
            currentImageMap?.set(post.id, value)
        }

    /**
     * The count is 0 for a null post, an invalid post or null media.
     */
    val count: Int
        get() = post?.let {
            if (it.isValid)
                it.media?.size
            else null
        } ?: 0

    private var post: Post? = null

    fun getItemView(view: MediumCardView?): MediumCardView =
        view ?: MediumCardView(context, glide, elevation)

    /**
     * The position must lie in 0 until count, and the media element is asserted non-null.
     */
    fun applyPhotoToView(view: MediumCardView, position: Int) {
        val post = post
        if (post == null || !post.isValid)
            return
        val medium = post.media[position]!!
        view.medium = medium
        view.setOnClickListener {
            // Validity is checked again at tap time, since the Realm object can become invalid
            // after binding.
            if (medium.isValid)
                clickedMediaSubject.onNext(medium)
        }
    }

    fun clearView(view: MediumCardView) {
        view.medium = null
    }

    fun setPost(value: Post?) {
        // This is an identity check, so passing the same instance skips the notification.
        if (post === value)
            return
        post = value
        if (value != null && value.isValid) {
            val id = value.id
            currentImageMap?.let {
                if (!it.containsKey(id)) {
                    it[id] = 0
                }
            }
        }
        // The listener also runs for a null post, so listeners redraw to an empty gallery.
        dataChanged()
    }

    private fun dataChanged() {
        dataChangedListener?.invoke(null)
    }
}
