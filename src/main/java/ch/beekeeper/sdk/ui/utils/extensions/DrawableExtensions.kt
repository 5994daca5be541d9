/*
 * Renders a drawable into a bitmap, reusing a bitmap drawable's own bitmap.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * The drawable drawn at its intrinsic size (1×1 when it has none).
 */
fun Drawable.convertToBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) return bitmap
    // A drawable without an intrinsic size reports -1, so each side is raised to at least 1, since
    // createBitmap rejects such sizes.
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
