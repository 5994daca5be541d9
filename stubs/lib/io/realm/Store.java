// Stands in for Realm Java: the in-memory data behind Realm, RealmQuery and RealmResults.
//
// Realm's native core is built for Android ABIs only and does not load on this JVM, so the app
// runs on this stand-in of the part of the Realm Java API it calls (stubs/lib/io/realm). Models
// are read by reflection over their declared fields (@Ignore and transient left out). Nothing is
// written to disk.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * The objects of one Realm (one path), shared by all its Realm instances in the
 * process. Stored objects are the managed instances themselves. One lock guards the data: a write
 * transaction holds it from begin to commit, each query evaluation takes it briefly, and listeners
 * are told while their thread holds it.
 *
 * A transaction starts with a snapshot of every stored object's values. Commit compares against
 * it to learn which classes and objects changed (field assignments included), then tells the
 * listening RealmResults; cancel writes the snapshot back. Before that comparison, commit does
 * what Realm's generated setters do at once: a link or list set to an unmanaged object gets a
 * stored copy of it, and links to deleted objects are cleared.
 */
final class Store {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    private final RealmConfiguration configuration;
    final String path;
    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private int openInstances;
    private volatile long version;
    private Map<RealmObject, Object[]> snapshot;
    private Map<Class<?>, List<RealmObject>> snapshotTables;

    private Store(RealmConfiguration configuration, String path) {
        this.configuration = configuration;
        this.path = path;
    }

