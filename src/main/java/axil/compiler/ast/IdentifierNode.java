/*
 * Resolves a name during compile into one of five kinds and emits the matching opcode. A dotted
 * name such as a.b is resolved by its base a. A plain name is checked against the Context, then
 * the Config's constants, then the Scope chain. Scope-declared nodes get an id from Scope.put, and
 * references to them copy it. External names are also recorded in the Compilation.
 */
package axil.compiler.ast;

import axil.compiler.Compilation;
import axil.compiler.Scope;
import axil.compiler.lexer.Identifier;
import axil.definition.ConstantDefinition;
import axil.framework.Functions;
import axil.vm.opcode.OpContextPath;
import axil.vm.opcode.OpContextSimple;
import axil.vm.opcode.OpLiteral;
import axil.vm.opcode.OpStackPath;
import axil.vm.opcode.OpStackVar;
import axil.vm.opcode.Opcode;

public class IdentifierNode extends AbstractNode
{
	private enum Kind
	{
		scoped_simple,
		scope_compound,
		external_simple,
		external_compound,
		constant
	}

	private static final int undefined = -1;

	private String ident;
	private int id;
	private Kind kind;
	private ConstantDefinition value;

	public IdentifierNode(Identifier ident)
	{
		super(ident);

		this.ident = ident.identity();
		this.id = undefined;
	}

	public String identity()
	{
		return ident;
	}

	public int id()
	{
		if (id == undefined)
			throw Functions.abort("The identifier does not have an assigned ID.", Functions.nv("ident", this));

		return id;
	}

	public void id(int id)
	{
		assert id != undefined;

		// An id may be set only once, so declaring the same node twice through Scope.put aborts.
		if (this.id != undefined)
			throw Functions.abort("The identifier already has an assigned ID.", Functions.nv("ident", this));

		this.id = id;
	}

	@Override
	public String what()
	{
		return "identifier";
	}

	@Override
	public void dump(int depth)
	{
		Functions.debug(depth, "IDENT " + Functions.quote(ident));
	}

	@Override
	public Node compile(Compilation c, Scope ctx)
	{
		// A node that already has an id was declared by Scope.put, so it is itself a scope
		// variable and needs no lookup.
		if (id == undefined)
		{
			String var = ident;
			int dotAt = ident.indexOf('.');

			// dotAt > 0 leaves a leading dot, as in .x, to the simple-name branch.
			if (dotAt > 0)
			{
				String base = ident.substring(0, dotAt);

				// The Context is asked before the scopes, so an external base wins over a scope
				// variable of the same name.
				if (c.external(base))
					this.kind = Kind.external_compound;
				else
				{
					IdentifierNode ident = ctx.identifier(base);
					if (ident == null)
						throw problem(this, "undefined-identifier", Functions.nv("identifier", this.ident));

					kind = Kind.scope_compound;
					// A compound scope reference keeps the base's id along with the full dotted
					// text; p.name, for instance, reuses p's id.
					id = ident.id();
				}
			}
			else
			{
				if (c.external(var))
					kind = Kind.external_simple;
				else
				{
					// Constants are tried before scopes, so a reference whose name is both a
					// constant and a declared variable resolves to the constant.
					value = c.constant(ident);

					if (value == null)
					{
						IdentifierNode ident = ctx.identifier(var);
						if (ident == null)
							throw problem(this, "undefined-identifier", Functions.nv("identifier", this.ident));

						kind = Kind.scoped_simple;
						id = ident.id();
					}
					else
						kind = Kind.constant;
				}
			}
		}
		else
			kind = Kind.scoped_simple;

		// The full dotted text is recorded, not just its base.
		if (kind == Kind.external_simple || kind == Kind.external_compound)
			c.references(ident);

		return this;
	}

	@Override
	public Opcode emit()
	{
		switch (kind)
		{
			case scoped_simple:
				return new OpStackVar(this, ident, id);

			case scope_compound:
				return new OpStackPath(this, id, ident);

			case external_simple:
				return new OpContextSimple(this, ident);

			case external_compound:
				return new OpContextPath(this, ident);

			case constant:
				return new OpLiteral(this, value.value());

			default:
				throw Functions.unreachable();
		}
	}

	@Override
	public String toString()
	{
		return (kind == null ? "" : kind.toString() + ' ') + Functions.quote(ident);
	}
}
