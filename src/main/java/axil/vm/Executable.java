package axil.vm;

import axil.api.Axil;
import axil.api.AxilObject;
import axil.api.Context;
import axil.api.Persona;
import axil.engine.AxilEnvironment;
import axil.framework.localization.Locality;
import axil.vm.opcode.Opcode;
import axil.vm.stack.StackFrame;

import java.util.List;

/**
 * A compiled script, ready to run against any context.
 */
public class Executable
{
	/**
	 * The persona a script runs for: US English.
	 */
	private static final Persona persona = () -> Locality.us;

	private final String name;
	private final List<String> references;
	private final Opcode code;

	public Executable(final String name, final List<String> references, final Opcode code)
	{
		this.name = name;
		this.references = references;
		this.code = code;
	}
	/**
	 * What the script reads from its context: the names it uses and the paths of its use calls.
	 */
	public List<String> references()
	{
		return references;
	}
	/**
	 * Runs the script under the active configuration.
	 */
	public AxilObject eval(final Context context)
	{
		return code.eval(new AxilEnvironment(context, persona, Axil.instance().configuration()), StackFrame.root);
	}
	@Override
	public String toString()
	{
		return name;
	}
}
