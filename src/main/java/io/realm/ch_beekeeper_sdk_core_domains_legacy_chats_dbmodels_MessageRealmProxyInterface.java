/*
 * Declares getter and setter pairs for each stored field of a chat message, giving Realm one type
 * to access it. A message has both a string uuid and an int id, a link to its conversation by
 * number, and a reference to the message before it. It also holds text, sender data and receipt
 * state. Four to-many lists cover media, addons, files and links, and a single linked record holds
 * its translation.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment;
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageTranslation;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper;
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link;

import java.util.Date;

public interface ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_MessageRealmProxyInterface {
    public String realmGet$uuid();
    public int realmGet$id();
    public Date realmGet$created();
    public long realmGet$timestamp();
    public RealmList<Medium> realmGet$media();
    public String realmGet$text();
    public String realmGet$name();
    public String realmGet$messageType();
    public String realmGet$userId();
    public int realmGet$conversationId();
    public String realmGet$avatar();
    public String realmGet$currentReceiptState();
    /**
     * The previous message id is a boxed Integer, unlike the int ids, so it can be null when no
     * earlier message is set.
     */
    public Integer realmGet$previousMessageId();
    /**
     * Addons, media, files and links are each held as a RealmList, so one message can own any
     * number of each.
     */
    public RealmList<AddonWrapper> realmGet$addons();
    /**
     * The translation is a single linked MessageTranslation record and can be absent.
     */
    public MessageTranslation realmGet$translation();
    public RealmList<FileAttachment> realmGet$files();
    public RealmList<Link> realmGet$links();
    public void realmSet$uuid(String value);
    public void realmSet$id(int value);
    public void realmSet$created(Date value);
    public void realmSet$timestamp(long value);
    public void realmSet$media(RealmList<Medium> value);
    public void realmSet$text(String value);
    public void realmSet$name(String value);
    public void realmSet$messageType(String value);
    public void realmSet$userId(String value);
    public void realmSet$conversationId(int value);
    public void realmSet$avatar(String value);
    public void realmSet$currentReceiptState(String value);
    /**
     * Accepts null, which clears the link to a previous message.
     */
    public void realmSet$previousMessageId(Integer value);
    public void realmSet$addons(RealmList<AddonWrapper> value);
    public void realmSet$translation(MessageTranslation value);
    public void realmSet$files(RealmList<FileAttachment> value);
    public void realmSet$links(RealmList<Link> value);
}
