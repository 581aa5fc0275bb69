/*
 * Checks measures with units, money, and dates and times: unit arithmetic and conversion, the as
 * operator for units and types, currency rules, and clock literals. Tests that call configure rely
 * on the @After method to restore settings.
 */
package axil.stdlib;

import org.junit.After;
import org.junit.Test;

import static axil.Scripts.configure;
import static axil.Scripts.eval;
import static axil.Scripts.key;
import static axil.Scripts.restore;
import static axil.Scripts.run;
import static org.junit.Assert.assertEquals;

public class MeasuresTest
{
	@After
	public void active()
	{
		restore();
	}

	@Test
	public void units()
	{
		// A sum takes the unit of its left side: 300 m is 0.3 km, so 5 + 0.3 = 5.3 km.
		assertEquals("5.3 km", run("5km + 300m"));
		assertEquals("2000 m", run("2km as m"));
		assertEquals("true", run("1mi > 1km"));
		assertEquals("unknown-unit", key("5xyz"));
	}

	@Test
	public void unitsConvertAndCompareAcrossUnits()
	{
		assertEquals("5 km", run("5-km"));
		assertEquals("true", run("1000m = 1km"));
	}

	@Test
	public void asConvertsToAUnitOrAType()
	{
		assertEquals("3 km", run("3 as km"));
		assertEquals("42", run("\"42\" as int"));
		assertEquals("int", eval("\"42\" as int").type().identity());
		assertEquals("1, 2", run("list(1, 2) as list"));
		assertEquals("unknown-unit-or-type", key("1 as xyz"));
		assertEquals("cannot-coerce-object", key("\"x\" as int"));
		assertEquals("cannot-coerce-object", key("list(1) as dict"));
	}

	@Test
	public void unitsNeedAWholeOrDecimalMagnitudeAndTheirModule() throws Exception
	{
		// A fraction cannot carry a unit; only whole or decimal numbers can.
		assertEquals("unsupported-base-type", key("1/2km"));
		configure("modules=core, numbers");
		assertEquals("unknown-unit", key("5km"));
	}

	@Test
	public void aMeasureKeepsItsUnitOnEitherSide()
	{
		// A plain number takes the unit of the measure on whichever side, yet 1 = 1km is false and
		// ordering the two is an error.
		assertEquals("2 km", run("1 + 1km"));
		assertEquals("0 km", run("1 - 1km"));
		assertEquals("6 km", run("2 * 3km"));
		assertEquals("2.3 km", run("sum(2km, 300m)"));
		assertEquals("2 km", run("average(1km, 3km)"));
		assertEquals("false", run("1 = 1km"));
		assertEquals("wrong-type", key("2 < 1km"));
		assertEquals("unsupported-base-type", key("\"2\" as km"));
		assertEquals("unsupported-base-type", key("1/2 as km"));
	}

	@Test
	public void money()
	{
		assertEquals("$6.25", run("$5.25 + $1"));
		assertEquals("£1.50", run("£2 - £0.50"));
		assertEquals("¥100", run("¥100"));
		// Money prints with two places except in yen, and a minus sign goes before the symbol.
		assertEquals("-$5.00", run("-$5"));
	}

	@Test
	public void moneyNeedsAKnownAndMatchingCurrency()
	{
		assertEquals("unknown-currency", key("$5-XYZ"));
		assertEquals("currency-mismatch", key("$1 + €1"));
		assertEquals("true", run("$5 > $4.99"));
		assertEquals("false", run("$5 = €5"));
	}

	@Test
	public void datesAndTimes()
	{
		// 12 am is hour 0 and 12 pm is hour 12.
		assertEquals("00:15", run("12:15am"));
		assertEquals("12:15", run("12:15PM"));
		assertEquals("true", run("12/25/2026 > 1/1/2026"));
		assertEquals("true", run("7:30am < 19:00"));
		assertEquals("true", run("7:30 < 8:00"));
	}
}
