package delegates

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import player.DataSourceFactories

/**
 * Data source factory of a player built for [context]. Kind 2 (the media source factory of the
 * app's player) reads through [DataSourceFactories]: local uris directly, http(s) through the app's
 * HTTP client.
 */
class DelegateFactory(val context: Context, val kind: Int) : DataSource.Factory {
    override fun createDataSource(): DataSource = DataSourceFactories.create(context).createDataSource()
}
