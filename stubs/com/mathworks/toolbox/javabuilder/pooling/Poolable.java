/* Stand-in for the MATLAB Runtime's javabuilder, which runs the component's MATLAB code with GNU Octave. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * A component view that can be exported with RMI.
 */
public interface Poolable extends Remote
{
}
