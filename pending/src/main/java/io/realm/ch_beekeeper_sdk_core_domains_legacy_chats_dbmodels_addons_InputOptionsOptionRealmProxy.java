/*
 * Maps the InputOptionsOption model onto a Realm table that has two nullable string columns and
 * one list of links to ActionWrapper rows, and moves that data between managed rows, unmanaged
 * objects and JSON. Column keys are looked up once from the schema into
 * InputOptionsOptionColumnInfo. Each proxy instance then reads and writes its row through those
 * keys and through a ProxyState that holds its Realm, its row and its construction flags. The
 * static helpers copy, insert, import and detach objects, and each hands every element of the
 * actions list to the matching ActionWrapper proxy method, passing along one shared identity cache
 * so that an object met twice maps to one row or one detached copy. Managed instances come from
 * newProxyInstance, which fills the thread-local object context before construction and clears it
 * afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption;
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ActionWrapper;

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
 * Managed view of one InputOptionsOption row: every accessor goes to the native row instead of
 * Java fields, so values are read live and writes need the Realm to be usable.
 */
@SuppressWarnings("all")
public class ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy extends InputOptionsOption
    implements RealmObjectProxy, ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface {

    /**
     * Holds the native column keys for this table, so accessors can address columns by key instead
     * of looking up names on every access.
     */
    static final class InputOptionsOptionColumnInfo extends ColumnInfo {
        /**
         * Column keys for optionType, prompt and actions, filled from the live schema by the
         * schema constructor or copied from another instance by copy(src, dst).
         */
        long optionTypeColKey;
        long promptColKey;
        long actionsColKey;

        /**
         * Resolves each of the three columns by name in the "InputOptionsOption" object schema;
         * super(3) sizes the base for exactly those three entries.
         */
        InputOptionsOptionColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("InputOptionsOption");
            this.optionTypeColKey = this.addColumnDetails("optionType", "optionType", objectSchemaInfo);
            this.promptColKey = this.addColumnDetails("prompt", "prompt", objectSchemaInfo);
            this.actionsColKey = this.addColumnDetails("actions", "actions", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes the mutability flag, and
         * copy(src, this) then transfers the three keys.
         */
        InputOptionsOptionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh snapshot of these keys, mutable or not as the caller asks, without
         * sharing this instance.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InputOptionsOptionColumnInfo(this, mutable);
        }

        /**
         * The casts assume both arguments are InputOptionsOptionColumnInfo; any other ColumnInfo
         * subtype fails with ClassCastException here.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InputOptionsOptionColumnInfo src = (InputOptionsOptionColumnInfo) rawSrc;
            final InputOptionsOptionColumnInfo dst = (InputOptionsOptionColumnInfo) rawDst;
            dst.optionTypeColKey = src.optionTypeColKey;
            dst.promptColKey = src.promptColKey;
            dst.actionsColKey = src.actionsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, from the fixed property list in
     * createExpectedObjectSchemaInfo, and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every accessor depends on these keys matching the
     * Realm that owns the row.
     */
    private InputOptionsOptionColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing row, whether default values are accepted and which
     * fields to skip; all of these come from the thread-local object context.
     */
    private ProxyState<InputOptionsOption> proxyState;
    /**
     * Cached wrapper for the actions link list, created on the first realmGet$actions call and
     * reused after that.
     */
    private RealmList<ActionWrapper> actionsRealmList;

    /**
     * proxyState must already be non-null here; realm$injectObjectContext is the only place in
     * this class that assigns it, from the context newProxyInstance fills before construction.
     * Marking construction finished switches the setters from the default-value path to normal row
     * writes.
     */
    ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info and flags out of the thread-local object context into
     * this proxy's state.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is ignored, so state that has already been injected is never replaced by
        // whatever the context holds later.
        if (this.proxyState != null) {
            return;
        }
        // The context has to be filled for this thread beforehand; newProxyInstance does this
        // right before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InputOptionsOptionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<InputOptionsOption>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and the exclude list control what the setters do while the
        // object is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable before each read, then returns the stored string, or
     * null for a null cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$optionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.optionTypeColKey);
    }

    /**
     * Has two paths: during construction it may write a field-initializer default into the new
     * row, and afterwards it does a normal checked write.
     */
    @Override
    public void realmSet$optionType(String value) {
        // While under construction, values come from the model's field initializers; when the
        // context said not to accept defaults (newProxyInstance passes false), they are dropped
        // and the row keeps what was stored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table with the trailing true flag, which marks the value as a
            // default rather than an explicit user change.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.optionTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.optionTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction, a null value clears the cell and any other string replaces it;
        // checkIfValid runs first so a write on an unusable Realm fails before reaching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.optionTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.optionTypeColKey, value);
        }
    }

    /**
     * Same read path as optionType, but for the prompt column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$prompt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.promptColKey);
    }

    /**
     * Mirrors realmSet$optionType exactly, using promptColKey: defaults may be ignored during
     * construction, and afterwards null clears the cell.
     */
    @Override
    public void realmSet$prompt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.promptColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.promptColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.promptColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.promptColKey, value);
        }
    }

    /**
     * Returns a RealmList backed by the native link list, so later reads see changes to the row
     * without building a new wrapper.
     */
    @Override
    public RealmList<ActionWrapper> realmGet$actions() {
        proxyState.getRealm$realm().checkIfValid();
        // The cached wrapper is safe to reuse because it reads through the OsList instead of
        // holding a copy of the elements.
        if (actionsRealmList != null) {
            return actionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsColKey);
            actionsRealmList = new RealmList<ActionWrapper>(ActionWrapper.class, osList, proxyState.getRealm$realm());
            return actionsRealmList;
        }
    }

    /**
     * Replaces the row's link list with the given elements; every element must already be a valid
     * object managed by this Realm by the time the links are written.
     */
    @Override
    public void realmSet$actions(RealmList<ActionWrapper> value) {
        // This block only checks or prepares the value; unless it returns early, control falls
        // through to the shared list write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "actions" in this set when the JSON has that key,
            // so a default list is not written before the JSON content replaces it.
            if (proxyState.getExcludeFields$realm().contains("actions")) {
                return;
            }
            // An unmanaged list is rebuilt so that every non-null unmanaged element is first
            // copied into this Realm with copyToRealm, which gives it a row to link to.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ActionWrapper> original = value;
                value = new RealmList<ActionWrapper>();
                for (ActionWrapper item : original) {
                    // Null elements and objects that are already managed are added unchanged.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // checkValidObject on each element below rejects objects that are invalid or belong to
        // another Realm before their object key is linked.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsColKey);
        // With equal lengths the links are overwritten slot by slot. For example, a stored list of
        // 3 and a new list of 3 gives three setRow calls, while a new list of 2 takes the else
        // branch: the stored list is cleared and 2 rows are appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ActionWrapper linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value leaves the list empty, because removeAll has already run before the
            // return.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ActionWrapper linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the shape this class expects on disk: two string properties and one list of links
     * to ActionWrapper.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 3 is the number of persisted properties added below and the 0 is the number of
        // computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "InputOptionsOption", false, 3, 0);
        builder.addPersistedProperty("", "optionType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "prompt", RealmFieldType.STRING, false, false, false);
        // The list links to the "ActionWrapper" table, which must be present in the same schema.
        builder.addPersistedLinkProperty("", "actions", RealmFieldType.LIST, "ActionWrapper");
        return builder.build();
    }

    /**
     * Returns the single instance built at class load; callers receive the same object every time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys for this type against the given schema; the "InputOptionsOption"
     * class must exist in it.
     */
    public static InputOptionsOptionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InputOptionsOptionColumnInfo(schemaInfo);
    }

    /**
     * Internal table name of this model; it is the same string used in the schema builder and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "InputOptionsOption";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "InputOptionsOption";
    }

    /**
     * Creates a new managed object and copies across only the keys present in the JSON; absent
     * keys keep the values set at creation. The update flag is only passed on to the ActionWrapper
     * elements.
     */
    @SuppressWarnings("cast")
    public static InputOptionsOption createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Excluding "actions" stops object creation from writing the model's default list when the
        // JSON is going to supply the list anyway.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("actions")) {
            excludeFields.add("actions");
        }
        // The second argument, true, lets field-initializer defaults be applied to the new row,
        // except for the fields in excludeFields.
        InputOptionsOption obj = realm.createObjectInternal(InputOptionsOption.class, true, excludeFields);

        final ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface objProxy = (ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) obj;
        if (json.has("optionType")) {
            if (json.isNull("optionType")) {
                objProxy.realmSet$optionType(null);
            } else {
                objProxy.realmSet$optionType((String) json.getString("optionType"));
            }
        }
        if (json.has("prompt")) {
            if (json.isNull("prompt")) {
                objProxy.realmSet$prompt(null);
            } else {
                objProxy.realmSet$prompt((String) json.getString("prompt"));
            }
        }
        // A JSON null clears the list through the setter; an array replaces the contents: the list
        // is cleared and then each element is appended in order.
        if (json.has("actions")) {
            if (json.isNull("actions")) {
                objProxy.realmSet$actions(null);
            } else {
                objProxy.realmGet$actions().clear();
                JSONArray array = json.getJSONArray("actions");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; the ActionWrapper proxy creates or
                    // updates its row, and that row is appended here.
                    ActionWrapper item = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$actions().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged instance, then copies the whole
     * object into the Realm in a single step at the end.
     */
    @SuppressWarnings("cast")
    public static InputOptionsOption createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Because the object is unmanaged, the setters below only set Java fields; nothing reaches
        // the database until copyToRealm.
        InputOptionsOption obj = new InputOptionsOption();
        final ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface objProxy = (ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("optionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$optionType(null);
                } else {
                    objProxy.realmSet$optionType((String) reader.nextString());
                }
            } else if (name.equals("prompt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$prompt(null);
                } else {
                    objProxy.realmSet$prompt((String) reader.nextString());
                }
            } else if (name.equals("actions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$actions(null);
                } else {
                    // A fresh unmanaged list is set first so that realmGet$actions returns a list
                    // the parsed elements can be added to.
                    objProxy.realmSet$actions(new RealmList<ActionWrapper>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ActionWrapper item = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$actions().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, which keeps the reader in step.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm creates rows for this object and for every parsed ActionWrapper, and returns
        // the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a managed proxy for an existing row. The context is set right before construction
     * because realm$injectObjectContext reads it from the thread-local.
     */
    static ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for accepting defaults means the field initializers run by the constructor
        // do not overwrite values already in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(InputOptionsOption.class), false, Collections.<String> emptyList());
        ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy obj = new ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy();
        // The context is cleared right after construction so a later proxy built on this thread
        // cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an object that is already managed by this Realm as it is, returns an earlier copy
     * from the cache, and otherwise makes a new row through copy.
     */
    public static InputOptionsOption copyOrUpdate(Realm realm, InputOptionsOptionColumnInfo columnInfo, InputOptionsOption object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are always copied, even when they come from the same
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are bound to their thread, so a source managed on another thread
                // is rejected instead of being read here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies within one operation; a hit returns the
        // copy already made instead of creating a duplicate row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (InputOptionsOption) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for this type, writes both strings in one builder, and then rebuilds the
     * actions list by copying or reusing each element.
     */
    public static InputOptionsOption copy(Realm realm, InputOptionsOptionColumnInfo columnInfo, InputOptionsOption newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InputOptionsOption) cachedRealmObject;
        }

        ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface realmSource = (ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) newObject;

        Table table = realm.getTable(InputOptionsOption.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The builder gathers the column values so the new row is created with them already set;
        // null strings end up as null cells.
        builder.addString(columnInfo.optionTypeColKey, realmSource.realmGet$optionType());
        builder.addString(columnInfo.promptColKey, realmSource.realmGet$prompt());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list as created; otherwise it is cleared and
        // filled in the source's order.
        RealmList<ActionWrapper> actionsList = realmSource.realmGet$actions();
        if (actionsList != null) {
            RealmList<ActionWrapper> actionsRealmList = realmObjectCopy.realmGet$actions();
            actionsRealmList.clear();
            for (int i = 0; i < actionsList.size(); i++) {
                ActionWrapper actionsItem = actionsList.get(i);
                // An element that is already in the cache (for example, one seen earlier in a
                // cycle) is linked to its existing copy instead of being copied again.
                ActionWrapper cacheactions = (ActionWrapper) cache.get(actionsItem);
                if (cacheactions != null) {
                    actionsRealmList.add(cacheactions);
                } else {
                    actionsRealmList.add(ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.ActionWrapperColumnInfo) realm.getSchema().getColumnInfo(ActionWrapper.class), actionsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row and returns its object key; an object already managed by this
     * Realm is not written again, and its existing key is returned.
     */
    public static long insert(Realm realm, InputOptionsOption object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Unlike copyOrUpdate, this path does not check threads: only a matching file path is
            // tested, and frozen objects always get a new row.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(InputOptionsOption.class);
        long tableNativePtr = table.getNativePtr();
        InputOptionsOptionColumnInfo columnInfo = (InputOptionsOptionColumnInfo) realm.getSchema().getColumnInfo(InputOptionsOption.class);
        // The key goes into the cache before the links are written, so a cycle that reaches this
        // object again resolves to this row instead of inserting a second one.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$optionType = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$optionType();
        // Null strings are skipped, so the column keeps whatever the new row was created with.
        if (realmGet$optionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionTypeColKey, objKey, realmGet$optionType, false);
        }
        String realmGet$prompt = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$prompt();
        if (realmGet$prompt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promptColKey, objKey, realmGet$prompt, false);
        }

        RealmList<ActionWrapper> actionsList = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$actions();
        if (actionsList != null) {
            // Each element is appended once per occurrence, so the same ActionWrapper listed twice
            // gives two links to one row.
            OsList actionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionsColKey);
            for (ActionWrapper actionsItem : actionsList) {
                // Elements that are not in the cache are inserted through the ActionWrapper proxy,
                // which adds them to the cache.
                Long cacheItemIndexactions = cache.get(actionsItem);
                if (cacheItemIndexactions == null) {
                    cacheItemIndexactions = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insert(realm, actionsItem, cache);
                }
                actionsOsList.addRow(cacheItemIndexactions);
            }
        }

        return objKey;
    }

    /**
     * Batch form of insert that shares one table handle and one set of column keys across the
     * iterator; it returns nothing, and every key it writes goes into the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InputOptionsOption.class);
        long tableNativePtr = table.getNativePtr();
        InputOptionsOptionColumnInfo columnInfo = (InputOptionsOptionColumnInfo) realm.getSchema().getColumnInfo(InputOptionsOption.class);
        InputOptionsOption object = null;
        while (objects.hasNext()) {
            object = (InputOptionsOption) objects.next();
            // An object already in the cache, either repeated in the iterator or reached through
            // an earlier object's links, is skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // Objects that are already managed by this Realm only record their existing key,
                // so later links can point at them.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$optionType = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$optionType();
            if (realmGet$optionType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionTypeColKey, objKey, realmGet$optionType, false);
            }
            String realmGet$prompt = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$prompt();
            if (realmGet$prompt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.promptColKey, objKey, realmGet$prompt, false);
            }

            RealmList<ActionWrapper> actionsList = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$actions();
            if (actionsList != null) {
                OsList actionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionsColKey);
                for (ActionWrapper actionsItem : actionsList) {
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insert(realm, actionsItem, cache);
                    }
                    actionsOsList.addRow(cacheItemIndexactions);
                }
            }

        }
    }

    /**
     * Like insert, but writes explicit nulls for null strings and replaces the list instead of
     * only appending to it. It creates a new row each time and does not look up a matching
     * existing one.
     */
    public static long insertOrUpdate(Realm realm, InputOptionsOption object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(InputOptionsOption.class);
        long tableNativePtr = table.getNativePtr();
        InputOptionsOptionColumnInfo columnInfo = (InputOptionsOptionColumnInfo) realm.getSchema().getColumnInfo(InputOptionsOption.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$optionType = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$optionType();
        // The false flag writes the value as an explicit one, not as a default.
        if (realmGet$optionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionTypeColKey, objKey, realmGet$optionType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionTypeColKey, objKey, false);
        }
        String realmGet$prompt = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$prompt();
        if (realmGet$prompt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promptColKey, objKey, realmGet$prompt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.promptColKey, objKey, false);
        }

        // The OsList is opened on the new row before the source list is read, so that its current
        // length can be compared with the source.
        OsList actionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionsColKey);
        RealmList<ActionWrapper> actionsList = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$actions();
        // Equal lengths overwrite slot i with element i. For example, an empty source against an
        // empty stored list writes nothing at all.
        if (actionsList != null && actionsList.size() == actionsOsList.size()) {
            // For lists of equal lengths, set each element in place
            int objects = actionsList.size();
            for (int i = 0; i < objects; i++) {
                ActionWrapper actionsItem = actionsList.get(i);
                Long cacheItemIndexactions = cache.get(actionsItem);
                if (cacheItemIndexactions == null) {
                    cacheItemIndexactions = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                }
                actionsOsList.setRow(i, cacheItemIndexactions);
            }
        } else {
            // When the lengths differ or the source is null, the stored list is emptied first; a
            // null source leaves it empty.
            actionsOsList.removeAll();
            if (actionsList != null) {
                for (ActionWrapper actionsItem : actionsList) {
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                    }
                    actionsOsList.addRow(cacheItemIndexactions);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert: objects that are
     * cached or already managed only record a key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InputOptionsOption.class);
        long tableNativePtr = table.getNativePtr();
        InputOptionsOptionColumnInfo columnInfo = (InputOptionsOptionColumnInfo) realm.getSchema().getColumnInfo(InputOptionsOption.class);
        InputOptionsOption object = null;
        while (objects.hasNext()) {
            object = (InputOptionsOption) objects.next();
            // Checking the cache first stops an object that is both listed in the iterator and
            // linked from another one from getting two rows.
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
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$optionType = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$optionType();
            if (realmGet$optionType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionTypeColKey, objKey, realmGet$optionType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.optionTypeColKey, objKey, false);
            }
            String realmGet$prompt = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$prompt();
            if (realmGet$prompt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.promptColKey, objKey, realmGet$prompt, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.promptColKey, objKey, false);
            }

            OsList actionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionsColKey);
            RealmList<ActionWrapper> actionsList = ((ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) object).realmGet$actions();
            if (actionsList != null && actionsList.size() == actionsOsList.size()) {
                // For lists of equal lengths, set each element in place
                int objectsCount = actionsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    ActionWrapper actionsItem = actionsList.get(i);
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                    }
                    actionsOsList.setRow(i, cacheItemIndexactions);
                }
            } else {
                actionsOsList.removeAll();
                if (actionsList != null) {
                    for (ActionWrapper actionsItem : actionsList) {
                        Long cacheItemIndexactions = cache.get(actionsItem);
                        if (cacheItemIndexactions == null) {
                            cacheItemIndexactions = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                        }
                        actionsOsList.addRow(cacheItemIndexactions);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth levels of links. The cache stores each copy
     * together with the lowest depth at which it was built, so shared or cyclic graphs reuse
     * copies.
     */
    public static InputOptionsOption createDetachedCopy(InputOptionsOption realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Exceeding the depth limit, or a null source, gives null; this is how list elements
        // beyond the limit become null entries.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InputOptionsOption unmanagedObject;
        // A first visit creates the copy and records its depth before any fields are filled, so
        // cycles that lead back here find it.
        if (cachedObject == null) {
            unmanagedObject = new InputOptionsOption();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (InputOptionsOption)cachedObject.object;
            }
            // A copy first built deeper has fewer levels filled in. Meeting it again at a
            // shallower depth refills the same instance and lowers its recorded depth, so its
            // links are copied further.
            unmanagedObject = (InputOptionsOption) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface unmanagedCopy = (ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) unmanagedObject;
        ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface realmSource = (ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$optionType(realmSource.realmGet$optionType());
        unmanagedCopy.realmSet$prompt(realmSource.realmGet$prompt());

        // Deep copy of actions
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null instead of empty. For example, with
            // maxDepth 0 only the two strings are copied and actions is null.
            unmanagedCopy.realmSet$actions(null);
        } else {
            RealmList<ActionWrapper> managedactionsList = realmSource.realmGet$actions();
            RealmList<ActionWrapper> unmanagedactionsList = new RealmList<ActionWrapper>();
            unmanagedCopy.realmSet$actions(unmanagedactionsList);
            // Elements are copied at the next depth. With maxDepth 1, this object's actions are
            // copied at depth 1, and their own links are then cut off at that limit.
            int nextDepth = currentDepth + 1;
            int size = managedactionsList.size();
            for (int i = 0; i < size; i++) {
                ActionWrapper item = ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_actions_ActionWrapperRealmProxy.createDetachedCopy(managedactionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedactionsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Gives a one-line summary of the row, such as InputOptionsOption =
     * proxy[{optionType:a},{prompt:null},{actions:RealmList<ActionWrapper>[2]}]; the list shows
     * only its size.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object returns a fixed text instead of reading from an invalid row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InputOptionsOption = proxy[");
        stringBuilder.append("{optionType:");
        stringBuilder.append(realmGet$optionType() != null ? realmGet$optionType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prompt:");
        stringBuilder.append(realmGet$prompt() != null ? realmGet$prompt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actions:");
        // Only the element count is shown, so building the summary does not touch any of the
        // linked objects.
        stringBuilder.append("RealmList<ActionWrapper>[").append(realmGet$actions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm internals access to this proxy's Realm and row; the copy and insert paths read
     * it to decide whether an object is already stored.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash combines the Realm file path, the table name and the row's object key, so two
     * proxies for the same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half; for a key
        // of 5 that gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row in the same table of the same file, at
     * the same frozen state and the same version; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain unmanaged InputOptionsOption is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy otherOption = (ch_beekeeper_sdk_core_domains_legacy_chats_dbmodels_addons_InputOptionsOptionRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = otherOption.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies on different versions of the data are unequal even when they point to the same
        // row, which keeps a frozen snapshot apart from a live view.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherOption.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, once file, state, version and table have matched.
        if (proxyState.getRow$realm().getObjectKey() != otherOption.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
