package com.ibm.tools.rmic.iiop;

/**
 * Reports this compiler's build and checks whether the com.ibm.rmi.util runtime on the classpath
 * is present and matches its major version.
 */
public class Version {
    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";

    public static final String BUILD = getBuildId();

    /**
     * BUILD must stay declared above this line; it is not a compile-time constant, so declaring it
     * later would leave "null" in FULL.
     */
    public static final String FULL = PROJECT_NAME + " build " + BUILD;

    private static String runtimeBuildLevel;
    private static short runtimeVersionMajor = 0;

    // Major version of these tools; must match the runtime's to be compatible
    private static short toolsVersionMajor = 6144;

    private static String getBuildId() {
        return "orb80-20160715.00" ;
    } 

    static {
        // This block must stay below the field initializers, or the "= 0" initializer would
        // overwrite the loaded runtime major version.
        try {
            // Try pulling in the Version class from the com.ibm.rmi.util 
            // package.  If this class can't be found, then a null 
            // runtimeBuildLevel will be returned by getRuntimeBuildLevel.  
            //
            Class.forName("com.ibm.rmi.util.Version") ;
            
            // Get runtime/compiler build level
            //
            try {
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel() ;
            }
            catch (NoSuchMethodError ex) {
                // If the version of the runtime is not readable for some reason
                //
                runtimeBuildLevel = "unknown" ;
            }

            // Get runtime/compiler major version - so we know if they're compatible.
            //
            try {
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor() ;
            }
            catch (NoSuchMethodError ex) {
                // If the version of the runtime is too old, the major
                // version stays at 0
                //
            }

        }
        catch (ClassNotFoundException ex) {
            // If the com.ibm.rmi.util.Version class can't be loaded - set the
            // runtime build string to a null.
            //
            runtimeBuildLevel = null ;
        }
    }

    public static String asString() {
        return FULL;
    }

    public static String getBuildLevel() {
        return BUILD;
    }

    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    public static boolean runtimeIsLoadable() {
        // A runtime whose build level is unreadable still counts as loadable, because it reports
        // "unknown" rather than null.
        return runtimeBuildLevel != null ;
    }
    
    public static boolean runtimeAndToolsAreCompatible() {
        // A missing or too-old runtime leaves the major version at 0, so this returns false.
        return runtimeVersionMajor == toolsVersionMajor ;
    }
    
    public static short getVersionMajor() {
        return toolsVersionMajor ;
    }
    
    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor ;
    }
    
    public static void main(String[] args) {
        System.out.println(FULL);
    }
}
