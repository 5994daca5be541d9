package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion

object MediumUtil {

    /**
     * The narrowest image version at least width pixels wide, or the widest one when all are
     * narrower; a medium without versions gives its own URL (an empty one for a video).
     */
    fun getBestVersionForWidth(medium: Medium, width: Int): MediumVersion {
        val versions = medium.imageVersions.sortedBy { it.width }
        return versions.firstOrNull { it.width >= width } ?: versions.lastOrNull() ?: medium.thumbnailNullVersion
    }

    /**
     * The widest image version, for showing the medium on its own.
     */
    fun getFullScreenVersion(medium: Medium): MediumVersion =
        medium.imageVersions.maxByOrNull { it.width } ?: medium.thumbnailNullVersion

    fun containsFailedMedia(media: List<Medium>): Boolean = media.any { it.isError }

    /**
     * The same media in the same order, compared by id.
     */
    fun equals(media: List<Medium>?, otherMedia: List<Medium>?): Boolean =
        media.orEmpty().map { it.id } == otherMedia.orEmpty().map { it.id }
}
