/*
 * Maps a model with two string columns, a primary key `serializedChatId` and an optional
 * `serializedAddons` payload, onto a Realm table, and serves as the managed proxy that reads and
 * writes that table's rows. A proxy instance gets its Realm, row and column keys from the thread's
 * `BaseRealm.objectContext`, which every construction site here sets just before `new` and clears
 * right after. The static methods bring data in by several routes: a `JSONObject`, a streamed
 * `JsonReader`, copying an unmanaged model (`copyOrUpdate`, `copy`, `update`), or writing straight
 * to native table pointers (`insert`, `insertOrUpdate`). They all look up existing rows by the
 * primary key, and they use a caller-supplied identity cache so each source object is written
 * once. `createDetachedCopy` goes the other way, turning a managed row into a plain model.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy extends ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
    implements RealmObjectProxy, ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface {

    /**
     * Holds the column keys of the two fields, looked up by column name in the opened Realm's
     * schema, so reads and writes address columns by key rather than by name.
     */
    static final class ChatStateAddonsRealmModelColumnInfo extends ColumnInfo {

        long serializedChatIdColKey;
        long serializedAddonsColKey;

        ChatStateAddonsRealmModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for exactly two columns, matching the two `addColumnDetails` calls
            // below.
            super(2);
            // The schema name used here must equal the one in `createExpectedObjectSchemaInfo`,
            // `getSimpleClassName` and `ClassNameHelper`, or the lookup finds no matching table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatStateAddonsRealmModel");
            this.serializedChatIdColKey = addColumnDetails("serializedChatId", "serializedChatId", objectSchemaInfo);
            this.serializedAddonsColKey = addColumnDetails("serializedAddons", "serializedAddons", objectSchemaInfo);
        }

        /**
         * Copy constructor used by `copy(boolean)`; the `mutable` flag is passed up unchanged and
         * the two keys are then copied field by field.
         */
        ChatStateAddonsRealmModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatStateAddonsRealmModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatStateAddonsRealmModelColumnInfo src = (ChatStateAddonsRealmModelColumnInfo) rawSrc;
            final ChatStateAddonsRealmModelColumnInfo dst = (ChatStateAddonsRealmModelColumnInfo) rawDst;
            dst.serializedChatIdColKey = src.serializedChatIdColKey;
            dst.serializedAddonsColKey = src.serializedAddonsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of `getExpectedObjectSchemaInfo`.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both `columnInfo` and `proxyState` stay null until `realm$injectObjectContext` fills them
     * from the thread's object context.
     */
    private ChatStateAddonsRealmModelColumnInfo columnInfo;
    private ProxyState<ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel> proxyState;

    /**
     * The body dereferences `proxyState`, so the object context must already be injected when it
     * runs; marking construction finished turns the setters from their construction-time behaviour
     * into real writes.
     */
    ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Takes the Realm, row, column info, default-value flag and excluded fields that the
        // caller stored in the thread-local context just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatStateAddonsRealmModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$serializedChatId() {
        // `checkIfValid` runs before each read, so a closed or otherwise unusable Realm fails here
        // instead of touching the native row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedChatIdColKey);
    }

    @Override
    public void realmSet$serializedChatId(String value) {
        // While the proxy is still being built, any assignment to the key is dropped, so the key
        // stored in the row is kept.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction the key is immutable; a valid Realm still gets checked first, then
        // the call always throws no matter what value is passed.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'serializedChatId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$serializedAddons() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializedAddonsColKey);
    }

    @Override
    public void realmSet$serializedAddons(String value) {
        // Assignments made during construction are applied only when the context allowed default
        // values; every proxy built in this file passes false, so the row's stored value wins.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing `true` marks these construction-time writes as default values,
                // unlike the plain row setters used after construction.
                row.getTable().setNull(columnInfo.serializedAddonsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.serializedAddonsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the column rather than storing an empty string, which keeps a null
        // distinct from "".
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serializedAddonsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serializedAddonsColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares a schema with two persisted properties and no computed ones, matching the two
        // `addPersistedProperty` calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatStateAddonsRealmModel", false, 2, 0);
        // `serializedChatId` is the only property declared as primary key here; every key lookup
        // in this file uses its column.
        builder.addPersistedProperty(NO_ALIAS, "serializedChatId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "serializedAddons", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ChatStateAddonsRealmModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatStateAddonsRealmModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ChatStateAddonsRealmModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatStateAddonsRealmModel";
    }

    /**
     * Turns one JSON object into a managed row, reusing an existing row with the same key only
     * when `update` is true. Example: with update true and a stored row "a", input
     * {"serializedChatId":"a","serializedAddons":null} wraps row "a" and clears its addons. If
     * `serializedAddons` is absent from the JSON, the field is left as it was.
     */
    public static ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy obj;
        if (update) {
            Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
            ChatStateAddonsRealmModelColumnInfo columnInfo = (ChatStateAddonsRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
            long pkColumnKey = columnInfo.serializedChatIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the search and leaves `rowIndex` at `NO_MATCH`, so a null key
            // always falls through to creating an object; the same happens when the key is
            // missing, since `JSONObject.isNull` is true for absent names.
            if (!json.isNull("serializedChatId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("serializedChatId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row through the object context, with default values refused,
                    // and `finally` clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }

        // Reached when `update` is false or no row matched; a new object is created with the JSON
        // key, which may be null.
        if (obj == null) {
            if (json.has("serializedChatId")) {
                if (json.isNull("serializedChatId")) {
                    obj = (io.realm.ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy) realm.createObjectInternal(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy) realm.createObjectInternal(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class, json.getString("serializedChatId"), true, excludeFields);
                }
            } else {
                // The key must be present as a name in the JSON; without it nothing is created and
                // the call fails.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serializedChatId'.");
            }
        }
        if (json.has("serializedAddons")) {
            if (json.isNull("serializedAddons")) {
                ((ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) obj).realmSet$serializedAddons(null);
            } else {
                ((ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) obj).realmSet$serializedAddons((String) json.getString("serializedAddons"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel obj = new ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel();
        final ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serializedChatId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedChatId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedChatId(null);
                }
                // A key given as JSON null still counts as present; only a missing name causes the
                // exception below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("serializedAddons")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serializedAddons((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serializedAddons(null);
                }
            } else {
                // Names other than the two fields are skipped value and all, so extra JSON keys
                // are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after `endObject`, so the reader has already consumed the whole object
        // when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serializedChatId'.");
        }
        // `copyToRealmOrUpdate` inserts a new row or overwrites the one whose key matches.
        return realm.copyToRealmOrUpdate(obj);
    }

    static ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Default values are refused and no fields are excluded, so the new proxy simply exposes
        // what the row already holds.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class), false, Collections.<String> emptyList());
        io.realm.ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy obj = new io.realm.ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for `object`. A live proxy from the same thread and Realm path
     * comes back as is; one from another thread throws; one from another path is copied like an
     * unmanaged model. Frozen objects skip the first check and are always copied.
     */
    public static ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel copyOrUpdate(Realm realm, ChatStateAddonsRealmModelColumnInfo columnInfo, ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it, so an object reached
        // twice in one import yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) cachedRealmObject;
        }

        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy realmObject = null;
        if (update) {
            Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
            long pkColumnKey = columnInfo.serializedChatIdColKey;
            long rowIndex = table.findFirstString(pkColumnKey, ((ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) object).realmGet$serializedChatId());
            // When `update` was asked for but no row holds this key, the flag is turned off so the
            // object is inserted through `copy` instead.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy();
                    // The proxy is cached before `update` runs, so later references to the same
                    // source reuse this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (update) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row holding both field values, wraps it in a proxy and caches it against the
     * source; a second call with the same source returns the cached proxy without writing again.
     */
    public static ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel copy(Realm realm, ChatStateAddonsRealmModelColumnInfo columnInfo, ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) cachedRealmObject;
        }

        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface realmObjectSource = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) newObject;

        Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        // The builder gathers both values and writes them in one step when `createNewObject` runs,
        // applying the caller's import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.serializedChatIdColKey, realmObjectSource.realmGet$serializedChatId());
        builder.addString(columnInfo.serializedAddonsColKey, realmObjectSource.realmGet$serializedAddons());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through the native table pointer and returns its object key
     * without building a proxy. An object already managed by this same Realm path is not written
     * again; its existing key is returned.
     */
    public static long insert(Realm realm, ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        ChatStateAddonsRealmModelColumnInfo columnInfo = (ChatStateAddonsRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) object;
        String primaryKeyValue = objProxy.realmGet$serializedChatId();
        long objKey = Table.NO_MATCH;
        // A null key skips the search, so the row is created with a null primary key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (String) primaryKeyValue);
        } else {
            // Plain insert never overwrites: a second object with key "a" when row "a" exists ends
            // in the duplicate-key exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the addons column is written, so callers can map the source
        // object to its row.
        cache.put(object, objKey);
        String realmGet$serializedAddons = objProxy.realmGet$serializedAddons();
        // Only a non-null payload is written; a null leaves the column as the new row has it.
        if (realmGet$serializedAddons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedAddonsColKey, objKey, realmGet$serializedAddons, false);
        }
        return objKey;
    }

    /**
     * Batch form of the single-object `insert`, sharing one table pointer and column lookup across
     * all objects; sources already in the cache are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        ChatStateAddonsRealmModelColumnInfo columnInfo = (ChatStateAddonsRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel object = null;
        while (objects.hasNext()) {
            object = (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed by this Realm are recorded with their existing key
                    // instead of being written again.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) object;
            String primaryKeyValue = objProxy.realmGet$serializedChatId();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (String) primaryKeyValue);
            } else {
                // A key that already has a row stops the whole batch with the duplicate-key
                // exception, and rows written before it are kept.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$serializedAddons = objProxy.realmGet$serializedAddons();
            if (realmGet$serializedAddons != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serializedAddonsColKey, objKey, realmGet$serializedAddons, false);
            }
        }
    }

    /**
     * Like `insert`, except that an existing row with the same key is reused instead of rejected,
     * and its addons column is overwritten.
     */
    public static long insertOrUpdate(Realm realm, ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        ChatStateAddonsRealmModelColumnInfo columnInfo = (ChatStateAddonsRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) object;
        String primaryKeyValue = objProxy.realmGet$serializedChatId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only when no row holds the key is a new one created; otherwise `objKey` already points
        // at the row to overwrite.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (String) primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$serializedAddons = objProxy.realmGet$serializedAddons();
        if (realmGet$serializedAddons != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializedAddonsColKey, objKey, realmGet$serializedAddons, false);
        } else {
            // Null is written explicitly so an update clears stale data: row "a" holding addons
            // "x", updated from an object whose addons is null, ends up null instead of keeping
            // "x".
            Table.nativeSetNull(tableNativePtr, columnInfo.serializedAddonsColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of the single-object `insertOrUpdate`; skips cached sources, records objects
     * already managed by this Realm, and upserts each of the others by key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long tableNativePtr = table.getNativePtr();
        ChatStateAddonsRealmModelColumnInfo columnInfo = (ChatStateAddonsRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        long pkColumnKey = columnInfo.serializedChatIdColKey;
        ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel object = null;
        while (objects.hasNext()) {
            object = (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface objProxy = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) object;
            String primaryKeyValue = objProxy.realmGet$serializedChatId();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // Duplicate keys within the batch are not an error; a later object with the same key
            // overwrites the row written by an earlier one.
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (String) primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$serializedAddons = objProxy.realmGet$serializedAddons();
            if (realmGet$serializedAddons != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serializedAddonsColKey, objKey, realmGet$serializedAddons, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serializedAddonsColKey, objKey, false);
            }
        }
    }

    /**
     * Builds a plain, unmanaged model from a managed one, tracking the depth it was reached at.
     * Example: with maxDepth 0, a call at depth 0 copies while a call at depth 1 returns null; a
     * null source also returns null.
     */
    public static ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel createDetachedCopy(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) new ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel();
            // The new copy is cached together with its depth before the fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) cachedObject.object;
            }
            unmanagedObject = (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface unmanagedCopy = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) unmanagedObject;
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface realmSource = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of serializedChatId
        unmanagedCopy.realmSet$serializedChatId(realmSource.realmGet$serializedChatId());

        // Deep copy of serializedAddons
        unmanagedCopy.realmSet$serializedAddons(realmSource.realmGet$serializedAddons());

        return unmanagedObject;
    }

    /**
     * Overwrites both columns of the existing row `realmObject` with the values of `newObject` and
     * returns the same managed object. Because the caller found the row by that same key, writing
     * `serializedChatId` again leaves it unchanged.
     */
    static ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel update(Realm realm, ChatStateAddonsRealmModelColumnInfo columnInfo, ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel realmObject, ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface realmObjectTarget = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) realmObject;
        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface realmObjectSource = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxyInterface) newObject;
        Table table = realm.getTable(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.serializedChatIdColKey, realmObjectSource.realmGet$serializedChatId());
        builder.addString(columnInfo.serializedAddonsColKey, realmObjectSource.realmGet$serializedAddons());
        // Applies the collected values to the existing row found by the key instead of creating a
        // new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or a closed Realm gives a fixed text instead of throwing from the getters
        // below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as ChatStateAddonsRealmModel =
        // proxy[{serializedChatId:a},{serializedAddons:null}]; a null addons value prints as
        // "null".
        StringBuilder stringBuilder = new StringBuilder("ChatStateAddonsRealmModel = proxy[");
        stringBuilder.append("{serializedChatId:");
        stringBuilder.append(realmGet$serializedChatId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serializedAddons:");
        stringBuilder.append(realmGet$serializedAddons() != null ? realmGet$serializedAddons() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the row's identity (Realm path, table name, object key) rather than its field
        // values, so the hash stays the same when field contents change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into 32 bits by XOR-ing its upper half into its lower half
        // before adding it.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class compare equal; a plain unmanaged model is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy aChatStateAddonsRealmModel = (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy)o;

        BaseRealm otherRealm = aChatStateAddonsRealmModel.proxyState.getRealm$realm();
        BaseRealm currentRealm = proxyState.getRealm$realm();
        String path1 = currentRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Two proxies of the same row are unequal if one is frozen and the other live, or if they
        // come from different Realm versions; `hashCode` leaves both out, which allows unequal
        // objects to share a hash but never gives equal ones different hashes.
        if (currentRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!currentRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aChatStateAddonsRealmModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path, state, version and table matching, equality comes down to pointing at the
        // same object key.
        return proxyState.getRow$realm().getObjectKey() == aChatStateAddonsRealmModel.proxyState.getRow$realm().getObjectKey();
    }
}
