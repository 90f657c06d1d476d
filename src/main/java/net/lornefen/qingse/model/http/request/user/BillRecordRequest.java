/*
 * Builds a paged bill-record query. The query is filtered by IEType and type, whose expected
 * values are the constants declared in this class.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class BillRecordRequest extends BaseRequest {

    /**
     * IE_TYPE_ values belong in IEType and TYPE_ values belong in type. Both sets reuse "1" and
     * "2", so swapping the two arguments would go unnoticed.
     */
    public static final String IE_TYPE_INCOME = "1";
    public static final String IE_TYPE_EXPENSES = "2";
    public static final String TYPE_MESSAGE = "1";
    public static final String TYPE_AVCHAT = "2";
    public static final String TYPE_GIFT = "3";

    private String IEType;
    private String type;
    /**
     * page and num are strings passed on unchanged, and no numeric check is done here.
     */
    private String page;
    private String num;

    public BillRecordRequest(String IEType, String type, String page, String num) {
        this.IEType = IEType;
        this.type = type;
        this.page = page;
        this.num = num;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("IEType", IEType);
        requestParams.put("type", type);
        requestParams.put("page", page);
        requestParams.put("num", num);
    }
}
