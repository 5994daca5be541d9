package ly.iterative.itly

/**
 * Sent when the onboarding video ends or is closed; times are in milliseconds.
 */
class OnboardingVideoPlayed(
    canceled: Boolean, // Whether the video was closed before its end
    position: Long, // Where playback stopped, in milliseconds
    duration: Long, // The length of the video, in milliseconds
) : Event("Onboarding Video Played",
            mapOf(
                "Canceled" to canceled,
                "Duration" to duration,
                "Position" to position,
            ),
            "9490fcc6-36b0-4daa-9a25-9a18e596031c",
            "1.0.0")
