/*
 * Ranking-list request that adds one type parameter to the base timestamp and nonce before the map
 * is signed.
 */
package net.lornefen.qingse.model.http.request;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 排行榜
 */

public class RankRequest extends BaseRequest {
    private String type;
    /**
     * Accepted values for type; pass one of these to the constructor.
     */
    public static final String RANK_CHARM = "1";
    public static final String RANK_NYPHM = "2";
    public static final String RANK_REWARD = "30";

    public RankRequest(String type) {
        this.type = type;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("type", type);
    }
}
