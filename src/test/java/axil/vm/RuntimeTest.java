/*
 * Checks how evaluation failures surface and how output is limited: error keys, the stack of the
 * failing call, the MeteredWriter budget, the max-output setting applied to repeat, and that a new
 * stack frame starts with the values it is given. Tests that call configure rely on the @After
 * method to restore settings.
 */
package axil.vm;

import axil.api.AxilObject;
import axil.api.error.AxilException;
import axil.framework.error.EvaluationException;
import axil.stdlib.numbers.type.Int;
import axil.vm.output.MeteredWriter;
import axil.vm.stack.StackFrame;
import org.junit.After;
import org.junit.Test;

import java.io.StringWriter;

import static axil.Scripts.configure;
import static axil.Scripts.fails;
import static axil.Scripts.key;
import static axil.Scripts.restore;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RuntimeTest
{
	@After
	public void active()
	{
		restore();
	}

	@Test
	public void runtimeErrors()
	{
		assertEquals("no-nil-keys", fails(AxilException.class, "at-put(list(1), nil, 2)").message().key());

		final EvaluationException e = fails(EvaluationException.class, "list(1,\n  collect(list(2, 0),\n    func(x, 10 / x)))");
		assertEquals("divide-by-zero", e.message().key());
		final String frame = e.stack().get(e.stack().size() - 1).describe();
		assertEquals("test, line 2", frame);
		assertTrue(e.getMessage().contains("at test, line 2"));
	}

	@Test
	public void faultsWithoutAMessageBecomeAGenericRuntimeError()
	{
		final EvaluationException e = fails(EvaluationException.class, "collect(list(1), func(x, x < \"a\"))");
		assertEquals("order-comparison", e.message().key());
		assertEquals("generic-runtime-error", fails(EvaluationException.class, "collect(list(1), func(x, pair(1, 2) = x))").message().key());
	}

	@Test
	public void meteredWriterRefusesOutputPastItsLimit() throws Exception
	{
		final StringWriter out = new StringWriter();
		// With a limit of 5, abc uses 3 and def would reach 6, so def is refused whole and out
		// keeps only abc.
		final MeteredWriter writer = new MeteredWriter(out, 5);
		writer.write("abc");
		try
		{
			writer.write("def");
			throw new AssertionError("expected max-output-exceeded");
		}
		catch(final AxilException e)
		{
			assertEquals("max-output-exceeded", e.message().key());
		}
		assertEquals("abc", out.toString());
	}

	@Test
	public void repeatIsRefusedPastMaxOutput() throws Exception
	{
		configure("max-output=10");
		// Three copies of ab make 6 characters, within 10, while six copies make 12 and are
		// refused.
		assertEquals("ababab", run("repeat(\"ab\", 3)"));
		assertEquals("max-output-exceeded", key("repeat(\"ab\", 6)"));
		// 4 * 1073741824 is 2^32 characters, past the int range, and is still refused.
		assertEquals("max-output-exceeded", key("repeat(\"abcd\", 1073741824)"));
		// A negative count gives empty text.
		assertEquals("", run("repeat(\"ab\", -1)"));
	}

	@Test
	public void aFrameStartsWithTheValuesItIsGiven()
	{
		final AxilObject[] values = { Int.from(1), Int.from(2) };
		assertEquals("2", StackFrame.create(StackFrame.root, null, new int[] { 7, 8 }, values).id(8).toString());
		assertEquals("1", StackFrame.create(StackFrame.root, null, new int[] { 7 }, values).a().toString());
	}
}
