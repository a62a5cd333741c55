package test;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Provides access to MWMCR.newInstance, which requires this factory class
 * to be passed as its class argument.
 */
public class TestMCRFactory
{
    private static final String sComponentId = "test_921C67E2AEC32F7F149EB53A5D24D9CB";
    private static final String sComponentName = "test";
    
    /**
     * Defaults extract the CTF to the cache and read it through this class's class loader.
     */
    private static final MWComponentOptions sDefaultComponentOptions;
    static {
        sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(TestMCRFactory.class));    
    }
    
    // Do not instantiate this class
    private TestMCRFactory() { }

    /*
     * @param options caller-specified MWComponentOptions
     * @return MWMCR instance
     */
    public static MWMCR newInstance(final MWComponentOptions options)
            throws MWException
    {
        // ensure specifed options have required defaults
        // By default, the CTF source is a class loader source for this
        // class and the CTF archive is extracted to the cache.
        MWComponentOptions actualComponentOptions = options;
        // A null options argument fails here with NullPointerException.
        if (null == options.getCtfSource()) {
            // Must prevent specification of Null. In case of null CTF Source, use default CTF source
            actualComponentOptions = new MWComponentOptions(options);
            // The setter acts on a new MWComponentOptions, never on the caller's options object.
            actualComponentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(actualComponentOptions,
                                 TestMCRFactory.class,
                                 sComponentName,
                                 sComponentId,
                                 new int[]{8,5,0});
    }

    /**
     * @return MWMCR instance
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults always carry a CTF source, so the null-source replacement is not applied on
        // this path.
        return newInstance(sDefaultComponentOptions);
    }
}
