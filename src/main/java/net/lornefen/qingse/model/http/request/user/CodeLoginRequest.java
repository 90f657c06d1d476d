/*
 * Builds an SMS-code login request. The code is sent under the key held in SMSCODE, after the base
 * parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class CodeLoginRequest extends BaseRequest {

    public String SMSCODE = "smsCode";
    private String smsCode;

    public CodeLoginRequest(String smsCode) {
        this.smsCode = smsCode;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(SMSCODE, smsCode);
    }
}
