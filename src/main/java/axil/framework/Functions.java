/*
 * Static helpers shared across the library. They build the two kinds of failure: internal faults
 * as IllegalStateException, and script faults as AxilException carrying a namespaced Message. They
 * also turn host Java values into Axil values, cast values with a wrong-type error on mismatch,
 * format text, and hand out compile-time ids. The only shared state is the root "axil" namespace,
 * whose templates load on first use, and a process-wide atomic id counter. If a key has no
 * template, its message falls back to the key followed by its name-values.
 */
package axil.framework;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Persona;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.error.AxilException;
import axil.engine.Config;
import axil.engine.Repository;
import axil.engine.function.Func;
import axil.engine.function.Functor;
import axil.etc.NameValue;
import axil.framework.collection.Pair;
import axil.framework.collection.SingletonIterator;
import axil.framework.localization.Locality;
import axil.framework.localization.Message;
import axil.framework.localization.Namespace;
import axil.framework.type.AbstractType;
import axil.framework.type.AxilShell;
import axil.stdlib.core.type.Bool;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Num;
import axil.stdlib.text.type.Char;
import axil.stdlib.text.type.Str;
import axil.vm.opcode.Opcode;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The helpers that the whole library shares.
 */
public final class Functions
{
	/**
	 * One shared instance, so its message templates are read only once; every error raised in this
	 * class uses it.
	 */
	private static final Namespace root = new Namespace("axil");
	/**
	 * Backs nextID; incrementAndGet makes the first id 1 and keeps ids distinct across threads.
	 */
	private static final AtomicInteger ids = new AtomicInteger();

	private Functions()
	{
	}

	//==================================================================================================================
	//  Errors
	//==================================================================================================================

	/**
	 * An internal fault: something the library itself got wrong, not the script.
	 */
	public static RuntimeException abort(final String message, final NameValue... nvs)
	{
		// Name-values are added only when given: a space, then the bracketed list that
		// Arrays.toString makes of them.
		return new IllegalStateException(nvs.length == 0 ? message : message + ' ' + Arrays.toString(nvs));
	}
	public static RuntimeException abort(final Throwable cause)
	{
		// The cause's message, which may be null, becomes this message, and the cause is kept for
		// its stack trace.
		return new IllegalStateException(cause.getMessage(), cause);
	}
	/**
	 * A fault of the script, named by its key in the namespace.
	 */
	public static RuntimeException error(final Namespace ns, final String key, final NameValue... nvs)
	{
		// Returned rather than thrown, like abort, so call sites write throw error(...) and the
		// compiler sees that the path ends there.
		return new AxilException(new Message(ns, key, nvs));
	}
	public static RuntimeException unreachable()
	{
		return new IllegalStateException("This code was thought unreachable.");
	}
	public static RuntimeException unimplemented()
	{
		return new UnsupportedOperationException();
	}
	/**
	 * A null fails as an internal fault, not a script error; otherwise the value passes through,
	 * so the call can wrap an expression.
	 */
	public static <T> T require(final T object)
	{
		if(object == null)
			throw abort("A value is required here.");
		return object;
	}
	public static NameValue nv(final String name, final Object value)
	{
		return new NameValue(name, value);
	}
	/**
	 * The root namespace of the messages.
	 */
	public static Namespace axil()
	{
		return root;
	}

	//==================================================================================================================
	//  Values
	//==================================================================================================================

