package pager

import androidx.lifecycle.MutableLiveData

/**
 * A fragment shown as a page of a pager (rather than on its own): the pager hands it its item in
 * [pageData] when it makes the page and again whenever that item changes.
 */
interface PagerChild {
    val pageData: MutableLiveData<Any?>
}
