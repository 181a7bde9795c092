package app.livedata

import androidx.lifecycle.LiveData
import app.core.Resource

/** The data of the resource held, or null while none is held or it carries none. */
val <T> LiveData<Resource<T>>.valueOrNull: T? get() = value?.data
