/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a checked exception of
 * DbUtils, as the app's catch blocks need.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
