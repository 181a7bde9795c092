/*
 * Contract for a per-socket TLS helper: it reports support, matches sockets, configures one from a
 * string and list, and reads its selected protocol.
 */
package net.ralmero;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);

    void configureTlsSocket(SSLSocket sSLSocket, String str, List list) throws IOException, NoSuchMethodException;
}
