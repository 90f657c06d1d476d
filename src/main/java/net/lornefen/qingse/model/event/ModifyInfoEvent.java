/*
 * Carries one infoChanged flag, which is given at construction and can later be read or replaced
 * through its getter and setter.
 */
package net.lornefen.qingse.model.event;

public class ModifyInfoEvent {
    private boolean infoChanged;

    public ModifyInfoEvent(boolean infoChanged) {
        this.infoChanged = infoChanged;
    }

    public boolean getInfoChanged() {
        return infoChanged;
    }

    public void setInfoChanged(boolean infoChanged) {
        this.infoChanged = infoChanged;
    }
}
