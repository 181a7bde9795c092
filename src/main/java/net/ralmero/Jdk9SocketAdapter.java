/*
 * AndroidSocketAdapter subclass that only passes a socket class to its parent; construction can
 * throw NoSuchMethodException.
 */
package net.ralmero;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public final class Jdk9SocketAdapter extends AndroidSocketAdapter {
    public static final int ZERO = 0;

    public Jdk9SocketAdapter(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
