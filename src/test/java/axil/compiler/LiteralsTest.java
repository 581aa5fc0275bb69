/*
 * Checks how script source text becomes literal values through the shared Scripts helpers. run
 * returns the printed result, eval returns the value object so its type or intrinsic can be read,
 * and key returns the message key of the error raised. One test walks each literal form once; the
 * others pin the kind each number gets, the error keys for malformed numbers, dates, times,
 * strings and characters, and how a comma reads.
 */
package axil.compiler;

import org.junit.Test;

import static axil.Scripts.eval;
import static axil.Scripts.key;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;

public class LiteralsTest
{
	@Test
	public void everyLiteralSpecies()
	{
		assertEquals("42", run("42"));
		assertEquals("1234567", run("1,234,567"));
		assertEquals("31", run("0x1F"));
		assertEquals("3.25", run("3.25"));
		assertEquals("3/4", run("3/4"));
		// A whole part, a dash and a fraction make a mixed number: 1 + 1/2 prints as 3/2.
		assertEquals("3/2", run("1-1/2"));
		assertEquals("25%", run("25%"));
		// The percent literal prints as written but holds the ratio, 25 / 100 = 0.25.
		assertEquals("0.25", eval("25%").intrinsic().toString());
		assertEquals("2.5", run("2.5fp"));
		assertEquals("a\tb", run("\"a\\tb\""));
		assertEquals("x", run("'x'"));
		assertEquals("\t", run("'tab'"));
		assertEquals("A", run("'U+0041'"));
		assertEquals("true", run("true"));
		assertEquals("nil", eval("nil").type().identity());
		assertEquals("12/25/2026", run("12/25/2026"));
		// Times take am or pm; 7 pm is 7 + 12 = 19 on the 24-hour clock.
		assertEquals("19:30", run("7:30pm"));
		assertEquals("$5.00", run("$5"));
		assertEquals("$5.25", run("$5.25"));
		assertEquals("€3.00", run("€3"));
		// A dash suffix names the currency, so a dollar amount marked -EUR prints in euros.
		assertEquals("€5.00", run("$5-EUR"));
		assertEquals("1", run("1 ; a comment"));
		assertEquals("5", run("# a first line\n5"));
	}

	@Test
	public void numbersTakeTheirKind()
	{
		assertEquals("int", eval("0x1F").type().identity());
		assertEquals("32", run("0x1F + 1"));
		assertEquals("31, 2", run("list(0x1F, 2)"));
		// 12345678901 lies above 2147483647, the largest Java int, yet still types as int.
		assertEquals("int", eval("12345678901").type().identity());
		assertEquals("decimal", eval("3.25").type().identity());
		assertEquals("fraction", eval("1-1/2").type().identity());
		assertEquals("float", eval("2.5fp").type().identity());
		assertEquals("-7", run("-7"));
		assertEquals("-0.5", run("-0.5"));
		assertEquals("0", run("0"));
	}

	@Test
	public void malformedNumbersAreRejected()
	{
		assertEquals("expecting-numeric", key("1."));
		assertEquals("too-many-commas", key("1,2,3"));
		assertEquals("expecting-numeric", key("-0"));
		// A dash after a zero starts a suffix, as after any other number.
		assertEquals("unknown-unit", key("0-5"));
		assertEquals("invalid-time-literal", key("012"));
		assertEquals("syntax-near", key("0x1G"));
		// Here the denominator 9999999999, above the Java int range, is refused, unlike a plain
		// whole number of that size.
		assertEquals("invalid-integer", key("1-1/9999999999"));
	}

	@Test
	public void malformedDatesAndTimesAreRejected()
	{
		assertEquals("invalid-date-literal", key("2/30/2026"));
		assertEquals("invalid-hours", key("25:00"));
		assertEquals("invalid-time", key("7:60"));
		assertEquals("invalid-time", key("7:30px"));
	}

	@Test
	public void stringsHaveEscapesAndJoinLines()
	{
		assertEquals("say \"hi\"\\", run("\"say \\\"hi\\\"\\\\\""));
		assertEquals("A\n", run("\"\\U+0041\\n\""));
		// A line break inside a string, with the spaces around it, collapses to one space.
		assertEquals("one two", run("\"one   \r\n     two\""));
		assertEquals("expecting-escape", key("\"a\\q\""));
		assertEquals("embedded-tab", key("\"a\tb\""));
		assertEquals("embedded-control", key("\"a\nb\""));
		assertEquals("expecting-hex-digit", key("\"\\U+00G1\""));
	}

	@Test
	public void charactersHaveWordsAndEscapes()
	{
		assertEquals("\n", run("'\\n'"));
		assertEquals("'", run("'\\''"));
		assertEquals("\n", run("'NEWLINE'"));
		assertEquals("U", run("'U'"));
		assertEquals("invalid-char-keyword", key("'abc'"));
		assertEquals("unexpected-eof", key("'x"));
	}

	@Test
	public void aCommaMustBeFollowedBySpace()
	{
		assertEquals("a, b", run("list(\"a\", \"b\")"));
		// Between digits a comma groups thousands instead.
		assertEquals("12", run("list(1,2)"));
	}
}
