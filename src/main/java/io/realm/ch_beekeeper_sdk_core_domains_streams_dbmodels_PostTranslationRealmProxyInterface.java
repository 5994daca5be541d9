/*
 * Declares realmGet$ and realmSet$ accessor pairs for a post translation record's id, stateId,
 * title and text.
 */
package io.realm;

public interface ch_beekeeper_sdk_core_domains_streams_dbmodels_PostTranslationRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public String realmGet$stateId();

    public void realmSet$stateId(String value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$text();

    public void realmSet$text(String value);
}
