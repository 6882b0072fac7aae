// Replacement for xUtils' HttpException: why a download failed.
package com.lidroid.xutils.exception;

/**
 * Carries no exception code; xUtils' HttpException also has getExceptionCode().
 */
public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
