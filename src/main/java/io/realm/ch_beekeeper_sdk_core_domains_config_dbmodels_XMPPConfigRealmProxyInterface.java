/*
 * Declares paired realmGet$ and realmSet$ accessors for a connection configuration record. It
 * covers host and port, a username and secret, and several pattern and domain strings.
 */
package io.realm;

public interface ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface {
    public int realmGet$singleInstanceDummyId();
    public void realmSet$singleInstanceDummyId(int value);
    public String realmGet$host();
    public void realmSet$host(String value);
    /**
     * The port is a primitive int, so it cannot hold null, unlike the String fields around it.
     */
    public int realmGet$port();
    public void realmSet$port(int value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$secret();
    public void realmSet$secret(String value);
    public String realmGet$jidPattern();
    public void realmSet$jidPattern(String value);
    public String realmGet$xmppDomain();
    public void realmSet$xmppDomain(String value);
    public String realmGet$mucLightJidPattern();
    public void realmSet$mucLightJidPattern(String value);
}
