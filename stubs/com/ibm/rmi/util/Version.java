// Stand-in for the IBM ORB runtime's version class, which no registry serves:
// it reports a build level of its own and the major version of matching tools.
package com.ibm.rmi.util;

public class Version {
    public static String getBuildLevel() {
        return "stand-in" ;
    }

    public static short getVersionMajor() {
        return 6144 ;
    }
}
