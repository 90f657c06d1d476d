/*
 * Builds a paged recharge-log query. page and num are added as unchecked strings after the base
 * parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class RechargeLogRequest extends BaseRequest {

    private String page;
    private String num;

    public RechargeLogRequest(String page, String num) {
        this.page = page;
        this.num = num;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("page", page);
        requestParams.put("num", num);
    }
}
