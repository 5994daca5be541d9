package ch.beekeeper.sdk.ui.activities

/**
 * Marks an activity that the app lock leaves alone: it is shown without asking for the PIN code
 * first (the PIN code screens themselves).
 */
interface ActivityNotProtectedByPinCode
