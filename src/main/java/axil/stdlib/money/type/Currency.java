package axil.stdlib.money.type;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A currency of money. There is one instance per currency, so currencies compare by identity.
 */
public final class Currency
{
	private static final String symbols = "$€£¥";
	private static final String[] codes = {"USD", "EUR", "GBP", "JPY"};
	private static final Map<String,Currency> instances = new ConcurrentHashMap<>();

	private final java.util.Currency currency;
	private final String symbol;

	private Currency(final java.util.Currency currency)
	{
		this.currency = currency;
		final int index = Arrays.asList(codes).indexOf(currency.getCurrencyCode());
		this.symbol = index < 0 ? currency.getCurrencyCode() : String.valueOf(symbols.charAt(index));
	}
	/**
	 * The currency written with this symbol, or null when it is none of the symbols.
	 */
	public static Currency from(final char symbol)
	{
		final int index = symbols.indexOf(symbol);
		return index < 0 ? null : from(codes[index]);
	}
	/**
	 * The currency with this ISO code, or null when the code is unknown.
	 */
	public static Currency from(final String code)
	{
		final java.util.Currency currency;
		try
		{
			currency = java.util.Currency.getInstance(code);
		}
		catch(final IllegalArgumentException e)
		{
			return null;
		}
		return instances.computeIfAbsent(currency.getCurrencyCode(), key -> new Currency(currency));
	}
	/**
	 * The symbol characters that begin a money literal.
	 */
	public static String symbols()
	{
		return symbols;
	}
	/**
	 * The symbol when the currency has one, else its ISO code.
	 */
	public String symbol()
	{
		return symbol;
	}
	/**
	 * The places after the point; JPY has none.
	 */
	public int digits()
	{
		return currency.getDefaultFractionDigits();
	}
	@Override
	public String toString()
	{
		return currency.getCurrencyCode();
	}
}
