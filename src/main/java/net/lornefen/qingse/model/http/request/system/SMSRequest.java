/*
 * Requests an SMS for a mobile number. The number is sent under the key held in MOBILE, after the
 * base parameters.
 */
package net.lornefen.qingse.model.http.request.system;

import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.utils.RequestUtil;

public class SMSRequest extends BaseRequest {

    public String MOBILE = "mobile";
    private String mobile;

    /**
     * The constructor only stores the number. It reaches requestParams later, when addParams runs.
     */
    public SMSRequest(String mobile) {
        this.mobile = mobile;
        sign = RequestUtil.getSignString(requestParams);
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(MOBILE, mobile);
    }

}
