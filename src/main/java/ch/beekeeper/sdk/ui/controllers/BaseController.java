package ch.beekeeper.sdk.ui.controllers;

import android.content.Context;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.data.ListData;
import ch.beekeeper.sdk.core.data.SingleItemData;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.database.RealmType;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.ProcessedResult;
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable;
import ch.beekeeper.sdk.ui.utils.extensions.UIComponentExtensionsKt;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import java.io.Closeable;
import javax.inject.Inject;
import kotlin.jvm.functions.Function0;
import retrofit2.Call;

/**
 * Base of the UI controllers: the REST client and Realm access they share, and the updates of the
 * data objects that screens list or show. The Realms it opens are this thread's and are closed
 * when the controller is destroyed.
 */
public class BaseController implements Destroyable, Closeable {

    protected final Context context;

    @Inject
    protected RealmFactory realmFactory;

    @Inject
    protected BeekeeperClient client;

    @Inject
    protected APIManager apiManager;

    @Inject
    protected ConnectivityService connectivityService;

    @Inject
    protected RealmTransactionHandler realmTransactionHandler;

    private Realm persistedRealm;
    private Realm temporaryRealm;

    public BaseController(Context context) {
        this.context = context;
        UIComponentExtensionsKt.provideUIComponent(context).inject(this);
    }

    public Realm getPersistedRealm() {
        if (persistedRealm == null) {
            persistedRealm = realmFactory.createInstance(RealmType.DEFAULT);
        }
        return persistedRealm;
    }

    public Realm getTemporaryRealm() {
        if (temporaryRealm == null) {
            temporaryRealm = realmFactory.createInstance(RealmType.TEMPORARY);
        }
        return temporaryRealm;
    }

    /**
     * Runs the REST call off the main thread and hands its result to the main thread, where the
     * screens use it.
     */
    protected <T> Single<T> call(Call<T> call) {
        return apiManager.call(call, 0).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether the data should be fetched from the server now: only when there is a connection,
     * otherwise the stored data is shown as it is.
     */
    public Single<Boolean> shouldUpdate(ListData<?> data) {
        return Single.just(connectivityService.isConnected());
    }

    public Single<Boolean> shouldUpdate(SingleItemData<?> data) {
        return Single.just(connectivityService.isConnected());
    }

    /**
     * Fetches the first page of the list again.
     */
    public Single<ProcessedResult> update(ListData<?> data) {
        return run(data.getInitialUpdater(), new ProcessedResult(false, false));
    }

    public Single<ProcessedResult> fetchNext(ListData<?> data) {
        return run(data.getNextUpdater(), new ProcessedResult(false, null));
    }

    public Single<ProcessedResult> fetchPrev(ListData<?> data) {
        return run(data.getPrevUpdater(), new ProcessedResult(null, false));
    }

    public Completable update(SingleItemData<?> data) {
        Function0<Completable> updater = data.getUpdater();
        return updater != null ? updater.invoke() : Completable.complete();
    }

    /**
     * Without an updater, the list has no more in that direction only (null: the other is unknown).
     */
    private Single<ProcessedResult> run(Function0<Single<ProcessedResult>> updater, ProcessedResult missing) {
        return updater != null ? updater.invoke() : Single.just(missing);
    }

    /**
     * Closing is destroying, so a controller can be used for one block (`use`).
     */
    @Override
    public void close() {
        destroy();
    }

    @Override
    public void destroy() {
        if (persistedRealm != null) persistedRealm.close();
        if (temporaryRealm != null) temporaryRealm.close();
        persistedRealm = null;
        temporaryRealm = null;
    }
}
