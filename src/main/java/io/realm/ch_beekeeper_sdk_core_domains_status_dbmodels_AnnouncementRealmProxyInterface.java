/*
 * Declares getter and setter pairs for an announcement's String id, url and boolean isDismissible
 * flag.
 */
package io.realm;

public interface ch_beekeeper_sdk_core_domains_status_dbmodels_AnnouncementRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public boolean realmGet$isDismissible();
    public void realmSet$isDismissible(boolean value);
}
