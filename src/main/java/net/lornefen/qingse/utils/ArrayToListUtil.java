/*
 * Converts an int array to a list of its decimal strings, keeping order; {3, -1} gives ["3",
 * "-1"].
 */
package net.lornefen.qingse.utils;

import java.util.ArrayList;
import java.util.List;

public class ArrayToListUtil {
    public static List<String> intArrayToList(int[] integers) {
        List<String> list = new ArrayList<>(integers.length);
        for (int i : integers) {
            list.add("" + i);
        }
        return list;
    }
}
