/*
 * Static cache of one target block position and dimension string; set overwrites all four fields
 * together, and CompassItemMixin reads them.
 */
package org.torsarel.manhunt.data;

public class ClientStatsData {
    public static int x, y, z;
    public static String dimension;

    public static void set(int _x, int _y, int _z, String _dimension) {
        x = _x;
        y = _y;
        z = _z;
        dimension = _dimension;
    }
}
