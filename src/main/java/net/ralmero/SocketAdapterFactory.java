/*
 * Matches an SSLSocket and returns the SocketAdapter that handles it.
 */
package net.ralmero;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket sslSocket);

    SocketAdapter getPlatform(SSLSocket sslSocket) throws NoSuchMethodException;
}
