/*
 * Unchecked exception that carries only a message and is visible only within this package.
 */
package com.ixnerix.lingyou.cockroach;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message) {
        super(message);
    }
}
