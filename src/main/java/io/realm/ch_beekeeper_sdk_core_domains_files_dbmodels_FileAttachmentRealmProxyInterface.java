/*
 * Declares paired realmGet$ and realmSet$ accessors for a file attachment record. It covers a
 * numeric id, name, media type, size, URL, an uploading flag and a usage type stored as a String.
 */
package io.realm;

public interface ch_beekeeper_sdk_core_domains_files_dbmodels_FileAttachmentRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$mediaType();
    public void realmSet$mediaType(String value);
    /**
     * Boxed Long, so the size may be null.
     */
    public Long realmGet$size();
    public void realmSet$size(Long value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public boolean realmGet$isUploading();
    public void realmSet$isUploading(boolean value);
    public String realmGet$usageTypeString();
    public void realmSet$usageTypeString(String value);
}
