/*
 * Builds a request that publishes a post with text, a photo value and a location, all added after
 * the base parameters.
 */
package net.lornefen.qingse.model.http.request.trend;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class PublishTrendRequest extends BaseRequest {

    private String content;
    private String photo;
    private String location;

    public PublishTrendRequest(String content, String photo, String location) {
        this.content = content;
        this.photo = photo;
        this.location = location;
    }

    @Override
    public void addParams() {
        super.addParams();
        // All three fields are put even when they are null or empty. Unlike some other requests
        // here, none of them is optional.
        requestParams.put("content", content);
        requestParams.put("photo", photo);
        requestParams.put("location", location);
    }
}
