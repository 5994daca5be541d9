/*
 * Declares getter and setter pairs for each stored field of a conversation record, which Realm
 * uses to reach it. Most fields are plain values: ids, names, text, timestamps and flags. Two
 * fields link to other records: a list of chat markers and a single features object.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationFeatures;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker;

import java.util.Date;

public interface ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$userId();
    /**
     * Modified and muted-until times are stored as Date objects, while the last timestamp is a
     * plain long, so code reading both must convert between them.
     */
    public Date realmGet$modified();
    public Date realmGet$mutedUntil();
    public String realmGet$name();
    public String realmGet$conversationType();
    public String realmGet$subtitle();
    public String realmGet$profile();
    /**
     * The unread, muted and admin flags are primitive booleans, so they can never be null and
     * default to false.
     */
    public boolean realmGet$isUnread();
    public boolean realmGet$isMuted();
    public String realmGet$avatar();
    public String realmGet$snippet();
    public long realmGet$timestamp();
    public boolean realmGet$isAdmin();
    /**
     * Returns a RealmList of ChatMarker records that belong to this conversation, as a to-many
     * relation rather than a single value.
     */
    public RealmList<ChatMarker> realmGet$chatMarkers();
    public String realmGet$folder();
    public ConversationFeatures realmGet$features();
    public void realmSet$id(int value);
    public void realmSet$userId(String value);
    public void realmSet$modified(Date value);
    public void realmSet$mutedUntil(Date value);
    public void realmSet$name(String value);
    public void realmSet$conversationType(String value);
    public void realmSet$subtitle(String value);
    public void realmSet$profile(String value);
    public void realmSet$isUnread(boolean value);
    public void realmSet$isMuted(boolean value);
    public void realmSet$avatar(String value);
    public void realmSet$snippet(String value);
    public void realmSet$timestamp(long value);
    public void realmSet$isAdmin(boolean value);
    /**
     * Takes a whole RealmList at once, replacing the conversation's set of markers rather than
     * adding to it.
     */
    public void realmSet$chatMarkers(RealmList<ChatMarker> value);
    public void realmSet$folder(String value);
    public void realmSet$features(ConversationFeatures value);
}
