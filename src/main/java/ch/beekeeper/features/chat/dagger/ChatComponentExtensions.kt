package ch.beekeeper.features.chat.dagger

import android.content.Context
import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.features.chat.dagger.components.ChatComponentProvider
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent

fun Context.provideChatComponent(): ChatComponent = ChatComponentProvider[this]

@JvmName("provideChatComponentOf")
fun provideChatComponent(context: Context): ChatComponent = context.provideChatComponent()

fun Context.provideChatActivitySubcomponent(): ChatActivitySubcomponent =
    provideChatComponent().getChatActivitySubcomponent()

@JvmName("provideChatActivitySubcomponentOf")
fun provideChatActivitySubcomponent(context: Context): ChatActivitySubcomponent = context.provideChatActivitySubcomponent()

fun Context.provideChatFragmentSubcomponent(): ChatFragmentSubcomponent =
    provideChatComponent().getChatFragmentSubcomponent()

@JvmName("provideChatFragmentSubcomponentOf")
fun provideChatFragmentSubcomponent(context: Context): ChatFragmentSubcomponent = context.provideChatFragmentSubcomponent()

fun Context.provideChatServiceSubcomponent(): ChatServiceSubcomponent = provideChatComponent().getChatServiceSubcomponent()

@JvmName("provideChatServiceSubcomponentOf")
fun provideChatServiceSubcomponent(context: Context): ChatServiceSubcomponent = context.provideChatServiceSubcomponent()
