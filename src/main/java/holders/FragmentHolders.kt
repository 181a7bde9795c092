package holders

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** Holds a fragment without keeping it alive, for work that may outlast its screen. */
object FragmentHolders {
    fun <F : Fragment> create(fragment: F): WeakReference<F> = WeakReference(fragment)
}
