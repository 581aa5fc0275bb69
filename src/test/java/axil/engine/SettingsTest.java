/*
 * Checks how configure changes script behaviour: how Java member names map to script names under
 * each transform, whether lookups ignore case, and which modules a script may use, including a
 * host module. Names supplies four fields of differing shapes, and each empty subclass marks them
 * readable and is used under one transform. The @After method restores settings, and
 * modulesDecideWhatScriptsMayUse also restores midway to show the literals and functions come
 * back.
 */
package axil.engine;

import axil.api.access.AccessibleType;
import axil.framework.error.CompilationException;
import org.junit.After;
import org.junit.Test;

import static axil.Scripts.configure;
import static axil.Scripts.eval;
import static axil.Scripts.fails;
import static axil.Scripts.key;
import static axil.Scripts.restore;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;

public class SettingsTest
{
	public static class Names
	{
		public int firstName = 1;
		public int URLPath = 2;
		public int _2nd = 3;
		public int MAX_SIZE = 4;
	}

	@AccessibleType(mechanism = AccessibleType.Mechanism.ANY)
	public static class Dashed extends Names
	{
	}

	@AccessibleType(mechanism = AccessibleType.Mechanism.ANY)
	public static class Camel extends Names
	{
	}

	@AccessibleType(mechanism = AccessibleType.Mechanism.ANY)
	public static class Capital extends Names
	{
	}

	@AccessibleType(mechanism = AccessibleType.Mechanism.ANY)
	public static class Titled extends Names
	{
	}

	@After
	public void active()
	{
		restore();
	}

	private static String names(final Names names, final String script)
	{
		return eval(script, new AxilContext().put("n", names)).toString();
	}

	@Test
	public void transformations() throws Exception
	{
		// With no transform configured, names read in lowercase joined by dashes; a name with a
		// space is quoted in backticks.
		assertEquals("1, 2, 3, 4", names(new Dashed(), "list(n.first-name, n.url-path, `n.A 2nd`, n.max-size)"));
		configure("transform=camel-case");
		assertEquals("1, 2, 3, 4", names(new Camel(), "list(n.firstName, n.urlPath, `n.A 2nd`, n.maxSize)"));
		configure("transform=capitalize");
		assertEquals("1, 2, 3, 4", names(new Capital(), "list(n.FIRST-NAME, n.URL-PATH, `n.A 2ND`, n.MAX-SIZE)"));
		configure("transform=title");
		assertEquals("1, 2, 3, 4", names(new Titled(), "list(`n.First Name`, `n.URL Path`, `n.A 2nd`, `n.MAX SIZE`)"));
	}

	@Test
	public void caseInsensitiveNamesMatchInCapitals() throws Exception
	{
		final Capital names = new Capital();
		configure("transform=capitalize");
		// Capitalize maps firstName to FIRST-NAME, so a lowercase lookup misses and reads as
		// empty.
		assertEquals("", names(names, "n.first-name"));
		// Settings are passed as lines of key=value.
		configure("transform=capitalize\ncase=insensitive");
		assertEquals("1", names(names, "n.first-name"));
	}

	@Test
	public void modulesDecideWhatScriptsMayUse() throws Exception
	{
		configure("modules=core, numbers, text");
		assertEquals("syntax-near", key("7:30"));
		assertEquals("syntax-near", key("$5"));
		assertEquals("no-such-function", key("sum(1)"));
		assertEquals("syntax-error", key("true and false"));
		assertEquals("ab", run("\"a\" & \"b\""));
		restore();
		assertEquals("07:30", run("7:30"));
		assertEquals("1", run("sum(1)"));
	}

	@Test
	public void aHostModule() throws Exception
	{
		configure("modules=core, numbers, shop");
		// The shop module supplies twice and answer; twice(2) + twice(3) = 4 + 6 shows doubling,
		// so answer is 42.
		assertEquals("84", run("twice(answer)"));
		assertEquals("10", run("twice(2) + twice(3)"));
		// A wrong argument count is caught while compiling, not while running.
		assertEquals("invalid-arg-count", fails(CompilationException.class, "twice(1, 2)").message().key());
	}
}
