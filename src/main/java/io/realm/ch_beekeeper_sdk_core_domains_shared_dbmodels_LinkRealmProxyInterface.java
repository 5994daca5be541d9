/*
 * Declares paired realmGet$/realmSet$ accessors for a link record's int id and its url, title,
 * description and imageUrl strings.
 */
package io.realm;

public interface ch_beekeeper_sdk_core_domains_shared_dbmodels_LinkRealmProxyInterface {
    /**
     * The id is a primitive int, so it cannot be null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
}
