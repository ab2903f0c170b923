/*
 * Stand-in for the QQ open SDK, which no registry serves here: only the members this app calls.
 */
package com.tencent.open.utils;

/**
 * The failures of requests to the QQ open API.
 */
public class HttpUtils {

    /**
     * There is no network connection.
     */
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    /**
     * The server answered with an HTTP error status.
     */
    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
