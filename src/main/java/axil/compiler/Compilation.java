/*
 * Holds per-compilation state shared by every node during compile. It looks up functions,
 * constants and allowed types in the Config, tests names against the runtime Context, and gathers
 * the distinct names the script references. identity returns the script identifier.
 */
package axil.compiler;

import axil.api.AxilType;
import axil.api.Context;
import axil.definition.ConstantDefinition;
import axil.definition.FunctionDefinition;
import axil.engine.Config;
import axil.etc.Identity;

import java.util.ArrayList;
import java.util.List;

public class Compilation implements Identity
{
	private String ident;
	private Config config;
	private Context context;
	private List<String> references;

	public Compilation(String ident, Config config, Context ctx)
	{
		this.ident = ident;
		this.config = config;
		this.context = ctx;
		this.references = new ArrayList<>();
	}

	@Override
	public String identity()
	{
		return ident;
	}

	public FunctionDefinition function(String name)
	{
		return config.function(name);
	}

	public ConstantDefinition constant(String name)
	{
		return config.constant(name);
	}

	public void references(String ident)
	{
		// Keeps first-seen order and drops duplicates.
		if (!references.contains(ident))
			references.add(ident);
	}

	public List<String> references()
	{
		return references;
	}

	public boolean external(String ident)
	{
		// A name counts as external only when the Context holds a non-null value for it at compile
		// time.
		return context.get(ident) != null;
	}

	public boolean allows(AxilType type)
	{
		return config.allows(type);
	}
}
