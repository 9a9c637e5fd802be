/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package br.com.velvalin.easytime.core.exception;

public class InvalidFieldException extends RuntimeException {
    public InvalidFieldException(String message) {
        super(message);
    }
}
