package app.http;

import connection.DeviceManager;

import httpcore.ParcelableFlag;
import httpcore.Request;
import httpcore.Response;

import streams.H5FragmentDelegate;
import streams.ResponseBody;

import java.io.IOException;
import java.net.ProtocolException;

public interface HttpCodec{

    void cancel();

    ResponseBody openResponseBody(Response response);

    void flushRequest() throws IOException;

    long getReportedContentLength(Response response);

    ParcelableFlag readResponseHeaders(boolean expectContinue) throws IOException;

    H5FragmentDelegate createRequestBody(Request request, long contentLength) throws ProtocolException;

    void finishRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    DeviceManager getConnection();
}
