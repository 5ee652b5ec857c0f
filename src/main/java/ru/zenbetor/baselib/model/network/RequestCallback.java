/*
 * Receives the outcome of an asynchronous request as a single RequestResult.
 */
package ru.zenbetor.baselib.model.network;

public interface RequestCallback<T> {

    void onResult(RequestResult<T> result);
}
