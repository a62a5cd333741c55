/* Stand-in for the MATLAB Runtime's javabuilder, which runs the component's MATLAB code with GNU Octave. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A component's unpacked CTF; each call runs its function in a new octave-cli.
 */
public class MWMCR
{
    private final File fDirectory;
    private boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    /**
     * Unpacks the CTF from the options' source into <extract location>/<id>.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> factory, String name,
                                    String id, int[] version) throws MWException
    {
        File directory = new File(options.getExtractLocation().getPath(), id);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(directory, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(directory);
    }

    public static Object[] getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return rhs;
    }

    /**
     * Calls the function with rhs as inputs and stores its lhs.size() outputs into lhs.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("The component has been disposed");
        if ((rhs.size() > signature.fMaxInputs && !signature.fHasVarargin)
            || (lhs.size() > signature.fMaxOutputs && !signature.fHasVarargout))
            throw new MWException("Too many arguments for " + signature.fName);
        StringJoiner inputs = new StringJoiner(", ", signature.fName + "(", ")");
        for (Object input : rhs)
            inputs.add(literal(input));
        File outputs = null;
        File errors = null;
        try {
            outputs = File.createTempFile("mcr", ".out");
            errors = File.createTempFile("mcr", ".err");
            String script = inputs + ";";
            if (!lhs.isEmpty())
                script = "o = cell(1, " + lhs.size() + "); [o{:}] = " + script
                    + " f = fopen('" + outputs + "', 'w');"
                    + " for i = 1:numel(o) fprintf(f, '%s\\n', mat2str(o{i}, 17)); end; fclose(f);";
            Process octave = new ProcessBuilder("octave-cli", "-q", "--norc", "--eval", script)
                .directory(fDirectory).redirectError(errors).start();
            octave.getInputStream().transferTo(System.out);
            if (octave.waitFor() != 0)
                throw new MWException(Files.readString(errors.toPath()).trim());
            List<String> lines = Files.readAllLines(outputs.toPath());
            // Outputs are stored here only as Double or double[][] parsed from mat2str text,
            // unlike the MATLAB Runtime, whose outputs are MWArray objects that can also hold
            // char, logical, cell and struct data.
            for (int i = 0; i < lhs.size(); i++)
                lhs.set(i, parse(lines.get(i)));
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        } finally {
            if (outputs != null)
                outputs.delete();
            if (errors != null)
                errors.delete();
        }
    }

    /**
     * Runs the function as a standalone program: args are its char inputs, and it has no output.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList((Object[]) args), signature);
    }

    public void dispose()
    {
        fDisposed = true;
    }

    // A Java input as an Octave literal: a String as char, an array as a matrix
    private static String literal(Object input)
    {
        if (input instanceof String)
            return "'" + ((String) input).replace("'", "''") + "'";
        if (input == null || !input.getClass().isArray())
            return String.valueOf(input).replace("Infinity", "Inf");
        StringJoiner elements =
            new StringJoiner(input.getClass().getComponentType().isArray() ? "; " : ", ", "[", "]");
        for (int i = 0; i < Array.getLength(input); i++)
            elements.add(literal(Array.get(input, i)));
        return elements.toString();
    }

    // An output written by mat2str: a scalar as Double, a matrix as double[][]
    private static Object parse(String text)
    {
        if (!text.startsWith("["))
            return number(text);
        String[] rows = text.substring(1, text.length() - 1).split(";");
        double[][] matrix = new double[rows.length][];
        for (int i = 0; i < rows.length; i++)
            matrix[i] = Arrays.stream(rows[i].trim().split(" +")).mapToDouble(MWMCR::number).toArray();
        return matrix;
    }

    private static double number(String text)
    {
        return Double.parseDouble(text.replace("Inf", "Infinity"));
    }
}
