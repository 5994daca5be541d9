/*
 * Gives a FlowLayout one ComposerThumbnailView for each valid medium of the observed draft. A
 * restartable listener on the draft data calls dataChanged, but only between start and stop. start
 * also calls dataChanged directly, so changes made while stopped are shown. Every thumbnail sends
 * taps into one shared subject, exposed as clickedMedia, which destroy completes after stopping
 * the listener.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.customviews.ComposerThumbnailView
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import com.bumptech.glide.RequestManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The composer's thumbnails: one tile a medium of the draft, redrawn whenever the draft changes
 * while started. A tapped tile's medium comes out of clickedMedia.
 */
class ThumbnailAdapter(
    private val context: Context,
    private val glide: RequestManager,
    private val postDraftData: SingleItemData<PostDraft>
) : FlowLayoutAdapter(), Restartable, Destroyable {

    private val clickedMediaSubject = PublishSubject.create<MediumWrapper>()
    /**
     * Attached at construction, then switched on and off by start and stop below.
     */
    private val draftListener = RestarterUtil.attach(postDraftData) { dataChanged() }

    val clickedMedia: Observable<MediumWrapper>
        get() = clickedMediaSubject

    private val mediumWrappers: List<MediumWrapper>
        get() = postDraftData.item?.takeIf { it.isValid }?.mediumWrappers?.filter { it.isValid }.orEmpty()

    override fun getCount(): Int = mediumWrappers.size

    override fun getItemView(view: View?, parent: ViewGroup?, position: Int): View {
        // The given view is reused only when it is a thumbnail. Otherwise a new one is built that
        // shares the click subject.
        val thumbnail = view as? ComposerThumbnailView
            ?: ComposerThumbnailView(context, glide, clickedMediaSubject)
        thumbnail.mediumWrapper = mediumWrappers[position]
        return thumbnail
    }

    override fun start() {
        draftListener.start()
        dataChanged()
    }

    override fun stop() {
        draftListener.stop()
    }

    override fun destroy() {
        draftListener.stop()
        // Completes clickedMedia, so subscribers finish and no taps are emitted after this.
        clickedMediaSubject.onComplete()
    }
}
