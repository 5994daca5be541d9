/*
 * Represents a post being written as a Realm object, started empty for a stream or copied from an
 * existing Post. Attached media sit in MediumWrapper entries, from which the getters derive the
 * finished media and the pending and too-big upload flags.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.UUIDUtils

import io.realm.RealmList
import io.realm.RealmObject

open class PostDraft() : RealmObject() {

    var id: Int = 0
    var title: String = ""
    var text: String = ""
    var labels: RealmList<String> = RealmList()
    var mediumWrappers: RealmList<MediumWrapper> = RealmList()
    var options: RealmList<PollOption> = RealmList()
    var mentionDetails: RealmList<StreamMention> = RealmList()
    var streamId: Int = 0
    var uuid: String? = null

    /**
     * Only this constructor assigns a uuid.
     */
    constructor(streamId: Int, postId: Int) : this() {
        id = postId
        this.streamId = streamId
        uuid = UUIDUtils.createUUID()
    }

    /**
     * Copies the post's fields, turning a null text or title into an empty string; uuid stays
     * null.
     */
    constructor(post: Post) : this() {
        id = post.id
        streamId = post.streamId
        text = post.text.orEmpty()
        title = post.title.orEmpty()
        labels = post.labels
        options = post.options
        mentionDetails = post.mentionDetails
        mediumWrappers = toMediumWrappers(post.media)
    }

    /**
     * Builds a new list from the wrappers whose hasMedium is true, so changing it leaves
     * mediumWrappers untouched.
     */
    val media: RealmList<Medium>
        get() = mediumWrappers
            .filter { it.hasMedium }
            .map { it.medium!! }
            .let { RealmList(*it.toTypedArray()) }

    val hasPendingOrUploadingMedia: Boolean
        get() = mediumWrappers.any {
            // Counts a wrapper with no medium whose upload is missing or has not failed; a wrapper
            // with a failed upload and no medium is not pending.
            !it.hasMedium && (!it.hasFileUpload || !it.fileUpload!!.hasFailed)
        }

    val hasTooBigMedia: Boolean
        get() = mediumWrappers.any { wrapper ->
            wrapper.hasFileUpload && wrapper.fileUpload!!.isFileTooBig
        }

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_MEDIUM_WRAPPERS = "mediumWrappers"
        const val FIELD_STREAM_ID = "streamId"

        private fun toMediumWrappers(media: RealmList<Medium>): RealmList<MediumWrapper> {
            val realmList = RealmList<MediumWrapper>()
            realmList.addAll(media.map { MediumWrapper(it) })
            return realmList
        }
    }
}
