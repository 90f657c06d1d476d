/*
 * Lists upload categories; each constant carries a string equal to its own name, returned by
 * getType.
 */
package net.lornefen.qingse.utils;

public enum ImageUploadType {
    header("header"),
    photo("photo"),
    real("real"),
    live("live"),
    banner("banner"),
    video("video"),
    inform("inform");

    private String type;

    ImageUploadType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
