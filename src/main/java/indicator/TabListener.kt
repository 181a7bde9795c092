package indicator

/** Listener of a pager indicator's tabs; the indicator keeps none (see DorvitecViewPagerIndicator). */
interface TabListener
