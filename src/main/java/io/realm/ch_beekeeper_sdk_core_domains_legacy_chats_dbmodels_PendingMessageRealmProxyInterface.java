/*
 * Declares getter and setter pairs for a message that is queued locally but not yet sent. It is
 * keyed by uuid and tied to a conversation by number. An int sequence and an int status hold its
 * place in the queue and its progress. Optional file details and a linked FileUpload describe any
 * attachment being uploaded.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper;

import java.util.Date;

public interface ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_PendingMessageRealmProxyInterface {
    public String realmGet$uuid();
    public int realmGet$conversationId();
    public Date realmGet$created();
    public String realmGet$text();
    /**
     * The sequence is a primitive int, so it always has a value, zero by default.
     */
    public int realmGet$sequence();
    public String realmGet$fileName();
    /**
     * File size and media duration are boxed Long values, so they can be null for messages with no
     * file.
     */
    public Long realmGet$fileSize();
    public RealmList<AddonWrapper> realmGet$addons();
    public String realmGet$messageType();
    public String realmGet$fileUsageTypeString();
    public String realmGet$localFilePath();
    public Long realmGet$fileMediaDuration();
    /**
     * Links a FileUpload record that holds the upload state for the attached file.
     */
    public FileUpload realmGet$fileUpload();
    /**
     * The status is a bare int, and no named constants for its values appear here.
     */
    public int realmGet$status();
    public void realmSet$uuid(String value);
    public void realmSet$conversationId(int value);
    public void realmSet$created(Date value);
    public void realmSet$text(String value);
    public void realmSet$sequence(int value);
    public void realmSet$fileName(String value);
    public void realmSet$fileSize(Long value);
    public void realmSet$addons(RealmList<AddonWrapper> value);
    public void realmSet$messageType(String value);
    public void realmSet$fileUsageTypeString(String value);
    public void realmSet$localFilePath(String value);
    public void realmSet$fileMediaDuration(Long value);
    public void realmSet$fileUpload(FileUpload value);
    public void realmSet$status(int value);
}
