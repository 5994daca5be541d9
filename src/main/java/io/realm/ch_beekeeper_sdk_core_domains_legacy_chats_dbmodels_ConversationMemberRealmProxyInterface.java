/*
 * Declares paired getters and setters for each stored field of a conversation member record, so
 * Realm can read and write the member's id, conversation, timestamp, display name, role and user
 * through one type.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser;

public interface ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_ConversationMemberRealmProxyInterface {
    public String realmGet$localId();
    public int realmGet$conversationId();
    public long realmGet$timestamp();
    public String realmGet$displayName();
    public String realmGet$role();
    /**
     * Returns a linked ConversationMemberUser object, not a flat copy of its fields; the matching
     * setter swaps that link.
     */
    public ConversationMemberUser realmGet$user();
    public void realmSet$localId(String value);
    public void realmSet$conversationId(int value);
    public void realmSet$timestamp(long value);
    public void realmSet$displayName(String value);
    public void realmSet$role(String value);
    public void realmSet$user(ConversationMemberUser value);
}
