/*
 * Adds injected user preferences and credentials to BaseController. The superclass constructor
 * injects its own fields first, then a second injection call for this type fills the two fields
 * here.
 */
package ch.beekeeper.sdk.ui.controllers;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.utils.extensions.UIComponentExtensionsKt;

import javax.inject.Inject;

/**
 * A controller with the signed-in user's preferences and credentials at hand.
 */
public class AuthController extends BaseController {

    @Inject
    UserPreferences preferences;

    @Inject
    BeekeeperCredentials credentials;

    public AuthController(Context context) {
        super(context);
        UIComponentExtensionsKt.provideUIComponent(context).inject(this);
    }
}
