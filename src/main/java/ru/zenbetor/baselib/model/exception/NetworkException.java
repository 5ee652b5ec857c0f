/*
 * Unchecked exception that carries the HTTP status code of a failed response and shows it in its
 * message.
 */
package ru.zenbetor.baselib.model.exception;

public class NetworkException extends RuntimeException {

    private final int code;

    public NetworkException(int code) {
        super("HTTP " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