    static Store open(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.computeIfAbsent(configuration.getPath(), path -> new Store(configuration, path));
            store.openInstances++;
            return store;
        }
    }

    /** Called by a Realm's last close. An in-memory Realm loses its data with its last instance. */
    void release(Realm realm) {
        observers.removeIf(observer -> observer.results.realm == realm);
        synchronized (STORES) {
            if (--openInstances > 0 || !configuration.isInMemory()) {
                return;
            }
            STORES.remove(path);
        }
        lock.lock();
        try {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.realmDeleted = true;
                }
            }
            tables.clear();
            version++;
        } finally {
            lock.unlock();
        }
    }

    long version() {
        return version;
    }

    Class<?> schemaClass(String className) {
        for (Class<?> type : configuration.getModelClasses()) {
            if (type.getSimpleName().equals(className)) {
                return type;
            }
        }
        lock.lock();
        try {
            for (Class<?> type : tables.keySet()) {
                if (type.getSimpleName().equals(className)) {
                    return type;
                }
            }
            return null;
        } finally {
            lock.unlock();
        }
    }

    // Transactions

    void begin() {
        lock.lock();
        snapshot = new IdentityHashMap<>();
        snapshotTables = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            snapshotTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObject object : table.getValue()) {
                snapshot.put(object, read(object));
            }
        }
    }

    void commit() {
        List<Runnable> notifications;
        try {
            normalize();
            notifications = notifications(changes());
            version++;
        } finally {
            snapshot = null;
            snapshotTables = null;
            lock.unlock();
        }
        notifications.forEach(Runnable::run);
    }

    void cancel() {
        try {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.realmDeleted = true;
                }
            }
            tables.clear();
            tables.putAll(snapshotTables);
            for (Map.Entry<RealmObject, Object[]> entry : snapshot.entrySet()) {
                entry.getKey().realmDeleted = false;
                write(entry.getKey(), entry.getValue());
            }
            version++;
        } finally {
            snapshot = null;
            snapshotTables = null;
            lock.unlock();
        }
    }

    void checkInTransaction() {
        if (snapshot == null || !lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Stored objects change only inside executeTransaction on its thread");
        }
    }

    // Writes (inside a transaction)

    /**
     * The stored object for source: source itself if stored here, else a new stored copy, or, with
     * update, the stored object of the same primary key overwritten with source's values. Linked
     * objects and list elements go the same way; done maps each source already copied.
     */
    RealmObject copy(RealmObject source, boolean update, Map<RealmObject, RealmObject> done) {
        if (source.realmStore == this) {
            if (source.realmDeleted) {
                throw new IllegalArgumentException("A deleted object cannot be stored again");
            }
            return source;
        }
        RealmObject target = done.get(source);
        if (target != null) {
            return target;
        }
        Model model = model(source.getClass());
        if (model.primaryKey != null) {
            Object key = get(model.primaryKey, source);
            target = find(model, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException(model.type.getSimpleName() + " " + key + " is stored already");
            }
        }
        if (target == null) {
            target = model.newInstance();
            target.realmStore = this;
            table(model.type).add(target);
        }
        done.put(source, target);
        for (Field field : model.fields) {
            Object value = get(field, source);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, done);
            } else if (value instanceof RealmList || (value == null && RealmList.class.isAssignableFrom(field.getType()))) {
                value = managedList(target, (RealmList<?>) get(field, target), (RealmList<?>) value, update, done);
            } else {
                value = copyValue(value);
            }
            set(field, target, value);
        }
        version++;
        return target;
    }

    /** Stores an object added to a managed list or link, merging by primary key if it has one. */
    RealmObject attach(RealmObject object) {
        return copy(object, model(object.getClass()).primaryKey != null, new IdentityHashMap<>());
    }

    void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).removeIf(stored -> stored == object);
        object.realmDeleted = true;
        version++;
    }

    void deleteAll() {
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                object.realmDeleted = true;
            }
            table.clear();
        }
        version++;
    }

    /** owner's stored list (current, if already its own) holding stored copies of source's items. */
    @SuppressWarnings("unchecked")
    private RealmList<Object> managedList(RealmObject owner, RealmList<?> current, RealmList<?> source, boolean update, Map<RealmObject, RealmObject> done) {
        List<Object> items = new ArrayList<>();
        if (source != null) {
            for (Object item : new ArrayList<>(source.items)) {
                items.add(item instanceof RealmObject ? copy((RealmObject) item, update, done) : copyValue(item));
            }
        }
        RealmList<Object> list = current != null && current.store == this && current.owner == owner ? (RealmList<Object>) current : new RealmList<>();
        list.items.clear();
        list.items.addAll(items);
        list.store = this;
        list.owner = owner;
        return list;
    }

    private RealmObject find(Model model, Object key) {
        for (RealmObject object : table(model.type)) {
            if (Objects.equals(get(model.primaryKey, object), key)) {
                return object;
            }
        }
        return null;
    }

    private List<RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    /** What Realm's setters would have done to the values assigned during the transaction. */
    private void normalize() {
        for (List<RealmObject> table : new ArrayList<>(tables.values())) {
            for (RealmObject object : new ArrayList<>(table)) {
                for (Field field : model(object.getClass()).fields) {
                    Object value = get(field, object);
                    if (value instanceof RealmObject) {
                        RealmObject link = (RealmObject) value;
                        if (link.realmStore != this) {
                            set(field, object, attach(link));
                        } else if (link.realmDeleted) {
                            set(field, object, null);
                        }
                    } else if (value instanceof RealmList || (value == null && RealmList.class.isAssignableFrom(field.getType()))) {
                        RealmList<?> list = (RealmList<?>) value;
                        if (list == null || list.store != this || list.owner != object) {
                            set(field, object, managedList(object, null, list, true, new IdentityHashMap<>()));
                        } else {
                            list.items.removeIf(item -> item instanceof RealmObject && ((RealmObject) item).realmDeleted);
                        }
                    }
                }
            }
        }
    }

    // Reads

    @SuppressWarnings("unchecked")
    <E> List<E> select(Class<?> type, Predicate<Object> where, List<UnaryOperator<List<Object>>> descriptors) {
        lock.lock();
        try {
            List<Object> rows = new ArrayList<>();
            for (RealmObject object : tables.getOrDefault(type, Collections.emptyList())) {
                if (where.test(object)) {
                    rows.add(object);
                }
            }
            for (UnaryOperator<List<Object>> descriptor : descriptors) {
                rows = descriptor.apply(rows);
            }
            return (List<E>) Collections.unmodifiableList(rows);
        } finally {
            lock.unlock();
        }
    }

    static RealmObject detach(RealmObject object, Map<RealmObject, RealmObject> done) {
        RealmObject copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        Model model = model(object.getClass());
        copy = model.newInstance();
        done.put(object, copy);
        for (Field field : model.fields) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = detach((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : ((RealmList<?>) value).items) {
                    list.items.add(item instanceof RealmObject ? detach((RealmObject) item, done) : copyValue(item));
                }
                value = list;
            } else {
                value = copyValue(value);
            }
            set(field, copy, value);
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value instanceof byte[] ? ((byte[]) value).clone() : value;
    }

    // Change listeners of RealmResults

    <E> void observe(RealmResults<E> results, Object listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Change listeners need a thread with a looper");
        }
        lock.lock();
        try {
            if (observers.stream().noneMatch(observer -> observer.results == results)) {
                results.shown = results.notified = results.rows();
            }
            observers.add(new Observer(results, listener, new Handler(looper)));
        } finally {
            lock.unlock();
        }
    }

    void unobserve(RealmResults<?> results, Object listener) {
        observers.removeIf(observer -> observer.results == results && observer.listener.equals(listener));
        if (observers.stream().noneMatch(observer -> observer.results == results)) {
            results.shown = null;
        }
    }

    /** Removes the listener that RealmObject.addChangeListener gave this object. */
    void unobserve(RealmObject object, Object listener) {
        observers.removeIf(observer -> observer.listener instanceof ObjectListener
                && ((ObjectListener) observer.listener).object == object
                && ((ObjectListener) observer.listener).listener.equals(listener));
    }

    RealmConfiguration configuration() {
        return configuration;
    }

    /**
     * A listener of one object: it watches the results holding only that object, so a commit that
     * alters or deletes the object calls it (with the object, invalid once deleted).
     */
    static final class ObjectListener implements RealmChangeListener<RealmResults<?>> {
        final RealmObject object;
        final RealmChangeListener<RealmObject> listener;

        ObjectListener(RealmObject object, RealmChangeListener<RealmObject> listener) {
            this.object = object;
            this.listener = listener;
        }

        @Override
        public void onChange(RealmResults<?> results) {
            listener.onChange(object);
        }
    }

    /**
     * One posted call per Realm instance whose results this commit changed, on its looper: it
     * advances those results, then tells their listeners. The committing thread advances at once.
     * The posted call holds the lock, so no other thread's transaction is open meanwhile: a row
     * that a later transaction deletes is not handed on while it is deleted, and once that one has
     * committed, a listener without change sets waits for its call.
     */
    private List<Runnable> notifications(Changes changes) {
        List<Runnable> notifications = new ArrayList<>();
        if (changes.touched.isEmpty()) {
            return notifications;
        }
        Map<RealmResults<?>, ChangeSet> changeSets = new IdentityHashMap<>();
        Map<Realm, List<Observer>> told = new LinkedHashMap<>();
        for (Observer observer : observers) {
            if (!changeSets.containsKey(observer.results)) {
                changeSets.put(observer.results, observer.results.advance(changes));
            }
            if (changeSets.get(observer.results) != null) {
                told.computeIfAbsent(observer.results.realm, realm -> new ArrayList<>()).add(observer);
            }
        }
        told.forEach((realm, list) -> {
            Predicate<Observer> due = observer -> observer.listener instanceof OrderedRealmCollectionChangeListener
                    || changeSets.get(observer.results).rows == observer.results.notified;
            Runnable advance = () -> list.stream().filter(observers::contains).filter(due)
                    .forEach(observer -> observer.results.show(changeSets.get(observer.results).rows));
            notifications.add(() -> {
                if (list.get(0).handler.getLooper().isCurrentThread()) {
                    advance.run();
                }
                list.get(0).handler.post(() -> {
                    lock.lock();
                    try {
                        if (!realm.isClosed()) {
                            advance.run();
                            list.stream().filter(observers::contains).filter(due).forEach(observer -> observer.call(changeSets.get(observer.results)));
                        }
                    } finally {
                        lock.unlock();
                    }
                });
            });
        });
        return notifications;
    }

    private static final class Observer {
        final RealmResults<?> results;
        final Object listener;
        final Handler handler;

        Observer(RealmResults<?> results, Object listener, Handler handler) {
            this.results = results;
            this.listener = listener;
            this.handler = handler;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void call(ChangeSet changeSet) {
            if (listener instanceof OrderedRealmCollectionChangeListener) {
                ((OrderedRealmCollectionChangeListener) listener).onChange(results, changeSet);
            } else {
                ((RealmChangeListener) listener).onChange(results);
            }
        }
    }

    /** What a commit changed: the classes with objects added, removed or altered, and the altered. */
    static final class Changes {
        final Set<Class<?>> touched = new HashSet<>();
        final Set<Object> altered = Collections.newSetFromMap(new IdentityHashMap<>());

        /** Altered itself, or one of the objects it links to directly. */
        boolean isChanged(Object object) {
            if (altered.contains(object)) {
                return true;
            }
            for (Field field : model(object.getClass()).fields) {
                Object value = get(field, object);
                if (altered.contains(value) || value instanceof RealmList && ((RealmList<?>) value).items.stream().anyMatch(altered::contains)) {
                    return true;
                }
            }
            return false;
        }
    }

    private Changes changes() {
        Changes changes = new Changes();
        Set<RealmObject> kept = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            for (RealmObject object : table.getValue()) {
                Object[] before = snapshot.get(object);
                if (before == null) {
                    changes.touched.add(table.getKey());
                } else {
                    kept.add(object);
                    if (!Arrays.deepEquals(before, read(object))) {
                        changes.altered.add(object);
                        changes.touched.add(table.getKey());
                    }
                }
            }
        }
        for (RealmObject object : snapshot.keySet()) {
            if (!kept.contains(object)) {
                changes.touched.add(object.getClass());
            }
        }
        return changes;
    }

    /**
     * An object's stored values for the snapshot. Lists are kept as the list itself followed by a
     * copy of its items; links compare by identity (RealmObject keeps Object.equals).
     */
    private static Object[] read(RealmObject object) {
        List<Field> fields = model(object.getClass()).fields;
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = get(fields.get(i), object);
            values[i] = value instanceof RealmList
                    ? new Object[] {new ListIdentity((RealmList<?>) value), ((RealmList<?>) value).items.toArray()}
                    : copyValue(value);
        }
        return values;
    }

    private static void write(RealmObject object, Object[] values) {
        List<Field> fields = model(object.getClass()).fields;
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof Object[]) {
                RealmList<Object> list = ((ListIdentity) ((Object[]) value)[0]).list;
                list.items.clear();
                list.items.addAll(Arrays.asList((Object[]) ((Object[]) value)[1]));
                value = list;
            }
            set(fields.get(i), object, value);
        }
    }

    /** Holds a list in a snapshot; all lists compare equal, so only their items are compared. */
    private static final class ListIdentity {
        final RealmList<Object> list;

        @SuppressWarnings("unchecked")
        ListIdentity(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListIdentity;
        }

        @Override
        public int hashCode() {
            return 0;
        }
    }

    // Models

    static Model model(Class<?> type) {
        return MODELS.computeIfAbsent(type, Model::new);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A model class: its stored fields (declared ones up to RealmObject) and its primary key. */
    static final class Model {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Field primaryKey;

        Model(Class<?> type) {
            this.type = type;
            Field key = null;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            primaryKey = key;
        }

        Field field(String name) {
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException(type.getSimpleName() + " stores no field '" + name + "'");
        }

        /** The model class a link or list field points to, or null for a value field. */
        Class<?> linkedType(Field field) {
            if (RealmModel.class.isAssignableFrom(field.getType())) {
                return field.getType();
            }
            if (RealmList.class.isAssignableFrom(field.getType()) && field.getGenericType() instanceof ParameterizedType) {
                Object item = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                return item instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) item) ? (Class<?>) item : null;
            }
            return null;
        }

        RealmObject newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName() + " cannot be made without arguments", e);
            }
        }
    }

    // Change sets

    /** Old and new rows of one RealmResults compared; a row that moved is deleted and inserted. */
    static final class ChangeSet implements OrderedCollectionChangeSet {
        private final int[] deletions;
        private final int[] insertions;
        private final int[] changes;
        /** The rows after the commit, which the results show once told. */
        List<?> rows;

        private ChangeSet(int[] deletions, int[] insertions, int[] changes) {
            this.deletions = deletions;
            this.insertions = insertions;
            this.changes = changes;
        }

        /** Null when nothing changed for these rows. */
        static ChangeSet of(List<?> before, List<?> after, Changes changes) {
            Map<Object, Integer> oldIndex = indexes(before);
            Map<Object, Integer> newIndex = indexes(after);
            List<Object> keptBefore = new ArrayList<>();
            List<Object> keptAfter = new ArrayList<>();
            before.stream().filter(newIndex::containsKey).forEach(keptBefore::add);
            after.stream().filter(oldIndex::containsKey).forEach(keptAfter::add);
            boolean moved = !identical(keptBefore, keptAfter);
            List<Integer> deletions = new ArrayList<>();
            List<Integer> insertions = new ArrayList<>();
            List<Integer> changed = new ArrayList<>();
            for (int i = 0; i < before.size(); i++) {
                if (moved || !newIndex.containsKey(before.get(i))) {
                    deletions.add(i);
                }
            }
            for (int i = 0; i < after.size(); i++) {
                if (moved || !oldIndex.containsKey(after.get(i))) {
                    insertions.add(i);
                } else if (changes.isChanged(after.get(i))) {
                    changed.add(i);
                }
            }
            if (deletions.isEmpty() && insertions.isEmpty() && changed.isEmpty()) {
                return null;
            }
            return new ChangeSet(ints(deletions), ints(insertions), ints(changed));
        }

        private static Map<Object, Integer> indexes(List<?> rows) {
            Map<Object, Integer> indexes = new IdentityHashMap<>();
            for (int i = 0; i < rows.size(); i++) {
                indexes.put(rows.get(i), i);
            }
            return indexes;
        }

        private static boolean identical(List<Object> a, List<Object> b) {
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i) != b.get(i)) {
                    return false;
                }
            }
            return a.size() == b.size();
        }

        private static int[] ints(List<Integer> list) {
            return list.stream().mapToInt(Integer::intValue).toArray();
        }

        private static Range[] ranges(int[] indexes) {
            List<Range> ranges = new ArrayList<>();
            for (int i = 0; i < indexes.length; ) {
                int start = i;
                while (i + 1 < indexes.length && indexes[i + 1] == indexes[i] + 1) {
                    i++;
                }
                ranges.add(new Range(indexes[start], ++i - start));
            }
            return ranges.toArray(new Range[0]);
        }

        @Override
        public int[] getDeletions() {
            return deletions.clone();
        }

        @Override
        public int[] getInsertions() {
            return insertions.clone();
        }

        @Override
        public int[] getChanges() {
            return changes.clone();
        }

        @Override
        public Range[] getDeletionRanges() {
            return ranges(deletions);
        }

        @Override
        public Range[] getInsertionRanges() {
            return ranges(insertions);
        }

        @Override
        public Range[] getChangeRanges() {
            return ranges(changes);
        }
    }
}
