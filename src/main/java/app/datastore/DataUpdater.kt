package app.datastore

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

class DataUpdater<T>(
  private val mutex: Mutex,
  private val initialized: Ref.BooleanRef,
  private val dataRef: Ref.ObjectRef<T?>,
  private val storage: DataStore<T>
) {

  suspend fun updateData(transform: suspend (t: T) -> T): T {
    return mutex.withLock {
      if (initialized.element) {
        throw IllegalStateException(
            "InitializerApi.updateData should not be called after initialization is complete."
        )
      }

      val curData: T = dataRef.element as T
      val newData: T = transform(curData)

      // A result equal to the current data skips the write entirely.
      if (newData != curData) {
        storage.write(newData)
        // Assigned only after write returns, so a throwing write leaves dataRef at the previous
        // value.
        dataRef.element = newData
      }

      // If newData is different than curData, casting to T is safe. If newData is same than
      // curData then it's already T. This cast is safe in either case.
      return dataRef.element as T
    }
  }
}
