// Stands in for Realm Java (io.realm.RealmQuery); see Store.java.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Conditions on one model class, joined by AND unless or() stands between them (AND binds
 * tighter); not() negates the next condition or group. A field name may run through links
 * ("user.displayName"); through a list it matches if any element does. Unknown fields throw at
 * once. sort and limit apply in the order they were called.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<UnaryOperator<List<Object>>> descriptors = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group(false));
    }

    // Equality

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    /**
     * Rows are tested against their Java values after the fact. A value whose type does not suit
     * the field, such as an Integer for a String field, therefore just matches nothing here,
     * whereas Realm Java throws IllegalArgumentException as soon as the condition is added.
     */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return any(fieldName, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return add(condition(fieldName, v -> same(v, value, casing)).negate());
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(condition(fieldName, v -> same(v, value, Case.SENSITIVE)).negate());
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(condition(fieldName, v -> same(v, value, Case.SENSITIVE)).negate());
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return add(condition(fieldName, v -> same(v, value, Case.SENSITIVE)).negate());
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return add(condition(fieldName, v -> same(v, value, Case.SENSITIVE)).negate());
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(condition(fieldName, v -> same(v, value, Case.SENSITIVE)).negate());
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return add(condition(fieldName, v -> same(v, value, Case.SENSITIVE)).negate());
    }

    /** Matches any of values; an empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        return anyOf(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return anyOf(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return anyOf(fieldName, values);
    }

    private RealmQuery<E> anyOf(String fieldName, Object[] values) {
        if (values == null) {
            throw new IllegalArgumentException("in() was given no array of values");
        }
        return any(fieldName, v -> Arrays.stream(values).anyMatch(value -> same(v, value, Case.SENSITIVE)));
    }

    // Strings

    public RealmQuery<E> contains(String fieldName, String value) {
        return any(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    // Ranges

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compared(fieldName, value, c -> c >= 0);
    }


    /**
     * Here a field of an unsuitable type (a String field, say) throws only once the rows are
     * evaluated, and only if some row holds a non-null value there, whereas Realm Java rejects the
     * field type when the condition is added.
     */
    private RealmQuery<E> compared(String fieldName, Object value, IntPredicate test) {
        return any(fieldName, v -> v != null && test.test(compare(v, value)));
    }

    // Grouping

    public RealmQuery<E> or() {
        // An or() called first, or right after beginGroup(), or never followed by a condition
        // leaves an empty AND-list, and Group.test counts that list as matching every row. Realm
        // Java instead rejects an OR that is missing a side.
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() has no group to close");
        }
        return add(groups.pop());
    }

    // Sort, limit

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    /** Nulls first when ascending; strings ignore case first, then upper case before lower. */
    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("sort needs one order for each field");
        }
        Comparator<Object> order = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            Path path = new Path(clazz, fieldNames[i]);
            // Lists along the path are crossed and the first element's value sorts the row. A path
            // that ends on a list field only fails in compare once two rows are compared, whereas
            // Realm Java refuses to sort on a list field or through one.
            Comparator<Object> field = Comparator.comparing(object -> first(path.values(object, false)), RealmQuery::sortCompare);
            order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? field.reversed() : field);
        }
        Comparator<Object> comparator = order;
        descriptors.add(rows -> {
            List<Object> sorted = new ArrayList<>(rows);
            sorted.sort(comparator);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("limit must be 1 or more, not " + limit);
        }
        descriptors.add(rows -> rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows);
        return this;
    }

    // Results

    public RealmResults<E> findAll() {
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new IllegalStateException("A group opened by beginGroup() is not closed");
        }
        return new RealmResults<>(realm, clazz, groups.peek().copy(), new ArrayList<>(descriptors));
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return findAll().size();
    }

    // Building blocks

    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        return add(condition(fieldName, test));
    }

    private Predicate<Object> condition(String fieldName, Predicate<Object> test) {
        Path path = new Path(clazz, fieldName);
        return object -> path.values(object, true).stream().anyMatch(test);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    /** OR of AND-lists of conditions. */
    private static final class Group implements Predicate<Object> {
        final boolean negated;
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object object) {
            for (List<Predicate<Object>> all : alternatives) {
                if (all.stream().allMatch(condition -> condition.test(object))) {
                    return !negated;
                }
            }
            return negated;
        }

        Group copy() {
            Group copy = new Group(negated);
            copy.alternatives.clear();
            alternatives.forEach(all -> copy.alternatives.add(new ArrayList<>(all)));
            return copy;
        }
    }

    /** A field name, maybe through links ("a.b"), checked against the model classes. */
    private static final class Path {
        final Field[] fields;

        Path(Class<?> type, String fieldName) {
            String[] names = fieldName.split("\\.");
            fields = new Field[names.length];
            for (int i = 0; i < names.length; i++) {
                if (type == null) {
                    throw new IllegalArgumentException("'" + fieldName + "' goes on past '" + names[i - 1] + "', which links to no model");
                }
                Store.Model model = Store.model(type);
                fields[i] = model.field(names[i]);
                type = model.linkedType(fields[i]);
            }
        }

        /** The values at the end of the path; lists on the way are crossed element by element. */
        List<Object> values(Object object, boolean flattenLast) {
            List<Object> current = Collections.singletonList(object);
            for (int i = 0; i < fields.length; i++) {
                boolean last = i == fields.length - 1;
                List<Object> next = new ArrayList<>();
                for (Object o : current) {
                    Object value = Store.get(fields[i], o);
                    if (value instanceof RealmList && (!last || flattenLast)) {
                        next.addAll((RealmList<?>) value);
                    } else if (value != null || last) {
                        next.add(value);
                    }
                }
                current = next;
            }
            return current;
        }
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private static boolean integral(Object number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    private static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (a instanceof String && b instanceof String && casing == Case.INSENSITIVE) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date || a instanceof String && b instanceof String || a instanceof Boolean && b instanceof Boolean) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static int sortCompare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof String && b instanceof String) {
            int ignoringCase = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return ignoringCase != 0 ? ignoringCase : ((String) a).compareTo((String) b);
        }
        return compare(a, b);
    }
}
