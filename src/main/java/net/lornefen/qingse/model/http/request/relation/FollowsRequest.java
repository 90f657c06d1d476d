/*
 * Bulk follow request that sends all friend ids as one string under the friendIds key; the caller
 * decides how the ids are joined.
 */
package net.lornefen.qingse.model.http.request.relation;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 批量关注
 */

public class FollowsRequest extends BaseRequest {
    public static String FRIEND_ID = "friendIds";
    private String friendIds;

    public FollowsRequest(String friendIds) {
        this.friendIds = friendIds;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(FRIEND_ID, friendIds);
    }
}
