/*
 * Tests the tools' Version class in three cases: main prints the tools build banner; with the
 * runtime present, its build level is read and judged compatible; and when the runtime classes
 * cannot be loaded, both checks report false. The last test defines a second copy of Version
 * through a loader that hides every com.ibm.rmi class, so its static checks run without the
 * runtime.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class VersionTest {
    @Test
    public void mainPrintsToolsVersion() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush pushes printed text into the buffer before it is compared.
        System.setOut(new PrintStream(out, true));
        try {
            Version.main(new String[0]);
        } finally {
            // Restoring in finally keeps a throwing main from leaving System.out redirected for
            // later tests.
            System.setOut(old);
        }
        assertEquals("IBM Compiler for RMI over IIOP build orb80-20160715.00" + System.lineSeparator(), out.toString());
    }

    @Test
    public void loadedRuntimeIsReadAndCompatible() {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    public void missingRuntimeIsNotLoadableNorCompatible() throws Exception {
        ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.ibm.rmi.")) throw new ClassNotFoundException(name);
                // Only Version is defined here; so its runtime references resolve through this
                // loader and hit the exception above.
                if (!name.equals(Version.class.getName())) return super.loadClass(name, resolve);
                try {
                    byte[] b = getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
                    return defineClass(name, b, 0, b.length);
                } catch (java.io.IOException ex) {
                    throw new ClassNotFoundException(name, ex);
                }
            }
        };
        Class<?> fresh = loader.loadClass(Version.class.getName());
        // Reflection is needed because fresh is a distinct Class from the compiled-against
        // Version; invoke returns a boxed Boolean.
        assertEquals(false, fresh.getMethod("runtimeIsLoadable").invoke(null));
        assertEquals(false, fresh.getMethod("runtimeAndToolsAreCompatible").invoke(null));
    }
}
