/*
 * Friend-relation request that sends a single friend id under the key held in FRIEND_ID.
 */
package net.lornefen.qingse.model.http.request.relation;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 好友关系
 */

public class RelationRequest extends BaseRequest {
    /**
     * Key name that addParams reads when building the map.
     */
    public static String FRIEND_ID = "friendId";
    private String friendId;

    public RelationRequest(String friendId) {
        this.friendId = friendId;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(FRIEND_ID, friendId);
    }
}
