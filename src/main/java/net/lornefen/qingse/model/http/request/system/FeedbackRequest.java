/*
 * Builds a feedback request that sends the given text under the "content" key, after the base
 * class has added its own parameters.
 */
package net.lornefen.qingse.model.http.request.system;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class FeedbackRequest extends BaseRequest {

    private String content;

    public FeedbackRequest(String content) {
        this.content = content;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("content", content);
    }
}
