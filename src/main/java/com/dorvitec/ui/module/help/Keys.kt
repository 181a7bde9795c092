package com.dorvitec.ui.module.help

/** Keys of an H5 event page's page settings. */
object Keys {
    /** The article the page shows; its presence makes the page an article. */
    const val article_id = "article_id"

    /** The page's background theme; with one, the page has no back button or overlay. */
    const val background = "background"
}
