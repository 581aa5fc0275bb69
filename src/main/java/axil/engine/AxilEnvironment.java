/*
 * Holds the context, persona and configuration of one evaluation, all fixed at construction;
 * configuration() narrows the interface's Object return to Config, so callers get the settings
 * without a cast.
 */
package axil.engine;

import axil.api.Context;
import axil.api.Persona;
import axil.api.extend.Environment;

/**
 * What one evaluation of a script runs in.
 */
public class AxilEnvironment
	implements Environment
{
	private final Context context;
	private final Persona persona;
	private final Config config;

	public AxilEnvironment(final Context context, final Persona persona, final Config config)
	{
		this.context = context;
		this.persona = persona;
		this.config = config;
	}
	@Override
	public Context context()
	{
		return context;
	}
	@Override
	public Persona persona()
	{
		return persona;
	}
	@Override
	public Config configuration()
	{
		return config;
	}
}
