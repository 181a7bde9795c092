package player

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/** Builds the data sources the player reads media through. */
object DataSourceFactories {
    /** Reads http(s), file, asset, content and raw resource uris. */
    fun create(context: Context): DataSource.Factory = DefaultDataSource.Factory(context)
}
