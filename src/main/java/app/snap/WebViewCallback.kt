package app.snap

/**
 * A screen hosting a DorvitecWebView that follows its page loads (through DorvitecWebViewClient)
 * and answers its page's calls.
 */
interface WebViewCallback
