/*
 * Fetches the details of a single record by sending its code as the only added parameter.
 */
package net.lornefen.qingse.model.http.request.funds;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 记录详情
 */

public class RecordInfoRequest extends BaseRequest {
    private String code;//编号

    public RecordInfoRequest(String code) {
        this.code = code;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("code", code);
    }
}
