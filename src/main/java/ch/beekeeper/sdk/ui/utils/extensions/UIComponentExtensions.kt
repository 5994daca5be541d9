/*
 * Resolves the UI component for a context through UIComponentProvider and reaches the activity,
 * fragment and service subcomponents only through that component, so each subcomponent comes from
 * the same component that the context maps to.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import ch.beekeeper.sdk.ui.dagger.components.UIComponent
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent

fun Context.provideUIComponent(): UIComponent = UIComponentProvider[this]

/**
 * Without the JvmName, this function and the extension above would both compile to a static
 * provideUIComponent(Context) and clash. The same holds for each Of twin below.
 */
@JvmName("provideUIComponentOf")
fun provideUIComponent(context: Context): UIComponent = context.provideUIComponent()

fun Context.provideUIActivitySubcomponent(): UIActivitySubcomponent =
    provideUIComponent().getUiActivitySubcomponent()

@JvmName("provideUIActivitySubcomponentOf")
fun provideUIActivitySubcomponent(context: Context): UIActivitySubcomponent = context.provideUIActivitySubcomponent()

fun Context.provideUIFragmentSubcomponent(): UIFragmentSubcomponent =
    provideUIComponent().getUiFragmentSubcomponent()

@JvmName("provideUIFragmentSubcomponentOf")
fun provideUIFragmentSubcomponent(context: Context): UIFragmentSubcomponent = context.provideUIFragmentSubcomponent()

fun Context.provideUIServiceSubcomponent(): UIServiceSubcomponent = provideUIComponent().getUiServiceSubcomponent()

@JvmName("provideUIServiceSubcomponentOf")
fun provideUIServiceSubcomponent(context: Context): UIServiceSubcomponent = context.provideUIServiceSubcomponent()
