/*
 * Checks the statistics and logic functions of the standard library: their results, when an exact
 * result stays a whole number, and what empty or single inputs give.
 */
package axil.stdlib;

import org.junit.Test;

import static axil.Scripts.eval;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;

public class StatisticsTest
{
	@Test
	public void statistics()
	{
		assertEquals("6", run("sum(1, 2, 3)"));
		assertEquals("2.5", run("average(list(1, 2, 3, 4))"));
		assertEquals("2", run("median(3, 1, 2)"));
		// Population variance: mean 2.5, squared deviations 2.25 and 2.25, average 2.25; its
		// square root prints as 1.50.
		assertEquals("2.25", run("variance(1, 4)"));
		assertEquals("1.50", run("std-dev(1, 4)"));
		assertEquals("2", run("most-common(2, 5, 5, 2)"));
		assertEquals("1", run("least-common(3, 1, 3, 2)"));
	}

	@Test
	public void resultsAreWholeWhenExact()
	{
		assertEquals("int", eval("average(1, 2, 3)").type().identity());
		assertEquals("decimal", eval("median(1, 2, 3, 4)").type().identity());
		assertEquals("int", eval("variance(2, 4)").type().identity());
		// Mean 2, squared deviations 1, 0 and 1 sum to 2, and 2 / 3 repeats, so it is cut to a
		// fixed number of digits and rounded at the end.
		assertEquals("0.666666666666666666666666666666667", run("variance(1, 2, 3)"));
		assertEquals("decimal", eval("sum(1, 2.5)").type().identity());
		assertEquals("true", run("most-common(1, 1.0, 2) == 1"));
	}

	@Test
	public void emptyAndSingleInputs()
	{
		assertEquals("0", run("sum(list())"));
		assertEquals("0", run("average(list())"));
		assertEquals("0", run("median(list())"));
		assertEquals("nil", eval("most-common(list())").type().identity());
		assertEquals("nil", eval("least-common()").type().identity());
		assertEquals("5", run("variance(5)"));
		assertEquals("a", run("sum(\"a\")"));
	}

	@Test
	public void logic()
	{
		// 1 and non-empty text count as true; nil and an empty list count as false.
		assertEquals("true", run("ands(true, 1, \"x\")"));
		assertEquals("false", run("ors(false, nil)"));
		assertEquals("true", run("nor(false, nil)"));
		assertEquals("false", run("ands()"));
		assertEquals("false", run("ands(true, list())"));
		assertEquals("true", run("ors(0, 1)"));
		assertEquals("false", run("nor()"));
	}
}
