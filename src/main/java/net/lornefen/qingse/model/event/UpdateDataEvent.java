/*
 * Immutable: the flag is set once in the constructor and has no setter.
 */
package net.lornefen.qingse.model.event;

/**
 * Asks the index list to reload; only true triggers it.
 */
public class UpdateDataEvent {

    private boolean isUpdate;

    public UpdateDataEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
