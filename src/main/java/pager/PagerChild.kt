package pager

/** Marks a fragment shown as a page of a pager (rather than on its own). */
interface PagerChild
