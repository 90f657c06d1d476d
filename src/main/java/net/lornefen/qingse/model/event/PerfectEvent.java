/*
 * Carries an infoChanged flag set at construction; no method reads it back.
 */
package net.lornefen.qingse.model.event;

public class PerfectEvent {
    private boolean infoChanged;

    public PerfectEvent(boolean infoChanged) {
        this.infoChanged = infoChanged;
    }
}
