/*
 * Remote-facing, poolable contract exposing the varargs operation call and disposal, each able to
 * fail with RemoteException.
 */
package test;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface ClassTestRemote extends Poolable
{
	public Object[] operation(int nargout, Object... rhs) throws RemoteException;
	public void dispose() throws RemoteException;
}
