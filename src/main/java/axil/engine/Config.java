package axil.engine;

import axil.api.Axil;
import axil.api.AxilType;
import axil.definition.ConstantDefinition;
import axil.definition.FunctionDefinition;
import axil.definition.OperatorDefinition;
import axil.etc.IdentityMap;
import axil.etc.Identity;
import axil.etc.PropertyFile;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The settings a script compiles and runs under, read from a properties file: the modules that
 * are loaded, the options, the case sensitivity and the name transformation of host names, and
 * the largest output a function may make.
 */
public class Config
{
	public enum Option
	{
		/**
		 * A missing context value is nil instead of an error.
		 */
		nulls,
		/**
		 * A bad part of an access path is an error instead of nil.
		 */
		trace
	}

	private static final List<String> standard = Arrays.asList("core", "numbers", "text", "collection", "statistics",
		"logic", "reflection", "access", "distance", "money", "time");

	private final List<String> modules;
	private final Set<Option> options;
	private final Axil.Case sensitivity;
	private final Axil.Transformation transform;
	private final int maxOutput;

	private final IdentityMap<FunctionDefinition> functions = new IdentityMap<>();
	private final IdentityMap<OperatorDefinition> operators = new IdentityMap<>();
	private final IdentityMap<ConstantDefinition> constants = new IdentityMap<>();
	private boolean sealed;

	public Config(final PropertyFile settings)
	{
		final List<String> names = settings.list("modules");
		names.removeIf(String::isEmpty);
		modules = names.isEmpty() ? standard : names;

		options = EnumSet.noneOf(Option.class);
		for(final String option : settings.list("options"))
			if(!option.isEmpty())
				options.add(Option.valueOf(option));

		sensitivity = Axil.Case.valueOf(setting(settings, "case", "sensitive"));
		transform = Axil.Transformation.valueOf(setting(settings, "transform", "dashes"));
		maxOutput = settings.integer("max-output", 1048576);
	}
	private static String setting(final PropertyFile settings, final String key, final String otherwise)
	{
		final String value = settings.string(key);
		return (value == null ? otherwise : value.trim()).toUpperCase(Locale.US).replace('-', '_');
	}

	/**
	 * Loads the modules, once; from then on the settings no longer change.
	 */
	public synchronized void seal()
	{
		if(sealed)
			return;
		sealed = true;
		for(final String module : modules)
		{
			for(final Identity definition : Repository.instance().definitions(module))
			{
				if(definition instanceof FunctionDefinition)
					functions.put((FunctionDefinition)definition);
				else if(definition instanceof OperatorDefinition)
					operators.put((OperatorDefinition)definition);
				else if(definition instanceof ConstantDefinition)
					constants.put((ConstantDefinition)definition);
			}
		}
	}
	public FunctionDefinition function(final String name)
	{
		return functions.get(name);
	}
	public OperatorDefinition operator(final String symbol)
	{
		return operators.get(symbol);
	}
	public ConstantDefinition constant(final String name)
	{
		return constants.get(name);
	}
	/**
	 * True when the module that defines the type is loaded.
	 */
	public boolean allows(final AxilType type)
	{
		return modules.contains(Repository.instance().module(type));
	}
	public boolean monies()
	{
		return modules.contains("money");
	}
	public boolean dates()
	{
		return modules.contains("time");
	}
	public boolean enabled(final Option option)
	{
		return options.contains(option);
	}
	public Axil.Case sensitivity()
	{
		return sensitivity;
	}
	public Axil.Transformation transform()
	{
		return transform;
	}
	public int maxOutput()
	{
		return maxOutput;
	}
}
