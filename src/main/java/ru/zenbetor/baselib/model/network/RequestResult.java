/*
 * Holds either a response or the error that prevented it; RequestTask sets one of the two.
 */
package ru.zenbetor.baselib.model.network;

public class RequestResult<T> {

    public T response;

    public Throwable error;
}
