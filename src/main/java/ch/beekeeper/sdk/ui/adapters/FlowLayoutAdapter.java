package ch.beekeeper.sdk.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/**
 * Gives a FlowLayout its item views, and an abbreviation view for the items that don't fit on
 * one line; {@link #dataChanged()} tells the layout to lay the items out again.
 */
public abstract class FlowLayoutAdapter {

    private final PublishSubject<Unit> onDataChanged = PublishSubject.create();

    public abstract int getCount();

    /**
     * The view of the item at the position, reusing the given view when there is one.
     */
    public abstract View getItemView(View view, ViewGroup parent, int position);

    /**
     * The view that stands for the given number of hidden items; none by default.
     */
    public View getAbbreviationView(ViewGroup parent, int hiddenElementsCount) {
        return null;
    }

    public Observable<Unit> getOnDataChanged() {
        return onDataChanged;
    }

    protected void dataChanged() {
        onDataChanged.onNext(Unit.INSTANCE);
    }
}
