/*
 * Wraps either a finished Medium or an in-progress FileUpload for Realm, and derives a display
 * State from whichever one is present. Each secondary constructor sets exactly one of the two.
 * hasMedium and hasFileUpload also check Realm's isValid, so a deleted object counts as absent.
 * state first asks isVideo, then picks an uploading, pre-processing, pending, ready or failed
 * state, and isInFinalState treats only the ready and failed states as final.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import io.realm.RealmObject

open class MediumWrapper() : RealmObject() {

    var medium: Medium? = null
    var fileUpload: FileUpload? = null

    constructor(medium: Medium) : this() {
        this.medium = medium
    }

    constructor(fileUpload: FileUpload) : this() {
        this.fileUpload = fileUpload
    }

    val hasMedium: Boolean
        get() {
            val medium = medium
            return medium != null && medium.isValid
        }

    val hasFileUpload: Boolean
        get() {
            val fileUpload = fileUpload
            return fileUpload != null && fileUpload.isValid
        }

    /**
     * Requires either a valid medium or a non-null fileUpload; when both are present, the medium's
     * flag wins.
     */
    fun isVideo(): Boolean {
        val isVideo: Boolean
        if (hasMedium) {
            isVideo = medium!!.isVideo
        } else {
            isVideo = fileUpload!!.isVideo
        }
        return isVideo
    }

    /**
     * Without a valid medium, a failed upload outranks pre-processing, so an upload that is both
     * failed and pre-processing yields FAILED_VIDEO.
     */
    val state: State get() {
        if (isVideo()) {
            return if (!hasMedium) {
                if (hasFileUpload && fileUpload?.hasFailed == true) {
                    State.FAILED_VIDEO
                } else if (hasFileUpload && fileUpload?.isPreProcessing == true) {
                    return State.PRE_PROCESSING_VIDEO
                } else {
                    State.UPLOADING_VIDEO
                }
            } else {
                if (medium?.isPending == true) {
                    State.PENDING_VIDEO
                } else if (medium?.isError == true) {
                    State.FAILED_VIDEO
                } else {
                    State.READY_VIDEO
                }
            }
        } else {
            return if (hasMedium) {
                State.READY_IMAGE
            } else {
                if (fileUpload?.hasFailed == true) {
                    State.FAILED_IMAGE
                } else {
                    State.UPLOADING_IMAGE
                }
            }
        }
    }

    /**
     * Returns false for PENDING_VIDEO, PRE_PROCESSING_VIDEO and both uploading states.
     */
    fun isInFinalState(): Boolean {
        return when (state) {
            State.READY_VIDEO, State.READY_IMAGE, State.FAILED_VIDEO, State.FAILED_IMAGE -> {
                true
            }
            else -> false
        }
    }

    enum class State {
        UPLOADING_IMAGE, READY_IMAGE, UPLOADING_VIDEO, PENDING_VIDEO, READY_VIDEO, FAILED_VIDEO, FAILED_IMAGE, PRE_PROCESSING_VIDEO
    }

    companion object {
        const val FIELD_FILE_UPLOAD = "fileUpload"
    }
}
