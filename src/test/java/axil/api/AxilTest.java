/*
 * Checks that scripts compiled through the facade read values from the host context. Plain
 * integers multiply to 12, and a Java list bound as items sums to 6, the same as a list built in
 * the script.
 */
package axil.api;

import axil.engine.AxilContext;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AxilTest
{
	@Test
	public void compilesAndEvaluatesThroughTheFacade()
	{
		final AxilContext context = new AxilContext().put("price", 3).put("quantity", 4).put("items", new ArrayList<>(List.of(1, 2, 3)));
		assertEquals("6", Axil.instance().compile("facade", "sum(list(1, 2, 3))", context).eval(context).toString());
		assertEquals("12", Axil.instance().compile("facade", "price * quantity", context).eval(context).toString());
		assertEquals("6", Axil.instance().compile("facade", "sum(items)", context).eval(context).toString());
	}
}
