/*
 * View model whose MutableLiveData is created lazily, built by a ServiceSupplier given 16, on the
 * first getLiveData call, plus a slot for a coroutine Job.
 */
package app.pairing.selsaria;

import app.base.BaseViewModel;
import app.h5.ServiceSupplier;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;

import kotlinx.coroutines.Job;

import app.util.LazyUtils;

public class LiveDataViewModel extends BaseViewModel {
    public Job job;
    public final Lazy liveDataLazy = LazyUtils.lazy(new ServiceSupplier(16));

    public final MutableLiveData getLiveData() {
        // Each call after the first returns the same instance held by the Lazy.
        return (MutableLiveData) this.liveDataLazy.getValue();
    }
}
