package ch.beekeeper.sdk.core.database.model

import java.util.Date

/**
 * A model with the one date it is sorted and compared by.
 */
interface HasDate {
    val date: Date?
}
