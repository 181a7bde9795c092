package app.emoji

import android.content.Context

/** The emoji font's background loader: [context] is what its font config is looked up from. */
class EmojiInit(val context: Context)
