/*
 * Carries an isSave flag given at construction, readable through isSave() and replaceable through
 * setSave; the field itself is package-private.
 */
package net.lornefen.qingse.model.event;

public class SystemEvent {

    boolean isSave;

    public SystemEvent(boolean isSaveAccount) {
        isSave = isSaveAccount;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }
}
