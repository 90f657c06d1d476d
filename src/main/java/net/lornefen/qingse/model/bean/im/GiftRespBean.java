/*
 * Holds gift data mapped from the server, plus a picker flag that only client code sets.
 */
package net.lornefen.qingse.model.bean.im;

/**
 * One gift; checked is the picker's selection, not sent by the server.
 */
public class GiftRespBean {

    private String id;
    private String title;
    /**
     * Kept as the server's string; callers parse it before doing any arithmetic.
     */
    private String price;
    /**
     * transient leaves this field out of Java serialization and out of reflection-based JSON
     * mapping, so every freshly parsed gift starts unchecked.
     */
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
