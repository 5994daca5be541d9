/*
 * Declares paired realmGet$ and realmSet$ accessors for a user record's fields, so code holding
 * the object can read and write each field through one interface. Each getter has a setter of the
 * same type. Most fields are String, alongside int and long numbers, two Date values and one list
 * of profile fields.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField;

import java.util.Date;

public interface ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmProxyInterface {
    /**
     * A primitive int never holds null, unlike the String and Date fields below.
     */
    public int realmGet$singleInstanceDummyId();
    public void realmSet$singleInstanceDummyId(int value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$firstname();
    public void realmSet$firstname(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$displayNameExtension();
    public void realmSet$displayNameExtension(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public Date realmGet$lastLogin();
    public void realmSet$lastLogin(Date value);
    public Date realmGet$firstLogin();
    public void realmSet$firstLogin(Date value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$role();
    public void realmSet$role(String value);
    /**
     * Holds a RealmList of ProfileField objects rather than a plain Java list.
     */
    public RealmList<ProfileField> realmGet$customFields();
    public void realmSet$customFields(RealmList<ProfileField> value);
    public int realmGet$streamId();
    public void realmSet$streamId(int value);
}
