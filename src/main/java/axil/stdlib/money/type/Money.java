package axil.stdlib.money.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.framework.type.Added;
import axil.framework.type.Subtracted;
import axil.stdlib.core.type.Atom;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Decimal;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount of money in one currency. Money of different currencies does not mix.
 */
public class Money
	extends Atom
	implements Added, Subtracted
{
	public static final AxilType type = Money_Type.object;

	private final Decimal amount;
	private final Currency currency;

	public Money(final Decimal amount, final Currency currency)
	{
		this.amount = amount;
		this.currency = currency;
	}
	/**
	 * The other value as Money of this currency, else a wrong-type or currency-mismatch error.
	 */
	private Money same(final AxilObject object)
	{
		final Money other = Functions.cast(Money.class, object);
		if(other.currency != currency)
			throw Functions.error(Functions.axil(), "currency-mismatch", Functions.nv("this", currency), Functions.nv("that", other.currency));
		return other;
	}
	@Override
	public AxilObject add(final AxilObject object)
	{
		return new Money((Decimal)amount.add(same(object).amount), currency);
	}
	@Override
	public AxilObject subtract(final AxilObject object)
	{
		return new Money((Decimal)amount.subtract(same(object).amount), currency);
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public boolean bool()
	{
		return amount.bool();
	}
	@Override
	public Object intrinsic()
	{
		return amount.big();
	}
	@Override
	protected int hash()
	{
		return amount.hashCode();
	}
	@Override
	public boolean equalTo(final AxilObject object)
	{
		if(!(object instanceof Money))
			return false;
		final Money other = (Money)object;
		return currency == other.currency && amount.equalTo(other.amount);
	}
	/**
	 * Nil sorts below all money; money of another currency is a currency-mismatch error.
	 */
	@Override
	public int comparedTo(final AxilObject object)
	{
		if(object == Nil.object)
			return 1;
		if(!(object instanceof Money))
			throw Functions.error(Functions.axil(), "order-comparison", Functions.nv("this", type()), Functions.nv("that", object.type()));
		return amount.comparedTo(same(object).amount);
	}
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return toString();
	}
	/**
	 * The sign, the symbol and the amount with the currency's places: $6.25, €3.00, -$2.00.
	 */
	@Override
	public String toString()
	{
		final BigDecimal shown = amount.big().setScale(currency.digits(), RoundingMode.HALF_EVEN);
		return (shown.signum() < 0 ? "-" : "") + currency.symbol() + shown.abs().toPlainString();
	}
}
