package com.obdelia.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.obdelia.life.IPresenter;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

/**
 * Presenter基类: holds its view weakly from attachView until detachView, and observes the owner's lifecycle.
 */
public abstract class BasePresenter<V> implements IPresenter {

    protected WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * Null once the view is detached or collected.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    /**
     * Called by the host once its views are set up.
     */
    public void init() {
    }

    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {
    }

    @Override
    public void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event) {
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
    }
}
