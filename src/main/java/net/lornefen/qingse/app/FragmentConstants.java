/*
 * Integer ids 101 to 104 that tag fragments, kept distinct so each can be identified.
 */
package net.lornefen.qingse.app;

public class FragmentConstants {

    /*定义MEMBER 下面的fragment标识*/
    public static final int FRAGMENT_INDEX = 101;
    public static final int FRAGMENT_CONTACTS = 102;
    public static final int FRAGMENT_FOLLOW = 103;
    public static final int FRAGMENT_PERSONAL = 104;

}
