/*
 * Builds a paged withdrawal-log query. type, page and num are all strings, added unchanged after
 * the base parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class WidthdrawLogRequest extends BaseRequest {

    private String type;
    private String page;
    private String num;

    public WidthdrawLogRequest(String type, String page, String num) {
        this.type = type;
        this.page = page;
        this.num = num;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("type", type);
        requestParams.put("page", page);
        requestParams.put("num", num);
    }
}
