/*
 * Gson fills these fields from a server answer; T is each call's payload type.
 */
package com.meldemex.qpgdj.bean;

/**
 * The envelope of every answer from the app's server: code 1 means success, msg says why not.
 */
public class ResponseDKDataBaseBean<T> {
    public int code;
    public String msg;
    public T data;
}
