/*
 * Holds area clusters and location fixes in two public lists that start null.
 */
package com.vp.speedalert;

import java.util.ArrayList;

class RouteLists {

    public ArrayList<AreaCluster> areas;
    public ArrayList<LocationFix> points;
}
