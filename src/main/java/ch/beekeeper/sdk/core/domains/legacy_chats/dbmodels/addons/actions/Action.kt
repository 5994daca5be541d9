package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions

/**
 * What choosing an input option does; ActionWrapper holds one of each known type.
 */
interface Action
