package axil.engine;

import axil.api.AxilType;
import axil.api.extend.SourceAdapter;
import axil.definition.ConstantDefinition;
import axil.definition.FunctionDefinition;
import axil.definition.OperatorDefinition;
import axil.definition.UnitDefinition;
import axil.engine.adapter.StandardSourceAdapter;
import axil.etc.Identity;
import axil.etc.IdentityMap;
import axil.framework.Functions;
import axil.framework.type.NativeEquivalent;
import axil.framework.xml.InputXML;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What every configuration shares: the modules read so far with their definitions, the types and
 * units they define, and the names of the registered scripts.
 */
public class Repository
{
	private static final Repository instance = new Repository();

	private final SourceAdapter adapter = new StandardSourceAdapter();
	private final Map<String,List<Identity>> modules = new HashMap<>();
	private final IdentityMap<AxilType> types = new IdentityMap<>();
	private final Map<AxilType,String> owners = new HashMap<>();
	private final Map<Class,AxilType> natives = new HashMap<>();
	private final Map<String,UnitDefinition> units = new HashMap<>();
	/**
	 * Source 0 is a script that was not registered.
	 */
	private final List<String> sources = new ArrayList<>(List.of("(unregistered)"));

	private Repository()
	{
	}
	public static Repository instance()
	{
		return instance;
	}
	/**
	 * Returns the number by which errors and frames name the script.
	 */
	public synchronized int register(final String name)
	{
		sources.add(name);
		return sources.size() - 1;
	}
	public synchronized String source(final int id)
	{
		return sources.get(id);
	}
	public synchronized AxilType type(final String name)
	{
		return types.get(name);
	}
	/**
	 * The unit with that name or symbol.
	 */
	public synchronized UnitDefinition unit(final String name)
	{
		return units.get(name);
	}
	/**
	 * The module that defines the type.
	 */
	public synchronized String module(final AxilType type)
	{
		return owners.get(type);
	}
	/**
	 * The type whose values stand for that Java class.
	 */
	public synchronized AxilType equivalent(final Class c)
	{
		return natives.get(c);
	}
	/**
	 * The definitions of the module, read at first use through the source adapter.
	 */
	public synchronized List<Identity> definitions(final String module)
	{
		List<Identity> definitions = modules.get(module);
		if(definitions == null)
		{
			definitions = load(module);
			modules.put(module, definitions);
		}
		return definitions;
	}
	private InputXML read(final Reader reader, final String what)
	{
		if(reader == null)
			throw Functions.abort("There is no such module or definition.", Functions.nv("name", what));
		return InputXML.read(adapter.reference(reader), reader);
	}
	private List<Identity> load(final String module)
	{
		final List<Identity> definitions = new ArrayList<>();
		final InputXML xml = read(adapter.module(module), module);
		for(final SourceAdapter.Kind kind : SourceAdapter.Kind.values())
		{
			for(final InputXML entry : xml.children(kind.name().toLowerCase(Locale.US)))
			{
				final String name = entry.attribute("name");
				final InputXML definition = read(adapter.definition(module, kind, name), module + '/' + name);
				switch(kind)
				{
					case FUNCTION:
						definitions.add(definition.construct(FunctionDefinition.class));
						break;
					case OPERATOR:
						definitions.add(definition.construct(OperatorDefinition.class));
						break;
					case CONSTANT:
						definitions.add(definition.construct(ConstantDefinition.class));
						break;
					case UNIT:
						final UnitDefinition unit = definition.construct(UnitDefinition.class);
						units.put(unit.identity(), unit);
						for(final String symbol : unit.symbols())
							units.put(symbol, unit);
						break;
					case TYPE:
						final AxilType type = type(definition);
						types.put(type);
						owners.put(type, module);
						if(type instanceof NativeEquivalent)
							for(final Class c : ((NativeEquivalent)type).natives())
								natives.put(c, type);
						break;
				}
			}
		}
		return definitions;
	}
	/**
	 * A type definition names the class that holds the type in its static field "type".
	 */
	private AxilType type(final InputXML definition)
	{
		try
		{
			return (AxilType)Class.forName(definition.attribute("class")).getField("type").get(null);
		}
		catch(final ReflectiveOperationException e)
		{
			throw Functions.abort(e);
		}
	}
}
