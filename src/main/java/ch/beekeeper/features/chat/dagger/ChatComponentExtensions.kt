/*
 * Lets any Context reach the chat component and its activity, fragment and service subcomponents.
 * Each comes both as a Kotlin extension and as a plain function with its own JVM name for Java
 * callers. Every path goes through ChatComponentProvider, so all calls made for one application
 * share one component. Each subcomponent is fetched through its getter again on every call.
 */
package ch.beekeeper.features.chat.dagger

import android.content.Context
import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.features.chat.dagger.components.ChatComponentProvider
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent

internal fun Context.provideChatComponent(): ChatComponent = ChatComponentProvider[this]

/**
 * Without this JvmName, the function would clash with the extension above. That extension compiles
 * to a static method with the same name and the same Context parameter.
 */
@JvmName("provideChatComponentOf")
internal fun provideChatComponent(context: Context): ChatComponent = context.provideChatComponent()

internal fun Context.provideChatActivitySubcomponent(): ChatActivitySubcomponent =
    provideChatComponent().getChatActivitySubcomponent()

@JvmName("provideChatActivitySubcomponentOf")
internal fun provideChatActivitySubcomponent(context: Context): ChatActivitySubcomponent = context.provideChatActivitySubcomponent()

internal fun Context.provideChatFragmentSubcomponent(): ChatFragmentSubcomponent =
    provideChatComponent().getChatFragmentSubcomponent()

@JvmName("provideChatFragmentSubcomponentOf")
internal fun provideChatFragmentSubcomponent(context: Context): ChatFragmentSubcomponent = context.provideChatFragmentSubcomponent()

internal fun Context.provideChatServiceSubcomponent(): ChatServiceSubcomponent = provideChatComponent().getChatServiceSubcomponent()

@JvmName("provideChatServiceSubcomponentOf")
internal fun provideChatServiceSubcomponent(context: Context): ChatServiceSubcomponent = context.provideChatServiceSubcomponent()
