/*
 * Routes schema, creation, copy and insert requests for nine chat model classes to the proxy class
 * that handles each one. Every method first settles on a model class, taken from a Class argument,
 * a name string, or an object whose proxy subclass is unwrapped with getSuperclass. It then walks
 * an if/else chain of exact equals tests and forwards its arguments to the matching proxy's static
 * method; a class outside the nine ends in getMissingProxyClassException. The only shared state is
 * the fixed MODEL_CLASSES set and the object context that newInstance fills and clears around each
 * proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module mediator for the nine model classes. Every if/else chain below tests the same nine
 * classes in the same order. Adding or removing a model therefore means editing MODEL_CLASSES,
 * getExpectedObjectSchemaInfoMap and each chain together. If any one is missed, the class is
 * accepted by some methods but reaches the missing-proxy exception in others. hasPrimaryKeyImpl is
 * separate: it lists only eight of the nine and must be kept in step by hand.
 */
@RealmModule
class ChatsRealmModuleMediator extends RealmProxyMediator {

    /**
     * The nine model classes this module covers, fixed once class initialization ends. Since the
     * set is exposed as an unmodifiable view, callers of getModelClasses can read it but any add
     * or remove through it throws UnsupportedOperationException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A requested capacity of 9 is rounded up by HashMap to 16 buckets. With the default load
        // factor of 0.75 that gives a resize threshold of 12, so the nine adds below never trigger
        // a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(9);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class);
        modelClasses.add(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class);
        // Only the wrapped view is stored; the local modifiable set is not referenced after this
        // block, so nothing can change the contents later.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, so a caller may change the returned map without touching
     * this mediator's state. Each key is a model class and its value is the object schema that the
     * class's proxy reports it expects. The keys must be exactly the nine classes in
     * MODEL_CLASSES, or schema checks and getModelClasses would disagree about what the module
     * contains.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Same sizing reason as for MODEL_CLASSES: nine entries stay under the threshold of 12 for
        // the 16-bucket table, so no rehash occurs while the map is filled.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(9);
        map.put(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class, ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the column info the matching proxy builds from schemaInfo. checkClass runs before
     * any comparison, so whatever it rejects never reaches the chain. Matching uses Class.equals,
     * not isAssignableFrom. So a proxy class or another subclass of a model does not match any
     * branch here and falls through to the missing-proxy exception, even though its superclass is
     * listed.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class equal to none of the nine. The base class builds the exception
            // and it is thrown here, so this method returns a value only for a listed class and
            // never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed name string without reflection, so the result does not depend
     * on Class.getSimpleName. Each string here must match its partner in getClazzImpl. For
     * example, GroupChatRealmModel.class gives "GroupChatRealmModel", and
     * getClazzImpl("GroupChatRealmModel") gives GroupChatRealmModel.class back. Editing one side
     * alone breaks that round trip.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            return "ChatStateAddonsRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return "GroupChatMemberRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return "OutgoingChatMessageRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return "MessageDraftRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return "GroupChatRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return "InboxItemRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return "ChatMessageRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return "AttachmentVersionRealmModel";
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return "AttachmentRealmModel";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inverse of getSimpleClassNameImpl. The lookup uses String.equals, so it is exact and
     * case-sensitive: "groupChatRealmModel" or a package-qualified name matches no branch and ends
     * in the missing-proxy exception rather than returning null.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        if (className.equals("ChatStateAddonsRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class;
        } else if (className.equals("GroupChatMemberRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class;
        } else if (className.equals("OutgoingChatMessageRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class;
        } else if (className.equals("MessageDraftRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class;
        } else if (className.equals("GroupChatRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class;
        } else if (className.equals("InboxItemRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class;
        } else if (className.equals("ChatMessageRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class;
        } else if (className.equals("AttachmentVersionRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class;
        } else if (className.equals("AttachmentRealmModel")) {
            return ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Uses isAssignableFrom instead of equals, so a proxy subclass of a listed model also gets
     * true. There is no checkClass call and no exception path: any class that none of the eight
     * tests accept simply gets false. AttachmentVersionRealmModel is the one model class not
     * tested, so it gets false unless it is a subtype of one of the eight listed classes. The ||
     * chain stops at the first true test.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class.isAssignableFrom(clazz)
                || ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class.isAssignableFrom(clazz)
                || ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class.isAssignableFrom(clazz)
                || ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class.isAssignableFrom(clazz)
                || ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class.isAssignableFrom(clazz)
                || ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class.isAssignableFrom(clazz)
                || ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class.isAssignableFrom(clazz)
                || ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class.isAssignableFrom(clazz);
    }

    /**
     * Creates the proxy object for an existing row of the requested class. Each proxy is built
     * with a no-argument constructor, so the realm, row, column info, default-value flag and
     * excluded field names are handed over through the object context instead of as constructor
     * arguments. The context is filled first and emptied in the finally block.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once, before the try, so the finally block clears the same context object that
        // was set.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass and before construction, and inside the try. If the baseRealm
            // cast fails, checkClass rejects the class, or a constructor throws, the clear in
            // finally still runs. The cast requires baseRealm to be a BaseRealm even though the
            // parameter is typed Object.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
                // clazz.cast checks the new proxy against the requested type. Because this branch
                // matched clazz exactly, the cast succeeds only when the proxy is a subtype of
                // that model class. Otherwise it throws ClassCastException, and the finally block
                // still clears the context.
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy());
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
                return clazz.cast(new ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on success and on every exception alike, so the row and settings set for this
            // call do not stay in the context for the next object created through it.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, with no copy. Identity comparisons between
     * results therefore hold, and no caller can change the module's class list through it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands obj to the matching proxy's copyOrUpdate together with that class's column info, read
     * from the realm's schema. The update flag, cache and import flags are passed through
     * unchanged. There is no checkClass call here: a class outside the nine reaches the final else
     * and throws the missing-proxy exception.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that implements RealmObjectProxy is an instance of a proxy subclass, so its
        // superclass is taken to recover the model class; a plain model instance is used as it is.
        // For example, an object of the GroupChatRealmModel proxy class and a new
        // GroupChatRealmModel both resolve to GroupChatRealmModel.class, so both take the same
        // branch.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            // getColumnInfo returns the general ColumnInfo type. It is cast down to the proxy's
            // own nested column-info class, which that proxy's copyOrUpdate takes as a parameter.
            // obj is cast to the model class; both casts rely on the branch having matched that
            // exact class.
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.ChatStateAddonsRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.GroupChatMemberRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.OutgoingChatMessageRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.MessageDraftRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.GroupChatRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.InboxItemRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.ChatMessageRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.AttachmentVersionRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.copyOrUpdate(realm, (ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.AttachmentRealmModelColumnInfo) realm.getSchema().getColumnInfo(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class), (ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its proxy and returns the long value that proxy's insert
     * produces. The cache map, keyed by model object, is passed on as is, so entries the proxy
     * adds stay visible to later calls that reuse the same map.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Same unwrapping as in copyOrUpdate: a proxy instance resolves to its superclass, a plain
        // model object to its own class. The result is only compared, not cast, so Class<?> is
        // enough here.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel) object, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection through one proxy, chosen by the class of the first element only.
     * The rest of the iterator goes to that same proxy, so every element is expected to be of that
     * one model class; mixed collections are not sorted by class here. An empty collection inserts
     * nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the whole collection, sized to its element count. The single-object
        // call for the first element and the bulk call for the rest share it, so entries added for
        // the first element are visible while the rest are inserted.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // Emptiness test: with no first element there is no class to route by, so the method
        // returns without doing anything.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insert(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // next() has already consumed the first element, so the iterator passed on starts at
            // the second one. For example, three ChatMessageRealmModel objects give one
            // single-object insert, then one bulk insert over the remaining two. With a
            // one-element collection this test fails and the method ends after the first insert.
            if (iterator.hasNext()) {
                if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached: clazz is unchanged since the first chain, and that chain
                    // already threw for every class outside the nine.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing and class unwrapping as the single-object insert, but forwards to each proxy's
     * insertOrUpdate and returns the long value that call produces. The cache map is passed
     * through untouched for the proxy to use.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel) obj, cache);
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk form of insertOrUpdate with the same structure as the bulk insert. The first element
     * picks the proxy and is handled on its own, then that same proxy receives the iterator for
     * the remaining elements. One cache, sized to the collection, is shared by both calls. An
     * empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Shared between the first-element call and the iterator call below, so both see the same
        // entries.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel) object, cache);
            } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
                ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insertOrUpdate(realm, (ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator now starts at the second element. A single-element collection stops
            // here after one insertOrUpdate.
            if (iterator.hasNext()) {
                if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
                    ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a JSONObject through the matching proxy. The
     * update flag is forwarded as is. checkClass runs before the chain. A JSONException raised by
     * the proxy propagates unchanged, and the cast on return checks the result against the
     * requested type.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Stream counterpart of the JSONObject method: there is no update flag on this path, and the
     * reader is passed to the proxy at its current position. checkClass runs first. Any
     * IOException from reading propagates to the caller, and the result is cast to the requested
     * type.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Copies realmObject through its proxy, starting at depth 0 and passing maxDepth and the
     * cache. The cache maps each model object to its cache data, so an object reached twice during
     * one copy can be looked up there.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // getSuperclass is taken without the RealmObjectProxy test used elsewhere, so the argument
        // is expected to be a proxy instance. A plain model object's superclass matches none of
        // the nine unless it extends one of them, and then ends in the missing-proxy exception.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            // 0 is the starting depth for the top-level object; the proxy compares its depth with
            // maxDepth.
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatStateAddonsRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatMemberRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_OutgoingChatMessageRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_MessageDraftRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_GroupChatRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_InboxItemRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_ChatMessageRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentVersionRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return clazz.cast(ch_beekeeper_features_chat_data_dbmodels_AttachmentRealmModelRealmProxy.createDetachedCopy((ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns false for each of the nine classes, with no checkClass call. A class outside the
     * nine is not answered false; it throws the missing-proxy exception, so callers cannot use
     * this method to probe arbitrary classes.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            return false;
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * No listed class is embedded, so this method has no path that returns normally. Each of the
     * nine throws the not-embedded exception naming its fully qualified class name, and any other
     * class throws the missing-proxy exception. unmanagedSrc, realm, cache and flags are never
     * read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedDest, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only managedDest decides the branch. It is taken to be a proxy instance, so its
        // superclass gives the model class, the same unwrapping createDetachedCopy uses.
        Class<?> clazz = managedDest.getClass().getSuperclass();

        if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel");
        } else if (clazz.equals(ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel.class)) {
            throw getNotEmbeddedClassException("ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Constant answer with no per-call state. It returns true regardless of the class or realm
     * involved.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
