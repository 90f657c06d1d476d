/*
 * Paged follow-data request. concern selects the direction, either CONCERN_TO_OTHER or
 * CONCERN_TO_ME, while page and num give the page number and the records per page.
 */
package net.lornefen.qingse.model.http.request.relation;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 关注数据
 */

public class RelationDataRequest extends BaseRequest {

    private String concern;
    private String page;//页码
    private String num;//每页记录条数
    /**
     * Values for concern, passed as the first constructor argument.
     */
    public static final String CONCERN_TO_OTHER = "1";
    public static final String CONCERN_TO_ME = "2";

    public RelationDataRequest(String concern, String page, String num) {
        this.concern = concern;
        this.page = page;
        this.num = num;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("concern", concern);
        requestParams.put("page", page);
        requestParams.put("num", num);
    }
}
