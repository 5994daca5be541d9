/*
 * Declares getter and setter pairs for a status record's notification and unread-message counts, a
 * long timestamp, and linked Update and Announcement objects.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement;
import ch.beekeeper.sdk.core.domains.status.dbmodels.Update;

public interface ch_beekeeper_sdk_core_domains_status_dbmodels_StatusRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$notifications();
    public void realmSet$notifications(int value);
    public int realmGet$unreadMessages();
    public void realmSet$unreadMessages(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    /**
     * Update and Announcement are object references rather than primitives, so these accessors may
     * carry null.
     */
    public Update realmGet$update();
    public void realmSet$update(Update value);
    public Announcement realmGet$announcement();
    public void realmSet$announcement(Announcement value);
}
