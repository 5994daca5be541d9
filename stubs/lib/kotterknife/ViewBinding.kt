// Stands in for kotterknife (view binding by delegated properties), which no registry serves.
package kotterknife

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    ViewBinding(id) { activity: Activity -> activity.window.decorView }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
    ViewBinding(id) { view: View -> view }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    ViewBinding(id) { fragment: Fragment -> fragment.view }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    ViewBinding(id) { holder: RecyclerView.ViewHolder -> holder.itemView }

/**
 * Looks the view up in the owner's root view on first read and keeps it while that root stays the
 * same, so a fragment whose view was created anew finds the new one.
 */
private class ViewBinding<T, V : View>(
    private val id: Int,
    private val rootOf: (T) -> View?
) : ReadOnlyProperty<T, V> {

    private var root: View? = null
    private var view: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val currentRoot = rootOf(thisRef) ?: notFound(property)
        if (currentRoot !== root) {
            view = currentRoot.findViewById<V>(id) ?: notFound(property)
            root = currentRoot
        }
        return view!!
    }

    private fun notFound(property: KProperty<*>): Nothing =
        throw IllegalStateException("${property.name}: no view with id $id to bind")
}
