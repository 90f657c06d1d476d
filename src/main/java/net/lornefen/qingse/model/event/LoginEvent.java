/*
 * Immutable event; the flag is fixed at construction, so a new event is posted for each change of
 * state.
 */
package net.lornefen.qingse.model.event;

/**
 * Posted on login (true) and logout (false).
 */
public class LoginEvent {

    private boolean isLogged;

    public LoginEvent(boolean isLogged) {
        this.isLogged = isLogged;
    }

    public boolean isLogged() {
        return isLogged;
    }
}
