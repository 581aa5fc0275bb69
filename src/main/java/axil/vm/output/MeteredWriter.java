/*
 * Forwards characters to a wrapped Writer, counting each one and raising a max-output-exceeded
 * error once the running total passes the limit.
 */
package axil.vm.output;

import axil.framework.Functions;

import java.io.IOException;
import java.io.Writer;

public class MeteredWriter extends Writer {

    private final Writer output;
    private final int max;
    private int actual;

    public MeteredWriter(Writer o, int limit) {
        output = o;
        max = limit;
        actual = 0;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        // The count grows before the check: with max 10 and 8 already written, a 3-char write
        // reaches 11 and throws, writing none of the 3.
        actual += len;
        if (actual > max)
            throw Functions.error(Functions.axil(), "max-output-exceeded", Functions.nv("max", max));
        output.write(cbuf, off, len);
    }

    @Override
    public void flush() throws IOException {
        output.flush();
    }

    @Override
    public void close() throws IOException {
        output.close();
    }
}
