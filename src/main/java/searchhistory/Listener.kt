/*
 * Starts a search from the typed text when the keyboard's search key is pressed.
 */
package searchhistory

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dorvitec.ui.module.search.SearchHistoryFragment

/**
 * 搜索框的输入法“搜索”键：用输入的文字开始搜索（不是来自历史）。
 */
class Listener(private val fragment: SearchHistoryFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, so the text view handles them itself.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.startSearch(v?.text?.toString(), false)
        return true
    }
}
