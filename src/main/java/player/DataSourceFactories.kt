package player

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import player.media.HttpConfigProvider

/** Builds the data sources the player reads media through. */
object DataSourceFactories {
    /**
     * Reads file, asset, content and raw resource uris itself, and http(s) ones through the app's
     * HTTP client (HttpConfigProvider).
     */
    fun create(context: Context): DataSource.Factory =
        DefaultDataSource.Factory(context, HttpConfigProvider.buildHttpConfig(context))
}
