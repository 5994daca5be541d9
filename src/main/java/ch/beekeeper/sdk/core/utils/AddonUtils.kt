package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.Addon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper

object AddonUtils {

    /**
     * The addon of the first wrapper, in list order, that holds an addon of this type; null when
     * none does.
     */
    fun <T : Addon> getFirstAddonOfType(addons: Iterable<AddonWrapper>, type: Class<T>): T? =
        addons.firstNotNullOfOrNull { wrapper -> wrapper.getAddon()?.takeIf(type::isInstance)?.let(type::cast) }
}
