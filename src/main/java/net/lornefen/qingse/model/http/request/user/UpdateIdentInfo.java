/*
 * Builds an identity update request that sends the image, video and real values after the base
 * parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class UpdateIdentInfo extends BaseRequest {

    private String image;
    private String video;
    private String real;
    private String code;

    /**
     * Arguments map by position: head goes to image, live goes to video, and name goes to real.
     */
    public UpdateIdentInfo(String head, String live, String name) {
        this.image = head;
        this.video = live;
        this.real = name;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("image", image);
        requestParams.put("video", video);
        requestParams.put("real", real);
    }

}
