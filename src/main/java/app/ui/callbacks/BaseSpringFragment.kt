/*
 * Supplies one full-size spring view as the fragment content and hands it to the subclass's
 * setupView when state is saved.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.dialog.BaseLiveDataFragment
import com.dorvitec.module.base.dorvitec.view.DorvitecSpringView

abstract class BaseSpringFragment: BaseLiveDataFragment() {

    /**
     * Created on first use and then reused, so createView returns the same instance every time it
     * is called.
     */
    private val rootView: DorvitecSpringView by lazy {
        DorvitecSpringView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = rootView

    override fun hasWrapperLayout(): Boolean = true

    override fun onSaveState(bundle: Bundle?) {
        setupView(rootView)
    }

    abstract fun setupView(rcv: DorvitecSpringView)
}
