package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll

internal class StateCollector<T>(
  private val holder: DataStore<T>
) {
  suspend fun FlowCollector<T>.collectState() {
    // First hand the current state to the actor unless it is final.
    val curState = holder.state.value
    if (curState !is Final<T>) {
      holder.events.offer(SimpleActor.Message.InitialValue(curState))
    }

    // Then emit the states that follow the current one.
    emitAll(
        holder.state
            .dropWhile { it === curState }
            .probe()
    )
  }
}
