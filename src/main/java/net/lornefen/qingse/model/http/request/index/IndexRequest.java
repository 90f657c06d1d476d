/*
 * Home-list request that sends type, page and page size.
 */
package net.lornefen.qingse.model.http.request.index;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 首页列表
 */

public class IndexRequest extends BaseRequest {
    /**
     * Parameter key names, declared as instance fields and read in addParams when the map is
     * built.
     */
    public String TYPE = "type";
    public String PAGE = "page";
    public String NUM = "num";
    private String mNum;
    private String mPage;
    private String mType;

    /**
     * Arguments come in type, page, num order.
     */
    public IndexRequest(String mType, String mPage, String mNum) {
        this.mNum = mNum;
        this.mPage = mPage;
        this.mType = mType;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(NUM, mNum);
        requestParams.put(PAGE, mPage);
        requestParams.put(TYPE, mType);
    }
}
