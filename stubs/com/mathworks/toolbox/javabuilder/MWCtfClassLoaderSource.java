/* Stand-in for the MATLAB Runtime's javabuilder, which runs the component's MATLAB code with GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads the CTF as the resource <name>.ctf beside a class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    public InputStream open(String componentName) throws MWException
    {
        InputStream in = fClass.getResourceAsStream(componentName + ".ctf");
        if (in == null)
            throw new MWException("No " + componentName + ".ctf beside " + fClass.getName());
        return in;
    }
}
