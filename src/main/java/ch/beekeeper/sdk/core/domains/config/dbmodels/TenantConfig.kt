/*
 * Gson target for tenant settings: feature flags, the PubNub subscribe key and origin, styling
 * colours, general tenant details, and chat and upload limits. Every constructor parameter and
 * nested field has a default that applies when the JSON omits it. isValid decides whether the
 * config is usable. The other members turn raw limits into a time value, a role-based size or an
 * SSL flag.
 */
package ch.beekeeper.sdk.core.domains.config.dbmodels

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.Date

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds

class TenantConfig(
    @SerializedName("feature_flags")    val featureFlags: JsonObject = JsonObject(),
    val integrations: Integrations = Integrations(),
    val styling: Styling = Styling(),
    val general: General = General(),
    @SerializedName("max_users_in_group_chat")      val maxUsersInGroupChat:                    Int = 200,
    @SerializedName("max_media_on_post")            val maxMediaOnPost:                         Int = 50,
    @SerializedName("max_video_size_for_admins")    private val maxVideoSizeForAdmins:          Long = 2048L * 1024 * 1024,
    @SerializedName("max_video_size")               private val maxVideoSize:                   Long = 250 * 1024 * 1024,
    @SerializedName("max_voice_recording_length")   val maxVoiceRecordingLengthInSeconds:       Long = 900,
    @SerializedName("max_file_size")                val maxFileSize:                            Long = 10 * 1024 * 1024,
    @SerializedName("max_photo_size")               val maxPhotoSize:                           Long = 10 * 1024 * 1024
) {

    class Integrations {
        @SerializedName("pubnub")
        val pubNub: PubNub = PubNub()
    }

    class Styling(
        val color: String = "#3bacc0",
        @SerializedName("color_contrast")               val colorContrast: String = "#ffffff",
        @SerializedName("color_background")             val colorBackground: String = "#f0f0f0",
        @SerializedName("color_background_contrast")    val colorBackgroundContrast: String = "#3f3f3f",
        @SerializedName("color_link")                   val colorLink: String = "#3bacc0",
        @SerializedName("color_link_contrast")          val colorLinkContrast: String = "#ffffff",
        val logo: String = ""
    )

    class PubNub {
        @SerializedName("subscribe_key")  val subscribeKey: String = ""
        /** Where the client reaches PubNub (host[:port]); empty: PubNub's own. */
        val origin: String = ""
    }

    class General {
        val name: String = ""
        val url: String = ""
        @SerializedName("support_email") val supportEmail: String = ""
        /**
         * The setters are private, so only Gson's reflection sets these. They stay null when the
         * JSON lacks them.
         */
        var subdomain: String? = null
            private set
        var fqdn: String? = null
            private set
        var created: Date? = null
            private set
    }

    /**
     * Both defaults are empty, so a config whose JSON lacks either the name or the subscribe key
     * is invalid.
     */
    fun isValid(): Boolean = general.name.isNotEmpty() && integrations.pubNub.subscribeKey.isNotEmpty()

    fun getMaxVoiceRecordingLength(): TimeValue = maxVoiceRecordingLengthInSeconds.seconds

    /**
     * With the defaults, admins get 2 GiB and everyone else gets 250 MiB.
     */
    fun getMaxVideoUploadSize(isAdmin: Boolean) : Long = if (isAdmin) maxVideoSizeForAdmins else maxVideoSize

    val requiresSSL: Boolean get() = general.url.startsWith("https")

}
