package ch.beekeeper.sdk.core.data;

import androidx.annotation.Nullable;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;

/**
 * One Realm object, set directly. While listened to, a managed object is watched: its listeners
 * hear of each commit that alters or deletes it. A deleted object reads as no item.
 */
public class RealmSingleItemData<T extends RealmModel> extends SingleItemData<T> {

    @Nullable
    private T item;

    private final RealmChangeListener<RealmModel> objectListener = object -> notifyChanged(null);

    public RealmSingleItemData() {
    }

    public RealmSingleItemData(@Nullable T item) {
        this.item = item;
    }

    @Nullable
    @Override
    public T getItem() {
        if (item instanceof RealmObject && !((RealmObject) item).isValid()) {
            return null;
        }
        return item;
    }

    /**
     * Replaces the item and tells the listeners, which then follow the new one.
     */
    public void setItem(@Nullable T item) {
        if (this.item == item) {
            return;
        }
        if (hasChangeListeners()) {
            unwatch(this.item);
        }
        this.item = item;
        if (hasChangeListeners()) {
            watch(item);
        }
        notifyChanged(null);
    }

    @Override
    protected void onActive() {
        watch(item);
    }

    @Override
    protected void onInactive() {
        unwatch(item);
    }

    private void watch(@Nullable T item) {
        if (item instanceof RealmObject && ((RealmObject) item).isManaged() && ((RealmObject) item).isValid()) {
            ((RealmObject) item).addChangeListener(objectListener);
        }
    }

    private void unwatch(@Nullable T item) {
        if (item instanceof RealmObject && ((RealmObject) item).isManaged()) {
            ((RealmObject) item).removeChangeListener(objectListener);
        }
    }
}
