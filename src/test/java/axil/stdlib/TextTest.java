/*
 * Checks the text functions of the standard library, how the character tests treat empty, signed,
 * spaced and non-text input, and how masks, padding, splitting and replacing behave at their
 * edges.
 */
package axil.stdlib;

import org.junit.Test;

import static axil.Scripts.eval;
import static axil.Scripts.key;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;

public class TextTest
{
	@Test
	public void text()
	{
		assertEquals("1a", run("string(1, \"a\")"));
		assertEquals("3.14159", run("format(3.14159)"));
		assertEquals("3.14", run("format(3.14159, \"%.2f\")"));
		assertEquals("true", run("format(true)"));
		assertEquals("abc", run("lowercase(\"ABC\")"));
		assertEquals("true", run("lowercase?(\"abc\")"));
		assertEquals("true", run("digit?(\"123\")"));
		assertEquals("true", run("letter?(\"ab\")"));
		// The mask 00a accepts 12a, while 90a rejects 02a, a shorter text does not fit a longer
		// mask, and z is not a mask character.
		assertEquals("true", run("matches(\"12a\", \"00a\")"));
		assertEquals("007", run("pad-left(\"7\", 3, '0')"));
		assertEquals("700", run("pad-right(\"7\", 3, '0')"));
		assertEquals("ababab", run("repeat(\"ab\", 3)"));
		assertEquals("a-b", run("replace(\"aXb\", \"X\", \"-\")"));
		// Each character of the separator argument splits, so comma and space both cut a,b c into
		// three pieces.
		assertEquals("a, b, c", run("split(\"a,b c\", \", \")"));
	}

	@Test
	public void characterTestsRejectWhatIsNotText()
	{
		assertEquals("false", run("digit?(\"\")"));
		assertEquals("false", run("digit?(\"-1\")"));
		assertEquals("true", run("digit?('7')"));
		assertEquals("false", run("letter?(\"ab c\")"));
		assertEquals("false", run("lowercase?(\"abc1\")"));
		assertEquals("false", run("lowercase?(nil)"));
		assertEquals("expecting-text", key("letter?(1)"));
		assertEquals("expecting-text", key("digit?(list(1))"));
	}

	@Test
	public void masksAndPadding()
	{
		assertEquals("false", run("matches(\"02a\", \"90a\")"));
		assertEquals("false", run("matches(\"12\", \"000\")"));
		assertEquals("invalid-mask-char", key("matches(\"ab\", \"zz\")"));
		// Padding never shortens: a text longer than the width stays whole.
		assertEquals("12345", run("pad-left(\"12345\", 3)"));
		// Empty pieces are dropped, so a,,b gives only a and b.
		assertEquals("a, b", run("split(\"a,,b\", \",\")"));
		// The search text is taken literally, so a dot matches only a dot.
		assertEquals("a-b", run("replace(\"a.b\", \".\", \"-\")"));
		assertEquals("nil", eval("lowercase(nil)").type().identity());
		assertEquals("", run("format(nil)"));
	}
}
