/*
 * Checks how scripts read values from host objects put into an AxilContext, first by root name and
 * then by dotted path through fields, getters and custom accessors. Each nested class exposes its
 * parts through one mechanism: marked members only, public members, public getters, or an
 * Accessible that answers names itself. JUnit builds the context afresh for each test instance,
 * and tests that call configure rely on the @After method to restore settings.
 */
package axil.engine;

import axil.api.Context;
import axil.api.access.Accessible;
import axil.api.access.AccessibleField;
import axil.api.access.AccessibleType;
import axil.api.access.Accessor;
import axil.api.Axil;
import axil.api.error.AxilException;
import axil.vm.Executable;
import org.junit.After;
import org.junit.Test;

import java.math.BigDecimal;

import static axil.Scripts.configure;
import static axil.Scripts.eval;
import static axil.Scripts.fails;
import static axil.Scripts.restore;
import static org.junit.Assert.assertEquals;

public class HostValuesTest
{
	@AccessibleType
	public static class Order
	{
		/**
		 * Exposed as number and under the aliases id and no, but not as code, so order.id +
		 * order.no is 7 + 7 = 14.
		 */
		@AccessibleField(name = "number", aliases = "id,no")
		private final int code = 7;
		@AccessibleField
		private final Customer customer = new Customer();
		private final String hidden = "x";

		/**
		 * A marked getter is read under its name without the get prefix, as total.
		 */
		@AccessibleField
		public BigDecimal getTotal()
		{
			return new BigDecimal("9.50");
		}
	}

	@AccessibleType(mechanism = AccessibleType.Mechanism.ANY)
	public static class Customer
	{
		public String name = "Ada";
		/**
		 * A transient field stays hidden even though the type exposes any member.
		 */
		public transient String secret = "s";
		public Address address = new Address();
	}

	@AccessibleType(mechanism = AccessibleType.Mechanism.PUBLIC)
	public static class Address
	{
		public String getCity()
		{
			return "Oslo";
		}
		/**
		 * An is-getter reads under the name after is, here local.
		 */
		public boolean isLocal()
		{
			return true;
		}
	}

	/**
	 * The class is private, yet its public getter is still read through a path.
	 */
	@AccessibleType(mechanism = AccessibleType.Mechanism.PUBLIC)
	private static class Depot
	{
		public String getCity()
		{
			return "Bergen";
		}
	}

	public static class Crate
		implements Accessible
	{
		@Override
		public Accessor accessor(final Context context, final String name)
		{
			// Answers only size; the null accessor makes any other name, such as weight, read as
			// empty.
			return name.equals("size") ? (c, runtime) -> 3 : null;
		}
	}

	/**
	 * Marked fields and the inherited Accessible both answer, so label and size join to box3.
	 */
	@AccessibleType
	public static class Labelled
		extends Crate
	{
		@AccessibleField
		private final String label = "box";
	}

	public static class Holder
	{
		public Customer item;
	}

	/**
	 * The field item is declared in the unmarked parent class and is still read.
	 */
	@AccessibleType(mechanism = AccessibleType.Mechanism.ANY)
	public static class Wrapper
		extends Holder
	{
	}

	private final AxilContext context = new AxilContext()
		.put("price", new BigDecimal("2.50"))
		.put("quantity", 4)
		.put("order", new Order())
		.put("crate", new Crate())
		.put("depot", new Depot())
		.put("labelled", new Labelled());

	/**
	 * Undoes options set by configure so they do not carry into the next test.
	 */
	@After
	public void active()
	{
		restore();
	}

	private String run(final String source)
	{
		return eval(source, context).toString();
	}

	@Test
	public void contextValuesAndPaths()
	{
		assertEquals("10.00", run("price * quantity"));
		assertEquals("7", run("order.number"));
		assertEquals("9.50", run("order.total"));
		assertEquals("Ada", run("order.customer.name"));
		assertEquals("Oslo", run("order.customer.address.city"));
		assertEquals("3", run("crate.size"));
		assertEquals("box3", run("labelled.label & labelled.size"));
	}

	@Test
	public void eachMechanismExposesItsOwnParts()
	{
		assertEquals("14", run("order.id + order.no"));
		assertEquals("", run("order.hidden"));
		assertEquals("", run("order.code"));
		assertEquals("", run("order.customer.secret"));
		assertEquals("true", run("order.customer.address.local"));
		assertEquals("Bergen", run("depot.city"));
		assertEquals("", run("crate.weight"));
		// A name bound by let to a host object still walks paths.
		assertEquals("7", run("let(o, order, o.number)"));
	}

	@Test
	public void aMissingRootIsAnErrorOrNil() throws Exception
	{
		// Both scripts are compiled against a full context and run against an empty one, so the
		// missing root shows only at evaluation.
		final Executable path = Axil.instance().compile("test", "order.number", context);
		final Executable simple = Axil.instance().compile("test", "price", context);
		assertEquals("null-context-value", failure(path, new AxilContext()));
		assertEquals("null-context-value", failure(simple, new AxilContext()));
		// Set after compiling, the option still changes how the already compiled scripts evaluate.
		configure("options=nulls");
		assertEquals("nil", path.eval(new AxilContext()).type().identity());
		assertEquals("nil", simple.eval(new AxilContext()).type().identity());
	}

	private static String failure(final Executable script, final Context context)
	{
		// The AssertionError is an Error, not an AxilException, so it passes the catch and fails
		// the test.
		try
		{
			script.eval(context);
			throw new AssertionError("expected an error");
		}
		catch(final AxilException e)
		{
			return e.message().key();
		}
	}

	@Test
	public void aBadPartIsNilOrAnErrorWithTrace() throws Exception
	{
		// Without trace these bad parts read as empty, as eachMechanismExposesItsOwnParts shows;
		// with it each becomes an error.
		configure("options=trace");
		assertEquals("invalid-path-element", fails(AxilException.class, "order.hidden", context).message().key());
		// An int value has no parts to walk into.
		assertEquals("cannot-traverse", fails(AxilException.class, "order.number.digits", context).message().key());
		assertEquals("invalid-path-element", fails(AxilException.class, "price.scale", context).message().key());
	}

	@Test
	public void aPathThatStopsAtNullIsNotCached()
	{
		// The item field is null on the first run; the second run of the same compiled script must
		// see Ada, so a null midway is not remembered.
		final Wrapper holder = new Wrapper();
		final AxilContext values = new AxilContext().put("holder", holder);
		final Executable script = Axil.instance().compile("test", "holder.item.name", values);
		assertEquals("nil", script.eval(values).type().identity());
		holder.item = new Customer();
		assertEquals("Ada", script.eval(values).toString());
	}
}
