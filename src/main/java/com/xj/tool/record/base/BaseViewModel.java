/*
 * Base ViewModel that holds a weakly referenced navigator of type N and an observable loading flag
 * for bound views. setIsLoading updates that same flag object in place.
 */
package com.xj.tool.record.base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel<N> extends ViewModel {
    private WeakReference<N> mNavigator;
    private final ObservableBoolean isLoading = new ObservableBoolean();

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public N getNavigator() {
        // Requires setNavigator to have been called first, and returns null once the navigator has
        // been garbage collected.
        return mNavigator.get();
    }

    public void setNavigator(N navigator) {
        this.mNavigator = new WeakReference<>(navigator);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setIsLoading(boolean isLoading){
        this.isLoading.set(isLoading);
    }

}
