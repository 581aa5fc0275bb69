package example;

import axil.api.Axil;
import axil.api.access.AccessibleType;
import axil.engine.AxilContext;

import java.math.BigDecimal;
import java.util.List;

/**
 * A host program: it fills a context, compiles a few scripts through the facade and prints what
 * each one gives. Run it after the build with: java -cp target/classes example/Example.java
 */
public class Example
{
	/**
	 * A host object that scripts may read through its bean getters.
	 */
	@AccessibleType(mechanism = AccessibleType.Mechanism.PUBLIC)
	public static class Customer
	{
		private final String name;

		public Customer(final String name)
		{
			this.name = name;
		}
		public String getName()
		{
			return name;
		}
	}

	public static void main(final String[] args)
	{
		final AxilContext context = new AxilContext()
			.put("price", new BigDecimal("2.50"))
			.put("quantity", 4)
			.put("greeting", "Hello")
			.put("customer", new Customer("Ada"))
			.put("items", List.of(1, 2, 3));

		final String[] scripts = {
			"sum(list(1, 2, 3))",
			"price * quantity",
			"customer.name",
			"greeting & \", \" & customer.name",
			"sum(items)"
		};
		for(final String script : scripts)
			System.out.println(script + " = " + Axil.instance().compile("example", script, context).eval(context));
	}
}
