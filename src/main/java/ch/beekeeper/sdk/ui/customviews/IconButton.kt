/*
 * A vertical LinearLayout showing a main text, an optional subtext, an icon and top and bottom
 * divider lines, inflated from customviews_icon_button. Construction injects credentials and
 * inflates the layout. It then reads src, text, bold and dividers from XML, and only after that
 * applies the default text and icon colors. The local icon is stored as a drawable plus a tint
 * flag and color, and setIcon and setIconColor both go through updateIcon, so the tint is redone
 * whenever either changes. Remote icons skip that state: Glide loads them straight into the image
 * view, using the injected credentials.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.glide.CrossFadeTransitionFactory
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.IconFilter
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotterknife.bindView

open class IconButton : LinearLayout {

    companion object {
        // Bit flags accepted by setDividers
        const val DIVIDERS_NONE = 0
        const val DIVIDERS_BOTTOM = 1 shl 0
        /**
         * DIVIDERS_BOTTOM is 1 and DIVIDERS_TOP is 4. DIVIDERS_TOP or DIVIDERS_BOTTOM gives 5,
         * which shows both lines.
         */
        const val DIVIDERS_TOP = 1 shl 2

        /**
         * Every lookup finds its index with indexOf, so reordering this array doesn't change which
         * attribute each setter reads.
         */
        private val ATTRIBUTE_IDS = intArrayOf(android.R.attr.src, android.R.attr.text, R.attr.bold, R.attr.dividers)
    }

    /**
     * Filled by inject at the start of init. Remote icon loads pass it to Glide.
     */
    @Inject
    lateinit var credentials: BeekeeperCredentials

    /**
     * A null icon leaves the image view empty.
     */
    private var icon: Drawable? = null
    /**
     * Stays 0 until init calls setIconColor with the action_button color.
     */
    private var iconColor = 0

    private val mainTextView: TextView by bindView(R.id.beekeeper_icon_button_main_text)

    private val subtextView: TextView by bindView(R.id.beekeeper_icon_button_subtext)

    private val iconView: ImageView by bindView(R.id.beekeeper_icon_button_icon)

    private val topDivider: View by bindView(R.id.beekeeper_icon_button_top_divider)

    private val bottomDivider: View by bindView(R.id.beekeeper_icon_button_bottom_divider)

    private var isTinted: Boolean = true

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Every constructor calls this. Injection and setContentView must come first, because the
     * bound views only exist after inflation. Colors are applied after the XML attributes. An XML
     * icon is therefore first tinted with the field iconColor, still 0, and tinted again when
     * setIconColor runs. The local val iconColor shadows that field.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        context.provideUIComponent().inject(this)

        setContentView(R.layout.customviews_icon_button)

        setBackgroundResource(ViewUtils.getSelectableItemBackgroundResource(context, false))
        orientation = LinearLayout.VERTICAL

        val textColorPrimary = color(R.color.text_high_emphasis)

        val textColorHint = color(R.color.text_low_emphasis)

        val iconColor = color(R.color.action_button)

        var typedArray: TypedArray? = null
        if (attrs != null) {
            try {
                typedArray = context.obtainStyledAttributes(attrs, ATTRIBUTE_IDS)
                typedArray.getDrawable(ATTRIBUTE_IDS.indexOf(android.R.attr.src))?.let { setIcon(it) }
                setBold(typedArray.getBoolean(ATTRIBUTE_IDS.indexOf(R.attr.bold), false))
                setMainText(typedArray.getText(ATTRIBUTE_IDS.indexOf(android.R.attr.text)))
                // A missing dividers attribute falls back to DIVIDERS_BOTTOM, the same default as
                // the branch without attrs.
                setDividers(typedArray.getInt(ATTRIBUTE_IDS.indexOf(R.attr.dividers), DIVIDERS_BOTTOM))
            } finally {
                // Runs in finally, so the TypedArray is recycled even if a setter throws.
                typedArray?.recycle()
            }
        } else {
            setMainText(null)
            setDividers(DIVIDERS_BOTTOM)
        }

        // setMainTextColor also colors the subtext, so setSubtextColor must come after it to leave
        // the subtext in the hint color.
        setMainTextColor(textColorPrimary)
        setIconColor(iconColor)
        setSubtextColor(textColorHint)
        // Hides the subtext until some text is set.
        setSubText(null)
    }

    fun getMainText() : CharSequence?  {
        return mainTextView.text
    }
    fun setMainText(text: CharSequence?) {
        mainTextView.text = text
    }

    fun setMainText(@StringRes text: Int) {
        setMainText(context.getString(text))
    }

    fun setMainText(localizable: Localizable) {
        setMainText(localizable.localize(context))
    }

    fun getSubText() : CharSequence? {
        return subtextView.text
    }

    fun setSubText(text: CharSequence?) {
        // The subtext view is hidden for both null and "", so an empty subtext takes no space.
        subtextView.setVisible(!text.isNullOrEmpty())
        subtextView.text = text
    }

    fun setSubtext(@StringRes text: Int) {
        setSubText(context.getString(text))
    }

    fun setSubtext(text: Localizable?) {
        setSubText(text?.localize(context))
    }

    fun setBold(bold: Boolean) {
        mainTextView.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * The Glide result goes directly into iconView without touching icon or isTinted. A later
     * setIcon or setIconColor calls updateIcon and replaces it.
     */
    fun setRoundedIcon(url: Uri, glide: RequestManager) {
        applyIconWithTransformation(url, glide, CircleCrop())
    }

    fun setRoundedSquareIcon(url: Uri, glide: RequestManager) {
        applyIconWithTransformation(url, glide, RoundedCorners(dimen(R.dimen.icon_button_corner_radius)))
    }

    /**
     * DiskCacheStrategy.ALL caches both the source and the transformed bitmap. The transformation
     * sets the shape, and the image cross-fades in.
     */
    private fun applyIconWithTransformation(url: Uri, glide: RequestManager, transformation: Transformation<Bitmap>) {
        glide.load(url, credentials)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation)
                .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(false)))
                .into(iconView)
    }

    /**
     * Tinting is on by default. Pass false to keep the drawable's own colors.
     */
    fun setIcon(@DrawableRes iconResId: Int, isTinted: Boolean = true) {
        icon = drawable(iconResId)
        this.isTinted = isTinted
        updateIcon()
    }

    fun setIcon(icon: Drawable, isTinted: Boolean = true) {
        this.icon = icon
        this.isTinted = isTinted
        updateIcon()
    }

    /**
     * Tinted icons go through IconFilter with the current iconColor. A null icon clears the image.
     */
    private fun updateIcon() {
        icon?.let {
            if (isTinted)
                iconView.setImageDrawable(IconFilter.applyFilter(it, iconColor))
            else
                iconView.setImageDrawable(it)
        } ?: run {
            iconView.setImageDrawable(null)
        }
    }

    /**
     * Re-runs updateIcon so the icon already shown picks up the new color.
     */
    fun setIconColor(color: Int) {
        iconColor = color
        updateIcon()
    }

    fun setMainTextColor(color: Int) {
        mainTextView.setTextColor(color)
        subtextView.setTextColor(color)
    }

    fun setSubtextColor(color: Int) {
        subtextView.setTextColor(color)
    }

    /**
     * Each line is tested against its own bit. For example, 4 shows only the top line, 1 only the
     * bottom, 0 neither, and 2 neither, since it matches no flag.
     */
    fun setDividers(dividers: Int) {
        topDivider.setVisible(dividers and DIVIDERS_TOP != 0)
        bottomDivider.setVisible(dividers and DIVIDERS_BOTTOM != 0)
    }
}
