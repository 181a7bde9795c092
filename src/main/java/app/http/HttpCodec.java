/*
 * Contract for writing an HTTP request and reading its response over a RealConnection: request
 * headers, an optional body Sink sized by contentLength, flush and finish, then response headers
 * and a body Source, with cancel to abort.
 */
package app.http;

import okhttp3.internal.connection.RealConnection;

import okhttp3.Request;
import okhttp3.Response;

import okio.Sink;
import okio.Source;

import java.io.IOException;
import java.net.ProtocolException;

public interface HttpCodec{

    void cancel();

    Source openResponseBody(Response response);

    void flushRequest() throws IOException;

    long getReportedContentLength(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    Sink createRequestBody(Request request, long contentLength) throws ProtocolException;

    void finishRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    RealConnection getConnection();
}
