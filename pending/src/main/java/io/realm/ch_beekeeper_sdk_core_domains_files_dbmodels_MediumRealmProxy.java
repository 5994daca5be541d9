/*
 * Maps the Medium model onto a Realm table row: every getter reads the bound row and every setter
 * writes it, using column keys resolved once into MediumColumnInfo. Setters run in one of two
 * modes. While the object is under construction, a write happens only if default values are
 * accepted and the field is not excluded. After construction, the Realm is checked first and the
 * write goes through the row. Static helpers bring Medium data into the Realm from a JSON object,
 * a JSON stream, an unmanaged instance (copyOrUpdate, copy, update) or raw native inserts, and
 * turn it back into detached copies. Each helper recurses into MediumProgress and MediumVersion
 * through their proxies and threads an identity cache, so a shared or cyclic child is handled
 * once. A proxy is always constructed between setting and clearing the thread-local
 * BaseRealm.objectContext, because the constructor reads the injected proxyState.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium;
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgress;
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one Medium instance to one row of the Medium table. The inherited fields are bypassed:
 * every realmGet$ and realmSet$ accessor reads or writes the row held in proxyState, using the
 * keys in columnInfo. The static methods are the entry points used to build, copy, insert and
 * detach Medium objects.
 */
@SuppressWarnings("all")
public class ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy extends Medium
        implements RealmObjectProxy, ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface {

    /**
     * Resolves the native key of each of the 13 Medium columns by property name, so accessors
     * index rows by key instead of by name. One instance serves every proxy bound to the same
     * schema, and copy(boolean) gives a separate instance carrying the same keys.
     */
    static final class MediumColumnInfo extends ColumnInfo {
        /**
         * These are opaque native column keys returned by addColumnDetails and valid only for the
         * schema they were read from. idColKey is the primary-key column that every lookup by id
         * in this class searches.
         */
        long idColKey;
        long urlColKey;
        long heightColKey;
        long widthColKey;
        long nameColKey;
        long sizeColKey;
        long durationColKey;
        long mediaTypeColKey;
        long usageTypeStringColKey;
        long statusColKey;
        long progressColKey;
        long thumbnailsColKey;
        long versionsColKey;

        /**
         * Looks up each property in the Medium object schema and records its key. The count 13
         * passed to super must match the number of addColumnDetails calls, so adding a property
         * means raising that count and adding matching lines here, in copy and in
         * createExpectedObjectSchemaInfo.
         */
        MediumColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Medium");
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.urlColKey = this.addColumnDetails("url", "url", objectSchemaInfo);
            this.heightColKey = this.addColumnDetails("height", "height", objectSchemaInfo);
            this.widthColKey = this.addColumnDetails("width", "width", objectSchemaInfo);
            this.nameColKey = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.sizeColKey = this.addColumnDetails("size", "size", objectSchemaInfo);
            this.durationColKey = this.addColumnDetails("duration", "duration", objectSchemaInfo);
            this.mediaTypeColKey = this.addColumnDetails("mediaType", "mediaType", objectSchemaInfo);
            this.usageTypeStringColKey = this.addColumnDetails("usageTypeString", "usageTypeString", objectSchemaInfo);
            this.statusColKey = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.progressColKey = this.addColumnDetails("progress", "progress", objectSchemaInfo);
            this.thumbnailsColKey = this.addColumnDetails("thumbnails", "thumbnails", objectSchemaInfo);
            this.versionsColKey = this.addColumnDetails("versions", "versions", objectSchemaInfo);
        }

        /**
         * Cloning constructor. The base takes the mutability flag, and copy(src, this) then moves
         * every key field, because the base class does not hold the subclass fields.
         */
        MediumColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MediumColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MediumColumnInfo src = (MediumColumnInfo) rawSrc;
            final MediumColumnInfo dst = (MediumColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.urlColKey = src.urlColKey;
            dst.heightColKey = src.heightColKey;
            dst.widthColKey = src.widthColKey;
            dst.nameColKey = src.nameColKey;
            dst.sizeColKey = src.sizeColKey;
            dst.durationColKey = src.durationColKey;
            dst.mediaTypeColKey = src.mediaTypeColKey;
            dst.usageTypeStringColKey = src.usageTypeStringColKey;
            dst.statusColKey = src.statusColKey;
            dst.progressColKey = src.progressColKey;
            dst.thumbnailsColKey = src.thumbnailsColKey;
            dst.versionsColKey = src.versionsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then shared. It describes the columns, types and links
     * this proxy expects the Medium table to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the thread-local context. Every accessor
     * takes its column keys from here.
     */
    private MediumColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It then holds the owning Realm, the bound row,
     * whether construction-time writes are accepted, and the fields to leave alone during
     * construction.
     */
    private ProxyState<Medium> proxyState;
    /**
     * Lazily built wrapper around the row's native thumbnails list. Once set, realmGet$thumbnails
     * returns this same object, so every caller shares one live view of the stored links.
     */
    private RealmList<MediumVersion> thumbnailsRealmList;
    /**
     * Same lazy caching as thumbnailsRealmList, applied to the versions link list.
     */
    private RealmList<MediumVersion> versionsRealmList;

    /**
     * The body dereferences proxyState, so the context must already be injected when it runs;
     * callers therefore set BaseRealm.objectContext before calling new and clear it afterwards.
     * Marking construction finished moves every setter from the construction path to the normal
     * path.
     */
    ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context. The callers in this class fill it with
        // objectContext.set(...) just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MediumColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Medium>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key. The row stores integers as long and the cast narrows the value to
     * int, so a stored 42 comes back as 42. The validity check runs before any row access.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Unlike the other setters, this one never writes. During construction the call is dropped,
     * because the key is fixed when the row is created (createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey). After construction every call throws.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads url straight from the bound row once the Realm check passes. The other string getters
     * follow the same pattern.
     */
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Setter for a required string. During construction it writes only when defaults are accepted,
     * going through the table by row key. After construction it checks the Realm and writes
     * through the row. Null is rejected on both paths with IllegalArgumentException, which matches
     * url being marked required in the schema.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false when the proxy wraps an existing or freshly keyed row
            // (see newProxyInstance and the JSON update path). Writes made while the object is
            // being built are then dropped instead of overwriting stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            // Construction-time writes go through Table using the row's object key. The final true
            // marks them as default-value writes, which the path below never does.
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction, the owning Realm is checked before the row is touched, so a write
        // on an invalid object fails before reaching storage.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    /**
     * Getter for a nullable integer. A null cell yields null; otherwise the stored long is
     * narrowed to int, so a stored 1080 returns Integer 1080.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$height() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.heightColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.heightColKey);
    }

    /**
     * Setter for a nullable integer. Null becomes setNull on the cell instead of an exception,
     * which is what separates it from the required-string setters; any other value is widened to
     * long for the row.
     */
    public void realmSet$height(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.heightColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.heightColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.heightColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.heightColKey, value);
        }
    }

    /**
     * Same null-or-narrow read as realmGet$height, applied to the width column.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$width() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.widthColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.widthColKey);
    }

    /**
     * Mirrors realmSet$height for width: null clears the cell, and any other value is stored as a
     * long under the same construction rules.
     */
    public void realmSet$width(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.widthColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widthColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.widthColKey, value);
        }
    }

    /**
     * Reads the required name string from the row after the Realm check.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Required string like url: null is rejected both during construction (when defaults are
     * accepted) and afterwards.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * Reads a long column without narrowing. The cast to long changes nothing, so the full 64-bit
     * value is returned, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public Long realmGet$size() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sizeColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.sizeColKey);
    }

    /**
     * Setter for a nullable long. Null clears the size cell; any other value is stored unchanged.
     */
    public void realmSet$size(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sizeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sizeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sizeColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.sizeColKey, value);
        }
    }

    /**
     * Same nullable long read as realmGet$size, applied to duration.
     */
    @SuppressWarnings("cast")
    public Long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.durationColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    /**
     * Mirrors realmSet$size for duration, including the acceptDefaultValue gate during
     * construction.
     */
    public void realmSet$duration(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.durationColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.durationColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
        }
    }

    /**
     * mediaType is the only string column of the five that the schema leaves nullable.
     */
    public String realmGet$mediaType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mediaTypeColKey);
    }

    /**
     * The only string setter that accepts null. It clears the cell with setNull instead of
     * throwing.
     */
    public void realmSet$mediaType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mediaTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.mediaTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mediaTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mediaTypeColKey, value);
        }
    }

    /**
     * Reads the required usageTypeString column from the row.
     */
    public String realmGet$usageTypeString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usageTypeStringColKey);
    }

    /**
     * Required string: null throws on both paths, as for url and name.
     */
    public void realmSet$usageTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usageTypeString' to null.");
            }
            row.getTable().setString(columnInfo.usageTypeStringColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'usageTypeString' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.usageTypeStringColKey, value);
    }

    /**
     * Reads the required status column from the row.
     */
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    /**
     * Required string with the same null rejection as url, name and usageTypeString.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
    }

    /**
     * Follows the single progress link. An empty link yields null; otherwise a MediumProgress
     * object for the linked row key is fetched from the Realm. Unlike the list getters nothing is
     * cached, so each call asks the Realm again.
     */
    public MediumProgress realmGet$progress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.progressColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MediumProgress.class, proxyState.getRow$realm().getLink(columnInfo.progressColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction it honours both acceptDefaultValue and excludeFields, so
     * when a JSON import sets progress itself the construction-time value is skipped. An unmanaged
     * MediumProgress is first copied into the Realm, because a link can only store the key of an
     * existing row. Null clears the link.
     */
    public void realmSet$progress(MediumProgress value) {
        // The cast requires the owning BaseRealm to be a Realm. It runs before the construction
        // checks, even when those return early.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("progress")) {
                return;
            }

            // RealmObject.isManaged separates a plain MediumProgress from a Realm-backed one. Only
            // a plain one is copied, and the managed copy replaces value for the rest of the
            // method.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.progressColKey);
            } else {
                // The value is checked before its row key is read, because the cast to
                // RealmObjectProxy on the next line relies on value being Realm-backed.
                proxyState.checkValidObject(value);

                row.getTable().setLink(columnInfo.progressColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Normal path: the Realm is checked first, then a null value clears the link and returns
        // early.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.progressColKey);
            return;
        }
        // The row key of value becomes the link target. On this path an unmanaged value is not
        // copied; that happens only during construction.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.progressColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns the live thumbnails link list. The first call wraps the row's native OsList in a
     * RealmList bound to this Realm and stores it in thumbnailsRealmList. Later calls return that
     * wrapper, so adds and removes through it write straight to the row.
     */
    public RealmList<MediumVersion> realmGet$thumbnails() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (thumbnailsRealmList != null) {
            return thumbnailsRealmList;
        } else {
            // getModelList returns the native list for the thumbnails column of the bound row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.thumbnailsColKey);
            thumbnailsRealmList = new RealmList<MediumVersion>(MediumVersion.class, osList, proxyState.getRealm$realm());
            return thumbnailsRealmList;
        }
    }

    /**
     * Replaces the whole thumbnails list. During construction it may skip, when defaults are not
     * accepted or a JSON import excludes the field. An unmanaged input list is rebuilt with each
     * unmanaged item copied into the Realm. There is no return after that block, so construction
     * falls through to the same write code as a normal call.
     */
    public void realmSet$thumbnails(RealmList<MediumVersion> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("thumbnails")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MediumVersion> original = value;
                value = new RealmList<MediumVersion>();
                for (MediumVersion item : original) {
                    // Null entries and items that are already managed are kept as they are. Only
                    // plain MediumVersion objects are copied, and the original order is preserved.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Fetched fresh from the row rather than through thumbnailsRealmList, so the write reaches
        // the stored list even if that cache was never built.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.thumbnailsColKey);

        // Chooses between overwriting and rebuilding. With 3 stored links, a 3-element value gives
        // 3 setRow calls and a 2-element value gives removeAll then 2 addRow calls. A null value
        // gives removeAll and an early return, leaving the list empty.
        final boolean replacePreviousList = value != null && value.size() == osList.size();
        if (replacePreviousList) {
            // Sizes match: overwrite the existing rows in place.
            long objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                // Every element must be a valid Realm-backed object, since its row key is read
                // through the RealmObjectProxy cast on the next line. Unmanaged items are not
                // copied on this path.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing first means the stored list afterwards has exactly the order and length of
            // value.
            osList.removeAll();
            if (value == null) {
                return;
            }
            long objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached live view as realmGet$thumbnails, for the versions list. The two lists are
     * separate columns even though both hold MediumVersion links.
     */
    public RealmList<MediumVersion> realmGet$versions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (versionsRealmList != null) {
            return versionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.versionsColKey);
            versionsRealmList = new RealmList<MediumVersion>(MediumVersion.class, osList, proxyState.getRealm$realm());
            return versionsRealmList;
        }
    }

    /**
     * Same rules as realmSet$thumbnails, applied to the versions column. During construction it
     * may skip, and unmanaged items are copied in. Then it overwrites in place when the sizes
     * match, or clears and appends otherwise.
     */
    public void realmSet$versions(RealmList<MediumVersion> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("versions")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MediumVersion> original = value;
                value = new RealmList<MediumVersion>();
                for (MediumVersion item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.versionsColKey);

        // For example, 1 stored version and a 1-element value overwrite index 0. An empty value
        // has size 0 against 1, so the list is cleared and nothing is appended.
        final boolean replacePreviousList = value != null && value.size() == osList.size();
        if (replacePreviousList) {
            // Sizes match: overwrite the existing rows in place.
            long objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            long objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the expected Medium table: class name Medium, 13 persisted properties and 0
     * computed ones. For each plain property the three booleans are primary key, indexed and
     * required. id is the only primary key; height, width, size, duration and mediaType are the
     * only nullable scalars. The last three entries are links: one object link to MediumProgress
     * and two list links to MediumVersion. Their order and count must stay in step with
     * MediumColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Medium", false, 13, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "height", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "width", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "size", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "mediaType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "usageTypeString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("", "progress", RealmFieldType.OBJECT, "MediumProgress");
        builder.addPersistedLinkProperty("", "thumbnails", RealmFieldType.LIST, "MediumVersion");
        builder.addPersistedLinkProperty("", "versions", RealmFieldType.LIST, "MediumVersion");
        return builder.build();
    }

    /**
     * Gives the Realm the schema built at class load; the same instance is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column keys for a concrete schema, reading them anew from schemaInfo on each call.
     */
    public static MediumColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MediumColumnInfo(schemaInfo);
    }

    /**
     * Applies a JSON object to Medium. With update set, the id is looked up first, and an existing
     * row is wrapped in a proxy that ignores construction-time writes. Otherwise, or when no row
     * matches, a new object is created with the id as primary key. Each field is written only if
     * its key appears in the JSON, so absent keys keep stored values, while an explicit null
     * reaches the setter and throws for required fields. Nested progress and list items are
     * created or updated recursively with the same update flag.
     */
    public static Medium createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 3 covers the three link fields that can be excluded: progress, thumbnails and
        // versions.
        final List<String> excludeFields = new ArrayList<String>(3);
        Medium obj = null;
        if (update) {
            Table table = realm.getTable(Medium.class);
            long pkColumnKey = ((MediumColumnInfo) realm.getSchema().getColumnInfo(Medium.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing. With no id the search is
            // skipped, and control reaches the creation branch, which then throws for the missing
            // primary key.
            if (!json.isNull("id")) {
                // getLong reads the id at full width for the search; for example, {"id": 7}
                // searches the id column for 7.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads this thread-local context, so it is set just before
                // new and cleared in finally even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false stops construction-time writes from overwriting the existing row, and
                    // the empty list excludes no fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Medium.class), false, Collections.<String>emptyList());
                    obj = new ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row has this id.
        if (obj == null) {
            // Link fields present in the JSON are excluded from construction-time writes, because
            // the code below sets them from the JSON. Links absent from the JSON get whatever
            // construction supplies.
            if (json.has("progress")) {
                excludeFields.add("progress");
            }
            if (json.has("thumbnails")) {
                excludeFields.add("thumbnails");
            }
            if (json.has("versions")) {
                excludeFields.add("versions");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy) realm.createObjectInternal(Medium.class, null, true, excludeFields);
                } else {
                    // getInt narrows the JSON number to the int key passed to
                    // createObjectInternal. The true lets the new object accept construction-time
                    // values.
                    obj = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy) realm.createObjectInternal(Medium.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // A JSON object without an id key ends here whether or not update was requested.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Both the found proxy and the created object implement the proxy interface, so every
        // write below goes through the realmSet$ row writers.
        final ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface objProxy = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) obj;
        // The same pattern applies to each scalar key: an absent key means no write, a JSON null
        // means realmSet$...(null), and anything else is written as the typed value. Required
        // fields such as url therefore throw on an explicit null.
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                objProxy.realmSet$height(null);
            } else {
                objProxy.realmSet$height((int) json.getInt("height"));
            }
        }
        if (json.has("width")) {
            if (json.isNull("width")) {
                objProxy.realmSet$width(null);
            } else {
                objProxy.realmSet$width((int) json.getInt("width"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("size")) {
            if (json.isNull("size")) {
                objProxy.realmSet$size(null);
            } else {
                objProxy.realmSet$size((long) json.getLong("size"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                objProxy.realmSet$duration(null);
            } else {
                objProxy.realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("mediaType")) {
            if (json.isNull("mediaType")) {
                objProxy.realmSet$mediaType(null);
            } else {
                objProxy.realmSet$mediaType((String) json.getString("mediaType"));
            }
        }
        if (json.has("usageTypeString")) {
            if (json.isNull("usageTypeString")) {
                objProxy.realmSet$usageTypeString(null);
            } else {
                objProxy.realmSet$usageTypeString((String) json.getString("usageTypeString"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        // An explicit null clears the progress link; a nested object is resolved first and then
        // linked.
        if (json.has("progress")) {
            if (json.isNull("progress")) {
                objProxy.realmSet$progress(null);
            } else {
                // Creates or updates the nested progress object with the same update flag before
                // it is linked.
                MediumProgress progressObj = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("progress"), update);
                objProxy.realmSet$progress(progressObj);
            }
        }
        // A JSON null empties the list through realmSet$thumbnails(null); an array replaces its
        // contents.
        if (json.has("thumbnails")) {
            if (json.isNull("thumbnails")) {
                objProxy.realmSet$thumbnails(null);
            } else {
                // Clearing first makes the stored list match the array. For example, an array of 2
                // entries over 5 stored links leaves exactly those 2, in array order. Each entry
                // is created or updated through the MediumVersion proxy before it is appended.
                objProxy.realmGet$thumbnails().clear();
                JSONArray array = json.getJSONArray("thumbnails");
                for (int i = 0; i < array.length(); i++) {
                    MediumVersion item = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$thumbnails().add(item);
                }
            }
        }
        // Same null-or-rebuild handling as thumbnails, applied to the versions list.
        if (json.has("versions")) {
            if (json.isNull("versions")) {
                objProxy.realmSet$versions(null);
            } else {
                objProxy.realmGet$versions().clear();
                JSONArray array = json.getJSONArray("versions");
                for (int i = 0; i < array.length(); i++) {
                    MediumVersion item = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$versions().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged Medium, then passes it to
     * copyToRealmOrUpdate, so the Realm is touched only after the whole object is read. Keys may
     * come in any order, and unknown keys are skipped. The id must be present and non-null; a
     * missing id is reported only after endObject.
     */
    @SuppressWarnings("cast")
    public static Medium createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // obj is a plain Medium rather than this proxy, so the realmSet$ calls below go to
        // Medium's own implementations, not to the row writers of this class.
        final Medium obj = new Medium();
        final ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface objProxy = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) obj;
        // Tracks whether an id key was seen. Keys can arrive in any order, so the check can only
        // run once the object ends.
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, so the reader is not left
                    // sitting on it.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextInt reads the primary key; "id": 12 sets 12 on the unmanaged object.
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                foundPrimaryKey = true;
            } else if (name.equals("url")) {
                // Each scalar key peeks first. A NULL token is consumed with skipValue and null is
                // set; anything else is read with the matching typed next method.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                }
            } else if (name.equals("height")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$height((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$height(null);
                }
            } else if (name.equals("width")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$width((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$width(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("size")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$size((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$size(null);
                }
            } else if (name.equals("duration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duration((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$duration(null);
                }
            } else if (name.equals("mediaType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mediaType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mediaType(null);
                }
            } else if (name.equals("usageTypeString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usageTypeString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usageTypeString(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("progress")) {
                // A null progress is consumed and stored as null; otherwise the nested object is
                // parsed below.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$progress(null);
                } else {
                    // The nested object is read from the same reader by the MediumProgress proxy,
                    // which consumes it fully before the loop moves to the next key.
                    MediumProgress progressObj = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$progress(progressObj);
                }
            } else if (name.equals("thumbnails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$thumbnails(null);
                } else {
                    // A fresh empty list is installed first and then filled in array order.
                    // beginArray and endArray bracket the elements so the reader stays aligned.
                    objProxy.realmSet$thumbnails(new RealmList<MediumVersion>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MediumVersion item = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$thumbnails().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("versions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$versions(null);
                } else {
                    // Same array handling as thumbnails, applied to versions.
                    objProxy.realmSet$versions(new RealmList<MediumVersion>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MediumVersion item = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$versions().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognised keys, along with any nested structures under them, are skipped
                // without error.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been consumed.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate writes the unmanaged graph into the Realm: an existing row with this
        // id is updated, otherwise a new one is created. The managed result is returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy: it sets the thread-local context, lets the constructor
     * take it up, and clears it. The false flag means construction-time writes are ignored, so the
     * row keeps its stored values.
     */
    static ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Medium.class), false, Collections.<String> emptyList());
        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy obj = new ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy();
        // Clearing stops the next proxy built on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for bringing a Medium into this Realm. An object already managed by a Realm at
     * the same path is returned unchanged. Objects from a Realm on another thread are refused. An
     * object already handled in this operation is returned from the cache. With update set and a
     * row holding the same id, that row is wrapped and overwritten by update; in every other case
     * copy creates a new row.
     */
    public static Medium copyOrUpdate(Realm realm, MediumColumnInfo columnInfo, Medium object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so a frozen managed Medium is treated like an unmanaged
        // one and copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object belonging to a Realm instance on another thread throws
                // IllegalArgumentException instead of being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so it is
                // returned without copying or updating.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects made for them in this call tree. A
        // Medium reached twice, or through a cycle, therefore maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Medium) cachedRealmObject;
        }

        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy realmObject = null;
        // canUpdate falls back to false when no row matches. For example, update true with id 5
        // absent leads to copy, which creates a row with id 5.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Medium.class);
            long pkColumnKey = columnInfo.idColKey;
            ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface proxy = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object;
            int pkValue = proxy.realmGet$id();
            // Searches the primary-key column for the source object's id, read through the proxy
            // interface.
            long rowIndex = table.findFirstLong(pkColumnKey, pkValue);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the new proxy to the found row without accepting construction-time
                    // writes, so construction cannot change stored values before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy();
                    // Cached before update recurses into links, so a child pointing back at this
                    // Medium resolves to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the matched row; copy builds a new one and passes update on to the
        // children.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a Medium that is not yet in this Realm. Scalar values, including the
     * id, are gathered in an OsObjectBuilder and written in one createNewObject call. The proxy
     * for the new row is cached before any links are set. Then progress and each list item are
     * taken from the cache or copied recursively with the same update flag and cache.
     */
    public static Medium copy(Realm realm, MediumColumnInfo columnInfo, Medium newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Medium) cachedRealmObject;
        }

        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface realmObjectSource = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) newObject;

        Table table = realm.getTable(Medium.class);
        // flags are the caller's import flags, passed unchanged to the builder and to every
        // recursive copyOrUpdate.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addInteger(columnInfo.heightColKey, realmObjectSource.realmGet$height());
        builder.addInteger(columnInfo.widthColKey, realmObjectSource.realmGet$width());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.sizeColKey, realmObjectSource.realmGet$size());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addString(columnInfo.mediaTypeColKey, realmObjectSource.realmGet$mediaType());
        builder.addString(columnInfo.usageTypeStringColKey, realmObjectSource.realmGet$usageTypeString());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());

        // Create the underlying object and cache it before setting any object/objectlist references,
        // so that circular references resolve through the cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds the row without accepting construction-time writes, so the values
        // the builder just wrote are kept.
        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        MediumProgress progressObj = realmObjectSource.realmGet$progress();
        // A null source link is written to the new row as an explicit null.
        if (progressObj == null) {
            realmObjectCopy.realmSet$progress(null);
        } else {
            // A progress object already copied earlier in this operation is reused instead of
            // being copied again.
            MediumProgress cachemediumProgress = (MediumProgress) cache.get(progressObj);
            if (cachemediumProgress != null) {
                realmObjectCopy.realmSet$progress(cachemediumProgress);
            } else {
                // Not seen yet: the MediumProgress proxy copies or updates it, sharing the same
                // cache so any back-references resolve.
                realmObjectCopy.realmSet$progress(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.MediumProgressColumnInfo) realm.getSchema().getColumnInfo(MediumProgress.class), progressObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and filled in source order, each item reused from the cache or passed to the
        // MediumVersion copyOrUpdate.
        RealmList<MediumVersion> thumbnailsList = realmObjectSource.realmGet$thumbnails();
        if (thumbnailsList != null) {
            RealmList<MediumVersion> thumbnailsRealmList = realmObjectCopy.realmGet$thumbnails();
            thumbnailsRealmList.clear();
            for (int i = 0; i < thumbnailsList.size(); i++) {
                MediumVersion thumbnailsItem = thumbnailsList.get(i);
                MediumVersion cachethumbnails = (MediumVersion) cache.get(thumbnailsItem);
                if (cachethumbnails != null) {
                    thumbnailsRealmList.add(cachethumbnails);
                } else {
                    thumbnailsRealmList.add(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.MediumVersionColumnInfo) realm.getSchema().getColumnInfo(MediumVersion.class), thumbnailsItem, update, cache, flags));
                }
            }
        }

        RealmList<MediumVersion> versionsList = realmObjectSource.realmGet$versions();
        if (versionsList != null) {
            RealmList<MediumVersion> versionsRealmList = realmObjectCopy.realmGet$versions();
            versionsRealmList.clear();
            for (int i = 0; i < versionsList.size(); i++) {
                MediumVersion versionsItem = versionsList.get(i);
                MediumVersion cacheversions = (MediumVersion) cache.get(versionsItem);
                if (cacheversions != null) {
                    versionsRealmList.add(cacheversions);
                } else {
                    versionsRealmList.add(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.MediumVersionColumnInfo) realm.getSchema().getColumnInfo(MediumVersion.class), versionsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Medium straight into the table through native calls, creating no proxies, and
     * returns its row key. A managed object from the same path simply returns its own key.
     * Otherwise a row is created with the id, and an existing row with that id is an error. Null
     * scalars are skipped, links are inserted recursively using the shared cache of row keys, and
     * list items are appended in order.
     */
    public static long insert(Realm realm, Medium object, Map<RealmModel,Long> cache) {
        // Frozen objects do not take this shortcut and go through the full insert below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        // The table, its native pointer and the column info are looked up once per call and shared
        // by every native setter below.
        Table table = realm.getTable(Medium.class);
        long tableNativePtr = table.getNativePtr();
        MediumColumnInfo columnInfo = (MediumColumnInfo) realm.getSchema().getColumnInfo(Medium.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
        }
        // No row with this id yet: createRowWithPrimaryKey creates one with the key already set
        // and returns its key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
        } else {
            // An existing row with the same id throws. For example, inserting id 5 twice into one
            // Realm fails on the second insert; insertOrUpdate overwrites instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written, so a child that refers back to this Medium finds
        // the row key in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        // Only non-null scalars are written, and a null leaves the new cell in its initial state.
        // The false flag marks these as ordinary writes, not default-value writes.
        String realmGet$url = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        Integer realmGet$height = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$height();
        if (realmGet$height != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.heightColKey, rowIndex, realmGet$height, false);
        }
        Integer realmGet$width = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$width();
        if (realmGet$width != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
        }
        String realmGet$name = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        Long realmGet$size = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$size();
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
        }
        Long realmGet$duration = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration, false);
        }
        String realmGet$mediaType = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$mediaType();
        if (realmGet$mediaType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeColKey, rowIndex, realmGet$mediaType, false);
        }
        String realmGet$usageTypeString = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$usageTypeString();
        if (realmGet$usageTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeStringColKey, rowIndex, realmGet$usageTypeString, false);
        }
        String realmGet$status = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }

        // Only a non-null progress is linked; a null one leaves the new row's link empty.
        MediumProgress progressObj = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$progress();
        if (progressObj != null) {
            // The cache maps each source object to its row key, so a progress object shared by
            // several Medium instances is inserted only once.
            Long cacheprogress = cache.get(progressObj);
            if (cacheprogress == null) {
                cacheprogress = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insert(realm, progressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.progressColKey, rowIndex, cacheprogress, false);
        }

        RealmList<MediumVersion> thumbnailsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$thumbnails();
        if (thumbnailsList != null) {
            // A new OsList over the new row's thumbnails column. Each item's row key, from the
            // cache or a recursive insert, is appended in list order.
            OsList thumbnailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnailsColKey);
            for (MediumVersion thumbnailsItem : thumbnailsList) {
                Long cachethumbnails = cache.get(thumbnailsItem);
                if (cachethumbnails == null) {
                    cachethumbnails = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insert(realm, thumbnailsItem, cache);
                }
                thumbnailsOsList.addRow(cachethumbnails);
            }
        }

        RealmList<MediumVersion> versionsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$versions();
        if (versionsList != null) {
            OsList versionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.versionsColKey);
            for (MediumVersion versionsItem : versionsList) {
                Long cacheversions = cache.get(versionsItem);
                if (cacheversions == null) {
                    cacheversions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insert(realm, versionsItem, cache);
                }
                versionsOsList.addRow(cacheversions);
            }
        }

        // The result is the new row's object key, which callers also find in the cache under this
        // object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It runs the same per-object steps inside one loop, looking up the table
     * pointer and column info once for all objects. Objects already in the cache, whether seen
     * earlier in the iterator or inserted as someone's child, are skipped. Managed objects of this
     * Realm are recorded with their own key and skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Medium.class);
        long tableNativePtr = table.getNativePtr();
        MediumColumnInfo columnInfo = (MediumColumnInfo) realm.getSchema().getColumnInfo(Medium.class);
        long pkColumnKey = columnInfo.idColKey;
        while (objects.hasNext()) {
            Medium object = (Medium) objects.next();
            // For example, an iterator that yields the same instance twice writes it once; the
            // second time only this check runs.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Recording the managed object's key lets later links to it point at the
                        // existing row.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
            } else {
                // As in the single insert, a second object with an id already in the table throws.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$url = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            }
            Integer realmGet$height = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$height();
            if (realmGet$height != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.heightColKey, rowIndex, realmGet$height, false);
            }
            Integer realmGet$width = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$width();
            if (realmGet$width != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
            }
            String realmGet$name = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            Long realmGet$size = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$size();
            if (realmGet$size != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
            }
            Long realmGet$duration = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$duration();
            if (realmGet$duration != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration, false);
            }
            String realmGet$mediaType = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$mediaType();
            if (realmGet$mediaType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeColKey, rowIndex, realmGet$mediaType, false);
            }
            String realmGet$usageTypeString = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$usageTypeString();
            if (realmGet$usageTypeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeStringColKey, rowIndex, realmGet$usageTypeString, false);
            }
            String realmGet$status = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            }

            MediumProgress progressObj = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$progress();
            if (progressObj != null) {
                Long cacheprogress = cache.get(progressObj);
                if (cacheprogress == null) {
                    cacheprogress = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insert(realm, progressObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.progressColKey, rowIndex, cacheprogress, false);
            }

            RealmList<MediumVersion> thumbnailsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$thumbnails();
            if (thumbnailsList != null) {
                OsList thumbnailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnailsColKey);
                for (MediumVersion thumbnailsItem : thumbnailsList) {
                    Long cachethumbnails = cache.get(thumbnailsItem);
                    if (cachethumbnails == null) {
                        cachethumbnails = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insert(realm, thumbnailsItem, cache);
                    }
                    thumbnailsOsList.addRow(cachethumbnails);
                }
            }

            RealmList<MediumVersion> versionsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$versions();
            if (versionsList != null) {
                OsList versionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.versionsColKey);
                for (MediumVersion versionsItem : versionsList) {
                    Long cacheversions = cache.get(versionsItem);
                    if (cacheversions == null) {
                        cacheversions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insert(realm, versionsItem, cache);
                    }
                    versionsOsList.addRow(cacheversions);
                }
            }

        }
    }

    /**
     * Upsert form of insert. A missing row is created, and an existing row with the same id is
     * reused instead of raising an error. Every column is written: null scalars are set to null, a
     * null progress clears the link, and each list is reconciled with the source. Children go
     * through the insertOrUpdate methods of their own proxies, so the whole graph is overwritten.
     */
    public static long insertOrUpdate(Realm realm, Medium object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(Medium.class);
        long tableNativePtr = table.getNativePtr();
        MediumColumnInfo columnInfo = (MediumColumnInfo) realm.getSchema().getColumnInfo(Medium.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row is kept and overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
        }
        // Cached before children are written, as in insert, so cycles back to this Medium reuse
        // its row key.
        cache.put(object, rowIndex);
        String realmGet$url = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            // Unlike insert, a null value is written as null here, so values already stored in a
            // reused row do not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        Integer realmGet$height = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$height();
        if (realmGet$height != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.heightColKey, rowIndex, realmGet$height, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.heightColKey, rowIndex, false);
        }
        Integer realmGet$width = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$width();
        if (realmGet$width != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widthColKey, rowIndex, false);
        }
        String realmGet$name = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        Long realmGet$size = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$size();
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
        }
        Long realmGet$duration = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, rowIndex, false);
        }
        String realmGet$mediaType = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$mediaType();
        if (realmGet$mediaType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeColKey, rowIndex, realmGet$mediaType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mediaTypeColKey, rowIndex, false);
        }
        String realmGet$usageTypeString = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$usageTypeString();
        if (realmGet$usageTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeStringColKey, rowIndex, realmGet$usageTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeStringColKey, rowIndex, false);
        }
        String realmGet$status = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }

        // Links the progress child after inserting or updating it through its own proxy, unless
        // the cache already holds its row key.
        MediumProgress progressObj = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$progress();
        if (progressObj != null) {
            Long cacheprogress = cache.get(progressObj);
            if (cacheprogress == null) {
                cacheprogress = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insertOrUpdate(realm, progressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.progressColKey, rowIndex, cacheprogress, false);
        } else {
            // A null source link clears any existing progress link on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.progressColKey, rowIndex);
        }

        // The OsList is built over the row before the comparison, because reconciling depends on
        // the size of the stored list.
        OsList thumbnailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnailsColKey);
        RealmList<MediumVersion> thumbnailsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$thumbnails();
        // For example, 2 stored thumbnails and a 2-item source overwrite positions 0 and 1. A
        // 3-item source clears the list and appends 3. A null source clears the list and appends
        // nothing.
        if (thumbnailsList != null && thumbnailsList.size() == thumbnailsOsList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = thumbnailsList.size();
            for (int i = 0; i < objects; i++) {
                MediumVersion thumbnailsItem = thumbnailsList.get(i);
                Long cachethumbnails = cache.get(thumbnailsItem);
                if (cachethumbnails == null) {
                    cachethumbnails = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, thumbnailsItem, cache);
                }
                thumbnailsOsList.setRow(i, cachethumbnails);
            }
        } else {
            // Sizes differ or the source is null: the stored list is emptied, then refilled with
            // the source items in order, if there are any.
            thumbnailsOsList.removeAll();
            if (thumbnailsList != null) {
                for (MediumVersion thumbnailsItem : thumbnailsList) {
                    Long cachethumbnails = cache.get(thumbnailsItem);
                    if (cachethumbnails == null) {
                        cachethumbnails = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, thumbnailsItem, cache);
                    }
                    thumbnailsOsList.addRow(cachethumbnails);
                }
            }
        }

        // Same reconciliation for versions, on its own OsList over the same row.
        OsList versionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.versionsColKey);
        RealmList<MediumVersion> versionsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$versions();
        if (versionsList != null && versionsList.size() == versionsOsList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = versionsList.size();
            for (int i = 0; i < objects; i++) {
                MediumVersion versionsItem = versionsList.get(i);
                Long cacheversions = cache.get(versionsItem);
                if (cacheversions == null) {
                    cacheversions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, versionsItem, cache);
                }
                versionsOsList.setRow(i, cacheversions);
            }
        } else {
            versionsOsList.removeAll();
            if (versionsList != null) {
                for (MediumVersion versionsItem : versionsList) {
                    Long cacheversions = cache.get(versionsItem);
                    if (cacheversions == null) {
                        cacheversions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, versionsItem, cache);
                    }
                    versionsOsList.addRow(cacheversions);
                }
            }
        }

        // Returns the key of the created or reused row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same per-object steps, the same cache skip for objects
     * already handled, and the same shortcut for managed objects of this Realm. An id already
     * present in the table updates that row instead of failing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Medium.class);
        long tableNativePtr = table.getNativePtr();
        MediumColumnInfo columnInfo = (MediumColumnInfo) realm.getSchema().getColumnInfo(Medium.class);
        long pkColumnKey = columnInfo.idColKey;
        while (objects.hasNext()) {
            Medium object = (Medium) objects.next();
            // Skips objects already written in this operation, including children inserted earlier
            // through a parent.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
            }
            // A missing id creates a row; an existing one is reused and fully overwritten below.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$url = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
            }
            Integer realmGet$height = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$height();
            if (realmGet$height != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.heightColKey, rowIndex, realmGet$height, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.heightColKey, rowIndex, false);
            }
            Integer realmGet$width = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$width();
            if (realmGet$width != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.widthColKey, rowIndex, false);
            }
            String realmGet$name = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            Long realmGet$size = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$size();
            if (realmGet$size != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
            }
            Long realmGet$duration = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$duration();
            if (realmGet$duration != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, rowIndex, false);
            }
            String realmGet$mediaType = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$mediaType();
            if (realmGet$mediaType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mediaTypeColKey, rowIndex, realmGet$mediaType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mediaTypeColKey, rowIndex, false);
            }
            String realmGet$usageTypeString = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$usageTypeString();
            if (realmGet$usageTypeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeStringColKey, rowIndex, realmGet$usageTypeString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeStringColKey, rowIndex, false);
            }
            String realmGet$status = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
            }

            MediumProgress progressObj = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$progress();
            if (progressObj != null) {
                Long cacheprogress = cache.get(progressObj);
                if (cacheprogress == null) {
                    cacheprogress = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.insertOrUpdate(realm, progressObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.progressColKey, rowIndex, cacheprogress, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.progressColKey, rowIndex);
            }

            OsList thumbnailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnailsColKey);
            RealmList<MediumVersion> thumbnailsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$thumbnails();
            // Equal sizes overwrite in place. Any other case, including a null source, empties the
            // list and then appends the source items, if any.
            if (thumbnailsList != null && thumbnailsList.size() == thumbnailsOsList.size()) {
                // Lists of equal length are overwritten element by element.
                int objectsCount = thumbnailsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    MediumVersion thumbnailsItem = thumbnailsList.get(i);
                    Long cachethumbnails = cache.get(thumbnailsItem);
                    if (cachethumbnails == null) {
                        cachethumbnails = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, thumbnailsItem, cache);
                    }
                    thumbnailsOsList.setRow(i, cachethumbnails);
                }
            } else {
                thumbnailsOsList.removeAll();
                if (thumbnailsList != null) {
                    for (MediumVersion thumbnailsItem : thumbnailsList) {
                        Long cachethumbnails = cache.get(thumbnailsItem);
                        if (cachethumbnails == null) {
                            cachethumbnails = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, thumbnailsItem, cache);
                        }
                        thumbnailsOsList.addRow(cachethumbnails);
                    }
                }
            }

            OsList versionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.versionsColKey);
            RealmList<MediumVersion> versionsList = ((ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) object).realmGet$versions();
            // Same size-based choice for the versions list of this object.
            if (versionsList != null && versionsList.size() == versionsOsList.size()) {
                // Lists of equal length are overwritten element by element.
                int objectsCount = versionsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    MediumVersion versionsItem = versionsList.get(i);
                    Long cacheversions = cache.get(versionsItem);
                    if (cacheversions == null) {
                        cacheversions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, versionsItem, cache);
                    }
                    versionsOsList.setRow(i, cacheversions);
                }
            } else {
                versionsOsList.removeAll();
                if (versionsList != null) {
                    for (MediumVersion versionsItem : versionsList) {
                        Long cacheversions = cache.get(versionsItem);
                        if (cacheversions == null) {
                            cacheversions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.insertOrUpdate(realm, versionsItem, cache);
                        }
                        versionsOsList.addRow(cacheversions);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed Medium, down to maxDepth. currentDepth 0 is this
     * object, and progress and list items are copied at currentDepth + 1. At currentDepth ==
     * maxDepth the scalars are still copied, but both lists are set to null. The cache maps each
     * managed object to its copy and to the smallest depth it was copied at, so shared and cyclic
     * references yield one unmanaged instance.
     */
    public static Medium createDetachedCopy(Medium realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, nothing is copied and null is returned. For
        // example, with maxDepth 0, a call for this class at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Medium unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Medium();
            // Cached before the fields are filled, so a cycle that reaches this object again
            // returns this instance instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one; that copy went at least as
                // deep, so it is reused.
                return (Medium) cachedObject.object;
            }
            // Reached earlier at a greater depth, for example first at depth 3 and now at depth 1.
            // The same instance is refilled from here so its links are copied further, and the
            // recorded depth is lowered.
            unmanagedObject = (Medium) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface unmanagedCopy = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) unmanagedObject;
        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface realmSource = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // unmanagedCopy is a plain Medium, so these setters store the values in its own fields.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$height(realmSource.realmGet$height());
        unmanagedCopy.realmSet$width(realmSource.realmGet$width());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$size(realmSource.realmGet$size());
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        unmanagedCopy.realmSet$mediaType(realmSource.realmGet$mediaType());
        unmanagedCopy.realmSet$usageTypeString(realmSource.realmGet$usageTypeString());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Deep copy of progress
        unmanagedCopy.realmSet$progress(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.createDetachedCopy(realmSource.realmGet$progress(), currentDepth + 1, maxDepth, cache));

        // Deep copy of thumbnails
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list, so the copy
            // holds no thumbnails list at all.
            unmanagedCopy.realmSet$thumbnails(null);
        } else {
            // The new unmanaged list is set on the copy before it is filled, and each item is
            // detached one depth deeper, in stored order.
            RealmList<MediumVersion> managedthumbnailsList = realmSource.realmGet$thumbnails();
            RealmList<MediumVersion> unmanagedthumbnailsList = new RealmList<MediumVersion>();
            unmanagedCopy.realmSet$thumbnails(unmanagedthumbnailsList);
            int nextDepth = currentDepth + 1;
            int size = managedthumbnailsList.size();
            for (int i = 0; i < size; i++) {
                MediumVersion item = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createDetachedCopy(managedthumbnailsList.get(i), nextDepth, maxDepth, cache);
                unmanagedthumbnailsList.add(item);
            }
        }

        // Deep copy of versions
        if (currentDepth == maxDepth) {
            // The same depth rule applies to versions: at maxDepth the copy gets null for this
            // list.
            unmanagedCopy.realmSet$versions(null);
        } else {
            // Each stored version is detached one depth deeper and appended in stored order.
            RealmList<MediumVersion> managedversionsList = realmSource.realmGet$versions();
            RealmList<MediumVersion> unmanagedversionsList = new RealmList<MediumVersion>();
            unmanagedCopy.realmSet$versions(unmanagedversionsList);
            int nextDepth = currentDepth + 1;
            int size = managedversionsList.size();
            for (int i = 0; i < size; i++) {
                MediumVersion item = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.createDetachedCopy(managedversionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedversionsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with the values of newObject. All scalars go into an
     * OsObjectBuilder. Links and list items are first resolved through the cache, or through
     * copyOrUpdate with update forced to true, so nested objects with matching ids are updated
     * too. updateExistingTopLevelObject then writes everything to the row matching the id, and
     * realmObject, the proxy for that row, is returned.
     */
    static Medium update(Realm realm, MediumColumnInfo columnInfo, Medium realmObject, Medium newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface realmObjectTarget = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) realmObject;
        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface realmObjectSource = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxyInterface) newObject;
        Table table = realm.getTable(Medium.class);
        // The builder collects every column so the row is written in one step, instead of through
        // the row setters one by one.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addInteger(columnInfo.heightColKey, realmObjectSource.realmGet$height());
        builder.addInteger(columnInfo.widthColKey, realmObjectSource.realmGet$width());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.sizeColKey, realmObjectSource.realmGet$size());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addString(columnInfo.mediaTypeColKey, realmObjectSource.realmGet$mediaType());
        builder.addString(columnInfo.usageTypeStringColKey, realmObjectSource.realmGet$usageTypeString());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());

        // Add all object references and lists by first copying them recursively
        MediumProgress progressObj = realmObjectSource.realmGet$progress();
        if (progressObj == null) {
            // A null source link is written as null, which clears the existing progress link.
            builder.addNull(columnInfo.progressColKey);
        } else {
            MediumProgress cachemediumProgress = (MediumProgress) cache.get(progressObj);
            if (cachemediumProgress != null) {
                builder.addObject(columnInfo.progressColKey, cachemediumProgress);
            } else {
                // An uncached progress is copied or updated through its own proxy with update
                // forced to true.
                builder.addObject(columnInfo.progressColKey, ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumProgressRealmProxy.MediumProgressColumnInfo) realm.getSchema().getColumnInfo(MediumProgress.class), progressObj, true, cache, flags));
            }
        }

        RealmList<MediumVersion> thumbnailsList = realmObjectSource.realmGet$thumbnails();
        // Each item is taken from the cache or copied or updated with update true, and the managed
        // items are collected in source order.
        if (thumbnailsList != null) {
            RealmList<MediumVersion> thumbnailsManagedCopy = new RealmList<MediumVersion>();
            for (int i = 0; i < thumbnailsList.size(); i++) {
                MediumVersion thumbnailsItem = thumbnailsList.get(i);
                MediumVersion cachethumbnails = (MediumVersion) cache.get(thumbnailsItem);
                if (cachethumbnails != null) {
                    thumbnailsManagedCopy.add(cachethumbnails);
                } else {
                    thumbnailsManagedCopy.add(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.MediumVersionColumnInfo) realm.getSchema().getColumnInfo(MediumVersion.class), thumbnailsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.thumbnailsColKey, thumbnailsManagedCopy);
        } else {
            // A null source list is written as an empty list, which removes the existing
            // thumbnails links.
            builder.addObjectList(columnInfo.thumbnailsColKey, new RealmList<MediumVersion>());
        }

        RealmList<MediumVersion> versionsList = realmObjectSource.realmGet$versions();
        if (versionsList != null) {
            RealmList<MediumVersion> versionsManagedCopy = new RealmList<MediumVersion>();
            for (int i = 0; i < versionsList.size(); i++) {
                MediumVersion versionsItem = versionsList.get(i);
                MediumVersion cacheversions = (MediumVersion) cache.get(versionsItem);
                if (cacheversions != null) {
                    versionsManagedCopy.add(cacheversions);
                } else {
                    versionsManagedCopy.add(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumVersionRealmProxy.MediumVersionColumnInfo) realm.getSchema().getColumnInfo(MediumVersion.class), versionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.versionsColKey, versionsManagedCopy);
        } else {
            // Same for versions: a null source clears the stored list.
            builder.addObjectList(columnInfo.versionsColKey, new RealmList<MediumVersion>());
        }

        // The columns of the top-level row are written only here, after every child has been
        // resolved.
        builder.updateExistingTopLevelObject();
        // The proxy passed in by the caller is returned, not a new one, so its identity is kept.
        return realmObject;
    }

    /**
     * Builds debug text. An invalid object returns a fixed string without touching its row.
     * Nullable fields print null, the progress link prints only its type name, and each list
     * prints only its size, so related objects are never expanded.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Medium = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height() != null ? realmGet$height() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{width:");
        stringBuilder.append(realmGet$width() != null ? realmGet$width() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration() != null ? realmGet$duration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediaType:");
        stringBuilder.append(realmGet$mediaType() != null ? realmGet$mediaType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageTypeString:");
        stringBuilder.append(realmGet$usageTypeString());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{progress:");
        // Only whether a progress link exists is shown, which keeps the output from recursing into
        // the linked object.
        stringBuilder.append(realmGet$progress() != null ? "MediumProgress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnails:");
        // Reading the list size goes through the live list getter, so it reflects the row's
        // current links.
        stringBuilder.append("RealmList<MediumVersion>[").append(realmGet$thumbnails().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versions:");
        stringBuilder.append("RealmList<MediumVersion>[").append(realmGet$versions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Static helpers in this proxy and in the child proxies reach the owning Realm and row key of
     * a managed object through this accessor.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row key, the same row identity equals uses. The Realm
     * version and frozen state are compared in equals but left out here, so equal objects still
     * hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts from 17 and folds in each part with factor 31; a missing path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its halves. Key 5 adds 5, and key 2^32 adds
        // 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only if o is the same proxy class bound to the same Realm path, frozen state, Realm
     * version, table name and row key. For example, a live proxy and a frozen proxy of one row
     * compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain Medium is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy aMedium = (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy)o;

        BaseRealm otherRealm = aMedium.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies of the same row seen through different Realm versions are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMedium.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With the same Realm and table, the row key alone decides.
        if (proxyState.getRow$realm().getObjectKey() != aMedium.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Simple class name of the model. It is the same string as INTERNAL_CLASS_NAME and as the
     * schema name used in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Medium";
    }

    /**
     * Holds the internal class name as a compile-time constant that matches the table schema name.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Medium";
    }
}
