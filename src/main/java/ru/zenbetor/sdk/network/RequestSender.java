/*
 * Sends requests to one fixed server endpoint on a background task and tracks how many are still
 * in flight. send raises a counter and starts a task that encrypts the request text, posts it,
 * decrypts the reply and parses it as JSON. The task's completion lowers the counter again, so
 * isSending reports true until every started request has finished. The transport and cipher are
 * injected fields and must be set before send is called.
 */
package ru.zenbetor.sdk.network;

import android.app.Application;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import ru.zenbetor.baselib.model.exception.NetworkException;
import ru.zenbetor.baselib.model.network.HttpTransport;
import ru.zenbetor.baselib.model.network.RequestCallback;
import ru.zenbetor.baselib.model.network.RequestResult;
import ru.zenbetor.baselib.model.network.RequestTask;
import ru.zenbetor.baselib.model.pojo.request.Request;
import ru.zenbetor.baselib.model.pojo.response.Response;
import ru.zenbetor.baselib.model.utils.GsonUtils;
import ru.zenbetor.sdk.core.inject.Injected;

public class RequestSender {

    private Application application;

    @Injected
    private HttpTransport transport;

    @Injected
    private PayloadCipher cipher;

    /**
     * Number of requests started but not yet completed; raised in send and lowered in
     * onPostExecute.
     */
    private int sending = 0;

    public RequestSender(Application application) {
        this.application = application;
    }

    private Uri buildUrl() {
        return Uri.parse("http://sdk-server.example/")
                .buildUpon()
                .appendPath("7")
                .appendPath("1512480794818")
                .appendPath("316")
                .build();
    }

    /**
     * Runs the task on the serial executor, so requests are handled one after another in the order
     * send was called.
     */
    public void send(Request request, RequestCallback<Response> callback) {
        // Raised before the task starts so that isSending is already true when send returns.
        sending++;

        new RequestTask<Request, Response>(callback) {

            // Encrypts the request, posts it and decrypts the JSON response.
            @Override
            protected Response makeRequest(Uri url, Request request) {

                // The request's string form is turned into bytes with the platform default charset
                // before encryption.
                byte[] payload = cipher.encrypt(request.toString().getBytes());
                byte[] encrypted = transport.post(url, payload, "application/octet-stream");

                byte[] decrypted = cipher.decrypt(encrypted);
                return GsonUtils.fromJson(decrypted, Response.class);
            }

            @Override
            protected void onPostExecute(RequestResult<Response> result) {
                super.onPostExecute(result);

                // Errors are only logged here. The sending count below drops on both success and
                // failure.
                if (result.error != null) {
                    if (result.error instanceof NetworkException) {
                        Log.i("NetworkManager", "NetworkException code: "
                                + ((NetworkException) result.error).getCode());
                    }
                    Log.i("NetworkManager", "Request exception message: "
                            + result.error.getMessage());
                    result.error.printStackTrace();
                }

                sending--;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, buildUrl(), request);
    }

    public boolean isSending() {
        return sending > 0;
    }
}
