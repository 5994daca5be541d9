/*
 * Declares getter and setter pairs for a sync record's int id, long timestamp and String syncedAt.
 */
package io.realm;

public interface ch_beekeeper_sdk_core_domains_shared_dbmodels_SyncRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$syncedAt();
    public void realmSet$syncedAt(String value);
}
