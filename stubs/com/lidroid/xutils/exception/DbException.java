/* Stand-in for the xUtils 2 DbException (library not served): a failed SQL statement of DbUtils.execNonQuery. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(Throwable cause) {
        super(cause);
    }
}
