/*
 * Builds read-only property delegates that look up a ViewModel through a ViewModelProvider. The
 * plain variants use the provider's default factory on the delegate's target. The injectable
 * variants use the host's viewModelFactory on the receiver itself. Each one wraps the lookup in a
 * LazyWithTarget lambda that ignores its second argument.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty

import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.LazyWithTarget

/**
 * The reified V supplies the Class, so callers pass none.
 */
inline fun <reified V : ViewModel> FragmentActivity.bindViewModel(): ReadOnlyProperty<FragmentActivity, V> {
    return bindViewModelOf(V::class.java)
}

inline fun <reified V : ViewModel> Fragment.bindViewModel(): ReadOnlyProperty<Fragment, V> {
    return bindViewModelOf(V::class.java)
}

inline fun <reified V : ViewModel> Activity.bindInjectableViewModel(): ReadOnlyProperty<Activity, V> {
    // The provider is built on this receiver, not on the lambda's target.
    return LazyWithTarget { _: Activity, _ ->
        ViewModelProvider(this, viewModelFactory)[V::class.java]
    }
}

inline fun <reified V : ViewModel> BaseFragment.bindInjectableViewModel(): ReadOnlyProperty<Fragment, V> {
    return LazyWithTarget { _: Fragment, _ ->
        ViewModelProvider(this, viewModelFactory)[V::class.java]
    }
}

fun <V : ViewModel> FragmentActivity.bindViewModelOf(clazz: Class<V>): ReadOnlyProperty<FragmentActivity, V> {
    return clazz.bind(getViewModelProviderFinder(this))
}

fun <V : ViewModel> Fragment.bindViewModelOf(clazz: Class<V>): ReadOnlyProperty<Fragment, V> {
    return clazz.bind(getViewModelProviderFinder(this))
}

/**
 * The activity parameter only selects this overload; the returned lambda builds a provider for
 * whatever target it is given.
 */
private fun getViewModelProviderFinder(activity: FragmentActivity): (FragmentActivity) -> ViewModelProvider {
    return { ViewModelProvider(it) }
}

private fun getViewModelProviderFinder(fragment: Fragment): (Fragment) -> ViewModelProvider {
    return { ViewModelProvider(it) }
}

private fun <T, V> Class<V>.bind(finder: (T) -> ViewModelProvider): LazyWithTarget<T, V> where V : ViewModel {
    return LazyWithTarget { target, _ ->
        finder(target).get(this)
    }
}
