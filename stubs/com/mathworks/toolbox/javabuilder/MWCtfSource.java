/* Stand-in for the MATLAB Runtime's javabuilder, which runs the component's MATLAB code with GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Where a component's CTF archive is read from.
 */
public interface MWCtfSource
{
    /**
     * @param componentName name of the component, whose CTF is <componentName>.ctf
     * @throws MWException The CTF is missing.
     */
    InputStream open(String componentName) throws MWException;
}
