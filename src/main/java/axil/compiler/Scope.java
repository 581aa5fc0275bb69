/*
 * A chain of lexical scopes holding the identifier nodes declared by scope-injecting functions.
 * Lookups search the current scope and then its parents. The shared root has no list, so it finds
 * nothing. put gives each declared node a fresh id.
 */
package axil.compiler;

import axil.compiler.ast.IdentifierNode;
import axil.framework.Functions;

import java.util.ArrayList;
import java.util.List;

public class Scope
{
	public static final Scope root = new Scope();

	private Scope parent;
	private List<IdentifierNode> idents;

	private Scope()
	{
		this.parent = null;
		this.idents = null;
	}

	public Scope(Scope rib)
	{
		assert rib != null;

		parent = rib;
		idents = new ArrayList<>();
	}

	public Scope parent()
	{
		return parent == null ? this : parent;
	}

	public void put(IdentifierNode node)
	{
		node.id(Functions.nextID());
		idents.add(node);
	}

	public boolean defines(IdentifierNode that)
	{
		return identifier(that.identity()) != null;
	}

	public IdentifierNode identifier(String name)
	{
		if (idents != null)
		{
			for (IdentifierNode node : idents)
				if (node.identity().equals(name))
					return node;
			if (parent != null)
				return parent.identifier(name);
		}

		return null;
	}
}
