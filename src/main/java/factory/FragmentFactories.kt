package factory

import androidx.fragment.app.Fragment

/**
 * Makes a page fragment from its class through the no-argument constructor that every fragment
 * must have. [kind] names the pager asking (6: the main screen).
 */
class FragmentFactories(val kind: Int) : (Class<*>) -> Fragment {
    override fun invoke(fragmentClass: Class<*>): Fragment =
        fragmentClass.getDeclaredConstructor().newInstance() as Fragment
}
