/* Stand-in for the MATLAB Runtime's javabuilder, which runs the component's MATLAB code with GNU Octave. */
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
