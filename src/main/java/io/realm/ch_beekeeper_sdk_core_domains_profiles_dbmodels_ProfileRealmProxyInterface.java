/*
 * Declares a getter and a setter for each stored field of a profile record in Realm's io.realm
 * package, so callers can read and write every field through one interface. In each pair, the
 * getter's return type matches the setter's parameter type.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium;
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField;

import java.util.Date;

public interface ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$firstname();
    public void realmSet$firstname(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$displayNameExtension();
    public void realmSet$displayNameExtension(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    /**
     * avatarVersions is typed as a single Medium object rather than a plain value like the other
     * avatar field.
     */
    public Medium realmGet$avatarVersions();
    public void realmSet$avatarVersions(Medium value);
    /**
     * The primitive boolean cannot hold null, unlike the boxed Boolean used for isManagedByMe.
     */
    public boolean realmGet$isBot();
    public void realmSet$isBot(boolean value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$realUserId();
    public void realmSet$realUserId(String value);
    public Date realmGet$used();
    public void realmSet$used(Date value);
    public int realmGet$sortOrder();
    public void realmSet$sortOrder(int value);
    /**
     * customFields is a RealmList of ProfileField, so one profile holds many entries.
     */
    public RealmList<ProfileField> realmGet$customFields();
    public void realmSet$customFields(RealmList<ProfileField> value);
    /**
     * The boxed Integer counts can be null, while sortOrder and timestamp are primitives and
     * always hold a number.
     */
    public Integer realmGet$totalPosts();
    public void realmSet$totalPosts(Integer value);
    public Integer realmGet$totalLikes();
    public void realmSet$totalLikes(Integer value);
    public Integer realmGet$totalComments();
    public void realmSet$totalComments(Integer value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Boolean realmGet$isManagedByMe();
    public void realmSet$isManagedByMe(Boolean value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
