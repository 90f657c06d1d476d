/*
 * Builds a registration request from an SMS code and a password, which is sent after
 * StringUtil.toMD5.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.utils.StringUtil;

public class RegisterRequest extends BaseRequest {

    private String smsCode;
    private String password;

    public final String SMS_CODE = "smsCode";
    public final String PASSWORD = "password";

    public RegisterRequest(String smsCode, String password) {
        this.smsCode = smsCode;
        // Unlike in LoginRequest, the raw password stays in the field. It is converted with
        // StringUtil.toMD5 only inside addParams, so every call converts it again.
        this.password = password;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(SMS_CODE, smsCode);
        requestParams.put(PASSWORD, StringUtil.toMD5(password));
    }
}
