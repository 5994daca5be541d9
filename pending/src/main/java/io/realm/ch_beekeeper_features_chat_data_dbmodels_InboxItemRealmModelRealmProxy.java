/*
 * Maps InboxItemRealmModel objects onto rows of a Realm table with eleven columns, keyed by the
 * string primary key serializedChatId. Column keys are resolved from the schema into
 * InboxItemRealmModelColumnInfo. Each proxy instance takes its realm, row and column keys from the
 * thread-local object context in realm$injectObjectContext, and its realmGet$/realmSet$ accessors
 * then read and write that row directly. Static methods move data in from JSON objects, JSON
 * streams and unmanaged instances (copy, copyOrUpdate, update), and in bulk through insert and
 * insertOrUpdate, which write through native table calls without building proxies;
 * createDetachedCopy turns a managed row back into an unmanaged object. Building a proxy always
 * follows the same order: set the thread-local context, call the constructor, clear the context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel;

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
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a managed object can stand wherever an InboxItemRealmModel is
 * expected. Every realmGet$/realmSet$ override sends field access to the row held in proxyState
 * instead of Java fields. An instance is usable only after realm$injectObjectContext has filled
 * proxyState and columnInfo. Its equals and hashCode identify it by Realm path, table name and
 * object key, never by field contents.
 */
