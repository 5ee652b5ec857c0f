/*
 * Sends one blocking HTTP POST and returns the whole response body as bytes. The body is written
 * with the given content type. Any status other than 200 becomes a NetworkException, and I/O
 * failures are rethrown unchecked, so callers only see runtime exceptions. Android forbids network
 * calls on the main thread, so this must run on a background thread.
 */
package ru.zenbetor.baselib.model.network;

import android.net.Uri;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.zenbetor.baselib.model.exception.NetworkException;

public class HttpTransport {

    public byte[] post(Uri url, byte[] body, String contentType) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.getOutputStream().write(body);
            // Only exactly 200 counts as success; a 204, for example, throws NetworkException with
            // code 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new NetworkException(connection.getResponseCode());
            }
            return connection.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
