/*
 * Runs the compiler end to end through the Scripts helpers. It covers precedence and comparisons,
 * mixed-kind arithmetic, compile errors with their keys and lines, scoping constructs, arity,
 * reflection, and the references a script reports. Most checks compare either the printed result
 * or the message key of the error raised.
 */
package axil.compiler;

import axil.api.Axil;
import axil.engine.AxilContext;
import axil.framework.error.CompilationException;
import org.junit.Test;

import java.util.List;

import static axil.Scripts.eval;
import static axil.Scripts.fails;
import static axil.Scripts.key;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;

public class CompilerTest
{
	@Test
	public void operators()
	{
		assertEquals("8", run("2 * 3 + 1"));
		assertEquals("11", run("10 - 2 - 3"));
		assertEquals("9", run("(1 + 2) * 3"));
		// Two ints that do not divide evenly give a wider kind: 7 / 2 prints 3.5 rather than 3.
		assertEquals("3.5", run("7 / 2"));
		// = compares values across kinds, as Num.equalTo does, while == does not count 1 and 1.0
		// as equal.
		assertEquals("true", run("1 = 1.0"));
		assertEquals("false", run("1 == 1.0"));
		assertEquals("true", run("2 ≤ 2"));
		assertEquals("true", run("3 ≠ 4"));
		assertEquals("true", run("1 < 2"));
		assertEquals("true", run("2 > 1"));
		assertEquals("false", run("2 >= 3"));
		assertEquals("true", run("1 <> 2"));
		assertEquals("true", run("1 =/= 1.0"));
		assertEquals("true", run("1 =?= 1.0"));
		assertEquals("1, 2, 3", run("list(1, 2) & list(3)"));
		assertEquals("ab", run("\"a\" & \"b\""));
		assertEquals("false", run("true and false"));
		assertEquals("true", run("false or true"));
	}

	@Test
	public void mixedArithmeticTakesTheWiderKind()
	{
		// Fractions stay exact: 2/4 + 3/4 = 5/4, not 1.25.
		assertEquals("5/4", run("1/2 + 3/4"));
		// A fraction and a decimal meet at the wider decimal kind: 0.25 + 1.5 = 1.75.
		assertEquals("1.75", run("1/4 + 1.5"));
		assertEquals("decimal", eval("1/4 + 1.5").type().identity());
		assertEquals("float", eval("1 + 0.5fp").type().identity());
		// An exact quotient of ints stays an int.
		assertEquals("2", run("6 / 3"));
		assertEquals("int", eval("6 / 3").type().identity());
		// A quotient that never ends is rounded to a fixed number of digits.
		assertEquals("0.3333333333333333333333333333333333", run("1 / 3"));
		// One past the largest long does not wrap to a negative number; the sum prints exactly.
		assertEquals("9223372036854775808", run("9223372036854775807 + 1"));
		assertEquals("divide-by-zero", key("1 / 0"));
		assertEquals("divide-by-zero", key("1/0 + 1"));
		// Reads as -1 - 1/2, that is -2/2 - 1/2 = -3/2.
		assertEquals("-3/2", run("-1-1/2"));
		// & concatenates text, but + with a string is a type error.
		assertEquals("wrong-type", key("1 + \"a\""));
	}

	@Test
	public void compileErrorsNameTheFaultAndLine()
	{
		assertEquals("unexpected-eof", key("1 +"));
		assertEquals("no-such-function", key("foo(1)"));
		assertEquals("invalid-arg-count", key("if(1)"));
		assertEquals("undefined-identifier", key("y + 1"));
		assertEquals("unterminated-string", key("\"abc"));
		// The comma check fires before the unknown name f is looked up.
		assertEquals("comma-whitespace", key("f(\"a\",\"b\")"));
		assertEquals("empty-expression", key("()"));
		assertEquals("expecting-close", key("(1 2)"));
		assertEquals("syntax-error", key("1 2"));
		assertEquals("expecting-function-terminator", key("list(1 2)"));
		assertEquals("invalid-operator", key("1 +* 2"));

		final CompilationException e = fails(CompilationException.class, "list(1,\n  foo(2))");
		assertEquals("no-such-function", e.message().key());
		// Lines count from 1, and foo(2) is on the second.
		assertEquals(2, e.line());
		// The script name is the one passed to compile, which Scripts.eval sets to test.
		assertEquals("test", e.script());
		assertEquals(3, fails(CompilationException.class, "1 +\n\n  if(1)").line());
	}

