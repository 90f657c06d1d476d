/*
 * Holds custom permission names as string constants, each prefixed with the app's package so the
 * names stay unique to this app.
 */
package net.lornefen.qingse;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "net.lornefen.qingse.permission.C2D_MESSAGE";
    public static final String MESSAGE = "net.lornefen.qingse.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "net.lornefen.qingse.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "net.lornefen.qingse.permission.RECEIVE_MSG";
  }
}
