/*
 * Paged income and expense record request that sends type, page number and page size, all as
 * strings.
 */
package net.lornefen.qingse.model.http.request.funds;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 收支记录
 */

public class MoneyRecordRequest extends BaseRequest {
    private String type;//(0全部，1：收入，2：支出）"
    private String page;//当前页
    private String num;//每页条数
    /**
     * Values for the type filter, matching the field comment: 0 is all, 1 is income and 2 is
     * expense.
     */
    public static final String TYPE_ALL = "0";
    public static final String TYPE_INCOME = "1";
    public static final String TYPE_EXPENESE = "2";

    public MoneyRecordRequest(String type, String page, String num) {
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
