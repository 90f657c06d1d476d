/*
 * Holds a code and a message as package-private fields with no accessors.
 */
package net.lornefen.qingse.model.bean.user;

public class GetSMSCodeBean {
    String code;
    String msg;
}
