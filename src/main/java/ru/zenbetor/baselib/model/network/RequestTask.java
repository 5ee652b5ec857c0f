/*
 * Runs a request defined by a subclass on an AsyncTask background thread, then passes the outcome
 * to a callback on the main thread. execute must be given the URL first and the request second.
 * Any exception from makeRequest is caught into the error field, so the callback always runs and
 * must check error before using response.
 */
package ru.zenbetor.baselib.model.network;

import android.net.Uri;
import android.os.AsyncTask;

public abstract class RequestTask<Q, R> extends AsyncTask<Object, Void, RequestResult<R>> {

    private final RequestCallback<R> callback;

    public RequestTask(RequestCallback<R> callback) {
        this.callback = callback;
    }

    protected abstract R makeRequest(Uri url, Q request);

    @Override
    protected RequestResult<R> doInBackground(Object... params) {
        RequestResult<R> result = new RequestResult<>();
        try {
            // A first argument that isn't a Uri, or fewer than two arguments, throws here and is
            // reported through error like any other failure.
            result.response = makeRequest((Uri) params[0], (Q) params[1]);
        } catch (Exception e) {
            result.error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(RequestResult<R> result) {
        callback.onResult(result);
    }
}
