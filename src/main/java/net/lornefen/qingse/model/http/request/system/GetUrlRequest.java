/*
 * Requests a document address for one of the TYPE_ codes declared below. The code is sent as the
 * "type" parameter after the base parameters.
 */
package net.lornefen.qingse.model.http.request.system;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class GetUrlRequest extends BaseRequest {

    /**
     * 注册守则
     */
    public final static String TYPE_REGISTER = "1";
    /**
     * 主播守则
     */
    public final static String TYPE_COMPERE = "2";
    /**
     * 清色互动交友守则
     */
    public final static String TYPE_RULE = "3";
    /**
     * 保密原则
     */
    public final static String TYPE_SECRET = "4";
    /**
     * 公会申请须知
     */
    public final static String TYPE_GUILD = "5";
    /**
     * 违规处罚
     */
    public final static String TYPE_PUNISH = "6";

    /**
     * Expected to hold one of the TYPE_ constants above. The value is sent exactly as given, and
     * nothing checks it against that list.
     */
    private String type;

    public GetUrlRequest(String type) {
        this.type = type;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("type", type);
    }
}
