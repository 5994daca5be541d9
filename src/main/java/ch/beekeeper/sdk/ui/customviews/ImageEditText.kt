/*
 * Lets the keyboard commit PNG, GIF or JPEG images into this field and passes each committed
 * content URI to subscribers of images. onCreateInputConnection declares those MIME types on the
 * EditorInfo and wraps the base connection, so a committed image reaches the lambda. The lambda
 * asks for read permission when needed, then pushes the URI into a PublishSubject. Subscribers
 * receive only images committed after they subscribe.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import ch.beekeeper.sdk.core.utils.extensions.logException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * EditText that accepts images committed from the keyboard through an [InputConnection]
 * and emits their content URIs via [images].
 */
open class ImageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EmojiEditText(context, attrs) {

    /**
     * Nothing is replayed from this subject, so a URI committed while no one is subscribed is
     * lost.
     */
    private val imagesSubject = PublishSubject.create<Uri>()

    /**
     * Observable that emits all images inserted by the user using the keyboard.
     */
    val images: Observable<Uri> = imagesSubject

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        // When the base class returns no connection, null is returned and no image handler is
        // installed.
        return super.onCreateInputConnection(editorInfo)?.let { ic ->
            EditorInfoCompat.setContentMimeTypes(editorInfo, SUPPORTED_TYPES)
            InputConnectionCompat.createWrapper(ic, editorInfo) { contentInfo, flags, _ ->
                try {
                    // Read permission is requested only on API N or later, and only when the
                    // keyboard set the grant-read flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0
                    ) {
                        contentInfo?.requestPermission()
                    }
                    contentInfo?.contentUri?.let { contentUri ->
                        imagesSubject.onNext(contentUri)
                    }
                    // The content counts as handled even when contentInfo or its URI is null. Only
                    // an exception returns false.
                    true
                } catch (e: Exception) {
                    logException(e)
                    false
                }
            }
        }
    }

    companion object {
        private val SUPPORTED_TYPES = arrayOf(
            "image/png", // PNG
            "image/gif", // GIF
            "image/jpeg" // JPG/JPEG
        )
    }
}
