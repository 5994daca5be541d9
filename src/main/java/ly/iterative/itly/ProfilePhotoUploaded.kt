package ly.iterative.itly

/**
 * Carries no properties.
 */
class ProfilePhotoUploaded : Event("Profile Photo Uploaded",
            mapOf(),
            "43bbe505-f28e-431d-8772-eb6f63b312e4",
            "1.0.0")
