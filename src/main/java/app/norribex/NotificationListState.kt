package app.norribex

import android.view.View

/**
 * Click listener of the global toast banner: it takes the taps on the banner, so that they do not
 * reach the page underneath; the banner's own buttons have their listeners.
 */
class NotificationListState : View.OnClickListener {
    override fun onClick(v: View) {
        // Consuming the click is all the banner body does.
    }
}
