/* Stand-in for the MATLAB Runtime's javabuilder, which runs the component's MATLAB code with GNU Octave. */
package com.mathworks.toolbox.javabuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF from the file <dir>/<name>.ctf.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    public InputStream open(String componentName) throws MWException
    {
        try {
            return new FileInputStream(fDirectory + "/" + componentName + ".ctf");
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }
}
