/*
 * Wraps an info string and strips a fixed marker from it when read.
 */
package net.lornefen.qingse.model.event;

public class ServerUpdateEvent {
    private String info;

    public ServerUpdateEvent(String info) {
        this.info = info;
    }

    /**
     * Removes every occurrence of "5000,", so "5000,Server busy" reads as "Server busy"; a null
     * info throws NullPointerException.
     */
    public String getInfo() {
        return info.replace("5000,","");
    }
}
