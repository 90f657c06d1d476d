/*
 * Carries the four values returned for a video upload (upload address, video id, request id and
 * upload auth), with plain accessors and a toString that prints all four.
 */
package net.lornefen.qingse.model.bean.member;

public class VoucherBean {
    /**
     * These field names start with an upper-case letter, so each setter assigns to them without
     * "this." even though its parameter name starts in lower case.
     */
    private String UploadAddress;
    private String VideoId;
    private String RequestId;
    private String UploadAuth;

    @Override
    public String toString() {
        return "VoucherBean{" +
                "UploadAddress='" + UploadAddress + '\'' +
                ", VideoId='" + VideoId + '\'' +
                ", RequestId='" + RequestId + '\'' +
                ", UploadAuth='" + UploadAuth + '\'' +
                '}';
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        UploadAddress = uploadAddress;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        UploadAuth = uploadAuth;
    }
}
