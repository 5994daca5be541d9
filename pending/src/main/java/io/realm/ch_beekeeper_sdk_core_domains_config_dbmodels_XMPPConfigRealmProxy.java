/*
 * Maps the XMPPConfig model onto a Realm table and back. Accessors of the proxy class read and
 * write one row through a ProxyState that realm$injectObjectContext fills from the thread's object
 * context, so each proxy construction here is bracketed by objectContext.set and
 * objectContext.clear. The static methods bring data in from a JSONObject, a JsonReader or plain
 * XMPPConfig objects (copyOrUpdate, copy, update), or write straight into native columns (insert,
 * insertOrUpdate). createDetachedCopy takes data back out into a plain object. Lookups go through
 * the integer primary key singleInstanceDummyId, which cannot change once a row exists.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig;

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

/**
 * Managed view of one XMPPConfig row: it extends the model class so it can be handed out wherever
 * an XMPPConfig is expected, and its realmGet$/realmSet$ accessors read and write the row through
 * proxyState.
 */
public class ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy extends XMPPConfig
    implements RealmObjectProxy, ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface {

    /**
     * Holds the column keys of the eight persisted XMPPConfig properties, resolved by name against
     * the schema of an open Realm, so accessors can address columns by key instead of by name on
     * every call.
     */
    static final class XMPPConfigColumnInfo extends ColumnInfo {
        /**
         * Each ColKey is the native key of the column with the matching property name; the values
         * only hold for the schema they were read from, which is why a copy is made per Realm.
         */
        long hostColKey;
        long portColKey;
        long xmppDomainColKey;
        long usernameColKey;
        long secretColKey;
        long jidPatternColKey;
        long mucLightJidPatternColKey;
        long singleInstanceDummyIdColKey;

        XMPPConfigColumnInfo(OsSchemaInfo schemaInfo) {
            // The count matches the eight addColumnDetails calls below and the 8 passed to the
            // schema builder in createExpectedObjectSchemaInfo.
            super(8);
            // Looks up the schema entry named XMPPConfig, the same string returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("XMPPConfig");
            this.hostColKey = addColumnDetails("host", "host", objectSchemaInfo);
            this.portColKey = addColumnDetails("port", "port", objectSchemaInfo);
            this.xmppDomainColKey = addColumnDetails("xmppDomain", "xmppDomain", objectSchemaInfo);
            this.usernameColKey = addColumnDetails("username", "username", objectSchemaInfo);
            this.secretColKey = addColumnDetails("secret", "secret", objectSchemaInfo);
            this.jidPatternColKey = addColumnDetails("jidPattern", "jidPattern", objectSchemaInfo);
            this.mucLightJidPatternColKey = addColumnDetails("mucLightJidPattern", "mucLightJidPattern", objectSchemaInfo);
            this.singleInstanceDummyIdColKey = addColumnDetails("singleInstanceDummyId", "singleInstanceDummyId", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class records the mutable flag, then copy(src, this)
         * duplicates every column key from src.
         */
        XMPPConfigColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class snapshot this mapping with the requested mutability while keeping
         * the concrete subtype.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new XMPPConfigColumnInfo(this, mutable);
        }

        /**
         * Overwrites all eight keys of rawDst with those of rawSrc; both arguments must be
         * XMPPConfigColumnInfo or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final XMPPConfigColumnInfo src = (XMPPConfigColumnInfo) rawSrc;
            final XMPPConfigColumnInfo dst = (XMPPConfigColumnInfo) rawDst;
            dst.hostColKey = src.hostColKey;
            dst.portColKey = src.portColKey;
            dst.xmppDomainColKey = src.xmppDomainColKey;
            dst.usernameColKey = src.usernameColKey;
            dst.secretColKey = src.secretColKey;
            dst.jidPatternColKey = src.jidPatternColKey;
            dst.mucLightJidPatternColKey = src.mucLightJidPatternColKey;
            dst.singleInstanceDummyIdColKey = src.singleInstanceDummyIdColKey;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy is attached to; set only in realm$injectObjectContext
     * and read by every accessor.
     */
    private XMPPConfigColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields of this proxy; null until
     * realm$injectObjectContext has run.
     */
    private ProxyState<XMPPConfig> proxyState;

    /**
     * The body dereferences proxyState, so it relies on realm$injectObjectContext having filled
     * it; every construction in this class happens while the thread's object context holds the
     * target Realm and row. After setConstructionFinished the setters stop using their
     * default-value path.
     */
    @SuppressWarnings("unused")
    ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info and flags that the caller placed in
     * BaseRealm.objectContext into a fresh ProxyState. The guard makes later calls do nothing, so
     * the state captured at construction is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // objectContext is held per thread, so the values read here are the ones the same thread
        // set just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (XMPPConfigColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<XMPPConfig>(this);
        // Realm and row come from the same context entry as the column info, so keys and row
        // always refer to one Realm.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm is still usable, then reads the string from the current row by
     * its column key.
     */
    @SuppressWarnings("cast")
    public String realmGet$host() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hostColKey);
    }

    /**
     * Two paths: while the proxy is under construction the value goes straight into the table as a
     * default value, and only if the context accepts default values; afterwards it is an ordinary
     * row write after a validity check. Null is rejected on both paths because the column is
     * required.
     */
    public void realmSet$host(String value) {
        if (proxyState.isUnderConstruction()) {
            // When an existing row is wrapped (acceptDefaultValue false, as in newProxyInstance
            // and the update lookups), assignments made during construction are dropped so they
            // cannot overwrite data already stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'host' to null.");
            }
            // The trailing true marks the write as a default value; the row is addressed by its
            // object key because the proxy is not finished yet.
            row.getTable().setString(columnInfo.hostColKey, row.getObjectKey(), value, true);
            return;
        }

        // Throws if the Realm is closed or accessed from another thread, before any write is
        // attempted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'host' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.hostColKey, value);
    }

    /**
     * The column stores a long; the cast keeps the low 32 bits, which hold any value the int
     * setter can write.
     */
    @SuppressWarnings("cast")
    public int realmGet$port() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.portColKey);
    }

    /**
     * Same two-path scheme as realmSet$host; no null check is needed for a primitive, and the int
     * widens to long for storage.
     */
    public void realmSet$port(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.portColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.portColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$xmppDomain() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xmppDomainColKey);
    }

    /**
     * Mirrors realmSet$host for the xmppDomain column: dropped during construction unless default
     * values are accepted, rejected when null, otherwise written to the row.
     */
    public void realmSet$xmppDomain(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xmppDomain' to null.");
            }
            row.getTable().setString(columnInfo.xmppDomainColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'xmppDomain' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.xmppDomainColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameColKey);
    }

    /**
     * Follows the same rules as realmSet$host; on the construction path the null check comes
     * before the table write, so a rejected null leaves the column untouched.
     */
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
            }
            row.getTable().setString(columnInfo.usernameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.usernameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$secret() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secretColKey);
    }

    /**
     * Same pattern for the secret column; the string is stored exactly as given, with no
     * transformation in this class.
     */
    public void realmSet$secret(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secret' to null.");
            }
            row.getTable().setString(columnInfo.secretColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'secret' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.secretColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$jidPattern() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jidPatternColKey);
    }

    /**
     * Same pattern for jidPattern. Under construction the Realm validity check is skipped; it runs
     * only on the finished-object path.
     */
    public void realmSet$jidPattern(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jidPattern' to null.");
            }
            row.getTable().setString(columnInfo.jidPatternColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'jidPattern' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.jidPatternColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mucLightJidPattern() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mucLightJidPatternColKey);
    }

    /**
     * Same pattern for mucLightJidPattern; the row is fetched from proxyState on each call, so the
     * setter always targets the row the proxy was built for.
     */
    public void realmSet$mucLightJidPattern(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mucLightJidPattern' to null.");
            }
            row.getTable().setString(columnInfo.mucLightJidPatternColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'mucLightJidPattern' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.mucLightJidPatternColKey, value);
    }

    /**
     * Reads the primary key; like port it is stored as a long and narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$singleInstanceDummyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.singleInstanceDummyIdColKey);
    }

    /**
     * The key is fixed when the row is created (passed to createObjectInternal or to the object
     * builder), so an assignment during construction is ignored and any later one fails.
     */
    public void realmSet$singleInstanceDummyId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Thrown after the validity check on every call to a finished proxy, even when the new
        // value equals the stored one.
        throw new RealmException("Primary key field 'singleInstanceDummyId' cannot be changed after object was created.");
    }

    /**
     * Describes the table this class expects: eight persisted properties, all required, with
     * singleInstanceDummyId as primary key. getExpectedObjectSchemaInfo hands out the result.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments: empty public name, internal class name XMPPConfig, false for not embedded,
        // room for 8 persisted and 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "XMPPConfig", false, 8, 0);
        // The three flags after the type are primary key, indexed and required; every property
        // here is required, which is why the string setters reject null.
        builder.addPersistedProperty("", "host", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "port", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "xmppDomain", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "secret", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "jidPattern", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "mucLightJidPattern", RealmFieldType.STRING, false, false, true);
        // The only property flagged as primary key; it is the column searched by findFirstLong,
        // nativeFindFirstInt and createRowWithPrimaryKey below.
        builder.addPersistedProperty("", "singleInstanceDummyId", RealmFieldType.INTEGER, true, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation; callers all receive the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against an open Realm's schema; the result is the mapping accessors and
     * the static copy and insert methods address columns with.
     */
    public static XMPPConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new XMPPConfigColumnInfo(schemaInfo);
    }

    /**
     * Returns the schema class name, the same string as INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "XMPPConfig";
    }

    /**
     * Returns a managed XMPPConfig filled from json. With update true, a row whose key matches is
     * reused; otherwise a new row is created with the key from json. Only keys present in json are
     * written, so absent ones keep their stored or default values. Example: update true, json
     * {"singleInstanceDummyId":1,"port":80} and a row keyed 1 present changes only port.
     */
    public static XMPPConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                           boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.emptyList();
        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy obj = null;
        // Searches for a row to reuse only when updating; with update false obj stays null and a
        // new row is requested.
        if (update) {
            Table table = realm.getTable(XMPPConfig.class);
            XMPPConfigColumnInfo columnInfo = (XMPPConfigColumnInfo) realm.getSchema().getColumnInfo(XMPPConfig.class);
            long pkColumnKey = columnInfo.singleInstanceDummyIdColKey;
            long objKey = Table.NO_MATCH;
            // A null key skips the search, leaving objKey at NO_MATCH so the creation branch below
            // runs.
            if (!json.isNull("singleInstanceDummyId")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("singleInstanceDummyId"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is cleared in finally so a failed construction cannot leave this row
                // in the thread's context for the next proxy.
                try {
                    // acceptDefaultValue false: assignments made during construction are dropped
                    // and the stored values remain until the JSON values are applied below.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(XMPPConfig.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, the key was null, or no row matched.
        if (obj == null) {
            // has() is false for a missing key but true for an explicit null, which the next
            // branch handles by passing a null key.
            if (!json.has("singleInstanceDummyId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'singleInstanceDummyId'.");
            }
            if (json.isNull("singleInstanceDummyId")) {
                obj = (io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy) realm.createObjectInternal(XMPPConfig.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy) realm.createObjectInternal(XMPPConfig.class, json.getInt("singleInstanceDummyId"), true, excludeFields);
            }
        }

        // Each field is applied only if json has its key. A JSON null for a string field reaches
        // the setter, which throws IllegalArgumentException; these writes come after construction,
        // so they take the normal row-write path.
        final ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface objProxy = (ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) obj;
        if (json.has("host")) {
            if (json.isNull("host")) {
                objProxy.realmSet$host(null);
            } else {
                objProxy.realmSet$host((String) json.getString("host"));
            }
        }
        // port is an int column, so a JSON null is rejected here without calling the setter.
        if (json.has("port")) {
            if (json.isNull("port")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'port' to null.");
            } else {
                objProxy.realmSet$port((int) json.getInt("port"));
            }
        }
        if (json.has("xmppDomain")) {
            if (json.isNull("xmppDomain")) {
                objProxy.realmSet$xmppDomain(null);
            } else {
                objProxy.realmSet$xmppDomain((String) json.getString("xmppDomain"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                objProxy.realmSet$username(null);
            } else {
                objProxy.realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("secret")) {
            if (json.isNull("secret")) {
                objProxy.realmSet$secret(null);
            } else {
                objProxy.realmSet$secret((String) json.getString("secret"));
            }
        }
        if (json.has("jidPattern")) {
            if (json.isNull("jidPattern")) {
                objProxy.realmSet$jidPattern(null);
            } else {
                objProxy.realmSet$jidPattern((String) json.getString("jidPattern"));
            }
        }
        if (json.has("mucLightJidPattern")) {
            if (json.isNull("mucLightJidPattern")) {
                objProxy.realmSet$mucLightJidPattern(null);
            } else {
                objProxy.realmSet$mucLightJidPattern((String) json.getString("mucLightJidPattern"));
            }
        }
        // obj is a managed proxy on every path that reaches this line, either the reused row or
        // the newly created one.
        return obj;
    }

    @SuppressWarnings("cast")
    public static XMPPConfig createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged instance, so the setter calls below run XMPPConfig's own accessors rather
        // than this proxy's row writes.
        XMPPConfig obj = new XMPPConfig();
        final ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface objProxy = (ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("host")) {
                // skipValue consumes the null token so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$host(null);
                } else {
                    objProxy.realmSet$host((String) reader.nextString());
                }
            } else if (name.equals("port")) {
                // A null port cannot be held in an int, so it is rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'port' to null.");
                } else {
                    objProxy.realmSet$port((int) reader.nextInt());
                }
            } else if (name.equals("xmppDomain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$xmppDomain(null);
                } else {
                    objProxy.realmSet$xmppDomain((String) reader.nextString());
                }
            } else if (name.equals("username")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$username(null);
                } else {
                    objProxy.realmSet$username((String) reader.nextString());
                }
            } else if (name.equals("secret")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$secret(null);
                } else {
                    objProxy.realmSet$secret((String) reader.nextString());
                }
            } else if (name.equals("jidPattern")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$jidPattern(null);
                } else {
                    objProxy.realmSet$jidPattern((String) reader.nextString());
                }
            } else if (name.equals("mucLightJidPattern")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mucLightJidPattern(null);
                } else {
                    objProxy.realmSet$mucLightJidPattern((String) reader.nextString());
                }
            } else if (name.equals("singleInstanceDummyId")) {
                // A null key is rejected outright, unlike createOrUpdateUsingJsonObject, which
                // passes a null key to createObjectInternal.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'singleInstanceDummyId' to null.");
                } else {
                    objProxy.realmSet$singleInstanceDummyId((int) reader.nextInt());
                }
                // Set only after a non-null key was read; the null case has already thrown.
                jsonHasPrimaryKey = true;
            } else {
                // Consumes the whole value of an unknown name, nested objects and arrays included,
                // so parsing continues at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object is read, because the key may appear anywhere among the
        // names.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'singleInstanceDummyId'.");
        }
        // The plain object touches the Realm only here; the managed copy is what the caller
        // receives.
        return realm.copyToRealmOrUpdate(obj);
    }

    static ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Wraps an existing row in a new proxy without applying default values.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(XMPPConfig.class), false, Collections.<String> emptyList());
        io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy obj = new io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy();
        // Clearing right after construction keeps this row out of the thread's context for any
        // later proxy built on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed XMPPConfig for object. Objects already managed by this Realm on this
     * thread come back unchanged. Otherwise, with update true and a row holding the same key,
     * update overwrites that row; in the remaining cases copy adds a new row. cache maps each
     * source object to its managed result for the current operation.
     */
    public static XMPPConfig copyOrUpdate(Realm realm, XMPPConfigColumnInfo columnInfo, XMPPConfig object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are treated like unmanaged ones, going through the
        // cache, update or copy path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Checked before the path comparison, so a live object from another thread is
                // rejected even when it belongs to the same file.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already stored, so nothing is
                // copied; an object from a different file falls through and is copied.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this operation returns its earlier result, so one source is
        // never stored twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (XMPPConfig) cachedRealmObject;
        }

        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(XMPPConfig.class);
            long pkColumnKey = columnInfo.singleInstanceDummyIdColKey;
            // The key is read through the interface, so this works both for plain objects and for
            // proxies from another Realm.
            long objKey = table.findFirstLong(pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
            // No row holds this key: fall back to copy, which creates the row.
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the found row with default values disabled so its data survives
                    // construction; update then writes the new values.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy();
                    // Cached before update runs, so the source maps to this row for the rest of
                    // the operation.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy inserts a new one and receives the original update
        // flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all eight values of newObject, primary key included, and returns a
     * proxy on it. The builder collects the values first and writes them in one createNewObject
     * call.
     */
    public static XMPPConfig copy(Realm realm, XMPPConfigColumnInfo columnInfo, XMPPConfig newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (XMPPConfig) cachedRealmObject;
        }

        Table table = realm.getTable(XMPPConfig.class);
        // flags are handed to the builder unchanged; this method does not inspect them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.hostColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$host());
        builder.addInteger(columnInfo.portColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$port());
        builder.addString(columnInfo.xmppDomainColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$xmppDomain());
        builder.addString(columnInfo.usernameColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$username());
        builder.addString(columnInfo.secretColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$secret());
        builder.addString(columnInfo.jidPatternColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$jidPattern());
        builder.addString(columnInfo.mucLightJidPatternColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$mucLightJidPattern());
        builder.addInteger(columnInfo.singleInstanceDummyIdColKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject).realmGet$singleInstanceDummyId());

        // The row exists only from this point; the proxy is built afterwards by newProxyInstance.
        Row row = builder.createNewObject();
        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so later references to it within the same operation reuse
        // this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row and returns its object key without creating a proxy. A row with
     * the same primary key already present raises a duplicate-key exception. Null strings are left
     * unwritten; port is written unconditionally.
     */
    public static long insert(Realm realm, XMPPConfig object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Already stored in this file: return its existing key and write nothing.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(XMPPConfig.class);
        long tableNativePtr = table.getNativePtr();
        XMPPConfigColumnInfo columnInfo = (XMPPConfigColumnInfo) realm.getSchema().getColumnInfo(XMPPConfig.class);
        long pkColumnKey = columnInfo.singleInstanceDummyIdColKey;
        long rowIndex;
        // Boxed here and reused as the value reported by throwDuplicatePrimaryKeyException.
        Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
        } else {
            rowIndex = -1;
        }
        // -1 means no row has this key, so a new row is created with the key already set; any
        // other result is an existing row and is reported as a duplicate.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded as soon as the row exists, before the remaining columns are filled.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written; the trailing false passes isDefault false,
        // so written values count as explicit.
        String realmGet$host = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$host();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostColKey, rowIndex, realmGet$host, false);
        }
        // port is a primitive and is written unconditionally, with no null check.
        Table.nativeSetLong(tableNativePtr, columnInfo.portColKey, rowIndex, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$port(), false);
        String realmGet$xmppDomain = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$xmppDomain();
        if (realmGet$xmppDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmppDomainColKey, rowIndex, realmGet$xmppDomain, false);
        }
        String realmGet$username = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        }
        String realmGet$secret = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$secret();
        if (realmGet$secret != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
        }
        String realmGet$jidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$jidPattern();
        if (realmGet$jidPattern != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jidPatternColKey, rowIndex, realmGet$jidPattern, false);
        }
        String realmGet$mucLightJidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$mucLightJidPattern();
        if (realmGet$mucLightJidPattern != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mucLightJidPatternColKey, rowIndex, realmGet$mucLightJidPattern, false);
        }
        // Despite the name, rowIndex holds the object key returned by createRowWithPrimaryKey.
        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to each element; table, native pointer and column
     * keys are looked up once for the whole batch. Elements already in cache are skipped, so an
     * object the iterator repeats is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(XMPPConfig.class);
        long tableNativePtr = table.getNativePtr();
        XMPPConfigColumnInfo columnInfo = (XMPPConfigColumnInfo) realm.getSchema().getColumnInfo(XMPPConfig.class);
        long pkColumnKey = columnInfo.singleInstanceDummyIdColKey;
        XMPPConfig object = null;
        while (objects.hasNext()) {
            object = (XMPPConfig) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    // Objects already stored in this file are recorded with their existing key and
                    // not rewritten.
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex;
                Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
                } else {
                    rowIndex = -1;
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
                } else {
                    // A duplicate key ends the loop with an exception; rows written for earlier
                    // elements are not removed by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$host = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$host();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostColKey, rowIndex, realmGet$host, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.portColKey, rowIndex, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$port(), false);
                String realmGet$xmppDomain = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$xmppDomain();
                if (realmGet$xmppDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xmppDomainColKey, rowIndex, realmGet$xmppDomain, false);
                }
                String realmGet$username = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
                }
                String realmGet$secret = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$secret();
                if (realmGet$secret != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
                }
                String realmGet$jidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$jidPattern();
                if (realmGet$jidPattern != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jidPatternColKey, rowIndex, realmGet$jidPattern, false);
                }
                String realmGet$mucLightJidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$mucLightJidPattern();
                if (realmGet$mucLightJidPattern != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mucLightJidPatternColKey, rowIndex, realmGet$mucLightJidPattern, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same primary key is reused instead of rejected, and every
     * column is written, null strings as null. Returns the object key of the new or reused row.
     */
    public static long insertOrUpdate(Realm realm, XMPPConfig object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(XMPPConfig.class);
        long tableNativePtr = table.getNativePtr();
        XMPPConfigColumnInfo columnInfo = (XMPPConfigColumnInfo) realm.getSchema().getColumnInfo(XMPPConfig.class);
        long pkColumnKey = columnInfo.singleInstanceDummyIdColKey;
        long rowIndex;
        Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
        } else {
            rowIndex = -1;
        }
        // Unlike insert, a found row is kept and overwritten, so calling this twice with key 1
        // leaves one row.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
        }
        cache.put(object, rowIndex);
        String realmGet$host = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$host();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostColKey, rowIndex, realmGet$host, false);
        } else {
            // Writes null explicitly, so a value left in a reused row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.hostColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.portColKey, rowIndex, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$port(), false);
        String realmGet$xmppDomain = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$xmppDomain();
        if (realmGet$xmppDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmppDomainColKey, rowIndex, realmGet$xmppDomain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xmppDomainColKey, rowIndex, false);
        }
        String realmGet$username = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
        }
        String realmGet$secret = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$secret();
        if (realmGet$secret != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.secretColKey, rowIndex, false);
        }
        String realmGet$jidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$jidPattern();
        if (realmGet$jidPattern != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jidPatternColKey, rowIndex, realmGet$jidPattern, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jidPatternColKey, rowIndex, false);
        }
        String realmGet$mucLightJidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$mucLightJidPattern();
        if (realmGet$mucLightJidPattern != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mucLightJidPatternColKey, rowIndex, realmGet$mucLightJidPattern, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mucLightJidPatternColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: lookups are done once, elements already in cache are skipped,
     * and each remaining element either creates its row or overwrites the one with the same key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(XMPPConfig.class);
        long tableNativePtr = table.getNativePtr();
        XMPPConfigColumnInfo columnInfo = (XMPPConfigColumnInfo) realm.getSchema().getColumnInfo(XMPPConfig.class);
        long pkColumnKey = columnInfo.singleInstanceDummyIdColKey;
        XMPPConfig object = null;
        while (objects.hasNext()) {
            object = (XMPPConfig) objects.next();
            // The cache check also stops an element from being written twice when the iterator
            // repeats it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex;
                Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
                } else {
                    rowIndex = -1;
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$singleInstanceDummyId());
                }
                cache.put(object, rowIndex);
                String realmGet$host = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$host();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostColKey, rowIndex, realmGet$host, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hostColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.portColKey, rowIndex, ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$port(), false);
                String realmGet$xmppDomain = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$xmppDomain();
                if (realmGet$xmppDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xmppDomainColKey, rowIndex, realmGet$xmppDomain, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xmppDomainColKey, rowIndex, false);
                }
                String realmGet$username = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
                }
                String realmGet$secret = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$secret();
                if (realmGet$secret != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.secretColKey, rowIndex, false);
                }
                String realmGet$jidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$jidPattern();
                if (realmGet$jidPattern != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jidPatternColKey, rowIndex, realmGet$jidPattern, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jidPatternColKey, rowIndex, false);
                }
                String realmGet$mucLightJidPattern = ((ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) object).realmGet$mucLightJidPattern();
                if (realmGet$mucLightJidPattern != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mucLightJidPatternColKey, rowIndex, realmGet$mucLightJidPattern, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mucLightJidPatternColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged XMPPConfig holding realmObject's current values. Returns null when
     * realmObject is null or currentDepth exceeds maxDepth. cache maps each managed object to its
     * copy and the lowest depth it was reached at.
     */
    public static XMPPConfig createDetachedCopy(XMPPConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 with currentDepth 0 copies; currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        XMPPConfig unmanagedObject;
        // First visit: create the copy and record it at this depth before filling it.
        if (cachedObject == null) {
            unmanagedObject = new XMPPConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at depth 1, requested at depth 2: 2 >= 1, so the cached copy is
                // returned without refilling.
                return (XMPPConfig) cachedObject.object;
            } else {
                unmanagedObject = (XMPPConfig) cachedObject.object;
                // Example: cached at depth 3, requested at depth 1: the same instance is refilled
                // below and minDepth becomes 1, so holders of that instance see the new values.
                cachedObject.minDepth = currentDepth;
            }
        }
        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface unmanagedCopy = (ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) unmanagedObject;
        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface realmSource = (ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each getter on the source checks its Realm first, so copying from a closed Realm throws
        // here.
        unmanagedCopy.realmSet$host(realmSource.realmGet$host());
        unmanagedCopy.realmSet$port(realmSource.realmGet$port());
        unmanagedCopy.realmSet$xmppDomain(realmSource.realmGet$xmppDomain());
        unmanagedCopy.realmSet$username(realmSource.realmGet$username());
        unmanagedCopy.realmSet$secret(realmSource.realmGet$secret());
        unmanagedCopy.realmSet$jidPattern(realmSource.realmGet$jidPattern());
        unmanagedCopy.realmSet$mucLightJidPattern(realmSource.realmGet$mucLightJidPattern());
        // The key is set through the unmanaged object's own setter, not the proxy's, which would
        // throw.
        unmanagedCopy.realmSet$singleInstanceDummyId(realmSource.realmGet$singleInstanceDummyId());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject and returns realmObject.
     * The builder gathers all eight values, and updateExistingTopLevelObject writes them to the
     * existing object instead of creating one.
     */
    static XMPPConfig update(Realm realm, XMPPConfigColumnInfo columnInfo, XMPPConfig realmObject, XMPPConfig newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface realmObjectTarget = (ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) realmObject;
        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface realmObjectSource = (ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxyInterface) newObject;
        Table table = realm.getTable(XMPPConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.hostColKey, realmObjectSource.realmGet$host());
        builder.addInteger(columnInfo.portColKey, realmObjectSource.realmGet$port());
        builder.addString(columnInfo.xmppDomainColKey, realmObjectSource.realmGet$xmppDomain());
        builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
        builder.addString(columnInfo.secretColKey, realmObjectSource.realmGet$secret());
        builder.addString(columnInfo.jidPatternColKey, realmObjectSource.realmGet$jidPattern());
        builder.addString(columnInfo.mucLightJidPatternColKey, realmObjectSource.realmGet$mucLightJidPattern());
        // The key is included; it equals the stored key because copyOrUpdate found realmObject by
        // this value.
        builder.addInteger(columnInfo.singleInstanceDummyIdColKey, realmObjectSource.realmGet$singleInstanceDummyId());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so a deleted object or closed Realm yields fixed text instead of reaching
        // the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("XMPPConfig = proxy[");
        stringBuilder.append("{host:");
        stringBuilder.append(realmGet$host());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{port:");
        stringBuilder.append(realmGet$port());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xmppDomain:");
        stringBuilder.append(realmGet$xmppDomain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secret:");
        stringBuilder.append(realmGet$secret());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jidPattern:");
        stringBuilder.append(realmGet$jidPattern());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mucLightJidPattern:");
        stringBuilder.append(realmGet$mucLightJidPattern());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{singleInstanceDummyId:");
        stringBuilder.append(realmGet$singleInstanceDummyId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key, leaving out the version and frozen state
     * that equals also compares; proxies equal under equals therefore always share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves; for key 5 the high half is 0, so
        // the term is 5.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison rather than instanceof, so only proxies of this exact class can be
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy otherConfig = (ch_beekeeper_sdk_core_domains_config_dbmodels_XMPPConfigRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = otherConfig.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares the shared Realm's version, so proxies for one row read at different versions
        // are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherConfig.proxyState.getRow$realm().getTable().getName();

        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key is compared last, once path, state, version and table all match.
        if (proxyState.getRow$realm().getObjectKey() != otherConfig.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }
        return true;
    }

    /**
     * Exposes the internal schema name, matching the string used in the column lookup and the
     * schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "XMPPConfig";
    }

}
