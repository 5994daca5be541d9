/*
 * Holds six tenant colours as colour ints, plus two translucent variants of the link colour. The
 * constructor calls update once, so the values are ready on creation. Later calls read the tenant
 * config from the preferences again and overwrite all six. Each colour is parsed from its config
 * string. When that fails, it comes from the matching field of a newly built default Styling.
 */
package ch.beekeeper.sdk.ui.config

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import ch.beekeeper.sdk.core.domains.config.dbmodels.TenantConfig
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.ColorUtils
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import javax.inject.Inject

/**
 * The tenant's styling colours, read from the stored tenant config; [update] reads them again
 * after a new config was stored. A colour the config gives in a form that can't be read falls back
 * to the default styling's.
 */
@UIScope
class BeekeeperColors @Inject constructor(
    private val context: Context,
    private val preferences: UserPreferences
) {

    @ColorInt var main: Int = 0
        private set
    @ColorInt var mainContrast: Int = 0
        private set
    @ColorInt var background: Int = 0
        private set
    @ColorInt var backgroundContrast: Int = 0
        private set
    @ColorInt var link: Int = 0
        private set
    @ColorInt var linkContrast: Int = 0
        private set

    /**
     * Computed on each read from the current link colour, so it follows update without a field of
     * its own.
     */
    @get:ColorInt
    val linkLowOpacity: Int get() = ColorUtils.adjustAlpha(link, LOW_OPACITY)

    @get:ColorInt
    val linkVeryLowOpacity: Int get() = ColorUtils.adjustAlpha(link, VERY_LOW_OPACITY)

    init {
        update()
    }

    fun update() {
        val styling = preferences.getTenantConfig().styling
        val defaults = TenantConfig.Styling()
        main = parse(styling.color, defaults.color)
        mainContrast = parse(styling.colorContrast, defaults.colorContrast)
        background = parse(styling.colorBackground, defaults.colorBackground)
        backgroundContrast = parse(styling.colorBackgroundContrast, defaults.colorBackgroundContrast)
        link = parse(styling.colorLink, defaults.colorLink)
        linkContrast = parse(styling.colorLinkContrast, defaults.colorLinkContrast)
    }

    /**
     * Any exception from parsing, from a null or a malformed string alike, is logged and the
     * default string is parsed instead.
     */
    private fun parse(color: String?, default: String): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        logException(e)
        Color.parseColor(default)
    }

    private companion object {
        const val LOW_OPACITY = 0.3f
        const val VERY_LOW_OPACITY = 0.1f
    }
}
