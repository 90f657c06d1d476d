/*
 * Builds an album update request that sends one photo value under "photo" after the base
 * parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class UpdateAlbumRequest extends BaseRequest {

    private String photo;

    public UpdateAlbumRequest(String photo) {
        this.photo = photo;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("photo", photo);
    }
}