	/**
	 * The Axil value for a host's Java value: numbers, text, truth and the Java types that a type
	 * names as its natives, collections with each element turned too; any other object is wrapped
	 * in a shell.
	 */
	@SuppressWarnings("unchecked")
	public static AxilObject axil(Object object)
	{
		// A Java null becomes Axil's nil.
		if(object == null)
			return Nil.object;
		// Axil values pass through unchanged, so converting a value twice gives the same result.
		if(object instanceof AxilObject)
			return (AxilObject)object;
		// Boxed numbers, strings, characters and booleans map straight to their Axil types without
		// asking the repository.
		if(object instanceof Number)
			return Num.convert((Number)object);
		if(object instanceof String)
			return Str.from((String)object);
		if(object instanceof Character)
			return Char.from((Character)object);
		if(object instanceof Boolean)
			return Bool.from((Boolean)object);
		if(object instanceof Collection)
		{
			// The collection kind is kept: any Set becomes a HashSet, a LinkedList stays a
			// LinkedList, and anything else becomes an ArrayList.
			final Collection<Object> items = object instanceof Set ? new HashSet<>() : object instanceof LinkedList ? new LinkedList<>() : new ArrayList<>();
			// Each element is converted recursively, so nested collections are rebuilt too.
			for(final Object item : (Collection<Object>)object)
				items.add(axil(item));
			object = items;
		}
		else if(object instanceof Map)
			object = new LinkedHashMap<>((Map<Object,Object>)object);

		// The rebuilt collection, not the caller's, is looked up here. A Map is only copied into a
		// LinkedHashMap, which keeps its entry order; its keys and values are not converted.
		final AxilType type = Repository.instance().equivalent(object.getClass());
		// With no matching type the object is wrapped in a shell; otherwise the type must be an
		// AbstractType, whose base transform throws cannot-transform.
		return type == null ? new AxilShell(object) : ((AbstractType)type).transform(object);
	}
	public static Bool bool(final boolean flag)
	{
		return Bool.from(flag);
	}
	public static Str string(final CharSequence text)
	{
		return Str.from(text.toString());
	}
	public static Pair pair(final AxilObject key, final AxilObject value)
	{
		return new Pair<>(key, value);
	}
	public static Num num(final AxilObject object)
	{
		// A non-number raises the script's wrong-type error rather than a ClassCastException.
		return cast(Num.class, object);
	}
	/**
	 * The value as the given class, or a wrong-type error.
	 */
	public static <T> T cast(final Class<T> type, final AxilObject object)
	{
		if(type.isInstance(object))
			return type.cast(object);
		// The error names the expected class's simple name and the value's actual Axil type.
		throw error(axil(), "wrong-type", nv("expected", type.getSimpleName()), nv("type", object.type()));
	}
	/**
	 * A collection is its items; any other value is one item.
	 */
	@SuppressWarnings("unchecked")
	public static Iterable<AxilObject> iter(final AxilObject object)
	{
		if(object instanceof Iterable)
			return (Iterable<AxilObject>)object;
		// Each iterator() call makes a fresh one-item iterator, so the result can be walked more
		// than once.
		return () -> new SingletonIterator<>(object);
	}
	/**
	 * Functions are themselves; quoted code becomes a function of no arguments.
	 */
	public static Functor callable(final AxilObject object)
	{
		if(object instanceof Functor)
			return (Functor)object;
		// Quoted code becomes a Func built from the opcode and two empty arrays, so it takes no
		// arguments.
		if(object instanceof Opcode)
			return new Func((Opcode)object, new String[0], new int[0], (Opcode)object);
		// Any other value is a script error naming its type.
		throw error(axil(), "not-callable", nv("type", object.type()));
	}
	public static Object construct(final Class type)
	{
		try
		{
			// Needs a no-argument constructor. Every reflective failure becomes an internal fault,
			// including an exception thrown by the constructor, which arrives wrapped.
			return type.getDeclaredConstructor().newInstance();
		}
		catch(final ReflectiveOperationException e)
		{
			throw abort(e);
		}
	}
	public static boolean equal(final Object a, final Object b)
	{
		// Null-safe: two nulls are equal, and a null never equals a non-null.
		return Objects.equals(a, b);
	}
	public static <T> T last(final List<T> list)
	{
		// An empty list throws IndexOutOfBoundsException.
		return list.get(list.size() - 1);
	}

	//==================================================================================================================
	//  Text
	//==================================================================================================================

	public static boolean empty(final String text)
	{
		// A null counts as empty, so callers need no separate null check.
		return text == null || text.isEmpty();
	}
	public static String str(final Object object)
	{
		return String.valueOf(object);
	}
	public static String quote(final Object object)
	{
		// Nothing inside is escaped; quote(5) gives 5 between double quotes.
		return '"' + str(object) + '"';
	}
	/**
	 * Text as it would be written in a script: strings are quoted.
	 */
	public static String codify(final Object object)
	{
		// Only Java strings get quotes: codify("hi") gives hi in double quotes, while codify(3)
		// gives 3.
		return object instanceof String ? quote(object) : str(object);
	}
	public static String stringify(final AxilObject object)
	{
		return object.toString();
	}
	public static String fmt(final AxilObject object)
	{
		return object.toString();
	}
	public static Locality loc(final Persona persona)
	{
		return Locality.from(persona);
	}
	public static void debug(final int depth, final Object object)
	{
		// Indents by two spaces per level on standard output, so depth 2 gives four spaces.
		System.out.println("  ".repeat(depth) + object);
	}

	//==================================================================================================================
	//  Compiling and running
	//==================================================================================================================

	public static int nextID()
	{
		return ids.incrementAndGet();
	}
	public static void replace(final AxilObject code, final int a, final int b)
	{
		// Only opcodes hold links to rewrite; any other value is left as it is.
		if(code instanceof Opcode)
			((Opcode)code).relink(a, b);
	}
	public static void replace(final int[] ids, final int a, final int b)
	{
		// Rewrites in place every slot equal to a: {3,5,3} with a=3 and b=7 becomes {7,5,7}.
		for(int i = 0; i < ids.length; i++)
			if(ids[i] == a)
				ids[i] = b;
	}
	public static boolean enabled(final Config.Option option)
	{
		// Reads the option from the global Axil instance's configuration, not from a script's
		// environment.
		return axil.api.Axil.instance().configuration().enabled(option);
	}
	/**
	 * Refuses a result larger than the configured max-output.
	 */
	public static void allow(final Environment env, final Parameters args, final long size)
	{
		// The cast requires the environment's configuration to be the engine's Config.
		final int max = ((Config)env.configuration()).maxOutput();
		// A size equal to the limit passes. The int max widens to long, so with max 1000 a size of
		// 1001 fails, and sizes beyond the int range still compare correctly.
		if(size > max)
			throw error(axil(), "max-output-exceeded", nv("max", max), nv("size", size));
	}
	public static void close(final Reader reader)
	{
		// A null reader is accepted, and an IOException on close is swallowed, so this can run in
		// a finally block without hiding an earlier failure.
		if(reader != null)
		{
			try
			{
				reader.close();
			}
			catch(final IOException ignored)
			{
			}
		}
	}
}
