package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons

/**
 * A message addon; AddonWrapper holds one of each known type.
 */
interface Addon {
    var uuid: String?
}