	@Test
	public void scopedConstructs()
	{
		assertEquals("4", run("let(x, 2, x * x)"));
		assertEquals("3", run("with(val(a, 1), val(b, 2), a + b)"));
		assertEquals("no", run("if(1 > 2, \"yes\", \"no\")"));
		assertEquals("2", run("case(of(false, 1), of(true, 2), else(3))"));
		assertEquals("two", run("switch(2, when(1, \"one\"), when(2, \"two\"), \"other\")"));
		assertEquals("3", run("do(1, 2, 3)"));
		// func builds a callable with parameters a and b; call applies it to 3 and 4.
		assertEquals("12", run("call(func(a, b, a * b), 3, 4)"));
		// quote yields code as a value, which call then runs.
		assertEquals("3", run("call(quote(1 + 2))"));
		assertEquals("duplicate-ident", key("func(a, a, a * 2)"));
		// Reusing a name in a nested let is refused at compile time.
		fails(CompilationException.class, "let(x, 1, let(x, 2, x))");
	}

	@Test
	public void constructsPickTheirBranch()
	{
		assertEquals("nil", eval("if(false, 1)").type().identity());
		assertEquals("3", run("case(of(false, 1), 3)"));
		assertEquals("other", run("switch(5, when(1, \"one\"), \"other\")"));
		// With no default and no matching when, the switch fails.
		assertEquals("switch-fall-through", key("switch(5, when(1, \"one\"))"));
		assertEquals("expecting-of-else", key("case(1, of(true, 2))"));
		assertEquals("expecting-of-when", key("switch(1, 2, when(1, 3))"));
		assertEquals("nil", eval("do()").type().identity());
		// An if evaluates only the branch it takes.
		assertEquals("1", run("if(true, 1, 1 / 0)"));
		// A let's value cannot see its own name; the body sees the nearest one.
		assertEquals("5", run("let(x, 2, let(y, x + 3, y))"));
	}

	@Test
	public void scopeInjectionChecksEachName()
	{
		assertEquals("invalid-scope-var", key("let(a.b, 1, 2)"));
		assertEquals("expecting-ident", key("let(1, 2, 3)"));
		assertEquals("expecting-var-decl", key("with(1, 2)"));
		assertEquals("expecting-val", key("with(list(a), a)"));
		assertEquals("invalid-arg-count", key("with(1)"));
		assertEquals("duplicate-ident", key("with(val(a, 1), val(a, 2), a)"));
		// A let's name is not visible once the let ends.
		assertEquals("undefined-identifier", key("do(let(x, 1, x), x)"));
	}

	@Test
	public void callsCheckTheirArity()
	{
		assertEquals("invalid-arg-count", key("pair(1, 2, 3)"));
		// With no pad character given, pad-right pads with spaces to length 3.
		assertEquals("a  ", run("pad-right(\"a\", 3)"));
		// sum of no values is zero rather than an arity error.
		assertEquals("0", run("sum()"));
	}

	@Test
	public void reflection()
	{
		assertEquals("true", run("type?(\"list\")"));
		assertEquals("false", run("type?(\"nothing\")"));
		// The optional third argument is the pad character; without it, spaces are used.
		assertEquals("007", run("call(lookup-func(\"pad-left\"), \"7\", 3, '0')"));
		assertEquals("  7", run("call(lookup-func(\"pad-left\"), \"7\", 3)"));
		assertEquals("6", run("call(lookup-func(\"sum\"), 1, 2, 3)"));
		// An unknown name gives nil, not an error.
		assertEquals("nil", eval("lookup-func(\"nothing\")").type().identity());
		assertEquals("not-callable", key("call(1)"));
	}

	@Test
	public void references()
	{
		final AxilContext context = new AxilContext().put("price", 2).put("quantity", 3).put("order", new Object());
		// Context names come back in source order.
		assertEquals(List.of("price", "quantity"), Axil.instance().compile("test", "price * quantity", context).references());
		// A use call adds its root, then each path under it: lines, then the list's steps customer
		// and customer.name in turn.
		assertEquals(List.of("order", "order.lines", "order.customer", "order.customer.name"),
			Axil.instance().compile("test", "use(order, \"lines\", list(\"customer\", \"name\"))", context).references());
		// The root may also be given as a string.
		assertEquals(List.of("order", "order.lines"), Axil.instance().compile("test", "use(\"order\", \"lines\")", context).references());
	}

	@Test
	public void useTakesOnlyNamesAndStrings()
	{
		final AxilContext context = new AxilContext().put("order", new Object());
		// After the root, use takes only strings or lists of at least two strings, and the root
		// must be a name or a string.
		assertEquals("malformed-use-argument", fails(CompilationException.class, "use(order, 5)", context).message().key());
		assertEquals("malformed-use-argument", fails(CompilationException.class, "use(order, list(\"a\", 1))", context).message().key());
		assertEquals("use-list-too-small", fails(CompilationException.class, "use(order, list(\"a\"))", context).message().key());
		assertEquals("malformed-use-root", fails(CompilationException.class, "use(1 + 2, \"a\")", context).message().key());
	}
}
