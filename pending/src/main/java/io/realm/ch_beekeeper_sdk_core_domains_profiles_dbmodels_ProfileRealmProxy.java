/*
 * Maps the Profile model onto a Realm table named "Profile" with 19 persisted columns, keyed by
 * the string primary key id. Each instance subclasses Profile and routes every field access
 * through a ProxyState to one row, using column keys cached in ProfileColumnInfo. A proxy takes
 * its realm, row and construction settings from the thread-local BaseRealm.objectContext, so each
 * creating path sets that context, constructs the proxy, then clears it. Static helpers create or
 * update rows from a JSONObject or a JsonReader, copy unmanaged objects in, bulk-insert without
 * building proxies, and build detached copies, passing nested Medium and ProfileField objects to
 * their own proxy classes through a shared identity cache map.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium;
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile;
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one Profile row. After construction, every realmGet and realmSet call first
 * checks that the realm is valid and then reads or writes the row directly. Apart from the proxy
 * state and the column keys, the only Java-side state is the cached custom field list wrapper.
 */
public class ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy extends Profile
        implements RealmObjectProxy, ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface {

    /**
     * Holds the native column key of each Profile property, resolved by name from the schema so
     * that accessors can address columns without string lookups. The 19 keys must stay in step
     * with the properties declared in createExpectedObjectSchemaInfo and with the field-by-field
     * copy below; a property added in only one of these places leaves its key unset.
     */
    static final class ProfileColumnInfo extends ColumnInfo {
        long idColKey;
        long realUserIdColKey;
        long createdColKey;
        long totalLikesColKey;
        long totalPostsColKey;
        long totalCommentsColKey;
        long avatarColKey;
        long avatarVersionsColKey;
        long displayNameColKey;
        long displayNameExtensionColKey;
        long firstnameColKey;
        long customFieldsColKey;
        long usedColKey;
        long isBotColKey;
        long urlColKey;
        long usernameColKey;
        long isManagedByMeColKey;
        long timestampColKey;
        long sortOrderColKey;

        /**
         * Resolves every key from the "Profile" object schema. super(19) sizes the base class for
         * exactly the 19 columns registered below. Each addColumnDetails call maps a Java field
         * name to the stored column name, and the two names are identical for every field here.
         */
        ProfileColumnInfo(OsSchemaInfo schemaInfo) {
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Profile");
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.realUserIdColKey = this.addColumnDetails("realUserId", "realUserId", objectSchemaInfo);
            this.createdColKey = this.addColumnDetails("created", "created", objectSchemaInfo);
            this.totalLikesColKey = this.addColumnDetails("totalLikes", "totalLikes", objectSchemaInfo);
            this.totalPostsColKey = this.addColumnDetails("totalPosts", "totalPosts", objectSchemaInfo);
            this.totalCommentsColKey = this.addColumnDetails("totalComments", "totalComments", objectSchemaInfo);
            this.avatarColKey = this.addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.avatarVersionsColKey = this.addColumnDetails("avatarVersions", "avatarVersions", objectSchemaInfo);
            this.displayNameColKey = this.addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.displayNameExtensionColKey = this.addColumnDetails("displayNameExtension", "displayNameExtension", objectSchemaInfo);
            this.firstnameColKey = this.addColumnDetails("firstname", "firstname", objectSchemaInfo);
            this.customFieldsColKey = this.addColumnDetails("customFields", "customFields", objectSchemaInfo);
            this.usedColKey = this.addColumnDetails("used", "used", objectSchemaInfo);
            this.isBotColKey = this.addColumnDetails("isBot", "isBot", objectSchemaInfo);
            this.urlColKey = this.addColumnDetails("url", "url", objectSchemaInfo);
            this.usernameColKey = this.addColumnDetails("username", "username", objectSchemaInfo);
            this.isManagedByMeColKey = this.addColumnDetails("isManagedByMe", "isManagedByMe", objectSchemaInfo);
            this.timestampColKey = this.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.sortOrderColKey = this.addColumnDetails("sortOrder", "sortOrder", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). It passes src and the mutable flag to
         * the base class, then copy(src, this) transfers the 19 Profile-specific keys one by one.
         */
        ProfileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a second ColumnInfo holding the same 19 keys. The mutable flag is forwarded
         * unchanged to the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProfileColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ProfileColumnInfo instances, or the casts throw
         * ClassCastException. Every key is assigned, so after the call dst addresses exactly the
         * same columns as src.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProfileColumnInfo src = (ProfileColumnInfo) rawSrc;
            final ProfileColumnInfo dst = (ProfileColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.realUserIdColKey = src.realUserIdColKey;
            dst.createdColKey = src.createdColKey;
            dst.totalLikesColKey = src.totalLikesColKey;
            dst.totalPostsColKey = src.totalPostsColKey;
            dst.totalCommentsColKey = src.totalCommentsColKey;
            dst.avatarColKey = src.avatarColKey;
            dst.avatarVersionsColKey = src.avatarVersionsColKey;
            dst.displayNameColKey = src.displayNameColKey;
            dst.displayNameExtensionColKey = src.displayNameExtensionColKey;
            dst.firstnameColKey = src.firstnameColKey;
            dst.customFieldsColKey = src.customFieldsColKey;
            dst.usedColKey = src.usedColKey;
            dst.isBotColKey = src.isBotColKey;
            dst.urlColKey = src.urlColKey;
            dst.usernameColKey = src.usernameColKey;
            dst.isManagedByMeColKey = src.isManagedByMeColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.sortOrderColKey = src.sortOrderColKey;
        }
    }

    /**
     * Table name as registered in the schema. It matches the other "Profile" literals in this
     * class, and all of them must change together if the table is renamed.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Profile";
    }

    /**
     * Passed in the alias position of every schema builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and handed out by getExpectedObjectSchemaInfo.
     * NO_ALIAS is declared above it, so it is already set when createExpectedObjectSchemaInfo
     * runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the realm this proxy belongs to. They are taken by reference from the object
     * context in realm$injectObjectContext, not copied.
     */
    private ProfileColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row and records whether construction is still under way.
     * It stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<Profile> proxyState;
    /**
     * Wrapper over the native customFields list. It is created on the first realmGet$customFields
     * call and returned by every later call on this proxy.
     */
    private RealmList<ProfileField> customFieldsRealmList;

    /**
     * proxyState must already have been filled by realm$injectObjectContext when this body runs.
     * Marking construction finished switches every setter from the construction branch to the
     * validated live-write branch, so only writes made before this point take the construction
     * branch.
     */
    ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value acceptance and excluded field names from
     * the thread-local BaseRealm.objectContext. Because of the null check, repeated calls do
     * nothing, and a proxy keeps the row it was first bound to. The context is per thread, so a
     * proxy has to be constructed on the same thread that set the context just before.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ProfileColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Profile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key column with no null test, because the schema declares id as a required
     * string.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    public void realmSet$id(String value) {
        // Primary key writes made during construction are ignored because the key is already
        // supplied when the row is created, through createObjectInternal, createRowWithPrimaryKey
        // or the object builder. After construction, any call throws RealmException once the realm
        // passes its validity check, even if the value equals the current id.
        if (proxyState.isUnderConstruction()) {
            // primary key
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Nullable string column. A stored null comes back as null through getString, so this getter
     * needs no separate isNull test.
     */
    @SuppressWarnings("cast")
    public String realmGet$realUserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realUserIdColKey);
    }

    /**
     * Writes made before construction finishes are dropped when the object context rejected
     * default values. Every existing-row wrapper in this class is built that way, so a write
     * during construction cannot overwrite data already in the row. When defaults are accepted,
     * the value is written through the table with the row's object key. The nullable scalar
     * setters below follow the same two-branch pattern.
     */
    public void realmSet$realUserId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.realUserIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.realUserIdColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction the realm's validity is checked first, so a write on an invalid realm
        // fails before it touches the row. A null value becomes an explicit null in the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.realUserIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.realUserIdColKey, value);
    }

    /**
     * Dates are nullable, so the null flag is tested before getDate is called.
     */
    @SuppressWarnings("cast")
    public Date realmGet$created() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdColKey)) {
            return null;
        }

        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdColKey);
    }

    public void realmSet$created(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null date during construction is written as an explicit null, the same outcome as
            // the live branch below.
            if (value == null) {
                row.getTable().setNull(columnInfo.createdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.createdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.createdColKey, value);
    }

    /**
     * Integer properties are stored as 64-bit longs and narrowed back to int here, so only the low
     * 32 bits survive. Values written through these setters always fit, because only
     * value.intValue() is stored. A stored 4294967297 would read back as 1.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$totalLikes() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalLikesColKey)) {
            return null;
        }

        return (int) proxyState.getRow$realm().getLong(columnInfo.totalLikesColKey);
    }

    /**
     * Same default-value and live branches as the string setters. The boxed value is unboxed only
     * after the null test, so a null Integer never reaches intValue().
     */
    public void realmSet$totalLikes(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalLikesColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalLikesColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalLikesColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalLikesColKey, value.intValue());
    }

    /**
     * Same storage as totalLikes: a nullable 64-bit integer column, tested for null and then
     * narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$totalPosts() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalPostsColKey)) {
            return null;
        }

        return (int) proxyState.getRow$realm().getLong(columnInfo.totalPostsColKey);
    }

    /**
     * Mirrors the totalLikes setter: null becomes a stored null, and any other value is stored
     * through intValue().
     */
    public void realmSet$totalPosts(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalPostsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalPostsColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalPostsColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalPostsColKey, value.intValue());
    }

    /**
     * Same nullable integer handling as totalLikes and totalPosts, with its own column key.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$totalComments() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalCommentsColKey)) {
            return null;
        }

        return (int) proxyState.getRow$realm().getLong(columnInfo.totalCommentsColKey);
    }

    public void realmSet$totalComments(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalCommentsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalCommentsColKey, row.getObjectKey(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalCommentsColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalCommentsColKey, value.intValue());
    }

    /**
     * Plain nullable string column. It is separate from the avatarVersions link below, and the two
     * are read and written independently.
     */
    @SuppressWarnings("cast")
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.avatarColKey);
    }

    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.avatarColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.avatarColKey, value);
    }

    /**
     * The link column holds an object key into the Medium table. isNullLink detects an empty link;
     * otherwise a Medium proxy is obtained through the realm with defaults rejected and no
     * excluded fields, so reading the link never alters the linked row.
     */
    @SuppressWarnings("cast")
    public Medium realmGet$avatarVersions() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.avatarVersionsColKey)) {
            return null;
        }
        return (Medium) proxyState.getRealm$realm().get(Medium.class, proxyState.getRow$realm().getLink(columnInfo.avatarVersionsColKey), false, Collections.<String>emptyList());
    }

    /**
     * The realm is cast to Realm up front because copying an unmanaged Medium during construction
     * needs Realm.copyToRealmOrUpdate.
     */
    public void realmSet$avatarVersions(Medium value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, a link field listed in excludeFields is left alone. JSON-based
            // creation adds avatarVersions to that list when the JSON carries it, so no default
            // Medium is written only to be replaced.
            if (proxyState.getExcludeFields$realm().contains("avatarVersions")) {
                return;
            }
            // A link can only point at a managed row, so an unmanaged Medium arriving during
            // construction is first copied into the realm with copyToRealmOrUpdate, and the
            // managed result is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.avatarVersionsColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.avatarVersionsColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // Live path: checkValidObject runs before the object key is read from the value's own
        // proxy state, because only that key is stored in the column. A null value clears the link
        // and leaves the previously linked Medium row in place.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.avatarVersionsColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.avatarVersionsColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * displayName is a required column, so the getter returns the stored string with no null
     * handling.
     */
    @SuppressWarnings("cast")
    public String realmGet$displayName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayNameColKey);
    }

    /**
     * displayName is required, so a null value throws IllegalArgumentException in both branches.
     * The default-value check comes first, though: during construction with defaults rejected,
     * even null returns silently without reaching the throw.
     */
    public void realmSet$displayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            row.getTable().setString(columnInfo.displayNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.displayNameColKey, value);
    }

    /**
     * Nullable, unlike displayName. A stored null is returned as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$displayNameExtension() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayNameExtensionColKey);
    }

    public void realmSet$displayNameExtension(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.displayNameExtensionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.displayNameExtensionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.displayNameExtensionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.displayNameExtensionColKey, value);
    }

    /**
     * Nullable string column, read and written like realUserId.
     */
    @SuppressWarnings("cast")
    public String realmGet$firstname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstnameColKey);
    }

    public void realmSet$firstname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstnameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.firstnameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstnameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstnameColKey, value);
    }

    /**
     * Returns the same RealmList wrapper on every call after the first, so all callers share one
     * live view. The wrapper sits over the row's native list, so later changes to that list are
     * visible through it without another call.
     */
    @SuppressWarnings("cast")
    public RealmList<ProfileField> realmGet$customFields() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (customFieldsRealmList != null) {
            return customFieldsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customFieldsColKey);
            customFieldsRealmList = new RealmList<ProfileField>(ProfileField.class, osList, proxyState.getRealm$realm());
            return customFieldsRealmList;
        }
    }

    /**
     * Unlike the scalar setters, the construction branch does not return after preparing the
     * value. It only returns early when defaults are rejected or customFields is excluded;
     * otherwise it falls through to the shared write below.
     */
    public void realmSet$customFields(RealmList<ProfileField> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("customFields")) {
                return;
            }
            // An unmanaged list is replaced by a new one in which unmanaged items are copied in
            // with copyToRealm, while null items and items already managed are kept as they are.
            // The caller's list is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ProfileField> original = value;
                value = new RealmList<ProfileField>();
                for (ProfileField item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Example: with three entries stored and a new list of three, positions 0 to 2 are
        // overwritten in place. With a new list of two, the stored list is emptied and the two are
        // appended. With null, it is emptied and left empty.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customFieldsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProfileField linkedObject = value.get(i);
                // checkValidObject runs on each element before the object key is taken from its
                // proxy state. Every element therefore has to be a managed object already; the
                // construction branch above arranges that for unmanaged lists.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProfileField linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Nullable date, read the same way as created.
     */
    @SuppressWarnings("cast")
    public Date realmGet$used() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.usedColKey)) {
            return null;
        }

        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.usedColKey);
    }

    public void realmSet$used(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.usedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usedColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.usedColKey, value);
    }

    /**
     * isBot is required, so the column always holds a value and the boolean is returned without a
     * null test.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isBot() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isBotColKey);
    }

    /**
     * Primitive setters have no null case. During construction the value goes straight to the
     * table when defaults are accepted, and afterwards it goes to the row.
     */
    public void realmSet$isBot(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isBotColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isBotColKey, value);
    }

    /**
     * Nullable string column, returned as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    /**
     * username is required, so the getter returns the stored string with no null handling, like
     * displayName.
     */
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameColKey);
    }

    /**
     * Same rule as displayName: null throws in both branches. The rejected-default check runs
     * first, so during construction with defaults rejected a null is ignored without error.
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

    /**
     * Nullable boolean. A stored null maps to null; otherwise the primitive read from the row is
     * boxed.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isManagedByMe() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isManagedByMeColKey)) {
            return null;
        }

        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isManagedByMeColKey);
    }

    /**
     * The Boolean is unboxed for setBoolean only after the null test, so null maps to a stored
     * null rather than false.
     */
    public void realmSet$isManagedByMe(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isManagedByMeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isManagedByMeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isManagedByMeColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isManagedByMeColKey, value);
    }

    /**
     * timestamp is a required 64-bit integer column and is returned exactly as stored, with no
     * narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColKey);
    }

    /**
     * Stores the full long in both branches, unlike the int-typed properties that narrow on read.
     */
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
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
     * Read as a long and narrowed to int, like the Integer properties, but with no null test
     * because the column is required.
     */
    @SuppressWarnings("cast")
    public int realmGet$sortOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortOrderColKey);
    }

    /**
     * The int widens to long without loss, so any int, negatives included, round-trips through
     * realmGet$sortOrder.
     */
    public void realmSet$sortOrder(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortOrderColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sortOrderColKey, value);
    }

    /**
     * Declares the table layout the realm is checked against: 19 persisted properties, 17 of them
     * plain values and 2 links (avatarVersions to a single Medium, customFields as a list of
     * ProfileField). id is the only primary key, and none of the properties is indexed. id,
     * displayName, isBot, username, timestamp and sortOrder are required; the other value
     * properties are nullable. Keys are later resolved by name, so the order here does not have to
     * match ProfileColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for the 19 persisted properties added below and no computed
        // properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Profile", false, 19, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "realUserId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "created", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "totalLikes", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "totalPosts", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "totalComments", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "avatar", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty(NO_ALIAS, "avatarVersions", RealmFieldType.OBJECT, "Medium");
        builder.addPersistedProperty(NO_ALIAS, "displayName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "displayNameExtension", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "firstname", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty(NO_ALIAS, "customFields", RealmFieldType.LIST, "ProfileField");
        builder.addPersistedProperty(NO_ALIAS, "used", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isBot", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "username", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isManagedByMe", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "sortOrder", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the single schema instance built at class initialization, so every caller shares it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column keys against the given schema on each call. Proxies later
     * receive such an instance through the object context.
     */
    public static ProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProfileColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name as ClassNameHelper.INTERNAL_CLASS_NAME and the schema declaration.
     */
    public static String getSimpleClassName() {
        return "Profile";
    }

    /**
     * Builds or updates a managed Profile from a JSONObject. With update set, an existing row
     * whose id matches is wrapped in a proxy with defaults rejected; otherwise a new row is
     * created with the JSON id and defaults accepted. Each key present in the JSON is then written
     * through the proxy setters: absent keys leave the row unchanged, explicit nulls clear
     * nullable fields, and required fields reject them. The setters write to the row, so this has
     * to run inside a write transaction.
     */
    public static Profile createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        // Capacity 2 covers the two link fields that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(2);
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Profile.class);
            long pkColumnKey = ((ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // json.isNull returns true both for an explicit null and for a missing key. With
            // update set and no usable id, the lookup is therefore skipped, rowIndex stays
            // NO_MATCH, and control falls through to the creation path, which then enforces the id
            // rule.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads the thread-local context, so the context is set only
                // around the construction and cleared in finally even if construction throws.
                // Because acceptDefaultValue is false, constructing the proxy cannot overwrite the
                // existing row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Profile.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields present in the JSON are excluded from defaults. Otherwise the new row
            // would first receive a default Medium or a default ProfileField list, copied into the
            // realm by the construction branch of the setters, only to have it replaced below.
            if (json.has("avatarVersions")) {
                excludeFields.add("avatarVersions");
            }
            if (json.has("customFields")) {
                excludeFields.add("customFields");
            }
            // Creation needs the id key. A present null passes null as the primary key, a present
            // value passes its string, and a missing key throws IllegalArgumentException. For
            // example, {"id":"42"} without update creates a row with id "42", while
            // {"displayName":"A"} throws before any other field is read.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy) realm.createObjectInternal(Profile.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy) realm.createObjectInternal(Profile.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Setters are called through the accessor interface. obj has finished construction at this
        // point, so each call below takes the live-write branch of its setter.
        final io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface objProxy = (io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) obj;
        // Each block below follows the same rule: a missing key leaves the field as it is, an
        // explicit JSON null sets null, and any other value is converted with the matching
        // JSONObject getter.
        if (json.has("realUserId")) {
            if (json.isNull("realUserId")) {
                objProxy.realmSet$realUserId(null);
            } else {
                objProxy.realmSet$realUserId((String) json.getString("realUserId"));
            }
        }
        if (json.has("created")) {
            if (json.isNull("created")) {
                objProxy.realmSet$created(null);
            } else {
                // A string date is parsed by JsonUtils.stringToDate. Any other non-null value is
                // read with getLong as milliseconds since the epoch, so 0 gives the epoch, and a
                // value that is not numeric makes getLong throw JSONException.
                Object timestamp = json.get("created");
                if (timestamp instanceof String) {
                    objProxy.realmSet$created(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$created(new Date(json.getLong("created")));
                }
            }
        }
        if (json.has("totalLikes")) {
            if (json.isNull("totalLikes")) {
                objProxy.realmSet$totalLikes(null);
            } else {
                // getInt converts the JSON number to int, so a fractional value such as 12.7 is
                // stored as 12.
                objProxy.realmSet$totalLikes((int) json.getInt("totalLikes"));
            }
        }
        if (json.has("totalPosts")) {
            if (json.isNull("totalPosts")) {
                objProxy.realmSet$totalPosts(null);
            } else {
                objProxy.realmSet$totalPosts((int) json.getInt("totalPosts"));
            }
        }
        if (json.has("totalComments")) {
            if (json.isNull("totalComments")) {
                objProxy.realmSet$totalComments(null);
            } else {
                objProxy.realmSet$totalComments((int) json.getInt("totalComments"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                objProxy.realmSet$avatar(null);
            } else {
                objProxy.realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("avatarVersions")) {
            if (json.isNull("avatarVersions")) {
                objProxy.realmSet$avatarVersions(null);
            } else {
                // The nested Medium is created or updated by the Medium proxy with the same update
                // flag, and the managed result is linked. The link stores only its object key.
                Medium avatarVersionsObj = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("avatarVersions"), update);
                objProxy.realmSet$avatarVersions(avatarVersionsObj);
            }
        }
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                // An explicit null reaches the setter, which throws IllegalArgumentException
                // because displayName is required. A missing key leaves the current value
                // untouched.
                objProxy.realmSet$displayName(null);
            } else {
                objProxy.realmSet$displayName((String) json.getString("displayName"));
            }
        }
        if (json.has("displayNameExtension")) {
            if (json.isNull("displayNameExtension")) {
                objProxy.realmSet$displayNameExtension(null);
            } else {
                objProxy.realmSet$displayNameExtension((String) json.getString("displayNameExtension"));
            }
        }
        if (json.has("firstname")) {
            if (json.isNull("firstname")) {
                objProxy.realmSet$firstname(null);
            } else {
                objProxy.realmSet$firstname((String) json.getString("firstname"));
            }
        }
        if (json.has("customFields")) {
            if (json.isNull("customFields")) {
                objProxy.realmSet$customFields(null);
            } else {
                // A JSON array replaces the stored list. The managed list is emptied first, then
                // each element is created or updated through the ProfileField proxy and appended
                // in array order. An empty array leaves the list empty, and an explicit null goes
                // to the setter, which also empties it.
                objProxy.realmGet$customFields().clear();
                JSONArray array = json.getJSONArray("customFields");
                for (int i = 0; i < array.length(); i++) {
                    ProfileField item = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$customFields().add(item);
                }
            }
        }
        if (json.has("used")) {
            if (json.isNull("used")) {
                objProxy.realmSet$used(null);
            } else {
                // Parsed the same way as created: a string goes through JsonUtils.stringToDate,
                // and anything else is read as epoch milliseconds.
                Object timestamp = json.get("used");
                if (timestamp instanceof String) {
                    objProxy.realmSet$used(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$used(new Date(json.getLong("used")));
                }
            }
        }
        // isBot, timestamp and sortOrder reject an explicit null here before their setters are
        // called, because those setters take primitives and cannot receive null.
        if (json.has("isBot")) {
            if (json.isNull("isBot")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isBot' to null.");
            } else {
                objProxy.realmSet$isBot((boolean) json.getBoolean("isBot"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                // A null username goes to the setter, which throws as it does for displayName.
                objProxy.realmSet$username(null);
            } else {
                objProxy.realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("isManagedByMe")) {
            if (json.isNull("isManagedByMe")) {
                objProxy.realmSet$isManagedByMe(null);
            } else {
                objProxy.realmSet$isManagedByMe((boolean) json.getBoolean("isManagedByMe"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("sortOrder")) {
            if (json.isNull("sortOrder")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortOrder' to null.");
            } else {
                objProxy.realmSet$sortOrder((int) json.getInt("sortOrder"));
            }
        }
        // Returns the managed proxy, either the wrapped existing row or the newly created one.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Profile, then persists it with
     * copyToRealmOrUpdate. An existing row with the same id is therefore updated rather than
     * duplicated. Unknown keys are skipped, nested Medium and ProfileField values are parsed by
     * their own proxies as they are met, and a missing id key is reported only after the whole
     * object has been read.
     */
    @SuppressWarnings("cast")
    public static Profile createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values collect on this plain Profile, so the Profile row itself is written only by the
        // final copyToRealmOrUpdate call.
        Profile obj = new Profile();
        final io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface objProxy = (io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // The flag is set whenever the key is seen, even with a null value. {"id":null}
                // passes the final check, and the null id is left to copyToRealmOrUpdate.
                jsonHasPrimaryKey = true;
            } else if (name.equals("realUserId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$realUserId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$realUserId(null);
                }
            } else if (name.equals("created")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$created(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric dates are epoch milliseconds, and only values above -1 are stored. 0
                    // becomes the epoch, while -5 is consumed and the field keeps whatever it
                    // held. Tokens of other types are read as strings and parsed by
                    // JsonUtils.stringToDate.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$created(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$created(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("totalLikes")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException when the number cannot be represented
                    // exactly as an int, for example 1.5 or 3000000000.
                    objProxy.realmSet$totalLikes((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalLikes(null);
                }
            } else if (name.equals("totalPosts")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalPosts((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalPosts(null);
                }
            } else if (name.equals("totalComments")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalComments((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalComments(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avatar(null);
                }
            } else if (name.equals("avatarVersions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$avatarVersions(null);
                } else {
                    // The nested Medium is parsed from the current reader position and consumes
                    // the whole object value, so the loop resumes at the next name of this object.
                    Medium avatarVersionsObj = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$avatarVersions(avatarVersionsObj);
                }
            } else if (name.equals("displayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$displayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$displayName(null);
                }
            } else if (name.equals("displayNameExtension")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$displayNameExtension((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$displayNameExtension(null);
                }
            } else if (name.equals("firstname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$firstname(null);
                }
            } else if (name.equals("customFields")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$customFields(null);
                } else {
                    // A fresh unmanaged list is installed before the array is read, replacing any
                    // earlier list, and each parsed ProfileField is appended in order. An empty
                    // array leaves an empty list.
                    objProxy.realmSet$customFields(new RealmList<ProfileField>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProfileField item = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$customFields().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("used")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$used(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$used(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$used(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("isBot")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Required primitives reject an explicit null. The token is consumed, and
                    // IllegalArgumentException ends the parse before the final copy is reached.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isBot' to null.");
                } else {
                    objProxy.realmSet$isBot((boolean) reader.nextBoolean());
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                }
            } else if (name.equals("username")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$username((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$username(null);
                }
            } else if (name.equals("isManagedByMe")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isManagedByMe((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isManagedByMe(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    // nextLong throws NumberFormatException when the value is not an exact long,
                    // for example 1.5.
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("sortOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortOrder' to null.");
                } else {
                    objProxy.realmSet$sortOrder((int) reader.nextInt());
                }
            } else {
                // An unrecognized key has its whole value skipped, including any nested object or
                // array, so extra fields in the input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so a missing id is reported only once the entire object
        // has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate matches on id: an existing Profile with that id is updated,
        // otherwise a new row is created, and the managed result is returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an already created row in a fresh proxy. The context exists only for the constructor
     * call and is cleared right after, so the thread's context is empty again for the next
     * creation.
     */
    static ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Profile.class), false, Collections.<String>emptyList());
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy obj = new io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Turns an arbitrary Profile into a managed one in this realm. A live proxy from another
     * thread is rejected. A live proxy already in this realm file is returned unchanged, while
     * frozen objects and objects from other files are copied. With update set, an existing row
     * with the same id is wrapped and overwritten by update; otherwise copy creates a new row.
     */
    public static Profile copyOrUpdate(Realm realm, ProfileColumnInfo columnInfo, Profile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Objects belonging to a Realm instance on another thread are rejected with
            // IllegalArgumentException before any of their values are read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the object already lives in this realm file, so no copy is made
            // and the original proxy is returned.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the duration of one copy
        // operation. A hit means this object was already handled, which is how shared and cyclic
        // references end up pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Profile) cachedRealmObject;
        } else {
            io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Profile.class);
                long pkColumnKey = columnInfo.idColKey;
                // The source id is searched in the primary key column. If there is no match, the
                // update turns into a plain copy.
                long rowIndex = table.findFirstString(pkColumnKey, ((ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy();
                        // The wrapper is cached before update runs, so a nested object that refers
                        // back to this Profile resolves to this row instead of starting another
                        // copy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // When no row matched, copy still receives the original update flag, so the nested
            // Medium and ProfileField objects are copied with update set even though this Profile
            // is new.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged Profile. All scalar columns, including id, go into one
     * OsObjectBuilder, so the row is created with its values in one step. Links are set afterwards
     * on the new proxy; its construction has already finished, so they take the live setter
     * branch.
     */
    public static Profile copy(Realm realm, ProfileColumnInfo columnInfo, Profile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Profile) cachedRealmObject;
        } else {
            io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface realmObjectSource = (io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) newObject;
            Table table = realm.getTable(Profile.class);
            // flags carry the caller's import options to this builder and to every nested
            // copyOrUpdate below.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
            builder.addString(columnInfo.realUserIdColKey, realmObjectSource.realmGet$realUserId());
            builder.addDate(columnInfo.createdColKey, realmObjectSource.realmGet$created());
            builder.addInteger(columnInfo.totalLikesColKey, realmObjectSource.realmGet$totalLikes());
            builder.addInteger(columnInfo.totalPostsColKey, realmObjectSource.realmGet$totalPosts());
            builder.addInteger(columnInfo.totalCommentsColKey, realmObjectSource.realmGet$totalComments());
            builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
            builder.addString(columnInfo.displayNameColKey, realmObjectSource.realmGet$displayName());
            builder.addString(columnInfo.displayNameExtensionColKey, realmObjectSource.realmGet$displayNameExtension());
            builder.addString(columnInfo.firstnameColKey, realmObjectSource.realmGet$firstname());
            builder.addDate(columnInfo.usedColKey, realmObjectSource.realmGet$used());
            builder.addBoolean(columnInfo.isBotColKey, realmObjectSource.realmGet$isBot());
            builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
            builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
            builder.addBoolean(columnInfo.isManagedByMeColKey, realmObjectSource.realmGet$isManagedByMe());
            // timestamp and sortOrder are primitives, so they are boxed on the way in and can
            // never be null.
            builder.addInteger(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());
            builder.addInteger(columnInfo.sortOrderColKey, realmObjectSource.realmGet$sortOrder());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // newProxyInstance wraps the new row with defaults rejected, so no setter call made
            // during construction can overwrite the values just written.
            io.realm.ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Keyed by the source object, so a later reference to the same source from a nested
            // object returns realmObjectCopy instead of creating a second row.
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            Medium avatarVersionsObj = realmObjectSource.realmGet$avatarVersions();
            if (avatarVersionsObj == null) {
                realmObjectCopy.realmSet$avatarVersions(null);
            } else {
                // A Medium already converted in this operation is reused from the cache. Otherwise
                // it is copied or updated with this call's update flag, flags and shared cache,
                // and the result is linked.
                Medium cacheavatarVersions = (Medium) cache.get(avatarVersionsObj);
                if (cacheavatarVersions != null) {
                    realmObjectCopy.realmSet$avatarVersions(cacheavatarVersions);
                } else {
                    realmObjectCopy.realmSet$avatarVersions(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.MediumColumnInfo) realm.getSchema().getColumnInfo(Medium.class), avatarVersionsObj, update, cache, flags));
                }
            }

            // A null source list leaves the new row's list untouched. Otherwise the managed list
            // is cleared and filled in source order, with each element taken from the cache or
            // passed through the ProfileField proxy's copyOrUpdate.
            RealmList<ProfileField> customFieldsList = realmObjectSource.realmGet$customFields();
            if (customFieldsList != null) {
                RealmList<ProfileField> customFieldsRealmList = realmObjectCopy.realmGet$customFields();
                customFieldsRealmList.clear();
                for (int i = 0; i < customFieldsList.size(); i++) {
                    ProfileField customFieldsItem = customFieldsList.get(i);
                    ProfileField cachecustomFields = (ProfileField) cache.get(customFieldsItem);
                    if (cachecustomFields != null) {
                        customFieldsRealmList.add(cachecustomFields);
                    } else {
                        customFieldsRealmList.add(ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.ProfileFieldColumnInfo) realm.getSchema().getColumnInfo(ProfileField.class), customFieldsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes one Profile straight to the table through native setters, without building a proxy,
     * and returns its object key. An object already managed by this realm file just returns its
     * key. A new row is created with the id, and an id that already exists is reported through
     * Table.throwDuplicatePrimaryKeyException. Only non-null values are written, so null fields
     * keep the new row's initial column values.
     */
    public static long insert(Realm realm, Profile object, Map<RealmModel,Long> cache) {
        // Frozen proxies do not take this shortcut and are written as new data. The path
        // comparison limits the shortcut to objects from this realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Profile.class);
        // Native table pointer used by the static native setters below.
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class);
        long pkColumnKey = columnInfo.idColKey;
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$id();
        // A null id skips the search, so rowIndex stays NO_MATCH and row creation is attempted
        // with a null primary key value.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its links are written, so nested objects that refer back to
        // it reuse this row key.
        cache.put(object, rowIndex);
        String realmGet$realUserId = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$realUserId();
        if (realmGet$realUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realUserIdColKey, rowIndex, realmGet$realUserId, false);
        }
        java.util.Date realmGet$created = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
        }
        Integer realmGet$totalLikes = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalLikes();
        if (realmGet$totalLikes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalLikesColKey, rowIndex, realmGet$totalLikes, false);
        }
        Integer realmGet$totalPosts = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalPosts();
        if (realmGet$totalPosts != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPostsColKey, rowIndex, realmGet$totalPosts, false);
        }
        Integer realmGet$totalComments = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalComments();
        if (realmGet$totalComments != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalCommentsColKey, rowIndex, realmGet$totalComments, false);
        }
        String realmGet$avatar = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
        }
        Medium avatarVersionsObj = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatarVersions();
        if (avatarVersionsObj != null) {
            // Here the cache maps objects to row keys. A Medium not yet inserted in this operation
            // is inserted now by its own proxy, and the returned key is linked.
            Long cacheavatarVersions = cache.get(avatarVersionsObj);
            if (cacheavatarVersions == null) {
                cacheavatarVersions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insert(realm, avatarVersionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.avatarVersionsColKey, rowIndex, cacheavatarVersions, false);
        }
        String realmGet$displayName = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, rowIndex, realmGet$displayName, false);
        }
        String realmGet$displayNameExtension = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayNameExtension();
        if (realmGet$displayNameExtension != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameExtensionColKey, rowIndex, realmGet$displayNameExtension, false);
        }
        String realmGet$firstname = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$firstname();
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
        }
        RealmList<ProfileField> customFieldsList = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$customFields();
        if (customFieldsList != null) {
            // The row has just been created, so its list starts empty and items are only appended.
            // Each item is either a cached key or a freshly inserted ProfileField.
            OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsColKey);
            for (ProfileField customFieldsItem : customFieldsList) {
                Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                if (cacheItemIndexcustomFields == null) {
                    cacheItemIndexcustomFields = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insert(realm, customFieldsItem, cache);
                }
                customFieldsOsList.addRow(cacheItemIndexcustomFields);
            }
        }
        java.util.Date realmGet$used = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$used();
        if (realmGet$used != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.usedColKey, rowIndex, realmGet$used.getTime(), false);
        }
        // Primitive columns are always written because they have no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBotColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isBot(), false);
        String realmGet$url = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$username = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        }
        Boolean realmGet$isManagedByMe = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isManagedByMe();
        if (realmGet$isManagedByMe != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isManagedByMeColKey, rowIndex, realmGet$isManagedByMe, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$sortOrder(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column info are fetched once for all objects,
     * and each object then goes through the same steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Profile.class);
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class);
        long pkColumnKey = columnInfo.idColKey;
        Profile object = null;
        while (objects.hasNext()) {
            object = (Profile) objects.next();
            // Objects already in the cache are skipped entirely, so a Profile that appears twice
            // in the iterator, or was already written as a nested link in this operation, is
            // written once.
            if(!cache.containsKey(object)) {
                // A managed object from this realm file only records its existing key, so later
                // links from other objects point at the existing row.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // Same duplicate rule as the single-object insert: an id that already exists is
                // reported through throwDuplicatePrimaryKeyException, which ends the batch at this
                // object.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) object;
                String realmGet$realUserId = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$realUserId();
                if (realmGet$realUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realUserIdColKey, rowIndex, realmGet$realUserId, false);
                }
                java.util.Date realmGet$created = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$created();
                if (realmGet$created != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
                }
                Integer realmGet$totalLikes = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalLikes();
                if (realmGet$totalLikes != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalLikesColKey, rowIndex, realmGet$totalLikes, false);
                }
                Integer realmGet$totalPosts = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalPosts();
                if (realmGet$totalPosts != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalPostsColKey, rowIndex, realmGet$totalPosts, false);
                }
                Integer realmGet$totalComments = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalComments();
                if (realmGet$totalComments != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalCommentsColKey, rowIndex, realmGet$totalComments, false);
                }
                String realmGet$avatar = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
                }
                Medium avatarVersionsObj = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatarVersions();
                if (avatarVersionsObj != null) {
                    Long cacheavatarVersions = cache.get(avatarVersionsObj);
                    if (cacheavatarVersions == null) {
                        cacheavatarVersions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insert(realm, avatarVersionsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.avatarVersionsColKey, rowIndex, cacheavatarVersions, false);
                }
                String realmGet$displayName = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, rowIndex, realmGet$displayName, false);
                }
                String realmGet$displayNameExtension = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayNameExtension();
                if (realmGet$displayNameExtension != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameExtensionColKey, rowIndex, realmGet$displayNameExtension, false);
                }
                String realmGet$firstname = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$firstname();
                if (realmGet$firstname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
                }
                RealmList<ProfileField> customFieldsList = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$customFields();
                if (customFieldsList != null) {
                    OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsColKey);
                    for (ProfileField customFieldsItem : customFieldsList) {
                        Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                        if (cacheItemIndexcustomFields == null) {
                            cacheItemIndexcustomFields = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insert(realm, customFieldsItem, cache);
                        }
                        customFieldsOsList.addRow(cacheItemIndexcustomFields);
                    }
                }
                java.util.Date realmGet$used = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$used();
                if (realmGet$used != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.usedColKey, rowIndex, realmGet$used.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBotColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isBot(), false);
                String realmGet$url = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                }
                String realmGet$username = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
                }
                Boolean realmGet$isManagedByMe = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isManagedByMe();
                if (realmGet$isManagedByMe != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isManagedByMeColKey, rowIndex, realmGet$isManagedByMe, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$sortOrder(), false);
            }
        }
    }

    /**
     * Upsert without proxies: an existing row with the same id is reused, otherwise one is
     * created, and then every column is written. Unlike insert, a null value is written as an
     * explicit null and a null Medium clears the link, so the row ends up matching the object
     * instead of keeping stale values.
     */
    public static long insertOrUpdate(Realm realm, Profile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Profile.class);
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class);
        long pkColumnKey = columnInfo.idColKey;
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // No duplicate check here; a row that was found is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$realUserId = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$realUserId();
        if (realmGet$realUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realUserIdColKey, rowIndex, realmGet$realUserId, false);
        } else {
            // Writing null explicitly lets an upsert remove a value that was set before, for
            // example a realUserId that is now null on the source object.
            Table.nativeSetNull(tableNativePtr, columnInfo.realUserIdColKey, rowIndex, false);
        }
        java.util.Date realmGet$created = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowIndex, false);
        }
        Integer realmGet$totalLikes = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalLikes();
        if (realmGet$totalLikes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalLikesColKey, rowIndex, realmGet$totalLikes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalLikesColKey, rowIndex, false);
        }
        Integer realmGet$totalPosts = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalPosts();
        if (realmGet$totalPosts != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPostsColKey, rowIndex, realmGet$totalPosts, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPostsColKey, rowIndex, false);
        }
        Integer realmGet$totalComments = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalComments();
        if (realmGet$totalComments != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalCommentsColKey, rowIndex, realmGet$totalComments, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalCommentsColKey, rowIndex, false);
        }
        String realmGet$avatar = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
        }
        Medium avatarVersionsObj = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatarVersions();
        if (avatarVersionsObj != null) {
            Long cacheavatarVersions = cache.get(avatarVersionsObj);
            if (cacheavatarVersions == null) {
                // The nested Medium goes through insertOrUpdate too, so nested objects follow the
                // same upsert rule as this Profile.
                cacheavatarVersions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insertOrUpdate(realm, avatarVersionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.avatarVersionsColKey, rowIndex, cacheavatarVersions, false);
        } else {
            // Only the link is cleared; the previously linked Medium row stays in its table.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarVersionsColKey, rowIndex);
        }
        String realmGet$displayName = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameColKey, rowIndex, false);
        }
        String realmGet$displayNameExtension = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayNameExtension();
        if (realmGet$displayNameExtension != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameExtensionColKey, rowIndex, realmGet$displayNameExtension, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameExtensionColKey, rowIndex, false);
        }
        String realmGet$firstname = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$firstname();
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstnameColKey, rowIndex, false);
        }
        // The list is opened before the source is read because its current size decides between
        // in-place replacement and a full rebuild. Example: with 2 stored and a source of 2,
        // positions 0 and 1 are set; with a source of 5, the list is emptied and 5 keys appended;
        // with a null source, it is emptied.
        OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsColKey);
        RealmList<ProfileField> customFieldsList = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$customFields();
        if (customFieldsList != null && customFieldsList.size() == customFieldsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = customFieldsList.size();
            for (int i = 0; i < objects; i++) {
                ProfileField customFieldsItem = customFieldsList.get(i);
                Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                if (cacheItemIndexcustomFields == null) {
                    cacheItemIndexcustomFields = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                }
                customFieldsOsList.setRow(i, cacheItemIndexcustomFields);
            }
        } else {
            customFieldsOsList.removeAll();
            if (customFieldsList != null) {
                for (ProfileField customFieldsItem : customFieldsList) {
                    Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                    if (cacheItemIndexcustomFields == null) {
                        cacheItemIndexcustomFields = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                    }
                    customFieldsOsList.addRow(cacheItemIndexcustomFields);
                }
            }
        }
        java.util.Date realmGet$used = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$used();
        if (realmGet$used != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.usedColKey, rowIndex, realmGet$used.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usedColKey, rowIndex, false);
        }
        // Primitive columns are always overwritten, exactly as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBotColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isBot(), false);
        String realmGet$url = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$username = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
        }
        Boolean realmGet$isManagedByMe = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isManagedByMe();
        if (realmGet$isManagedByMe != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isManagedByMeColKey, rowIndex, realmGet$isManagedByMe, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isManagedByMeColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$sortOrder(), false);
        return rowIndex;
    }

    /**
     * Batch upsert with the same per-object steps as the single-object insertOrUpdate. Objects
     * already in the cache are skipped, and managed objects from this realm file only record their
     * key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Profile.class);
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class);
        long pkColumnKey = columnInfo.idColKey;
        Profile object = null;
        while (objects.hasNext()) {
            object = (Profile) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                // Cached before links are written, so a nested object that points back at this
                // Profile reuses this row key instead of upserting it again.
                cache.put(object, rowIndex);
                ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) object;
                String realmGet$realUserId = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$realUserId();
                if (realmGet$realUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realUserIdColKey, rowIndex, realmGet$realUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.realUserIdColKey, rowIndex, false);
                }
                java.util.Date realmGet$created = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$created();
                if (realmGet$created != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowIndex, false);
                }
                Integer realmGet$totalLikes = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalLikes();
                if (realmGet$totalLikes != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalLikesColKey, rowIndex, realmGet$totalLikes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalLikesColKey, rowIndex, false);
                }
                Integer realmGet$totalPosts = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalPosts();
                if (realmGet$totalPosts != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalPostsColKey, rowIndex, realmGet$totalPosts, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalPostsColKey, rowIndex, false);
                }
                Integer realmGet$totalComments = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$totalComments();
                if (realmGet$totalComments != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalCommentsColKey, rowIndex, realmGet$totalComments, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalCommentsColKey, rowIndex, false);
                }
                String realmGet$avatar = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
                }
                Medium avatarVersionsObj = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$avatarVersions();
                if (avatarVersionsObj != null) {
                    Long cacheavatarVersions = cache.get(avatarVersionsObj);
                    if (cacheavatarVersions == null) {
                        cacheavatarVersions = ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.insertOrUpdate(realm, avatarVersionsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.avatarVersionsColKey, rowIndex, cacheavatarVersions, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarVersionsColKey, rowIndex);
                }
                String realmGet$displayName = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, rowIndex, realmGet$displayName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.displayNameColKey, rowIndex, false);
                }
                String realmGet$displayNameExtension = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$displayNameExtension();
                if (realmGet$displayNameExtension != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameExtensionColKey, rowIndex, realmGet$displayNameExtension, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.displayNameExtensionColKey, rowIndex, false);
                }
                String realmGet$firstname = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$firstname();
                if (realmGet$firstname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstnameColKey, rowIndex, false);
                }
                // Same size rule as the single-object upsert, applied to each object with its own
                // freshly opened list.
                OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsColKey);
                RealmList<ProfileField> customFieldsList = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$customFields();
                if (customFieldsList != null && customFieldsList.size() == customFieldsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = customFieldsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ProfileField customFieldsItem = customFieldsList.get(i);
                        Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                        if (cacheItemIndexcustomFields == null) {
                            cacheItemIndexcustomFields = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                        }
                        customFieldsOsList.setRow(i, cacheItemIndexcustomFields);
                    }
                } else {
                    customFieldsOsList.removeAll();
                    if (customFieldsList != null) {
                        for (ProfileField customFieldsItem : customFieldsList) {
                            Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                            if (cacheItemIndexcustomFields == null) {
                                cacheItemIndexcustomFields = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                            }
                            customFieldsOsList.addRow(cacheItemIndexcustomFields);
                        }
                    }
                }
                java.util.Date realmGet$used = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$used();
                if (realmGet$used != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.usedColKey, rowIndex, realmGet$used.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usedColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBotColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isBot(), false);
                String realmGet$url = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
                }
                String realmGet$username = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
                }
                Boolean realmGet$isManagedByMe = object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$isManagedByMe();
                if (realmGet$isManagedByMe != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isManagedByMeColKey, rowIndex, realmGet$isManagedByMe, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isManagedByMeColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, object_ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface.realmGet$sortOrder(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Profile down to maxDepth levels of links. This object
     * is at currentDepth; the linked Medium and the list items are copied at currentDepth + 1, and
     * anything past maxDepth becomes null. The cache records each copy with the shallowest depth
     * at which it was reached, so shared objects yield one copy and cycles terminate.
     */
    public static Profile createDetachedCopy(Profile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Profile unmanagedObject;
        // On the first visit the new copy is cached before its fields are filled, so a cycle that
        // leads back to this object finds it.
        if (cachedObject == null) {
            unmanagedObject = new Profile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recursively copy object
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made earlier at the same or a shallower depth already has at least as
                // many link levels filled, so it is returned as it is.
                return (Profile) cachedObject.object;
            }
            // The object is now reached at a shallower depth, for example 1 after first being
            // copied at 3. The same instance is refilled and its minDepth lowered to 1, so its
            // links are copied deeper this time.
            unmanagedObject = (Profile) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface unmanagedCopy = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) unmanagedObject;
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface realmSource = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // Deep copy of realUserId
        unmanagedCopy.realmSet$realUserId(realmSource.realmGet$realUserId());
        // Deep copy of created
        unmanagedCopy.realmSet$created(realmSource.realmGet$created());
        // Deep copy of totalLikes
        unmanagedCopy.realmSet$totalLikes(realmSource.realmGet$totalLikes());
        // Deep copy of totalPosts
        unmanagedCopy.realmSet$totalPosts(realmSource.realmGet$totalPosts());
        // Deep copy of totalComments
        unmanagedCopy.realmSet$totalComments(realmSource.realmGet$totalComments());
        // Deep copy of avatar
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
        // Deep copy of avatarVersions
        unmanagedCopy.realmSet$avatarVersions(ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.createDetachedCopy(realmSource.realmGet$avatarVersions(), currentDepth + 1, maxDepth, cache));
        // Deep copy of displayName
        unmanagedCopy.realmSet$displayName(realmSource.realmGet$displayName());
        // Deep copy of displayNameExtension
        unmanagedCopy.realmSet$displayNameExtension(realmSource.realmGet$displayNameExtension());
        // Deep copy of firstname
        unmanagedCopy.realmSet$firstname(realmSource.realmGet$firstname());
        // Deep copy of customFields
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list. Example:
            // with maxDepth 0, the top-level copy gets customFields null, and avatarVersions is
            // null too because the Medium call above runs at depth 1.
            unmanagedCopy.realmSet$customFields(null);
        } else {
            // In this branch currentDepth is below maxDepth, so nextDepth never exceeds the limit
            // and no list item is dropped because of depth.
            RealmList<ProfileField> managedcustomFieldsList = realmSource.realmGet$customFields();
            RealmList<ProfileField> unmanagedcustomFieldsList = new RealmList<ProfileField>();
            // The empty unmanaged list is attached first and then filled, so the copy holds every
            // item appended below. Each item is copied with nextDepth and the shared cache.
            unmanagedCopy.realmSet$customFields(unmanagedcustomFieldsList);
            int nextDepth = currentDepth + 1;
            int size = managedcustomFieldsList.size();
            for (int i = 0; i < size; i++) {
                ProfileField item = managedcustomFieldsList.get(i);
                ProfileField unmanagedItem = ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedcustomFieldsList.add(unmanagedItem);
            }
        }
        // Deep copy of used
        unmanagedCopy.realmSet$used(realmSource.realmGet$used());
        // Deep copy of isBot
        unmanagedCopy.realmSet$isBot(realmSource.realmGet$isBot());
        // Deep copy of url
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        // Deep copy of username
        unmanagedCopy.realmSet$username(realmSource.realmGet$username());
        // Deep copy of isManagedByMe
        unmanagedCopy.realmSet$isManagedByMe(realmSource.realmGet$isManagedByMe());
        // Deep copy of timestamp
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        // Deep copy of sortOrder
        unmanagedCopy.realmSet$sortOrder(realmSource.realmGet$sortOrder());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed Profile with all values of newObject in one builder pass,
     * including id, links and the custom field list. Nested Medium and ProfileField values come
     * from the cache or from copyOrUpdate with update forced to true. Returns the same managed
     * proxy it was given.
     */
    static Profile update(Realm realm, ProfileColumnInfo columnInfo, Profile realmObject, Profile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface realmObjectTarget = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) realmObject;
        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface realmObjectSource = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxyInterface) newObject;
        Table table = realm.getTable(Profile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.realUserIdColKey, realmObjectSource.realmGet$realUserId());
        builder.addDate(columnInfo.createdColKey, realmObjectSource.realmGet$created());
        builder.addInteger(columnInfo.totalLikesColKey, realmObjectSource.realmGet$totalLikes());
        builder.addInteger(columnInfo.totalPostsColKey, realmObjectSource.realmGet$totalPosts());
        builder.addInteger(columnInfo.totalCommentsColKey, realmObjectSource.realmGet$totalComments());
        builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
        Medium avatarVersionsObj = realmObjectSource.realmGet$avatarVersions();
        if (avatarVersionsObj == null) {
            // A null source link is recorded as an explicit null, so the update clears any
            // existing avatarVersions link.
            builder.addNull(columnInfo.avatarVersionsColKey);
        } else {
            Medium cacheavatarVersions = (Medium) cache.get(avatarVersionsObj);
            if (cacheavatarVersions != null) {
                builder.addObject(columnInfo.avatarVersionsColKey, cacheavatarVersions);
            } else {
                // The nested Medium is copied or updated with update forced to true, whatever flag
                // the caller originally passed.
                builder.addObject(columnInfo.avatarVersionsColKey, ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_files_dbmodels_MediumRealmProxy.MediumColumnInfo) realm.getSchema().getColumnInfo(Medium.class), avatarVersionsObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.displayNameColKey, realmObjectSource.realmGet$displayName());
        builder.addString(columnInfo.displayNameExtensionColKey, realmObjectSource.realmGet$displayNameExtension());
        builder.addString(columnInfo.firstnameColKey, realmObjectSource.realmGet$firstname());
        RealmList<ProfileField> customFieldsList = realmObjectSource.realmGet$customFields();
        // The list is rebuilt from the source. Each element comes from the cache or from the
        // ProfileField proxy's copyOrUpdate with update true.
        if (customFieldsList != null) {
            RealmList<ProfileField> customFieldsManagedCopy = new RealmList<ProfileField>();
            for (int i = 0; i < customFieldsList.size(); i++) {
                ProfileField customFieldsItem = customFieldsList.get(i);
                ProfileField cachecustomFields = (ProfileField) cache.get(customFieldsItem);
                if (cachecustomFields != null) {
                    customFieldsManagedCopy.add(cachecustomFields);
                } else {
                    customFieldsManagedCopy.add(ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.copyOrUpdate(realm, (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileFieldRealmProxy.ProfileFieldColumnInfo) realm.getSchema().getColumnInfo(ProfileField.class), customFieldsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.customFieldsColKey, customFieldsManagedCopy);
        } else {
            // A null source list is sent as an empty list, so after the update the stored list is
            // empty rather than left as it was.
            builder.addObjectList(columnInfo.customFieldsColKey, new RealmList<ProfileField>());
        }
        builder.addDate(columnInfo.usedColKey, realmObjectSource.realmGet$used());
        builder.addBoolean(columnInfo.isBotColKey, realmObjectSource.realmGet$isBot());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
        builder.addBoolean(columnInfo.isManagedByMeColKey, realmObjectSource.realmGet$isManagedByMe());
        builder.addInteger(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.sortOrderColKey, realmObjectSource.realmGet$sortOrder());
        // Applies everything collected above to the existing row in one step. The Profile row
        // itself is not touched before this call, although nested Medium and ProfileField rows
        // were already copied or updated above.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Invalid objects print as "Invalid object" instead of throwing from the getters. Otherwise
     * the output is one line listing every property in schema order inside "Profile = proxy[...]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Profile = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realUserId:");
        // Each nullable getter runs twice, once for the null test and once for the value, and
        // reads the row each time.
        stringBuilder.append(realmGet$realUserId() != null ? realmGet$realUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(realmGet$created() != null ? realmGet$created() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalLikes:");
        stringBuilder.append(realmGet$totalLikes() != null ? realmGet$totalLikes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPosts:");
        stringBuilder.append(realmGet$totalPosts() != null ? realmGet$totalPosts() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalComments:");
        stringBuilder.append(realmGet$totalComments() != null ? realmGet$totalComments() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarVersions:");
        // The linked Medium appears only as the word Medium or null, so printing never walks into
        // the linked object or its own links.
        stringBuilder.append(realmGet$avatarVersions() != null ? "Medium" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayNameExtension:");
        stringBuilder.append(realmGet$displayNameExtension() != null ? realmGet$displayNameExtension() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstname:");
        stringBuilder.append(realmGet$firstname() != null ? realmGet$firstname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customFields:");
        // The list appears only as its size, for example RealmList<ProfileField>[2] for two
        // entries. The call also creates the cached list wrapper if this is the first access.
        stringBuilder.append("RealmList<ProfileField>[").append(realmGet$customFields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{used:");
        stringBuilder.append(realmGet$used() != null ? realmGet$used() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBot:");
        stringBuilder.append(realmGet$isBot());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isManagedByMe:");
        stringBuilder.append(realmGet$isManagedByMe() != null ? realmGet$isManagedByMe() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortOrder:");
        stringBuilder.append(realmGet$sortOrder());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies and the static helpers use this to reach the object's realm and row, for
     * example to read the object key when storing a link.
     */
    @Override
    @SuppressWarnings("RealmInternalClass")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from realm file path, table name and object key, combined with the usual
     * multiplier 31 starting from 17. Frozen state and version are left out, which keeps the hash
     * consistent with equals, since equal objects share path, table and key.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded by XOR of its halves: key 5 contributes 5, while key
        // 4294967297, whose high and low halves are both 1, contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they belong to the same realm file, are both frozen or both
     * live, see the same version of the file, and point at the same table and object key. A frozen
     * copy and a live proxy of the same row are therefore not equal, and neither are live proxies
     * from instances at different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, an unmanaged Profile is never equal to a
        // proxy, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy aProfile = (ch_beekeeper_sdk_core_domains_profiles_dbmodels_ProfileRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aProfile.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely, so two null paths count as equal here.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs of the two shared realms must match exactly, so the same row seen from
        // instances at different versions compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProfile.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row within its table, so this last check settles equality
        // once file, state, version and table match.
        if (proxyState.getRow$realm().getObjectKey() != aProfile.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
