/*
 * Gson fills code, msg and data; BaseObserver treats code 200 as success and passes data and msg
 * on.
 */
package com.obdelia.grapebuy.http;

/**
 * The server's envelope around every answer.
 */
public class BaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
