/*
 * Stand-in for the Pendo Android SDK (sdk.pendo.io.Pendo), which no registry serves: just the
 * members PendoWrapper calls. It shows no guides and sends nothing.
 */
package sdk.pendo.io;

import android.content.Context;

import java.util.Map;

public final class Pendo {

    private Pendo() {
    }

    /**
     * The SDK's options and phase callback are typed Object here: PendoWrapper passes null for
     * both.
     */
    public static void setup(Context context, String appKey, Object options, Object callback) {
    }

    public static void startSession(String visitorId, String accountId, Map<String, Object> visitorData,
            Map<String, Object> accountData) {
    }
}
