package ch.beekeeper.sdk.ui.domains.profiles

import android.content.Context
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * The profile's display name; a profile that is not known (yet) reads as an unknown user.
 */
fun SimpleProfileRealmModel?.getLocalizableName(): Localizable =
    this?.displayName?.toLocalizable() ?: StringResLocalizable(R.string.label_unknown_user)

/**
 * The profiles' names, separated by commas.
 */
fun List<SimpleProfileRealmModel?>.getLocalizableNames(): Localizable = NamesLocalizable(map { it.getLocalizableName() })

private data class NamesLocalizable(private val names: List<Localizable>) : Localizable {
    override fun localize(context: Context): CharSequence = names.joinToString(", ") { it.localize(context) }
}
