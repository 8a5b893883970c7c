/*
 * Base activity that runs RxJava Observables off the main thread and disposes them on destroy.
 * enqueue subscribes a CallBack, whose onSubscribe records the Disposable in mDisposables.
 * onDestroy disposes and clears those before the framework teardown. getLocInterface builds one
 * LocationInterface lazily and reuses it for the activity's life.
 */
package com.talrodex.tvlive.asimtv3.location;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    private final HashSet<Disposable> mDisposables = new HashSet<>();

    private LocationInterface locInterface, appApiInterface;

    public <T> void enqueue(Observable<T> observable, CallBack<T> callback) {
        // Work runs on the io scheduler and results arrive on the main thread; subscribeOn affects
        // upstream wherever it sits in the chain.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);

    }

    public LocationInterface getLocInterface() {
        if (locInterface == null) {
            locInterface = LocationClient.getFBClient(LocationClient.lookupUrl).create(LocationInterface.class);
        }
        return locInterface;
    }

    @Override
    public void onDestroy() {
        try {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
            mDisposables.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Subclasses override only the events they need; keeping onSubscribe lets onDestroy dispose
     * the subscription.
     */
    public abstract class CallBack<T> implements Observer<T> {

        @Override
        public void onNext(T response) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            mDisposables.add(disposable);
        }
    }
}
