/*
 * Checks the collection functions of the standard library on lists, dicts, ranges, sets, bags,
 * strings and host Java collections. Scripts run through the shared helpers, with eval giving the
 * value object so its type or Java intrinsic can be inspected. Tests cover each function's result,
 * one-based indexing and its error keys, nil keys, empty inputs, and that functions hand back new
 * values while their inputs stay as they were.
 */
package axil.stdlib;

import axil.api.AxilObject;
import axil.engine.AxilContext;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static axil.Scripts.eval;
import static axil.Scripts.key;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectionTest
{
	@Test
	public void collections()
	{
		assertEquals("1, 2, 3", run("list(1, 2, 3)"));
		assertEquals("a -> 1, b -> 2", run("dict(pair(\"a\", 1), pair(\"b\", 2))"));
		// A range includes its upper end: 5 is within 1 to 5.
		assertEquals("true", run("within(range(1, 5), 5)"));
		assertEquals("2", run("at(list(1, 2, 3), 2)"));
		assertEquals("1", run("at(dict(pair(\"a\", 1)), \"a\")"));
		assertEquals("1, 9", run("at-put(list(1, 2), 2, 9)"));
		assertEquals("a -> 1, b -> 2", run("at-put(dict(pair(\"a\", 1)), \"b\", 2)"));
		assertEquals("axc", run("at-put(\"abc\", 2, 'x')"));
		assertEquals("1, 2", run("put(list(1), 2)"));
		assertEquals("abc", run("put(\"ab\", \"c\")"));
		assertEquals("3", run("index-of(list(1, 2, 3), 3)"));
		// Slice bounds are one-based and inclusive: positions 2 to 3 of 1, 2, 3, 4 give 2, 3, and
		// 2 to 4 of hello give ell.
		assertEquals("2, 3", run("slice(list(1, 2, 3, 4), 2, 3)"));
		assertEquals("ell", run("slice(\"hello\", 2, 4)"));
		assertEquals("1, 2, 3", run("sort(list(3, 1, 2))"));
		// The comparator returns b - a, a negative, zero or positive number, so larger values come
		// first.
		assertEquals("3, 2, 1", run("sort(list(1, 3, 2), func(a, b, b - a))"));
		assertEquals("3, 2, 1", run("transpose(list(1, 2, 3))"));
		assertEquals("2, 4, 6", run("collect(list(1, 2, 3), func(x, x * 2))"));
		assertEquals("3, 4", run("select(list(1, 2, 3, 4), func(x, x > 2))"));
		assertEquals("2", run("count(list(1, 2, 3), func(x, x > 1))"));
		// each returns the last result of the function, 3 * 3 = 9.
		assertEquals("9", run("each(list(1, 2, 3), func(x, x * 3))"));
		assertEquals("6", run("inject(list(1, 2, 3), 0, func(sum, x, sum + x))"));
		assertEquals("true", run("all(list(1, 2), func(x, x > 0))"));
		assertEquals("true", run("any(list(1, 2), func(x, x > 1))"));
		assertEquals("true", run("none(list(1, 2), func(x, x > 5))"));
		// map groups elements under the result of the function, giving a dict keyed by false and
		// true.
		assertEquals("false -> 1, true -> 3", run("map(list(1, 2, 3), func(x, x > 1))"));
		// Over a dict, collect and select act on the values and keep the keys.
		assertEquals("a -> 10, b -> 20", run("collect(dict(pair(\"a\", 1), pair(\"b\", 2)), func(v, v * 10))"));
		assertEquals("b -> 2", run("select(dict(pair(\"a\", 1), pair(\"b\", 2)), func(v, v > 1))"));
		// Splitting the text as a set drops the repeated a, while a bag keeps it.
		assertEquals(2, size(eval("\"a, b, a\" as set")));
		assertEquals(3, size(eval("\"a, b, a\" as bag")));
	}

	/**
	 * Sets and bags, like lists, hand back a java.util.List as intrinsic here, so the cast counts
	 * members.
	 */
	private static int size(final AxilObject collection)
	{
		return ((List)collection.intrinsic()).size();
	}

	@Test
	public void collectAndSelectKeepTheKindOfCollection()
	{
		final AxilObject set = eval("collect(\"a, b\" as set, func(x, x & \"!\"))");
		assertEquals("set", set.type().identity());
		assertTrue(((List)set.intrinsic()).containsAll(List.of("a!", "b!")));
		final AxilObject bag = eval("select(\"a, b, a\" as bag, func(x, x = \"a\"))");
		assertEquals("bag", bag.type().identity());
		// The bag keeps both copies of a, in order.
		assertEquals(List.of("a", "a"), bag.intrinsic());
	}

	@Test
	public void hostCollections()
	{
		final Map<String,Object> prices = new LinkedHashMap<>();
		prices.put("tea", 3);
		prices.put("cake", 5);
		final AxilContext context = new AxilContext()
			.put("numbers", new ArrayList<>(List.of(3, 1, 2)))
			.put("fixed", List.of(4, 5))
			.put("tags", new HashSet<>(List.of("x", "y")))
			.put("prices", prices);
		assertEquals("1, 2, 3", eval("sort(numbers)", context).toString());
		assertEquals("list", eval("fixed", context).type().identity());
		assertEquals("9", eval("sum(fixed)", context).toString());
		assertEquals("set", eval("tags", context).type().identity());
		assertEquals("2", eval("count(tags, func(t, t <> \"z\"))", context).toString());
		assertEquals("5", eval("at(prices, \"cake\")", context).toString());
		// The LinkedHashMap keeps insertion order, so tea prints before cake.
		assertEquals("tea -> 3, cake -> 5", eval("prices", context).toString());
	}

	@Test
	public void nestedCollectionsStayWhole()
	{
		// Inner lists count as one element each and are not flattened: the slice 1 to 2 holds
		// list(1, 2) and 3.
		assertEquals("2", run("count(slice(list(list(1, 2), 3, list(4)), 1, 2), func(x, true))"));
		assertEquals("2", run("count(select(list(list(1, 2), list(3)), func(x, true)), func(x, true))"));
		assertEquals("2", run("count(collect(list(1, 2), func(x, list(x, x))), func(x, true))"));
		final AxilContext context = new AxilContext()
			.put("a", new HashSet<>(List.of(List.of(1, 2))))
			.put("b", new HashSet<>(List.of(List.of(1, 2))));
		// Two host sets holding equal lists compare equal.
		assertEquals("true", eval("a = b", context).toString());
	}

	@Test
	public void indexesStartAtOne()
	{
		assertEquals("nil", eval("at(list(1, 2, 3), 0)").type().identity());
		assertEquals("nil", eval("at(list(1, 2, 3), 4)").type().identity());
		// Putting past the end pads with nil, which prints as an empty place: position 3 is empty
		// before 9 at 4.
		assertEquals("1, 2, , 9", run("at-put(list(1, 2), 4, 9)"));
		assertEquals("index-out-of-bounds", key("slice(list(1, 2), 0)"));
		assertEquals("from-larger-than-to", key("slice(list(1, 2, 3), 3, 2)"));
		assertEquals("index-out-of-bounds", key("at-put(\"abc\", 4, 'x')"));
		assertEquals("cannot-slice-that", key("slice(range(1, 2), 1)"));
		assertEquals("nil", eval("index-of(list(1, 2), 5)").type().identity());
	}

	@Test
	public void nilKeys()
	{
		assertEquals("no-nil-keys", key("at-put(list(1), nil, 2)"));
		assertEquals("no-nil-keys", key("at-put(dict(pair(1, 2)), nil, 2)"));
		assertEquals("key-cannot-be-nil", key("pair(nil, 1)"));
		assertEquals("nil", eval("at(list(1), nil)").type().identity());
		assertEquals("wrong-object-type", key("dict(1)"));
	}

	@Test
	public void resultsAreNewAndImmutable()
	{
		// put and at-put return new lists and leave a as list(1).
		assertEquals("1", run("let(a, list(1), do(put(a, 2), at-put(a, 1, 5), a))"));
		assertEquals("a -> 1", run("let(d, dict(pair(\"a\", 1)), do(at-put(d, \"a\", 2), d))"));
		// With a repeated key the later pair wins.
		assertEquals("2", run("at(dict(pair(\"a\", 1), pair(\"a\", 2)), \"a\")"));
		assertEquals("1, 2, 3", run("let(a, list(3, 1, 2), do(sort(a), sort(a)))"));
		// sort returns a sorted copy; a is left as 3, 1, 2.
		assertEquals("3, 1, 2", run("let(a, list(3, 1, 2), do(sort(a), a))"));
		// A comparator must return a number; a boolean result is refused.
		assertEquals("bad-comparator", key("sort(list(1, 2), func(a, b, true))"));
	}

	@Test
	public void emptyInputs()
	{
		assertEquals("", run("list()"));
		// all over an empty list gives false, while none gives true.
		assertEquals("false", run("all(list(), func(x, true))"));
		assertEquals("true", run("none(list(), func(x, true))"));
		assertEquals("0", run("count(list(), func(x, true))"));
		assertEquals("7", run("inject(list(), 7, func(a, x, a + x))"));
		assertEquals("nil", eval("each(list(), func(x, x))").type().identity());
		assertEquals("", run("sort(list())"));
		assertEquals("nil", eval("map(nil, func(x, x))").type().identity());
	}
}
