/*
 * Storage contract with a single operation: resetting the stored notification count.
 */
package ch.beekeeper.sdk.core.domains.status

import io.reactivex.Completable

interface StatusDAO {
    fun resetNotificationCount(): Completable
}
