/*
 * Tests the ClassTest component through each of its constructors, calling operation with argument
 * arrays or lists and checking the values it returns before disposing it. Further tests check what
 * main prints, that disposed instances throw MWException, and that surplus inputs are refused.
 */
package test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassTestTest
{
    /**
     * Gives each test a new empty folder, deleted after the test, which serves as the CTF folder
     * or the extract location.
     */
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Test
    public void defaultConstructorCallsOperation() throws Exception {
        ClassTest component = new ClassTest();
        assertArrayEquals(new Object[] {5.0}, component.operation(1, 2.0, 3.0));
        component.dispose();
    }

    @Test
    public void pathConstructorReadsCtfFromFolder() throws Exception {
        Path dir = fFolder.getRoot().toPath();
        // The CTF resource beside TestMCRFactory is copied into the folder, so the path
        // constructor finds a test.ctf there.
        try (InputStream ctf = TestMCRFactory.class.getResourceAsStream("test.ctf")) {
            Files.copy(ctf, dir.resolve("test.ctf"));
        }
        ClassTest component = new ClassTest(dir.toString());
        Object[] lhs = new Object[1];
        // The one-slot lhs array is filled in place; inputs {{1,2},{3,4}} and 10.0 must give
        // {{11,12},{13,14}}.
        component.operation(lhs, new Object[] {new double[][] {{1, 2}, {3, 4}}, 10.0});
        assertArrayEquals(new double[][] {{11, 12}, {13, 14}}, (double[][]) lhs[0]);
        // Checks that the CTF was unpacked into a subfolder of the given folder.
        assertTrue(Files.exists(dir.resolve("test_921C67E2AEC32F7F149EB53A5D24D9CB/operation.m")));
        component.dispose();
    }

    @Test
    public void nullCtfSourceFallsBackToClassPath() throws Exception {
        MWComponentOptions options = new MWComponentOptions(
            new MWCtfExtractLocation(fFolder.getRoot().getPath()), null);
        ClassTest component = new ClassTest(options);
        List<Object> lhs = new ArrayList<Object>(Arrays.asList((Object) null));
        component.operation(lhs, Arrays.asList(1.0, 2.0));
        assertEquals(3.0, lhs.get(0));
        // The caller's options must still have no CTF source after the component is built from
        // them.
        assertNull(options.getCtfSource());
        component.dispose();
    }

    @Test
    public void mainPrintsResult() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is restored in finally, so a failing main cannot leave later tests writing
        // into the buffer.
        PrintStream previous = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            ClassTest.main(new String[] {"2", "3"});
        } finally {
            System.setOut(previous);
        }
        assertTrue(out.toString(), out.toString().contains("result = 5"));
    }

    @Test
    public void disposedInstancesRefuseCalls() throws Exception {
        ClassTest disposed = new ClassTest();
        disposed.dispose();
        assertThrows(MWException.class, () -> disposed.operation(1, 1.0, 2.0));
        ClassTest first = new ClassTest();
        ClassTest second = new ClassTest();
        // Disposes both live instances at once; each must then refuse calls like an instance
        // disposed on its own.
        ClassTest.disposeAllInstances();
        assertThrows(MWException.class, () -> first.operation(1, 1.0, 2.0));
        assertThrows(MWException.class, () -> second.operation(1, 1.0, 2.0));
    }

    @Test
    public void tooManyInputsFail() throws Exception {
        ClassTest component = new ClassTest();
        // Three inputs are more than operation accepts, so the call must fail rather than run.
        assertThrows(MWException.class, () -> component.operation(1, 1.0, 2.0, 3.0));
        component.dispose();
    }
}
