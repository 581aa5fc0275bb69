/*
 * Turns a script read from a Reader into runnable form: a Lexer feeds a Parser, and the resulting
 * Node tree is compiled against a fresh Compilation and a Scope, then emitted as an Opcode.
 * compile returns the bare Opcode. functor wraps it with Functions.callable. script packages it,
 * together with the names the script references, into an Executable. Every entry point creates a
 * new Lexer over the same input Reader and the same source id.
 */
package axil.compiler;

import axil.api.Context;
import axil.api.error.AxilException;
import axil.compiler.ast.Node;
import axil.compiler.lexer.Lexer;
import axil.engine.Config;
import axil.engine.Repository;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.framework.error.ApplicationException;
import axil.framework.localization.Namespace;
import axil.vm.Executable;
import axil.vm.opcode.Opcode;

import java.io.Reader;

public class AxilCompiler
{
	public static final Namespace ns = Functions.axil().ns("compiler");

	private Config config;
	private Context context;
	private Reader input;
	private String ident;
	private int source;

	public AxilCompiler(String dynamicIdent, Reader code, boolean registerScript, Config config, Context ctx)
	{
		// Sealing happens before any field is set, so the caller's Config is sealed even if
		// registration below throws.
		config.seal();
		this.ident = dynamicIdent;
		this.input = code;
		// The source id stays 0 unless the script is registered, and it is handed to every Lexer
		// created here so tokens carry it.
		this.source = 0;
		this.config = config;
		this.context = ctx;

		if (registerScript)
			source = Repository.instance().register(dynamicIdent);
	}

	public Opcode compile()
	{
		return compile(Scope.root);
	}

	public Opcode compile(Scope ctx)
	{
		Lexer lexer = new Lexer(config, input, source);
		Parser parser = new Parser(lexer);
		Node tree = parser.parse();

		// The Compilation made here is not kept, so the references it gathers are dropped and only
		// the Opcode is returned.
		return tree.compile(new Compilation(ident, config, context), ctx).emit();
	}

	public Functor functor()
	{
		try
		{
			Lexer lexer = new Lexer(config, input, source);
			Parser parser = new Parser(lexer);
			Node tree = parser.parse();
			Compilation comp = new Compilation(ident, config, context);

			return Functions.callable(tree.compile(comp, Scope.root).emit());
		}
		catch (AxilException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// Any other exception, runtime failures included, becomes a localized general-error
			// that names the script ident.
			throw new ApplicationException(ns, "general-error", e, Functions.nv("script", ident));
		}
	}

	public Executable script()
	{
		try
		{
			Lexer lexer = new Lexer(config, input, source);
			Parser parser = new Parser(lexer);
			Node tree = parser.parse();
			Compilation comp = new Compilation(ident, config, context);
			Opcode code = tree.compile(comp, Scope.root).emit();

			// references() is read after compile has recorded every referenced name.
			return new Executable(ident, comp.references(), code);
		}
		catch (AxilException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ApplicationException(ns, "general-error", e, Functions.nv("script", ident));
		}
	}
}
