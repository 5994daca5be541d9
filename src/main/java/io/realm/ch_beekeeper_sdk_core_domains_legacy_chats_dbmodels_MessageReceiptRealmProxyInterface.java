/*
 * Declares getter and setter pairs for a message receipt record. A receipt ties a message id and a
 * receipt type to the member user it concerns. It stores both a long timestamp and a Date creation
 * time.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMemberUser;

import java.util.Date;

public interface ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageReceiptRealmProxyInterface {
    public String realmGet$id();
    public int realmGet$messageId();
    public long realmGet$timestamp();
    public String realmGet$receiptType();
    /**
     * Links a ConversationMemberUser record, the same type a conversation member uses.
     */
    public ConversationMemberUser realmGet$user();
    public Date realmGet$created();
    public void realmSet$id(String value);
    public void realmSet$messageId(int value);
    public void realmSet$timestamp(long value);
    public void realmSet$receiptType(String value);
    public void realmSet$user(ConversationMemberUser value);
    public void realmSet$created(Date value);
}