public class ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy extends InboxItemRealmModel
    implements RealmObjectProxy, ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface {

    /**
     * Holds the native column key of each of the eleven persisted fields, looked up by name in the
     * "InboxItemRealmModel" object schema. Every getter, setter and bulk writer addresses the row
     * through these keys. A field added to the schema therefore needs a key field here, a line in
     * copy(ColumnInfo, ColumnInfo) and a property in createExpectedObjectSchemaInfo.
     */
    static final class InboxItemRealmModelColumnInfo extends ColumnInfo {
        long updatedColKey;
        long messageBodyColKey;
        long messageSenderUserIdColKey;
        long messageStanzaIdColKey;
        long unreadMessageCountColKey;
        long isArchivedColKey;
        long mutedUntilColKey;
        long serializedChatIdColKey;
        long messageAttachmentUsageTypeStringColKey;
        long serializedEventMessageColKey;
        long timestampColKey;

        /**
         * super(11) sizes the base class for the eleven columns registered below. Each
         * addColumnDetails call passes the same name for both name arguments and returns the key
         * that is stored in the matching field. The schema must already contain the
         * "InboxItemRealmModel" object for these lookups to succeed.
         */
        InboxItemRealmModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("InboxItemRealmModel");
            this.updatedColKey = this.addColumnDetails("updated", "updated", objectSchemaInfo);
            this.messageBodyColKey = this.addColumnDetails("messageBody", "messageBody", objectSchemaInfo);
            this.messageSenderUserIdColKey = this.addColumnDetails("messageSenderUserId", "messageSenderUserId", objectSchemaInfo);
            this.messageStanzaIdColKey = this.addColumnDetails("messageStanzaId", "messageStanzaId", objectSchemaInfo);
            this.unreadMessageCountColKey = this.addColumnDetails("unreadMessageCount", "unreadMessageCount", objectSchemaInfo);
            this.isArchivedColKey = this.addColumnDetails("isArchived", "isArchived", objectSchemaInfo);
            this.mutedUntilColKey = this.addColumnDetails("mutedUntil", "mutedUntil", objectSchemaInfo);
            this.serializedChatIdColKey = this.addColumnDetails("serializedChatId", "serializedChatId", objectSchemaInfo);
            this.messageAttachmentUsageTypeStringColKey = this.addColumnDetails("messageAttachmentUsageTypeString", "messageAttachmentUsageTypeString", objectSchemaInfo);
            this.serializedEventMessageColKey = this.addColumnDetails("serializedEventMessage", "serializedEventMessage", objectSchemaInfo);
            this.timestampColKey = this.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing key set with the given mutability. The base constructor
         * handles the shared state, and copy(src, this) then fills the eleven key fields, which
         * the base class does not know about.
         */
        InboxItemRealmModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InboxItemRealmModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InboxItemRealmModelColumnInfo src = (InboxItemRealmModelColumnInfo) rawSrc;
            final InboxItemRealmModelColumnInfo dst = (InboxItemRealmModelColumnInfo) rawDst;
            dst.updatedColKey = src.updatedColKey;
            dst.messageBodyColKey = src.messageBodyColKey;
            dst.messageSenderUserIdColKey = src.messageSenderUserIdColKey;
            dst.messageStanzaIdColKey = src.messageStanzaIdColKey;
            dst.unreadMessageCountColKey = src.unreadMessageCountColKey;
            dst.isArchivedColKey = src.isArchivedColKey;
            dst.mutedUntilColKey = src.mutedUntilColKey;
            dst.serializedChatIdColKey = src.serializedChatIdColKey;
            dst.messageAttachmentUsageTypeStringColKey = src.messageAttachmentUsageTypeStringColKey;
            dst.serializedEventMessageColKey = src.serializedEventMessageColKey;
            dst.timestampColKey = src.timestampColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Column keys for this instance, taken from the object context. Null until
     * realm$injectObjectContext runs.
     */
    private InboxItemRealmModelColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded field names of this managed object. Every
     * accessor dereferences it, so it must be set before any of them is called.
     */
    private ProxyState<InboxItemRealmModel> proxyState;
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The body dereferences proxyState, which is assigned in this class only by
     * realm$injectObjectContext, so that method must already have run against a context prepared
     * by the caller. The callers here (newProxyInstance, copyOrUpdate and the JSON update path)
     * set BaseRealm.objectContext right before new and clear it right after. The setters branch on
     * isUnderConstruction to choose between their construction path and their checked write path.
     */
    ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InboxItemRealmModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<InboxItemRealmModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$updated() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedColKey);
    }

    @Override
    public void realmSet$updated(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updated' to null.");
            }
            row.getTable().setDate(columnInfo.updatedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'updated' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.updatedColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$messageBody() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageBodyColKey);
    }

    @Override
    public void realmSet$messageBody(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageBodyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageBodyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageBodyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageBodyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$messageSenderUserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageSenderUserIdColKey);
    }

    @Override
    public void realmSet$messageSenderUserId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageSenderUserIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageSenderUserIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageSenderUserIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageSenderUserIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$messageStanzaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageStanzaIdColKey);
    }

    @Override
    public void realmSet$messageStanzaId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageStanzaIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageStanzaIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageStanzaIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageStanzaIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$unreadMessageCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long but is returned as an int. The narrowing cast keeps only the low
        // 32 bits, so a stored 4294967297 would read back as 1. Values written through
        // realmSet$unreadMessageCount always fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.unreadMessageCountColKey);
    }

    @Override
    public void realmSet$unreadMessageCount(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unreadMessageCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unreadMessageCountColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isArchived() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column, read without a null check; the (boolean) cast changes nothing.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isArchivedColKey);
    }

    @Override
    public void realmSet$isArchived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isArchivedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isArchivedColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$mutedUntil() {
        proxyState.getRealm$realm().checkIfValid();
        // mutedUntil is nullable, so a null cell is checked first and reported as null instead of
        // being read as a date.
        if (proxyState.getRow$realm().isNull(columnInfo.mutedUntilColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mutedUntilColKey);
    }

    @Override
    public void realmSet$mutedUntil(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mutedUntilColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.mutedUntilColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mutedUntilColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.mutedUntilColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serializedChatId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedChatIdColKey);
    }

    @Override
    public void realmSet$serializedChatId(String value) {
        if (proxyState.isUnderConstruction()) {
            // This is the primary key and it has already been set.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'serializedChatId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$messageAttachmentUsageTypeString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageAttachmentUsageTypeStringColKey);
    }

    @Override
    public void realmSet$messageAttachmentUsageTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageAttachmentUsageTypeStringColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageAttachmentUsageTypeStringColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageAttachmentUsageTypeStringColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageAttachmentUsageTypeStringColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serializedEventMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedEventMessageColKey);
    }

    @Override
    public void realmSet$serializedEventMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serializedEventMessageColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.serializedEventMessageColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serializedEventMessageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serializedEventMessageColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // Required integer column read as a long, so no narrowing happens here, unlike
        // unreadMessageCount.
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColKey);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation / instantiation
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampColKey, value);
    }

    /**
     * Describes the table this proxy expects: eleven persisted properties and no computed ones,
     * listed in the same order as the column keys. The three flags after the type mark primary
     * key, indexed and required. Only serializedChatId is the primary key. updated,
     * unreadMessageCount, isArchived, serializedChatId and timestamp are required, while the other
     * six may hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "InboxItemRealmModel", false, 11, 0);
        builder.addPersistedProperty("", "updated", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("", "messageBody", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "messageSenderUserId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "messageStanzaId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "unreadMessageCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isArchived", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "mutedUntil", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "serializedChatId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "messageAttachmentUsageTypeString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "serializedEventMessage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "timestamp", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the given schema, which must contain the
     * "InboxItemRealmModel" object.
     */
    public static InboxItemRealmModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InboxItemRealmModelColumnInfo(schemaInfo);
    }

    /**
     * Applies a JSONObject to a managed object in the given Realm. With update true and a non-null
     * serializedChatId, it first looks for a row with that key and, if one exists, wraps it in a
     * proxy. Otherwise it creates a new object with the key taken from the JSON, where the key
     * name must be present. Each other field is written only when its name is present, so absent
     * names leave stored or default values untouched. An explicit null clears nullable fields and
     * throws for required ones.
     */
    @SuppressWarnings("cast")
    public static InboxItemRealmModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Passed to createObjectInternal, so no field is excluded from a newly created object.
        final List<String> excludeFields = Collections.<String> emptyList();
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(InboxItemRealmModel.class);
            InboxItemRealmModelColumnInfo columnInfo = (InboxItemRealmModelColumnInfo) realm.getSchema().getColumnInfo(InboxItemRealmModel.class);
            long pkColumnKey = columnInfo.serializedChatIdColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a missing name and for an explicit JSON null. Either case
            // skips the lookup, leaves rowIndex at NO_MATCH and falls through to creating a new
            // object.
            if (!json.isNull("serializedChatId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("serializedChatId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its row from this thread-local context. The finally
                // block clears it even if construction throws, so the context does not keep this
                // row once the block ends.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false refuses defaults, so building the proxy does not write model defaults
                    // over the row that was found.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(InboxItemRealmModel.class), false, Collections.<String> emptyList());
                    obj = new ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the key was JSON null, or when no row matched.
        // createObjectInternal is called with true for accepting defaults here, unlike the lookup
        // above.
        if (obj == null) {
            // has() is true for an explicit JSON null, so {"serializedChatId": null} passes this
            // check and goes to the null branch below. Only a missing name throws.
            if (!json.has("serializedChatId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serializedChatId'.");
            }
            if (json.isNull("serializedChatId")) {
                // A JSON null key still creates an object; null is passed to createObjectInternal
                // as the primary key value.
                obj = (io.realm.ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy) realm.createObjectInternal(InboxItemRealmModel.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy) realm.createObjectInternal(InboxItemRealmModel.class, json.getString("serializedChatId"), true, excludeFields);
            }
        }

        // Construction has finished by now, so every write below takes the validated
        // post-construction path of the proxy setters, including their null checks.
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) obj;
        if (json.has("updated")) {
            if (json.isNull("updated")) {
                objProxy.realmSet$updated(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as
                // milliseconds since the epoch; for example "updated": 0 becomes new Date(0). Any
                // non-string value is reread with getLong, so a boolean here makes getLong throw
                // JSONException.
                Object timestamp = json.get("updated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updated(new Date(json.getLong("updated")));
                }
            }
        }
        if (json.has("messageBody")) {
            if (json.isNull("messageBody")) {
                objProxy.realmSet$messageBody(null);
            } else {
                objProxy.realmSet$messageBody((String) json.getString("messageBody"));
            }
        }
        if (json.has("messageSenderUserId")) {
            if (json.isNull("messageSenderUserId")) {
                objProxy.realmSet$messageSenderUserId(null);
            } else {
                objProxy.realmSet$messageSenderUserId((String) json.getString("messageSenderUserId"));
            }
        }
        if (json.has("messageStanzaId")) {
            if (json.isNull("messageStanzaId")) {
                objProxy.realmSet$messageStanzaId(null);
            } else {
                objProxy.realmSet$messageStanzaId((String) json.getString("messageStanzaId"));
            }
        }
        // For required primitive fields an explicit null throws IllegalArgumentException. Fields
        // applied earlier in this method have already been written to obj at that point.
        if (json.has("unreadMessageCount")) {
            if (json.isNull("unreadMessageCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unreadMessageCount' to null.");
            } else {
                // The JSON value is converted with getInt, so a number such as 3.7 is truncated to
                // 3 before it is stored.
                objProxy.realmSet$unreadMessageCount((int) json.getInt("unreadMessageCount"));
            }
        }
        if (json.has("isArchived")) {
            if (json.isNull("isArchived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isArchived' to null.");
            } else {
                objProxy.realmSet$isArchived((boolean) json.getBoolean("isArchived"));
            }
        }
        if (json.has("mutedUntil")) {
            if (json.isNull("mutedUntil")) {
                objProxy.realmSet$mutedUntil(null);
            } else {
                // Same string-or-number date handling as updated, applied to the nullable
                // mutedUntil.
                Object timestamp = json.get("mutedUntil");
                if (timestamp instanceof String) {
                    objProxy.realmSet$mutedUntil(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$mutedUntil(new Date(json.getLong("mutedUntil")));
                }
            }
        }
        if (json.has("messageAttachmentUsageTypeString")) {
            if (json.isNull("messageAttachmentUsageTypeString")) {
                objProxy.realmSet$messageAttachmentUsageTypeString(null);
            } else {
                objProxy.realmSet$messageAttachmentUsageTypeString((String) json.getString("messageAttachmentUsageTypeString"));
            }
        }
        if (json.has("serializedEventMessage")) {
            if (json.isNull("serializedEventMessage")) {
                objProxy.realmSet$serializedEventMessage(null);
            } else {
                objProxy.realmSet$serializedEventMessage((String) json.getString("serializedEventMessage"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        // Returns the managed proxy itself, whether it was found by key or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged InboxItemRealmModel, then hands
     * it to copyToRealmOrUpdate, which stores it or merges it into the row with the same key.
     * Unlike the JSONObject path, nothing touches the Realm until the whole object has been read.
     * The primary-key check happens only after endObject.
     */
    @SuppressWarnings("cast")
    public static InboxItemRealmModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean foundPrimaryKey = false;
        // Unmanaged instance: the interface setters called below run the model class's own
        // implementations, not this proxy's row writers.
        InboxItemRealmModel obj = new InboxItemRealmModel();
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) obj;
        reader.beginObject();
        // Names may arrive in any order. Each known name consumes exactly one value and unknown
        // names are skipped, which keeps the reader aligned on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("updated")) {
                // A JSON null must be consumed with skipValue before the setter runs; otherwise
                // the next nextName call would find the null token still pending.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated(null);
                } else if (reader.peek() ==  JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Numeric dates below zero are read but discarded, so -1 or -5 leave updated
                    // as it was, 0 gives the epoch and 1500 gives 1.5 seconds after it. Tokens
                    // that are neither null nor a number are parsed as date strings.
                    if (timestamp > -1) {
                        objProxy.realmSet$updated(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("messageBody")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageBody((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageBody(null);
                }
            } else if (name.equals("messageSenderUserId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageSenderUserId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageSenderUserId(null);
                }
            } else if (name.equals("messageStanzaId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageStanzaId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageStanzaId(null);
                }
            } else if (name.equals("unreadMessageCount")) {
                // For required primitives the null token is consumed first and then
                // IllegalArgumentException is thrown. Because this path only fills an unmanaged
                // object, nothing has been written to the Realm when this fails.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unreadMessageCount' to null.");
                } else {
                    objProxy.realmSet$unreadMessageCount((int) reader.nextInt());
                }
            } else if (name.equals("isArchived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isArchived' to null.");
                } else {
                    objProxy.realmSet$isArchived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mutedUntil")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mutedUntil(null);
                } else if (reader.peek() ==  JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as for updated: a negative number is consumed but leaves
                    // mutedUntil unchanged.
                    if (timestamp > -1) {
                        objProxy.realmSet$mutedUntil(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$mutedUntil(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("serializedChatId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedChatId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedChatId(null);
                }
                // Null and non-null keys both count as found; only a missing name triggers the
                // error after the loop.
                foundPrimaryKey = true;
            } else if (name.equals("messageAttachmentUsageTypeString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageAttachmentUsageTypeString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageAttachmentUsageTypeString(null);
                }
            } else if (name.equals("serializedEventMessage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedEventMessage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedEventMessage(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                }
            } else {
                // Unknown names are consumed and ignored, so extra JSON fields do not fail the
                // import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key is reported only once the whole object has
        // been consumed from the stream.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serializedChatId'.");
        }
        // Returns the managed result of copyToRealmOrUpdate, not obj, which remains unmanaged.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row without copying any data. The context refuses defaults, and clearing
     * it afterwards means no later construction on this thread picks up this row.
     */
    static ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy newProxyInstance(BaseRealm realm,
            Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(InboxItemRealmModel.class), false, Collections.<String>emptyList());
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy obj = new ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed equivalent of object. A non-frozen managed object from another thread
     * throws, and one already in a Realm at the same path is returned as it is; frozen objects
     * skip both checks and are copied. The cache maps source objects already handled in this
     * operation to their managed result. With update true, a row holding the same primary key is
     * updated in place. With no match, or with update false, copy creates a new row.
     */
    public static InboxItemRealmModel copyOrUpdate(Realm realm, InboxItemRealmModelColumnInfo columnInfo,
            InboxItemRealmModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Checked before the path, so a cross-thread object throws even when it belongs to
                // the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (InboxItemRealmModel) cachedProxy;
        } else {
            ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy realmObject = null;
            // Starts from update and drops to false when no row holds this key, which sends the
            // call to copy with the original update flag.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(InboxItemRealmModel.class);
                long pkColumnKey = columnInfo.serializedChatIdColKey;
                // Searches only the key column. A hit means a row with this serializedChatId
                // already exists in this Realm.
                long rowIndex = table.findFirstString(pkColumnKey, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedChatId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy();
                        // Cached before update runs, so the same source object met again during
                        // this operation resolves to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from a source object. All eleven values, including the primary key, go
     * into one OsObjectBuilder, and createNewObject creates the row with them in a single step. A
     * source already in the cache returns its earlier copy, so it is not inserted again in the
     * same operation.
     */
    public static InboxItemRealmModel copy(Realm realm, InboxItemRealmModelColumnInfo columnInfo,
            InboxItemRealmModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (InboxItemRealmModel) cachedProxy;
        }
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface realmObjectSource = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) newObject;
        Table table = realm.getTable(InboxItemRealmModel.class);
        // The import flags go straight to the builder; this method adds no handling of its own for
        // them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addDate(columnInfo.updatedColKey, realmObjectSource.realmGet$updated());
        builder.addString(columnInfo.messageBodyColKey, realmObjectSource.realmGet$messageBody());
        builder.addString(columnInfo.messageSenderUserIdColKey, realmObjectSource.realmGet$messageSenderUserId());
        builder.addString(columnInfo.messageStanzaIdColKey, realmObjectSource.realmGet$messageStanzaId());
        builder.addInteger(columnInfo.unreadMessageCountColKey, realmObjectSource.realmGet$unreadMessageCount());
        builder.addBoolean(columnInfo.isArchivedColKey, realmObjectSource.realmGet$isArchived());
        builder.addDate(columnInfo.mutedUntilColKey, realmObjectSource.realmGet$mutedUntil());
        builder.addString(columnInfo.serializedChatIdColKey, realmObjectSource.realmGet$serializedChatId());
        builder.addString(columnInfo.messageAttachmentUsageTypeStringColKey, realmObjectSource.realmGet$messageAttachmentUsageTypeString());
        builder.addString(columnInfo.serializedEventMessageColKey, realmObjectSource.realmGet$serializedEventMessage());
        builder.addInteger(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // newProxyInstance wraps the new row with defaults refused, so the proxy shows exactly the
        // values the builder wrote.
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so later references to it within the same operation reuse
        // this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object with native calls and returns its object key, without building a proxy. A
     * managed, non-frozen object in a Realm at this path is not rewritten; its existing key is
     * returned. Otherwise the key is looked up first, and an existing row with the same
     * serializedChatId is reported through throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, InboxItemRealmModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(InboxItemRealmModel.class);
        // The native setters below address the table by this pointer and the row by its key.
        long tableNativePtr = table.getNativePtr();
        InboxItemRealmModelColumnInfo columnInfo = (InboxItemRealmModelColumnInfo) realm.getSchema().getColumnInfo(InboxItemRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search, so a null key always goes to createRowWithPrimaryKey.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its key already set; the remaining columns are then filled
            // one by one on that row.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes, so callers sharing this cache can map the object to
        // its row key.
        cache.put(object, rowIndex);
        Date realmGet$updated = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$updated();
        // Null values are skipped rather than written as null, leaving the new row's column as it
        // was created. Dates are stored as their getTime() milliseconds. The trailing false on
        // each native setter differs from the true passed by the construction-time setters.
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
        }
        String realmGet$messageBody = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageBody();
        if (realmGet$messageBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
        }
        String realmGet$messageSenderUserId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageSenderUserId();
        if (realmGet$messageSenderUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageSenderUserIdColKey, rowIndex, realmGet$messageSenderUserId, false);
        }
        String realmGet$messageStanzaId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageStanzaId();
        if (realmGet$messageStanzaId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageStanzaIdColKey, rowIndex, realmGet$messageStanzaId, false);
        }
        // Primitive columns have no null case and are always written, so a source value of 0 or
        // false is stored as well.
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$isArchived(), false);
        Date realmGet$mutedUntil = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$mutedUntil();
        if (realmGet$mutedUntil != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mutedUntilColKey, rowIndex, realmGet$mutedUntil.getTime(), false);
        }
        String realmGet$messageAttachmentUsageTypeString = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageAttachmentUsageTypeString();
        if (realmGet$messageAttachmentUsageTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageAttachmentUsageTypeStringColKey, rowIndex, realmGet$messageAttachmentUsageTypeString, false);
        }
        String realmGet$serializedEventMessage = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedEventMessage();
        if (realmGet$serializedEventMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedEventMessageColKey, rowIndex, realmGet$serializedEventMessage, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$timestamp(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer, column keys and key column are resolved once
     * before the loop. Objects already in the cache are skipped, so a repeated reference in the
     * iterator is written only once. Managed objects at the same path are only recorded with their
     * existing key. Every other object gets the same new-row treatment as the single insert,
     * including the duplicate-key report.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InboxItemRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        InboxItemRealmModelColumnInfo columnInfo = (InboxItemRealmModelColumnInfo) realm.getSchema().getColumnInfo(InboxItemRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        while (objects.hasNext()) {
            // Unchecked cast: each element must be an InboxItemRealmModel, or ClassCastException
            // stops the batch after the earlier elements were written.
            InboxItemRealmModel object = (InboxItemRealmModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the key lets later lookups through the shared cache resolve this
                    // object without any write.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Date realmGet$updated = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$updated();
            if (realmGet$updated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
            }
            String realmGet$messageBody = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageBody();
            if (realmGet$messageBody != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
            }
            String realmGet$messageSenderUserId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageSenderUserId();
            if (realmGet$messageSenderUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageSenderUserIdColKey, rowIndex, realmGet$messageSenderUserId, false);
            }
            String realmGet$messageStanzaId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageStanzaId();
            if (realmGet$messageStanzaId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageStanzaIdColKey, rowIndex, realmGet$messageStanzaId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$isArchived(), false);
            Date realmGet$mutedUntil = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$mutedUntil();
            if (realmGet$mutedUntil != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.mutedUntilColKey, rowIndex, realmGet$mutedUntil.getTime(), false);
            }
            String realmGet$messageAttachmentUsageTypeString = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageAttachmentUsageTypeString();
            if (realmGet$messageAttachmentUsageTypeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageAttachmentUsageTypeStringColKey, rowIndex, realmGet$messageAttachmentUsageTypeString, false);
            }
            String realmGet$serializedEventMessage = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedEventMessage();
            if (realmGet$serializedEventMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serializedEventMessageColKey, rowIndex, realmGet$serializedEventMessage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$timestamp(), false);
        }
    }

    /**
     * Same flow as insert, but a row with a matching key is reused instead of reported as a
     * duplicate. Every nullable field is written even when null, using nativeSetNull, so old
     * values on a reused row are cleared rather than kept. For example, a stored messageBody "hi"
     * followed by insertOrUpdate with messageBody null leaves that cell null.
     */
    public static long insertOrUpdate(Realm realm, InboxItemRealmModel object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(InboxItemRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        InboxItemRealmModelColumnInfo columnInfo = (InboxItemRealmModelColumnInfo) realm.getSchema().getColumnInfo(InboxItemRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Runs only when no row matched. Otherwise rowIndex already points at the existing
            // row, whose columns are overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Date realmGet$updated = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
        } else {
            // Writing null explicitly matters here, because the target may be an existing row that
            // still holds an earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedColKey, rowIndex, false);
        }
        String realmGet$messageBody = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageBody();
        if (realmGet$messageBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, false);
        }
        String realmGet$messageSenderUserId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageSenderUserId();
        if (realmGet$messageSenderUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageSenderUserIdColKey, rowIndex, realmGet$messageSenderUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageSenderUserIdColKey, rowIndex, false);
        }
        String realmGet$messageStanzaId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageStanzaId();
        if (realmGet$messageStanzaId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageStanzaIdColKey, rowIndex, realmGet$messageStanzaId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageStanzaIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$isArchived(), false);
        Date realmGet$mutedUntil = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$mutedUntil();
        if (realmGet$mutedUntil != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mutedUntilColKey, rowIndex, realmGet$mutedUntil.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mutedUntilColKey, rowIndex, false);
        }
        String realmGet$messageAttachmentUsageTypeString = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageAttachmentUsageTypeString();
        if (realmGet$messageAttachmentUsageTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageAttachmentUsageTypeStringColKey, rowIndex, realmGet$messageAttachmentUsageTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageAttachmentUsageTypeStringColKey, rowIndex, false);
        }
        String realmGet$serializedEventMessage = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedEventMessage();
        if (realmGet$serializedEventMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedEventMessageColKey, rowIndex, realmGet$serializedEventMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serializedEventMessageColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$timestamp(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table and column lookups done once before the loop.
     * Objects already in the cache are skipped, and same-path managed objects are recorded with
     * their existing key. Every other object either creates a row or overwrites the row holding
     * its serializedChatId, with nulls written explicitly. If two distinct objects in the iterator
     * share a key, the later one's values overwrite the earlier one's on the same row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InboxItemRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        InboxItemRealmModelColumnInfo columnInfo = (InboxItemRealmModelColumnInfo) realm.getSchema().getColumnInfo(InboxItemRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        while (objects.hasNext()) {
            InboxItemRealmModel object = (InboxItemRealmModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedChatId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Date realmGet$updated = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$updated();
            if (realmGet$updated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updatedColKey, rowIndex, false);
            }
            String realmGet$messageBody = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageBody();
            if (realmGet$messageBody != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, false);
            }
            String realmGet$messageSenderUserId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageSenderUserId();
            if (realmGet$messageSenderUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageSenderUserIdColKey, rowIndex, realmGet$messageSenderUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageSenderUserIdColKey, rowIndex, false);
            }
            String realmGet$messageStanzaId = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageStanzaId();
            if (realmGet$messageStanzaId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageStanzaIdColKey, rowIndex, realmGet$messageStanzaId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageStanzaIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadMessageCountColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$unreadMessageCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$isArchived(), false);
            Date realmGet$mutedUntil = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$mutedUntil();
            if (realmGet$mutedUntil != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.mutedUntilColKey, rowIndex, realmGet$mutedUntil.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mutedUntilColKey, rowIndex, false);
            }
            String realmGet$messageAttachmentUsageTypeString = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$messageAttachmentUsageTypeString();
            if (realmGet$messageAttachmentUsageTypeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageAttachmentUsageTypeStringColKey, rowIndex, realmGet$messageAttachmentUsageTypeString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageAttachmentUsageTypeStringColKey, rowIndex, false);
            }
            String realmGet$serializedEventMessage = ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$serializedEventMessage();
            if (realmGet$serializedEventMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serializedEventMessageColKey, rowIndex, realmGet$serializedEventMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serializedEventMessageColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, ((ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) object).realmGet$timestamp(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. Returns null when realmObject is null or
     * currentDepth exceeds maxDepth; for example, currentDepth 1 with maxDepth 0 gives null, while
     * currentDepth 0 with maxDepth 0 copies. The cache maps each source to its copy plus the
     * smallest depth it was reached at.
     */
    public static InboxItemRealmModel createDetachedCopy(InboxItemRealmModel realmObject,
            int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        InboxItemRealmModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InboxItemRealmModel();
            // Cached before the fields are copied, so a later visit of this source during the same
            // call finds the copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a deeper level than before: the existing copy is
            // returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (InboxItemRealmModel) cachedObject.object;
            }
            unmanagedObject = (InboxItemRealmModel) cachedObject.object;
            // Reached at a shallower level: the same copy is refilled and the recorded depth
            // lowered, so later visits at this depth or deeper reuse it.
            cachedObject.minDepth = currentDepth;
        }
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface unmanagedCopy = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) unmanagedObject;
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface realmSource = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) realmObject;
        BaseRealm baseRealm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        Realm realm = (Realm) baseRealm;
        // Each value is read through the proxy getters, so the source realm is validated on every
        // read. Each value is assigned through the unmanaged model's own setters.
        unmanagedCopy.realmSet$updated(realmSource.realmGet$updated());
        unmanagedCopy.realmSet$messageBody(realmSource.realmGet$messageBody());
        unmanagedCopy.realmSet$messageSenderUserId(realmSource.realmGet$messageSenderUserId());
        unmanagedCopy.realmSet$messageStanzaId(realmSource.realmGet$messageStanzaId());
        unmanagedCopy.realmSet$unreadMessageCount(realmSource.realmGet$unreadMessageCount());
        unmanagedCopy.realmSet$isArchived(realmSource.realmGet$isArchived());
        unmanagedCopy.realmSet$mutedUntil(realmSource.realmGet$mutedUntil());
        // The key is copied too. On an unmanaged instance this goes to the model's own setter, not
        // to the proxy setter that throws.
        unmanagedCopy.realmSet$serializedChatId(realmSource.realmGet$serializedChatId());
        unmanagedCopy.realmSet$messageAttachmentUsageTypeString(realmSource.realmGet$messageAttachmentUsageTypeString());
        unmanagedCopy.realmSet$serializedEventMessage(realmSource.realmGet$serializedEventMessage());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        return unmanagedObject;
    }

    /**
     * Writes the field values of newObject onto the existing row behind realmObject and returns
     * realmObject. All eleven values, including the primary key, are gathered in an
     * OsObjectBuilder and applied together by updateExistingTopLevelObject.
     */
    static InboxItemRealmModel update(Realm realm, InboxItemRealmModelColumnInfo columnInfo,
            InboxItemRealmModel realmObject, InboxItemRealmModel newObject,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface realmObjectTarget = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) realmObject;
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface realmObjectSource = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxyInterface) newObject;
        Table table = realm.getTable(InboxItemRealmModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addDate(columnInfo.updatedColKey, realmObjectSource.realmGet$updated());
        builder.addString(columnInfo.messageBodyColKey, realmObjectSource.realmGet$messageBody());
        builder.addString(columnInfo.messageSenderUserIdColKey, realmObjectSource.realmGet$messageSenderUserId());
        builder.addString(columnInfo.messageStanzaIdColKey, realmObjectSource.realmGet$messageStanzaId());
        builder.addInteger(columnInfo.unreadMessageCountColKey, realmObjectSource.realmGet$unreadMessageCount());
        builder.addBoolean(columnInfo.isArchivedColKey, realmObjectSource.realmGet$isArchived());
        builder.addDate(columnInfo.mutedUntilColKey, realmObjectSource.realmGet$mutedUntil());
        // The key written here is the one copyOrUpdate matched this row by, so the row keeps the
        // same identity.
        builder.addString(columnInfo.serializedChatIdColKey, realmObjectSource.realmGet$serializedChatId());
        builder.addString(columnInfo.messageAttachmentUsageTypeStringColKey, realmObjectSource.realmGet$messageAttachmentUsageTypeString());
        builder.addString(columnInfo.serializedEventMessageColKey, realmObjectSource.realmGet$serializedEventMessage());
        builder.addInteger(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" instead of reading the row when the object is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text of the form InboxItemRealmModel =
        // proxy[{updated:...},{messageBody:null},...,{timestamp:0}], listing all eleven fields in
        // schema order. Nullable fields print the word null when empty, while updated and
        // serializedChatId are appended directly.
        StringBuilder stringBuilder = new StringBuilder("InboxItemRealmModel = proxy[");
        stringBuilder.append("{updated:");
        stringBuilder.append(realmGet$updated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageBody:");
        stringBuilder.append(realmGet$messageBody() != null ? realmGet$messageBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageSenderUserId:");
        stringBuilder.append(realmGet$messageSenderUserId() != null ? realmGet$messageSenderUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageStanzaId:");
        stringBuilder.append(realmGet$messageStanzaId() != null ? realmGet$messageStanzaId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadMessageCount:");
        stringBuilder.append(realmGet$unreadMessageCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isArchived:");
        stringBuilder.append(realmGet$isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mutedUntil:");
        stringBuilder.append(realmGet$mutedUntil() != null ? realmGet$mutedUntil() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serializedChatId:");
        stringBuilder.append(realmGet$serializedChatId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageAttachmentUsageTypeString:");
        stringBuilder.append(realmGet$messageAttachmentUsageTypeString() != null ? realmGet$messageAttachmentUsageTypeString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serializedEventMessage:");
        stringBuilder.append(realmGet$serializedEventMessage() != null ? realmGet$serializedEventMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes proxyState, which the static helpers use to compare Realm paths and read the
        // object keys of other instances.
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key with the usual 17/31 scheme. The two 32-bit
     * halves of the key are XORed, so key 5 contributes 5 and key 4294967296 contributes 1. Field
     * values play no part, so the hash stays stable while fields change. Leaving out the frozen
     * state and version that equals also checks still keeps equal objects hashing alike.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy aInboxItemRealmModel = (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy)o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm thisRealm = aInboxItemRealmModel.proxyState.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String thisRealmPath = thisRealm.getPath();
        // A null path on one side matches only a null path on the other.
        if (otherRealmPath == null ? thisRealmPath != null : !otherRealmPath.equals(thisRealmPath)) return false;
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInboxItemRealmModel.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Matching path, frozen state, version and table still requires the same object key before
        // the two proxies count as equal.
        if (proxyState.getRow$realm().getObjectKey() != aInboxItemRealmModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the same internal name used for the schema lookup in InboxItemRealmModelColumnInfo.
     */
    public static String getSimpleClassName() {
        return "InboxItemRealmModel";
    }

    /**
     * Holds that internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "InboxItemRealmModel";
    }
}
