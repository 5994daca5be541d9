// Stands in for Realm Java (io.realm.RealmList); see Store.java.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.AbstractList;

/**
 * A list field of a model. Unmanaged it is a plain list. Managed (a field of a stored object) it
 * changes only inside a transaction, and an unmanaged object added to it is copied into the Realm
 * first (merged by primary key when the class has one).
 */
public class RealmList<E> extends AbstractList<E> {

    final ArrayList<E> items = new ArrayList<>();
    transient Store store;
    transient RealmObject owner;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, managed(element));
    }

    @Override
    public void add(int index, E element) {
        items.add(index, managed(element));
        modCount++;
    }

    @Override
    public E remove(int index) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(index);
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        if (store == null) {
            return element;
        }
        store.checkInTransaction();
        return element instanceof RealmObject ? (E) store.attach((RealmObject) element) : element;
    }
}
