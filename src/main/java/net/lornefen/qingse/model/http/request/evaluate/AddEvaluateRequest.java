/*
 * Adds an evaluation of a friend by sending the friend id, tag code, like flag and comment text.
 * All four are put directly rather than through addParam, so null values are not filtered out.
 */
package net.lornefen.qingse.model.http.request.evaluate;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 添加评价
 */

public class AddEvaluateRequest extends BaseRequest {
    private String friendId;//好友编号
    private String code;//标签编号
    private String isLike;//是否喜欢
    private String content;//评论内容

    public AddEvaluateRequest(String friendId, String code, String isLike, String content) {
        this.friendId = friendId;
        this.code = code;
        this.isLike = isLike;
        this.content = content;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("friendId", friendId);
        requestParams.put("code", code);
        requestParams.put("isLike", isLike);
        requestParams.put("content", content);
    }
}
