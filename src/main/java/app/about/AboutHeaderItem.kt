package app.about

/**
 * The first row of the about page: the app version (bound by AboutVersionInfoHolder, which shows
 * the same text for every such row).
 */
class AboutHeaderItem
