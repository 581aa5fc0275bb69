/*
 * Turns a literal token into a runtime Atom during compile and emits it as a literal opcode. The
 * species and optional suffix decide the conversion. With no suffix the plain value is used, and
 * fp on a number gives a FloatingPoint. A money literal takes its currency from its prefix symbol
 * or suffix, and any other suffix names a unit from the Repository. value is set only by compile,
 * so emit needs compile first.
 */
package axil.compiler.ast;

import axil.api.AxilObject;
import axil.compiler.Compilation;
import axil.compiler.Scope;
import axil.compiler.lexer.Literal;
import axil.definition.UnitDefinition;
import axil.engine.Repository;
import axil.framework.Functions;
import axil.stdlib.core.type.Atom;
import axil.stdlib.money.type.Currency;
import axil.stdlib.money.type.Money;
import axil.stdlib.numbers.type.Decimal;
import axil.stdlib.numbers.type.FloatingPoint;
import axil.vm.opcode.OpLiteral;
import axil.vm.opcode.Opcode;

public class LiteralNode extends AbstractNode
{
	private Literal literal;
	private Atom value;

	public LiteralNode(Literal literal)
	{
		super(literal);

		this.literal = literal;
	}

	public Literal value()
	{
		return literal;
	}

	@Override
	public String what()
	{
		return "literal value " + Functions.codify(literal.value());
	}

	@Override
	public void dump(int depth)
	{
		Functions.debug(depth, literal);
	}

	private void unitize(Compilation c, AxilObject base, String ident)
	{
		UnitDefinition unit = Repository.instance().unit(ident);
		if (unit == null)
			throw problem("unknown-unit", Functions.nv("unit", ident));

		// A unit whose type the Config does not allow is reported as unknown, just like a missing
		// one.
		if (c.allows(unit.type()))
		{
			// The unit must also accept the base value's type before converting it.
			if (unit.supports(base.type()))
				value = (Atom)unit.from(base);
			else
				throw problem("unsupported-base-type", Functions.nv("type",  unit.type().identity()), Functions.nv("base", base.type().identity()));
		}
		else
			throw problem("unknown-unit", Functions.nv("unit", ident));
	}

	@Override
	public Node compile(Compilation c, Scope ctx)
	{
		String suffix = literal.suffix();
		Object raw = literal.value();

		switch (literal.species())
		{
			case INTEGER:
			case DECIMAL:
			{
				// For example, 2.5fp gives FloatingPoint 2.5, while any other suffix is looked up
				// as a unit.
				if (Functions.empty(suffix))
					value = (Atom)Functions.axil(raw);
				else if (suffix.equals("fp"))
					value = FloatingPoint.from(((Number)raw).doubleValue());
				else
					unitize(c, Functions.axil(raw), suffix);

				break;
			}

			case FRACTION:
			case STRING:
			case CHAR:
			{
				if (Functions.empty(suffix))
					value = (Atom)Functions.axil(raw);
				else
					unitize(c, Functions.axil(raw), suffix);

				break;
			}

			case PERCENT:
			case DATE:
			case TIME:
			{
				// These species carry a ready value in the token and take no suffix; a suffix
				// aborts rather than raising a CompilationException.
				if (Functions.empty(suffix))
					value = (Atom)literal.value();
				else
					throw Functions.abort("This type does not support extended literal syntax.", Functions.nv("type", literal.species()));

				break;
			}

			case MONEY:
			{
				Currency currency;

				/*
				 * Use the prefix character symbol when there is one and no
				 * suffix is given; otherwise the suffix names the currency.
				 */
				if (literal.prefix() != Literal.NONE && Functions.empty(suffix))
				{
					currency = Currency.from(literal.prefix());

					if (currency == null)
						throw problem("unknown-currency-symbol", Functions.nv("symbol", literal.prefix()));
				}
				else
				{
					// Without a prefix a suffix is required; the assert checks this only when
					// assertions are enabled.
					assert !Functions.empty(suffix);
					currency = Currency.from(suffix);

					if (currency == null)
						throw problem("unknown-currency", Functions.nv("currency", suffix));
				}

				this.value = new Money(Decimal.from((Number)raw), currency);
				break;
			}

			default:
				throw Functions.unreachable();
		}

		return this;
	}

	@Override
	public Opcode emit()
	{
		return new OpLiteral(this, value);
	}
}
