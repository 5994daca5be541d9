package ch.beekeeper.sdk.core.domains.files.models

/**
 * Enum representing the states of a file download.
 *
 * @property index The index associated with each state.
 */
enum class FileDownloadState(val index: Int) {
    /**
     * Indices start at 1 and are looked up by value, not by ordinal, so reordering the constants
     * keeps stored indices valid.
     */
    DOWNLOADING(1), FINISHED(2), FAILED(3);

    companion object {
        /**
         * Converts the index to the corresponding state.
         *
         * @param index The index of the state.
         * @return The corresponding state.
         */
        fun fromIndex(index: Int): FileDownloadState =
            values().firstOrNull { it.index == index } ?: DOWNLOADING
    }
}
