package ch.beekeeper.features.chat.dagger.components.subcomponents

import dagger.Subcomponent

/**
 * Injects the chat's activities; each activity adds its inject method as it comes in.
 */
@Subcomponent
internal interface ChatActivitySubcomponent
