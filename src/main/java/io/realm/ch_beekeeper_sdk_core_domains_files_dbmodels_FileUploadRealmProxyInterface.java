/*
 * Declares paired realmGet$ and realmSet$ accessors for a file upload record. It covers original
 * and processed file locations, size limits, progress, status and error codes, and media
 * dimensions and duration. Two accessor pairs refer to other model objects, FileAttachment and
 * Medium, instead of plain values.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment;
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium;

public interface ch_beekeeper_sdk_core_domains_files_dbmodels_FileUploadRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$originalFileUri();
    public void realmSet$originalFileUri(String value);
    public String realmGet$processedFilePath();
    public void realmSet$processedFilePath(String value);
    /**
     * Primitive int fields such as sequence, status, progressPercentage and errorType always hold
     * a number. The boxed Long and Integer fields can be null.
     */
    public int realmGet$sequence();
    public void realmSet$sequence(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public Long realmGet$maxFileSize();
    public void realmSet$maxFileSize(Long value);
    public Integer realmGet$maxPixelSize();
    public void realmSet$maxPixelSize(Integer value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$mimeType();
    public void realmSet$mimeType(String value);
    public String realmGet$origin();
    public void realmSet$origin(String value);
    public int realmGet$progressPercentage();
    public void realmSet$progressPercentage(int value);
    /**
     * Refers to another model object, so the getter returns a FileAttachment instance, not an id.
     */
    public FileAttachment realmGet$fileAttachment();
    public void realmSet$fileAttachment(FileAttachment value);
    public String realmGet$usageTypeString();
    public void realmSet$usageTypeString(String value);
    public Medium realmGet$medium();
    public void realmSet$medium(Medium value);
    public Integer realmGet$mediaWidth();
    public void realmSet$mediaWidth(Integer value);
    public Integer realmGet$mediaHeight();
    public void realmSet$mediaHeight(Integer value);
    public int realmGet$errorType();
    public void realmSet$errorType(int value);
    public Long realmGet$mediaDuration();
    public void realmSet$mediaDuration(Long value);
}
