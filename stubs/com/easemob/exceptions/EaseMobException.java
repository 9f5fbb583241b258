/* Stand-in for the Easemob chat 2.x EaseMobException (library not served). */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
