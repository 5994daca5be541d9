/*
 * Declares the getter and setter pair for whether typing notifications are enabled, and a link to
 * the ChannelCredentials record used for them.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials;

public interface ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_TypingNotificationsFeatureRealmProxyInterface {
    public ChannelCredentials realmGet$channelCredentials();
    public boolean realmGet$isEnabled();
    public void realmSet$channelCredentials(ChannelCredentials value);
    public void realmSet$isEnabled(boolean value);
}
