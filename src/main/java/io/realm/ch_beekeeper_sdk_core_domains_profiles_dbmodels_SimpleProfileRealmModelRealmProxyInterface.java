/*
 * Declares getter and setter pairs for a smaller profile record in Realm's io.realm package,
 * covering the user id, display names, a deleted flag, the avatar and a timestamp.
 */
package io.realm;

public interface ch_beekeeper_sdk_core_domains_profiles_dbmodels_SimpleProfileRealmModelRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$displayNameShort();
    public void realmSet$displayNameShort(String value);
    public String realmGet$displayNameExtension();
    public void realmSet$displayNameExtension(String value);
    /**
     * isDeleted and timestamp are primitives, so they cannot be null, unlike the String fields.
     */
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
