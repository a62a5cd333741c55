/* Stand-in for the MATLAB Runtime's javabuilder, which runs the component's MATLAB code with GNU Octave. */
package com.mathworks.toolbox.javabuilder;

/**
 * The folder that a CTF is unpacked into.
 */
public class MWCtfExtractLocation
{
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir") + "/mcr_cache");

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
