package com.dorvitec.module.nested.viewpager2

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.PagerChild

/**
 * Pager adapter of one fragment per item ([setFragmentCreator]). On [submitData] an item that
 * the differ comparator finds the same as an old one keeps that page's fragment, which gets the
 * new item when it is a [PagerChild]; any other item gets a new page.
 */
open class NeedUpdateFragmentStateAdapter<T>(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var items: List<T> = emptyList()
    private var ids: List<Long> = emptyList()
    private var nextId = 0L
    private val pages = HashMap<Long, Fragment>()
    private var comparator: ((Any?, Any?) -> Any?)? = null
    private var creator: ((Any?) -> Any?)? = null

    /** Whether two items are the same page (the result must be true for the same). */
    fun setDifferComparator(comparator: (Any?, Any?) -> Any?) {
        this.comparator = comparator
    }

    /** Creates the page fragment of an item. */
    fun setFragmentCreator(creator: (Any?) -> Any?) {
        this.creator = creator
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(list: List<T>) {
        val same = comparator
        val used = HashSet<Long>()
        ids = list.map { item ->
            val index = if (same == null) -1 else items.indices.firstOrNull { i ->
                ids[i] !in used && same(items[i], item) == true
            } ?: -1
            (if (index >= 0) ids[index] else nextId++).also { used.add(it) }
        }
        items = ArrayList(list)
        pages.keys.retainAll(ids.toSet())
        ids.forEachIndexed { i, id -> (pages[id] as? PagerChild)?.pageData?.value = items[i] }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment =
        ((creator ?: throw IllegalStateException("No fragment creator set"))(items[position]) as Fragment).also { pages[ids[position]] = it }

    override fun getItemId(position: Int): Long = ids[position]

    override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)
}
