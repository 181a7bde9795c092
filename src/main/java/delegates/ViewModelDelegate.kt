package delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `by ViewModelDelegate(X::class.java, owner)`: the fragment's view model of [viewModelClass],
 * taken from the store that [ownerProducer] gives (e.g. the host activity) or from the fragment
 * itself when it is null. Looked up once, on first read.
 */
class ViewModelDelegate<VM : ViewModel>(
    private val viewModelClass: Class<VM>,
    private val ownerProducer: (() -> Any)?,
) : ReadOnlyProperty<Fragment, VM> {

    private var cached: VM? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VM {
        cached?.let { return it }
        val owner = ownerProducer?.invoke() as ViewModelStoreOwner? ?: thisRef
        return ViewModelProvider(owner)[viewModelClass].also { cached = it }
    }
}
