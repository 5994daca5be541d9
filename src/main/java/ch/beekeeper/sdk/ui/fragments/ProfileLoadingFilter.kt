/*
 * Accepts a profile only when it was not loaded with custom fields.
 */
package ch.beekeeper.sdk.ui.fragments

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile

internal object ProfileLoadingFilter : (Profile) -> Boolean {
    override fun invoke(profile: Profile): Boolean = !profile.wasLoadedWithCustomFields
}
