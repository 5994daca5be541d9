/*
 * Maps OutgoingChatMessageRealmModel onto a Realm table. A proxy subclass reads and writes each of
 * the eleven persisted properties straight on a native row, using column keys held by the nested
 * column-info class. Static helpers declare the expected schema, create or update rows from a
 * JSONObject or a JSON stream, copy unmanaged objects in (copyOrUpdate chooses between copy and
 * update), bulk insert through native table setters, and build detached unmanaged copies. A proxy
 * works only after realm$injectObjectContext has taken the realm, row and column info from the
 * thread-local object context, which the factory paths set just before construction and clear
 * right after. Rows are keyed by serializedMessageId, and the single link, attachment, is handed
 * to the AttachmentRealmModel proxy with the same cache map, so each source object maps to one row
 * per call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel;
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one OutgoingChatMessageRealmModel row. Every overridden realmGet$/realmSet$ goes
 * to the native row through proxyState and columnInfo instead of to plain Java state, so values
 * are read live from the database on every call.
 */
public class ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy extends OutgoingChatMessageRealmModel
    implements RealmObjectProxy, ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised. The Realm schema setup compares it with the
     * on-disk table; it declares the same eleven properties that the column-info class looks up by
     * name.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to. It is null until realm$injectObjectContext
     * copies it from the thread-local context, and every accessor dereferences it.
     */
    private OutgoingChatMessageRealmModelColumnInfo columnInfo;
    /**
     * Holds the owning realm, the backing row, the accept-default-value flag and the excluded
     * field names. It is null until injection, and every accessor starts from it.
     */
    private ProxyState<OutgoingChatMessageRealmModel> proxyState;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have filled it
     * when this body runs, or this line throws a NullPointerException. Until
     * setConstructionFinished runs, the setters take their under-construction branch and obey the
     * default-value and excluded-field settings from the context.
     */
    ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the state from the first, so a later
        // context on the same thread can't rebind an already built proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        // The context is a thread-local that the factory methods (newProxyInstance, the JSON and
        // copy paths) fill immediately before construction and clear immediately after, so it must
        // be read here and nowhere later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OutgoingChatMessageRealmModelColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<OutgoingChatMessageRealmModel>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        // When false, as in newProxyInstance and the update lookups, assignments made during
        // construction are dropped, so default field values can't overwrite an existing row.
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names listed here, currently only attachment from the JSON object path, are skipped by
        // the link setter during construction.
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$senderUserId() {
        // Validates the owning Realm before the row is touched, so a read from an unusable Realm
        // fails here rather than in native code.
        proxyState.getRealm$realm().checkIfValid();
        // senderUserId is a nullable string column, so a null cell comes back as a Java null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderUserIdColKey);
    }

    @Override
    public void realmSet$senderUserId(String value) {
        // Under construction the write goes through the Table with the trailing true flag, which
        // marks it as a default value, and the Realm validity check is skipped.
        if (proxyState.isUnderConstruction()) {
            // Drops the value entirely when defaults are not accepted, leaving whatever the row
            // already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderUserIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderUserIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Nullable column: null clears the cell instead of throwing.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderUserIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderUserIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$body() {
        // body is also a nullable string column; the validity check comes first so a closed Realm
        // fails before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bodyColKey);
    }

    @Override
    public void realmSet$body(String value) {
        // Same pattern as senderUserId: a default written during construction only counts when the
        // context accepts defaults, and null is stored as a null cell.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bodyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.bodyColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction every write first checks that the owning Realm is still usable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bodyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bodyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public AttachmentRealmModel realmGet$attachment() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null without building a proxy.
        if (proxyState.getRow$realm().isNullLink(columnInfo.attachmentColKey)) {
            return null;
        }
        // Realm.get builds a fresh proxy for the linked row on each call, with defaults rejected
        // and no excluded fields, so two reads give distinct Java objects for the same row.
        return proxyState.getRealm$realm().get(AttachmentRealmModel.class, proxyState.getRow$realm().getLink(columnInfo.attachmentColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$attachment(AttachmentRealmModel value) {
        // The typed Realm is needed because copyToRealmOrUpdate below only exists on it.
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON object path adds attachment here so that a default attachment from the
            // model is not created before the JSON value is applied.
            if (proxyState.getExcludeFields$realm().contains("attachment")) {
                return;
            }
            // An unmanaged attachment is first copied into the Realm, inserting or updating by its
            // own key, so that the link can point at a real row. Managed values are used as they
            // are.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.attachmentColKey);
            } else {
                // checkValidObject rejects a value that is not a valid managed object for this
                // proxy's Realm before its row key is used.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.attachmentColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Unlike the construction branch, no automatic copy is made here, so the value must
        // already be managed in this Realm or checkValidObject rejects it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // null removes the link; the linked attachment row itself stays.
            proxyState.getRow$realm().nullifyLink(columnInfo.attachmentColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.attachmentColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$created() {
        proxyState.getRealm$realm().checkIfValid();
        // created is required in the schema, so a null Date is not expected from a stored row.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdColKey);
    }

    @Override
    public void realmSet$created(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Required column: null is rejected even while the object is under construction,
                // so a null default in the model would make construction fail when defaults are
                // accepted.
                throw new IllegalArgumentException("Trying to set non-nullable field 'created' to null.");
            }
            // The Date is stored with the true default flag, which is only used on this
            // construction path.
            row.getTable().setDate(columnInfo.createdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The null check runs after the validity check, so a closed Realm reports that error
        // first.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'created' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.createdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$queryId() {
        // queryId is declared required, so it is read as a plain string with no null handling.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.queryIdColKey);
    }

    @Override
    public void realmSet$queryId(String value) {
        // Required string: a default is written only if the context accepts defaults, and null
        // throws in both branches.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'queryId' to null.");
            }
            row.getTable().setString(columnInfo.queryIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Rejects null before the write, because the column cannot hold it.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'queryId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.queryIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fileUploadId() {
        // fileUploadId is nullable; a missing upload id reads back as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileUploadIdColKey);
    }

    @Override
    public void realmSet$fileUploadId(String value) {
        // Nullable string handled like body: null becomes a null cell, and construction-time
        // writes honour the accept-default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileUploadIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileUploadIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileUploadIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileUploadIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serializedMessageId() {
        // Reads the primary key column, which the schema declares as a required, unique string.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedMessageIdColKey);
    }

    @Override
    public void realmSet$serializedMessageId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check still runs first, so the error for an unusable Realm comes before the
        // primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        // The key can only be given when the row is created (createObjectInternal, OsObjectBuilder
        // or createRowWithPrimaryKey); any later set throws, even with the same value.
        throw new RealmException("Primary key field 'serializedMessageId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serializedChatId() {
        // serializedChatId is a required, indexed string column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedChatIdColKey);
    }

    @Override
    public void realmSet$serializedChatId(String value) {
        // A null chat id throws in both branches, because the column is required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serializedChatId' to null.");
            }
            row.getTable().setString(columnInfo.serializedChatIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'serializedChatId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.serializedChatIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serializedChatStateAddons() {
        // Nullable string column; null reads back as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedChatStateAddonsColKey);
    }

    @Override
    public void realmSet$serializedChatStateAddons(String value) {
        // Same nullable-string rules: a construction-time write is kept only when defaults are
        // accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serializedChatStateAddonsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.serializedChatStateAddonsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serializedChatStateAddonsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serializedChatStateAddonsColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serializedMessageAddons() {
        // Nullable string column, stored and read like serializedChatStateAddons.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedMessageAddonsColKey);
    }

    @Override
    public void realmSet$serializedMessageAddons(String value) {
        // null clears the cell; a non-null value is written with the default flag during
        // construction and plainly afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serializedMessageAddonsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.serializedMessageAddonsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serializedMessageAddonsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serializedMessageAddonsColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$serializedStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer; the narrowing cast keeps the low 32 bits, so a stored
        // 4294967301 (2^32 + 5) would read back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.serializedStatusColKey);
    }

    @Override
    public void realmSet$serializedStatus(int value) {
        // An int can't be null, so there is no null branch; the value is widened to long for
        // storage.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.serializedStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.serializedStatusColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 11 must match the properties added below and the size given to the column-info
        // constructor; 0 is the number of computed properties, and none are added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OutgoingChatMessageRealmModel", false, 11, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("", "senderUserId", RealmFieldType.STRING, 
            false, false, false);
        // Flags false/false/false: not a primary key, not indexed and nullable. senderUserId above
        // has the same flags.
        builder.addPersistedProperty("", "body", RealmFieldType.STRING, 
            false, false, false);
        // A link property takes only the target class name. Links to one object are nullable,
        // which is why the attachment setter accepts null.
        builder.addPersistedLinkProperty("", "attachment", RealmFieldType.OBJECT, 
            "AttachmentRealmModel");
        // created is indexed and required, which matches the setter that rejects null.
        builder.addPersistedProperty("", "created", RealmFieldType.DATE, 
            false, true, true);
        // queryId is required but not indexed.
        builder.addPersistedProperty("", "queryId", RealmFieldType.STRING, 
            false, false, true);
        builder.addPersistedProperty("", "fileUploadId", RealmFieldType.STRING, 
            false, false, false);
        // The only primary key. It is required, which is why the JSON paths insist on the field
        // being present.
        builder.addPersistedProperty("", "serializedMessageId", RealmFieldType.STRING, 
            true, false, true);
        // serializedChatId is indexed and required.
        builder.addPersistedProperty("", "serializedChatId", RealmFieldType.STRING, 
            false, true, true);
        builder.addPersistedProperty("", "serializedChatStateAddons", RealmFieldType.STRING, 
            false, false, false);
        builder.addPersistedProperty("", "serializedMessageAddons", RealmFieldType.STRING, 
            false, false, false);
        // INTEGER holds the int status; it is required because a Java int has no null.
        builder.addPersistedProperty("", "serializedStatus", RealmFieldType.INTEGER, 
            false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded; it is never rebuilt.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys come from the runtime schema, so they are resolved per Realm rather than stored
     * here.
     */
    public static OutgoingChatMessageRealmModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OutgoingChatMessageRealmModelColumnInfo(schemaInfo);
    }

    /**
     * Builds or updates one managed object from a JSONObject. When update is true it first looks
     * for a row with the same serializedMessageId; otherwise a new row is created with that key.
     * Only the keys present in the JSON are written afterwards, so absent keys keep either the
     * row's current values (update) or the model defaults (create).
     */
    public static OutgoingChatMessageRealmModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Sized for one entry because attachment is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
            OutgoingChatMessageRealmModelColumnInfo columnInfo = (OutgoingChatMessageRealmModelColumnInfo) realm.getSchema().getColumnInfo(OutgoingChatMessageRealmModel.class);
            long pkColumnKey = columnInfo.serializedMessageIdColKey;
            long rowKey = Table.NO_MATCH;
            // org.json isNull is true for a missing key as well as an explicit null, so both leave
            // rowKey at NO_MATCH. A missing key then reaches the throw below; an explicit null
            // creates a row with a null key.
            if (!json.isNull("serializedMessageId")) {
                rowKey = table.findFirstString(pkColumnKey, json.getString("serializedMessageId"));
            }
            if (rowKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are rejected so that constructing the proxy over an existing row
                    // can't overwrite stored values with model defaults.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), realm.getSchema().getColumnInfo(OutgoingChatMessageRealmModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy();
                } finally {
                    // Clearing in finally means a failing constructor can't leave this row bound
                    // to the thread for the next proxy built on it.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // attachment is excluded from defaults when the JSON supplies it, since the JSON value
            // is set below anyway.
            if (json.has("attachment")) {
                excludeFields.add("attachment");
            }
            if (json.has("serializedMessageId")) {
                if (json.isNull("serializedMessageId")) {
                    // An explicit null key is passed to createObjectInternal with defaults
                    // accepted; the model's default values are applied to the new row.
                    obj = (io.realm.ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy) realm.createObjectInternal(OutgoingChatMessageRealmModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy) realm.createObjectInternal(OutgoingChatMessageRealmModel.class, json.getString("serializedMessageId"), true, excludeFields);
                }
            } else {
                // Reached when the key is absent from the JSON, both on create and on an update
                // that found no row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serializedMessageId'.");
            }
        }
        // serializedMessageId is not set below: it was fixed when the row was created or found,
        // and its setter would throw on a managed object.
        final ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) obj;
        if (json.has("senderUserId")) {
            if (json.isNull("senderUserId")) {
                objProxy.realmSet$senderUserId(null);
            } else {
                objProxy.realmSet$senderUserId((String) json.getString("senderUserId"));
            }
        }
        if (json.has("body")) {
            if (json.isNull("body")) {
                objProxy.realmSet$body(null);
            } else {
                objProxy.realmSet$body((String) json.getString("body"));
            }
        }
        if (json.has("attachment")) {
            if (json.isNull("attachment")) {
                objProxy.realmSet$attachment(null);
            } else {
                // The nested object goes through the attachment proxy with the same update flag,
                // so a matching attachment row can be updated and then linked.
                AttachmentRealmModel attachmentObj = ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("attachment"), update);
                objProxy.realmSet$attachment(attachmentObj);
            }
        }
        if (json.has("created")) {
            if (json.isNull("created")) {
                // created is required, so an explicit JSON null ends in the setter's
                // IllegalArgumentException.
                objProxy.realmSet$created(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate; any other value is read as
                // epoch milliseconds, e.g. 1500 becomes new Date(1500).
                Object timestamp = json.get("created");
                if (timestamp instanceof String) {
                    objProxy.realmSet$created(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$created(new Date(json.getLong("created")));
                }
            }
        }
        if (json.has("queryId")) {
            if (json.isNull("queryId")) {
                // queryId is required, so a JSON null throws from its setter.
                objProxy.realmSet$queryId(null);
            } else {
                objProxy.realmSet$queryId((String) json.getString("queryId"));
            }
        }
        if (json.has("fileUploadId")) {
            if (json.isNull("fileUploadId")) {
                objProxy.realmSet$fileUploadId(null);
            } else {
                objProxy.realmSet$fileUploadId((String) json.getString("fileUploadId"));
            }
        }
        if (json.has("serializedChatId")) {
            if (json.isNull("serializedChatId")) {
                // serializedChatId is required, so a JSON null throws from its setter.
                objProxy.realmSet$serializedChatId(null);
            } else {
                objProxy.realmSet$serializedChatId((String) json.getString("serializedChatId"));
            }
        }
        if (json.has("serializedChatStateAddons")) {
            if (json.isNull("serializedChatStateAddons")) {
                objProxy.realmSet$serializedChatStateAddons(null);
            } else {
                objProxy.realmSet$serializedChatStateAddons((String) json.getString("serializedChatStateAddons"));
            }
        }
        if (json.has("serializedMessageAddons")) {
            if (json.isNull("serializedMessageAddons")) {
                objProxy.realmSet$serializedMessageAddons(null);
            } else {
                objProxy.realmSet$serializedMessageAddons((String) json.getString("serializedMessageAddons"));
            }
        }
        if (json.has("serializedStatus")) {
            if (json.isNull("serializedStatus")) {
                // Checked here because an int setter cannot receive null.
                throw new IllegalArgumentException("Trying to set non-nullable field 'serializedStatus' to null.");
            } else {
                objProxy.realmSet$serializedStatus((int) json.getInt("serializedStatus"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static OutgoingChatMessageRealmModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Every realmSet$ call below acts on this plain object, not on a row; the primary key
        // setter is allowed here because the object is unmanaged.
        final OutgoingChatMessageRealmModel obj = new OutgoingChatMessageRealmModel();
        final ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) obj;
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("senderUserId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$senderUserId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$senderUserId(null);
                }
            } else if (name.equals("body")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$body((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$body(null);
                }
            } else if (name.equals("attachment")) {
                // A null token has to be consumed with skipValue before moving on; otherwise the
                // reader would still be positioned on the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attachment(null);
                } else {
                    // The nested object is read from the same reader, which leaves the stream
                    // positioned after it for the next name.
                    AttachmentRealmModel attachmentObj = ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$attachment(attachmentObj);
                }
            } else if (name.equals("created")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$created(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are ignored and leave created unchanged, while 0 becomes
                    // the epoch: -5 is skipped, 0 gives new Date(0). The JSONObject path has no
                    // such filter.
                    if (timestamp > -1) {
                        objProxy.realmSet$created(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string date.
                    objProxy.realmSet$created(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("queryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$queryId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$queryId(null);
                }
            } else if (name.equals("fileUploadId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileUploadId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileUploadId(null);
                }
            } else if (name.equals("serializedMessageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedMessageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedMessageId(null);
                }
                // Marks the key as seen even when its value was null, so an explicit null key
                // passes the check after the loop.
                foundPrimaryKey = true;
            } else if (name.equals("serializedChatId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedChatId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedChatId(null);
                }
            } else if (name.equals("serializedChatStateAddons")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedChatStateAddons((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedChatStateAddons(null);
                }
            } else if (name.equals("serializedMessageAddons")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedMessageAddons((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedMessageAddons(null);
                }
            } else if (name.equals("serializedStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing so the reader state stays consistent
                    // for any caller that catches the exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serializedStatus' to null.");
                } else {
                    objProxy.realmSet$serializedStatus((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped, so extra keys in the JSON are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only checked after the whole object is read, so the key may appear anywhere among the
        // fields.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serializedMessageId'.");
        }
        // The unmanaged object and its unmanaged or managed attachment are written in one step,
        // updating any existing row with the same key.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy. It sets the thread-local context, constructs the proxy
     * (which injects from that context) and clears the context again, all on the calling thread.
     */
    static ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OutgoingChatMessageRealmModel.class), false, Collections.emptyList());
        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy obj = new ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one. A managed, non-frozen object already in a Realm
     * at the same path is returned unchanged. Otherwise the object is served from the cache or,
     * when update is true and a row with the same key exists, written over that row; in every
     * other case a new row is created by copy.
     */
    public static OutgoingChatMessageRealmModel copyOrUpdate(Realm realm, OutgoingChatMessageRealmModelColumnInfo columnInfo, OutgoingChatMessageRealmModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so they are always copied even when they come from the
        // same Realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects managed by a Realm on another thread are rejected outright instead of
                // being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one call, so an object
        // graph that reaches the same object twice produces one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OutgoingChatMessageRealmModel) cachedRealmObject;
        }

        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's flag and drops to false when no row has the key, which
        // sends the object to copy and inserts it.
        if (canUpdate) {
            Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
            long pkColumnKey = columnInfo.serializedMessageIdColKey;
            String value = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageId();
            long rowKey = table.findFirstString(pkColumnKey, value);
            if (rowKey != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy();
                    // Cached before update runs, so a cycle that leads back to this object finds
                    // the managed proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Inserts a new row from an unmanaged source. All scalar columns, including the primary key,
     * go into one OsObjectBuilder and the row is created in one call; the attachment link is set
     * afterwards on the new proxy.
     */
    public static OutgoingChatMessageRealmModel copy(Realm realm, OutgoingChatMessageRealmModelColumnInfo columnInfo, OutgoingChatMessageRealmModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache check makes repeated references to one source object within a call resolve to
        // a single row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OutgoingChatMessageRealmModel) cachedRealmObject;
        }

        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface unmanagedSource = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) newObject;

        Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.senderUserIdColKey, unmanagedSource.realmGet$senderUserId());
        builder.addString(columnInfo.bodyColKey, unmanagedSource.realmGet$body());
        builder.addDate(columnInfo.createdColKey, unmanagedSource.realmGet$created());
        builder.addString(columnInfo.queryIdColKey, unmanagedSource.realmGet$queryId());
        builder.addString(columnInfo.fileUploadIdColKey, unmanagedSource.realmGet$fileUploadId());
        builder.addString(columnInfo.serializedMessageIdColKey, unmanagedSource.realmGet$serializedMessageId());
        builder.addString(columnInfo.serializedChatIdColKey, unmanagedSource.realmGet$serializedChatId());
        builder.addString(columnInfo.serializedChatStateAddonsColKey, unmanagedSource.realmGet$serializedChatStateAddons());
        builder.addString(columnInfo.serializedMessageAddonsColKey, unmanagedSource.realmGet$serializedMessageAddons());
        builder.addInteger(columnInfo.serializedStatusColKey, unmanagedSource.realmGet$serializedStatus());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is built with defaults rejected, so constructing it cannot overwrite the
        // values just written.
        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before the attachment is handled; any path that reaches this source object again
        // gets this row instead of creating another.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        AttachmentRealmModel attachmentObj = unmanagedSource.realmGet$attachment();
        if (attachmentObj == null) {
            realmObjectCopy.realmSet$attachment(null);
        } else {
            // An attachment already copied in this call is linked directly; otherwise it is copied
            // or updated with the same update flag and cache.
            AttachmentRealmModel cachedattachment = (AttachmentRealmModel) cache.get(attachmentObj);
            if (cachedattachment != null) {
                realmObjectCopy.realmSet$attachment(cachedattachment);
            } else {
                realmObjectCopy.realmSet$attachment(ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.AttachmentRealmModelColumnInfo) realm.getSchema().getColumnInfo(AttachmentRealmModel.class), attachmentObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object with native table calls and returns its row key. A managed, non-frozen
     * object already in a Realm at the same path just returns its own key. A new row is always
     * created: an existing row with the same key makes this throw. Null fields are not written, so
     * the new row keeps its column defaults for them.
     */
    public static long insert(Realm realm, OutgoingChatMessageRealmModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingChatMessageRealmModelColumnInfo columnInfo = (OutgoingChatMessageRealmModelColumnInfo) realm.getSchema().getColumnInfo(OutgoingChatMessageRealmModel.class);
        long pkColumnKey = columnInfo.serializedMessageIdColKey;
        String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageId();
        long rowKey = Table.NO_MATCH;
        // A null key skips the lookup, so createRowWithPrimaryKey is asked for a row with a null
        // key.
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // insert never overwrites: finding the key already stored throws instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the attachment is followed, so any later reference to this object in the
        // same call reuses this row key.
        cache.put(object, rowKey);
        String realmGet$senderUserId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$senderUserId();
        if (realmGet$senderUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderUserIdColKey, rowKey, realmGet$senderUserId, false);
        }
        String realmGet$body = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowKey, realmGet$body, false);
        }

        AttachmentRealmModel attachmentObj = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$attachment();
        if (attachmentObj != null) {
            // Reuses the attachment's row key if it was already written in this call; otherwise
            // the attachment proxy inserts it and records it in the same cache.
            Long cacheattachment = cache.get(attachmentObj);
            if (cacheattachment == null) {
                cacheattachment = ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insert(realm, attachmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.attachmentColKey, rowKey, cacheattachment, false);
        }
        java.util.Date realmGet$created = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$created();
        if (realmGet$created != null) {
            // Dates are stored as epoch milliseconds from getTime, e.g. new Date(1500) stores
            // 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowKey, realmGet$created.getTime(), false);
        }
        String realmGet$queryId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$queryId();
        if (realmGet$queryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.queryIdColKey, rowKey, realmGet$queryId, false);
        }
        String realmGet$fileUploadId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$fileUploadId();
        if (realmGet$fileUploadId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUploadIdColKey, rowKey, realmGet$fileUploadId, false);
        }
        String realmGet$serializedChatId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
        if (realmGet$serializedChatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedChatIdColKey, rowKey, realmGet$serializedChatId, false);
        }
        String realmGet$serializedChatStateAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatStateAddons();
        if (realmGet$serializedChatStateAddons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedChatStateAddonsColKey, rowKey, realmGet$serializedChatStateAddons, false);
        }
        String realmGet$serializedMessageAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageAddons();
        if (realmGet$serializedMessageAddons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedMessageAddonsColKey, rowKey, realmGet$serializedMessageAddons, false);
        }
        // serializedStatus is always written because an int has no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.serializedStatusColKey, rowKey, ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedStatus(), false);
        return rowKey;
    }

    /**
     * Bulk form of insert, sharing one table, column info and cache across the iterator. A source
     * object already in the cache is skipped, so the same Java object listed twice is written
     * once, while two distinct objects with the same key make the second one throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingChatMessageRealmModelColumnInfo columnInfo = (OutgoingChatMessageRealmModelColumnInfo) realm.getSchema().getColumnInfo(OutgoingChatMessageRealmModel.class);
        long pkColumnKey = columnInfo.serializedMessageIdColKey;
        OutgoingChatMessageRealmModel object = null;
        while (objects.hasNext()) {
            object = (OutgoingChatMessageRealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects of the same Realm file are recorded with their existing
                        // key and not written again.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageId();
                long rowKey = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // The same no-overwrite rule as single insert: a stored key throws.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowKey);
                String realmGet$senderUserId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$senderUserId();
                if (realmGet$senderUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.senderUserIdColKey, rowKey, realmGet$senderUserId, false);
                }
                String realmGet$body = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$body();
                if (realmGet$body != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowKey, realmGet$body, false);
                }

                // Attachments go through the shared cache, so one attachment object used by
                // several messages becomes a single row.
                AttachmentRealmModel attachmentObj = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$attachment();
                if (attachmentObj != null) {
                    Long cacheattachment = cache.get(attachmentObj);
                    if (cacheattachment == null) {
                        cacheattachment = ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insert(realm, attachmentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.attachmentColKey, rowKey, cacheattachment, false);
                }
                java.util.Date realmGet$created = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$created();
                if (realmGet$created != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowKey, realmGet$created.getTime(), false);
                }
                String realmGet$queryId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$queryId();
                if (realmGet$queryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.queryIdColKey, rowKey, realmGet$queryId, false);
                }
                String realmGet$fileUploadId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$fileUploadId();
                if (realmGet$fileUploadId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileUploadIdColKey, rowKey, realmGet$fileUploadId, false);
                }
                String realmGet$serializedChatId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
                if (realmGet$serializedChatId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializedChatIdColKey, rowKey, realmGet$serializedChatId, false);
                }
                String realmGet$serializedChatStateAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatStateAddons();
                if (realmGet$serializedChatStateAddons != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializedChatStateAddonsColKey, rowKey, realmGet$serializedChatStateAddons, false);
                }
                String realmGet$serializedMessageAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageAddons();
                if (realmGet$serializedMessageAddons != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializedMessageAddonsColKey, rowKey, realmGet$serializedMessageAddons, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.serializedStatusColKey, rowKey, ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedStatus(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of rejected, and every column is
     * written, nulls included: a null source field clears the stored value and a null attachment
     * removes the link. The returned key is the found or new row.
     */
    public static long insertOrUpdate(Realm realm, OutgoingChatMessageRealmModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingChatMessageRealmModelColumnInfo columnInfo = (OutgoingChatMessageRealmModelColumnInfo) realm.getSchema().getColumnInfo(OutgoingChatMessageRealmModel.class);
        long pkColumnKey = columnInfo.serializedMessageIdColKey;
        String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageId();
        long rowKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only creates a row when the key isn't found, so existing rows are overwritten in place.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowKey);
        String realmGet$senderUserId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$senderUserId();
        if (realmGet$senderUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderUserIdColKey, rowKey, realmGet$senderUserId, false);
        } else {
            // Writing null explicitly is what separates this from insert: stale values in a reused
            // row don't survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.senderUserIdColKey, rowKey, false);
        }
        String realmGet$body = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowKey, realmGet$body, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bodyColKey, rowKey, false);
        }

        AttachmentRealmModel attachmentObj = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$attachment();
        if (attachmentObj != null) {
            Long cacheattachment = cache.get(attachmentObj);
            if (cacheattachment == null) {
                // The attachment is also upserted, so an attachment with an existing key updates
                // that row.
                cacheattachment = ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insertOrUpdate(realm, attachmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.attachmentColKey, rowKey, cacheattachment, false);
        } else {
            // A missing attachment removes any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.attachmentColKey, rowKey);
        }
        java.util.Date realmGet$created = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowKey, realmGet$created.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowKey, false);
        }
        String realmGet$queryId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$queryId();
        if (realmGet$queryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.queryIdColKey, rowKey, realmGet$queryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.queryIdColKey, rowKey, false);
        }
        String realmGet$fileUploadId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$fileUploadId();
        if (realmGet$fileUploadId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUploadIdColKey, rowKey, realmGet$fileUploadId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileUploadIdColKey, rowKey, false);
        }
        String realmGet$serializedChatId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
        if (realmGet$serializedChatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedChatIdColKey, rowKey, realmGet$serializedChatId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serializedChatIdColKey, rowKey, false);
        }
        String realmGet$serializedChatStateAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatStateAddons();
        if (realmGet$serializedChatStateAddons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedChatStateAddonsColKey, rowKey, realmGet$serializedChatStateAddons, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serializedChatStateAddonsColKey, rowKey, false);
        }
        String realmGet$serializedMessageAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageAddons();
        if (realmGet$serializedMessageAddons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedMessageAddonsColKey, rowKey, realmGet$serializedMessageAddons, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serializedMessageAddonsColKey, rowKey, false);
        }
        // The status is overwritten unconditionally, as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.serializedStatusColKey, rowKey, ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedStatus(), false);
        return rowKey;
    }

    /**
     * Bulk form of insertOrUpdate with a shared cache. Objects already cached, or managed in the
     * same Realm file, are not written again; objects with a key already in the table overwrite
     * that row column by column.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingChatMessageRealmModelColumnInfo columnInfo = (OutgoingChatMessageRealmModelColumnInfo) realm.getSchema().getColumnInfo(OutgoingChatMessageRealmModel.class);
        long pkColumnKey = columnInfo.serializedMessageIdColKey;
        OutgoingChatMessageRealmModel object = null;
        while (objects.hasNext()) {
            object = (OutgoingChatMessageRealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageId();
                long rowKey = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Two distinct source objects with the same key both land on one row, and the
                // later one's values win.
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowKey);
                String realmGet$senderUserId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$senderUserId();
                if (realmGet$senderUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.senderUserIdColKey, rowKey, realmGet$senderUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.senderUserIdColKey, rowKey, false);
                }
                String realmGet$body = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$body();
                if (realmGet$body != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bodyColKey, rowKey, realmGet$body, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bodyColKey, rowKey, false);
                }

                AttachmentRealmModel attachmentObj = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$attachment();
                if (attachmentObj != null) {
                    Long cacheattachment = cache.get(attachmentObj);
                    if (cacheattachment == null) {
                        cacheattachment = ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insertOrUpdate(realm, attachmentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.attachmentColKey, rowKey, cacheattachment, false);
                } else {
                    // As in the single form, a null attachment clears the link on the reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.attachmentColKey, rowKey);
                }
                java.util.Date realmGet$created = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$created();
                if (realmGet$created != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowKey, realmGet$created.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowKey, false);
                }
                String realmGet$queryId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$queryId();
                if (realmGet$queryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.queryIdColKey, rowKey, realmGet$queryId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.queryIdColKey, rowKey, false);
                }
                String realmGet$fileUploadId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$fileUploadId();
                if (realmGet$fileUploadId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileUploadIdColKey, rowKey, realmGet$fileUploadId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileUploadIdColKey, rowKey, false);
                }
                String realmGet$serializedChatId = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
                if (realmGet$serializedChatId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializedChatIdColKey, rowKey, realmGet$serializedChatId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serializedChatIdColKey, rowKey, false);
                }
                String realmGet$serializedChatStateAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedChatStateAddons();
                if (realmGet$serializedChatStateAddons != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializedChatStateAddonsColKey, rowKey, realmGet$serializedChatStateAddons, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serializedChatStateAddonsColKey, rowKey, false);
                }
                String realmGet$serializedMessageAddons = ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedMessageAddons();
                if (realmGet$serializedMessageAddons != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializedMessageAddonsColKey, rowKey, realmGet$serializedMessageAddons, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serializedMessageAddonsColKey, rowKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.serializedStatusColKey, rowKey, ((ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) object).realmGet$serializedStatus(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth. Depth grows by
     * one per link: with maxDepth 0 the message is copied but the attachment call runs at depth 1,
     * which is above 0, returns null, and so the copy has no attachment.
     */
    public static OutgoingChatMessageRealmModel createDetachedCopy(OutgoingChatMessageRealmModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OutgoingChatMessageRealmModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OutgoingChatMessageRealmModel();
            // The cache records the depth at which each object was first copied, so shared objects
            // are copied once per call.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OutgoingChatMessageRealmModel) cachedObject.object;
            } else {
                unmanagedObject = (OutgoingChatMessageRealmModel) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }

        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface unmanagedCopy = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) unmanagedObject;
        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface realmSource = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of senderUserId
        unmanagedCopy.realmSet$senderUserId(realmSource.realmGet$senderUserId());

        // Deep copy of body
        unmanagedCopy.realmSet$body(realmSource.realmGet$body());

        // Deep copy of attachment
        unmanagedCopy.realmSet$attachment(ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.createDetachedCopy(realmSource.realmGet$attachment(), currentDepth + 1, maxDepth, cache));

        // Deep copy of created
        unmanagedCopy.realmSet$created(realmSource.realmGet$created());

        // Deep copy of queryId
        unmanagedCopy.realmSet$queryId(realmSource.realmGet$queryId());

        // Deep copy of fileUploadId
        unmanagedCopy.realmSet$fileUploadId(realmSource.realmGet$fileUploadId());

        // Deep copy of serializedMessageId
        unmanagedCopy.realmSet$serializedMessageId(realmSource.realmGet$serializedMessageId());

        // Deep copy of serializedChatId
        unmanagedCopy.realmSet$serializedChatId(realmSource.realmGet$serializedChatId());

        // Deep copy of serializedChatStateAddons
        unmanagedCopy.realmSet$serializedChatStateAddons(realmSource.realmGet$serializedChatStateAddons());

        // Deep copy of serializedMessageAddons
        unmanagedCopy.realmSet$serializedMessageAddons(realmSource.realmGet$serializedMessageAddons());

        // Deep copy of serializedStatus
        unmanagedCopy.realmSet$serializedStatus(realmSource.realmGet$serializedStatus());

        // The primary key is copied too, which is allowed because the target is unmanaged.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject, including the unchanged key, in
     * one OsObjectBuilder pass. The attachment is taken from the cache or copied with update
     * forced to true, and a null attachment clears the link. It returns the proxy that
     * copyOrUpdate built over the found row.
     */
    static OutgoingChatMessageRealmModel update(Realm realm, OutgoingChatMessageRealmModelColumnInfo columnInfo, OutgoingChatMessageRealmModel realmObject, OutgoingChatMessageRealmModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface realmObjectTarget = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) realmObject;
        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface realmObjectSource = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxyInterface) newObject;
        Table table = realm.getTable(OutgoingChatMessageRealmModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.senderUserIdColKey, realmObjectSource.realmGet$senderUserId());
        builder.addString(columnInfo.bodyColKey, realmObjectSource.realmGet$body());

        AttachmentRealmModel attachmentObj = realmObjectSource.realmGet$attachment();
        if (attachmentObj == null) {
            builder.addNull(columnInfo.attachmentColKey);
        } else {
            AttachmentRealmModel cacheattachment = (AttachmentRealmModel) cache.get(attachmentObj);
            if (cacheattachment != null) {
                builder.addObject(columnInfo.attachmentColKey, cacheattachment);
            } else {
                // update is passed as true regardless of the caller's flag, so the attachment,
                // like the message, is written over any row with its key.
                builder.addObject(columnInfo.attachmentColKey, ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.AttachmentRealmModelColumnInfo) realm.getSchema().getColumnInfo(AttachmentRealmModel.class), attachmentObj, true, cache, flags));
            }
        }

        builder.addDate(columnInfo.createdColKey, realmObjectSource.realmGet$created());
        builder.addString(columnInfo.queryIdColKey, realmObjectSource.realmGet$queryId());
        builder.addString(columnInfo.fileUploadIdColKey, realmObjectSource.realmGet$fileUploadId());
        // Re-adding the key writes the same value that located the row, so
        // updateExistingTopLevelObject keeps the row identity.
        builder.addString(columnInfo.serializedMessageIdColKey, realmObjectSource.realmGet$serializedMessageId());
        builder.addString(columnInfo.serializedChatIdColKey, realmObjectSource.realmGet$serializedChatId());
        builder.addString(columnInfo.serializedChatStateAddonsColKey, realmObjectSource.realmGet$serializedChatStateAddons());
        builder.addString(columnInfo.serializedMessageAddonsColKey, realmObjectSource.realmGet$serializedMessageAddons());
        builder.addInteger(columnInfo.serializedStatusColKey, realmObjectSource.realmGet$serializedStatus());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, table name and row key, so proxies for the same row hash alike.
     * The 64-bit key is folded as rowIndex ^ (rowIndex >>> 32): key 5 gives 5, and key 2^32 gives
     * (2^32 | 1), which casts to 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only for the same row in the same Realm file at the same version with
     * the same frozen state, so the same row seen from a frozen and a live Realm, or from two
     * versions, is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy aOutgoingChatMessageRealmModel = (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aOutgoingChatMessageRealmModel.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version ids are compared because frozen snapshots of one file can hold different data
        // for the same row key.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOutgoingChatMessageRealmModel.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Row keys are compared last, after path, frozen state, version and table already match.
        if (proxyState.getRow$realm().getObjectKey() != aOutgoingChatMessageRealmModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    public static String getSimpleClassName() {
        // Matches the class name used in the schema builder and in the column-info lookup.
        return "OutgoingChatMessageRealmModel";
    }

    public static final class ClassNameHelper {
        /**
         * Same name as the schema class; every name here must change together with the one at
         * schema creation.
         */
        public static final String INTERNAL_CLASS_NAME = "OutgoingChatMessageRealmModel";
    }

    /**
     * Caches the native column key of each property, resolved by name from a Realm's actual
     * schema. The proxies read these keys on every access instead of looking names up.
     */
    static final class OutgoingChatMessageRealmModelColumnInfo extends ColumnInfo {
        long senderUserIdColKey;
        long bodyColKey;
        long attachmentColKey;
        long createdColKey;
        long queryIdColKey;
        long fileUploadIdColKey;
        long serializedMessageIdColKey;
        long serializedChatIdColKey;
        long serializedChatStateAddonsColKey;
        long serializedMessageAddonsColKey;
        long serializedStatusColKey;

        OutgoingChatMessageRealmModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 11, matching the eleven properties declared in the expected schema.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OutgoingChatMessageRealmModel");
            // Each property uses identical Java and column names, so both arguments are the same
            // string.
            this.senderUserIdColKey = addColumnDetails("senderUserId", "senderUserId", objectSchemaInfo);
            this.bodyColKey = addColumnDetails("body", "body", objectSchemaInfo);
            this.attachmentColKey = addColumnDetails("attachment", "attachment", objectSchemaInfo);
            this.createdColKey = addColumnDetails("created", "created", objectSchemaInfo);
            this.queryIdColKey = addColumnDetails("queryId", "queryId", objectSchemaInfo);
            this.fileUploadIdColKey = addColumnDetails("fileUploadId", "fileUploadId", objectSchemaInfo);
            this.serializedMessageIdColKey = addColumnDetails("serializedMessageId", "serializedMessageId", objectSchemaInfo);
            this.serializedChatIdColKey = addColumnDetails("serializedChatId", "serializedChatId", objectSchemaInfo);
            this.serializedChatStateAddonsColKey = addColumnDetails("serializedChatStateAddons", "serializedChatStateAddons", objectSchemaInfo);
            this.serializedMessageAddonsColKey = addColumnDetails("serializedMessageAddons", "serializedMessageAddons", objectSchemaInfo);
            this.serializedStatusColKey = addColumnDetails("serializedStatus", "serializedStatus", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base constructor receives the mutable flag,
         * and the key fields are then copied across.
         */
        OutgoingChatMessageRealmModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns an independent column-info object with the same keys, mutable or not as
            // requested.
            return new OutgoingChatMessageRealmModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be this column-info type; any other ColumnInfo subtype throws
            // ClassCastException.
            final OutgoingChatMessageRealmModelColumnInfo src = (OutgoingChatMessageRealmModelColumnInfo) rawSrc;
            final OutgoingChatMessageRealmModelColumnInfo dst = (OutgoingChatMessageRealmModelColumnInfo) rawDst;
            dst.senderUserIdColKey = src.senderUserIdColKey;
            dst.bodyColKey = src.bodyColKey;
            dst.attachmentColKey = src.attachmentColKey;
            dst.createdColKey = src.createdColKey;
            dst.queryIdColKey = src.queryIdColKey;
            dst.fileUploadIdColKey = src.fileUploadIdColKey;
            dst.serializedMessageIdColKey = src.serializedMessageIdColKey;
            dst.serializedChatIdColKey = src.serializedChatIdColKey;
            dst.serializedChatStateAddonsColKey = src.serializedChatStateAddonsColKey;
            dst.serializedMessageAddonsColKey = src.serializedMessageAddonsColKey;
            dst.serializedStatusColKey = src.serializedStatusColKey;
        }
    }
}
