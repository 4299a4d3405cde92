/*
 * Shape of a server reply: status code, message, and a nested obj carrying privacy content, with
 * constants naming known code values.
 */
package com.velvivan.photo.entity;

public class PolicyModel {

    public static final int SUCCESSCODE = 200;

    public static final int ERRORCODE = 0;

    public static final int USEREXISTCODE = 1;

    public String msg;
    public Obj obj;
    public int code;

    public static class Obj {

        public String privContent;
    }
}
