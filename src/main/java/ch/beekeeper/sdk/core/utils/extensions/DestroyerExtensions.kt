package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.disposables.Disposable

fun Disposable.toDestroyable(): Destroyable = object : Destroyable {
    override fun destroy() = dispose()
}

/**
 * The subscription is disposed when [destroyer] is destroyed; the result disposes it earlier.
 */
fun Disposable.ownedBy(destroyer: Destroyer): Destroyable = destroyer.own(toDestroyable())

fun <T : Destroyable> T.ownedBy(destroyer: Destroyer): T = destroyer.own(this)
