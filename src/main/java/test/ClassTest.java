package test;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance registers itself in sInstances and leaves it on dispose, so disposeAllInstances
 * can reach every instance still alive.
 */
public class ClassTest extends MWComponentInstance<ClassTest>
{
    /**
     * Keep track of all instances of this class that are created
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * Signature of the operation function
     */
    private static final MWFunctionSignature sOperationSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "operation",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);

    /**
     * Internal constructor to create a new instance of the component
     * @param mcr MCR instance backing the component
     * @throws MWException An error has occurred during the function call
     */
    private ClassTest(MWMCR mcr) throws MWException
    {
        // The superclass runs first, so an instance whose super constructor throws is never added
        // to sInstances.
        super(mcr);
        // Add to list of instances
        synchronized(ClassTest.class) {
            // sInstances is a plain HashSet, so every add and remove holds the class lock to stay
            // consistent across threads.
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the ClassTest component.
     * @throws MWException An error has occurred during the function call.
     */
    public ClassTest() throws MWException {
        this(TestMCRFactory.newInstance());
    }

    //Extract component CTF to specified path
    private static MWComponentOptions
        getPathToComponentOptions(String path)
    {
        // The same path serves as both the extraction target and the directory the CTF is read
        // from.
        return new MWComponentOptions(
                new MWCtfExtractLocation(
                    path),
                new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the ClassTest component.
     * Passes arguments to MATLAB CompilerRuntime to configure ctfroot
     * @param path Path to extract ctf to
     * @throws MWException An error has occurred during the function call.
     */
    public ClassTest(String path) throws MWException {
        this(TestMCRFactory.newInstance(
            getPathToComponentOptions(path)));
    }
    
    /**
     * Constructs a new instance of the ClassTest component.
     * Passes arguments to MATLAB CompilerRuntime
     * @param options MWComponentOptions to pass to MCR
     * @throws MWException An error has occurred during the function call.
     */
    public ClassTest(MWComponentOptions options) throws MWException {
        this(TestMCRFactory.newInstance(options));
    }

    public void dispose() {
        try {
            super.dispose();
        } finally {
            // Removal sits in finally so the instance leaves the set even when super.dispose()
            // throws, rather than staying referenced there.
            synchronized(ClassTest.class) {
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Runs the operation function as a standalone program with the given arguments.
     */
    public static void main(String[] args)
    {
        try {
            // This MCR is separate from any ClassTest instance, so it is never tracked in
            // sInstances.
            MWMCR mcr = TestMCRFactory.newInstance();
            mcr.runMain( sOperationSignature, args );
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Disposes of all instances of ClassTest created so far.
     */
    public static void disposeAllInstances() {
        synchronized(ClassTest.class) {
            // Iterate over a copy of all known instances, since each dispose removes itself from
            // sInstances
            for (Disposable instance : sInstances.toArray(new Disposable[0])) {
                // Dispose
                instance.dispose();
            }
            // No more instances are alive
            sInstances.clear();
        }
    }
    
	/**
	 * Provides the interface for calling the <code>operation</code> 
	 * MATLAB function where the lhs arguments are type <code>Object</code>.
	 * 
	 * @param lhs Array of of MWArray output arguments. 
	 * @param rhs Array of of MWArray input arguments. 
	 * @throws MWException An error has occurred during the function call.
	 */ 
    public void operation(Object[] lhs, Object[] rhs) throws MWException
    {
        // rhs goes through unchanged; only the varargs overload applies getRhsCompat.
        // Arrays.asList is a fixed-size view backed by lhs, so outputs stored into the list land
        // in the caller's array.
        fMCR.invoke(Arrays.asList(lhs),
                    Arrays.asList(rhs),
                    sOperationSignature);
    }

	/**
	 * Provides the interface for calling the <code>operation</code> 
	 * MATLAB function where the lhs arguments are type <code>Object</code>.
	 * This method is a varargout version, which allows an arbitrary
	 * number of output arguments.
	 * 
	 * @param nargout Number of outputs to return.
	 * @return The outputs of the function call.
	 * @param rhs The inputs to the function.
	 * @throws MWException An error has occurred during the function call.
	 */  
    public Object[] operation(int nargout, Object... rhs) throws MWException
    {
        // One slot per requested output; nargout 0 returns an empty array and a negative nargout
        // throws NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        Object[] args = MWMCR.getRhsCompat(rhs, sOperationSignature);
        fMCR.invoke(Arrays.asList(lhs),
                    Arrays.asList(args),
                    sOperationSignature);
        // lhs holds the outputs because invoke wrote them through the Arrays.asList view.
        return lhs;
    }

    /**
     * Both lists are passed through as given, so outputs go into the caller's own lhs list.
     */
    public void operation(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs,
                    rhs,
                    sOperationSignature);
    }
}
