package app.ui.callbacks

/** The region or language list page, under the name its option clicks use. */
typealias LocaleMap = SelectListFragment
