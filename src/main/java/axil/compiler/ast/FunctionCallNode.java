/*
 * Represents a call f(a, b, ...) through compile and emit. compile resolves the FunctionDefinition
 * by name, checks the argument count, and opens a child Scope in which a native ScopeInjector may
 * declare variables. It then compiles each argument in that scope, records Use references, and
 * runs a Verifier when the function is one. emit either hands off to an Emitter function or builds
 * a lazy or eager call opcode from the emitted arguments. emit reads the func field that compile
 * sets, so compile must run first.
 */
package axil.compiler.ast;

import axil.api.AxilObject;
import axil.api.extend.Function;
import axil.compiler.Compilation;
import axil.compiler.Scope;
import axil.compiler.api.Emitter;
import axil.compiler.api.ScopeInjector;
import axil.compiler.api.Verifier;
import axil.compiler.lexer.Identifier;
import axil.compiler.lexer.Literal;
import axil.definition.Evaluation;
import axil.definition.FunctionDefinition;
import axil.framework.Functions;
import axil.framework.error.CompilationException;
import axil.framework.localization.Message;
import axil.stdlib.access.function.Use;
import axil.stdlib.collection.type.Range;
import axil.vm.opcode.OpCallEager;
import axil.vm.opcode.OpCallLazy;
import axil.vm.opcode.Opcode;

import java.util.ArrayList;
import java.util.List;

public class FunctionCallNode extends AbstractNode
{
	private Identifier name;
	private ArrayList<Node> args;
	private FunctionDefinition func;

	public FunctionCallNode(Identifier name)
	{
		super(name);
		this.name = name;
		this.args = new ArrayList<>(4);
	}

	public void arg(Node arg)
	{
		args.add(arg);
	}

	public Node arg(int ix)
	{
		return args.get(ix);
	}

	public String function()
	{
		return name.identity();
	}

	@Override
	public String what()
	{
		return "function call";
	}

	@Override
	public String identity()
	{
		return name.identity();
	}

	@Override
	public void dump(int depth)
	{
		Functions.debug(depth, "CALL " + function());
		++depth;

		int ix = 0;
		for (Node a : args)
		{
			Functions.debug(depth, "ARG[" + ix + ']');
			a.dump(depth + 1);
			++ix;
		}
	}

	@Override
	public Node compile(Compilation c, Scope ctx)
	{
		func = c.function(name.identity());
		if (func == null)
			throw problem(this, "no-such-function", Functions.nv("function", name.identity()));

		// The definition decides which argument counts it accepts, and its synopsis goes into the
		// error text.
		if (!func.accepts(args))
			throw problem(this, "invalid-arg-count", Functions.nv("function", name.toString()), Functions.nv("synopsis", func.synopsis()));

		Function fn = null;
		// A new scope is opened for every call, even when nothing is injected into it.
		Scope newScope = new Scope(ctx);

		// fn stays null for non-native code, so injection, Use references and verification are all
		// skipped for it.
		if (func.code().isNative())
		{
			fn = func.function();
			// Injection runs before the arguments compile, so those arguments can resolve the
			// injected names.
			if (fn instanceof ScopeInjector)
				inject(newScope, (ScopeInjector)fn);
		}

		int argc = args.size();
		for (int ix = 0; ix < argc; ++ix)
			args.set(ix, args.get(ix).compile(c, newScope));

		uses(c, fn);

		if (fn != null && (fn instanceof Verifier))
		{
			Message msg = ((Verifier)fn).verify(args);
			if (msg != null)
				throw new CompilationException(this, msg);
		}

		return this;
	}

	private void uses(Compilation c, Function fn)
	{
		if (fn == null || !(fn instanceof Use))
			return;

		int argc = args.size();
		// The first argument is the base. For example, use("account", "name", list("address",
		// "city", "zip")) records account, account.name, account.address, account.address.city and
		// account.address.zip.
		String base = root(args.get(0));
		c.references(base);

		for (int ix = 1; ix < argc; ++ix)
			expand(c, base, args.get(ix));
	}

	private String root(Node node)
	{
		if (node instanceof IdentifierNode)
			return node.identity();
		else if (node instanceof LiteralNode)
			return text(node);
		else
			throw problem("malformed-use-root", Functions.nv("kind", node.what()));
	}

	private void expand(Compilation c, String base, Node arg)
	{
		if (arg instanceof IdentifierNode)
			c.references(concat(base, arg.identity()));
		else if (arg instanceof LiteralNode)
			c.references(concat(base, text(arg)));
		else if (arg instanceof FunctionCallNode && ((FunctionCallNode)arg).identity().equals("list"))
		{
			// Inside list(...), the first string extends the base and each further string hangs
			// off that extended base; fewer than two elements is an error.
			List<Node> args = ((FunctionCallNode)arg).args;
			if (args.size() < 2)
				throw problem("use-list-too-small", Functions.nv("size", args.size()));

			String lbase = concat(base, text(args.get(0)));
			c.references(lbase);

			for (int ix = 1; ix < args.size(); ++ix)
				c.references(concat(lbase, text(args.get(ix))));
		}
		else
			throw problem("malformed-use-argument", Functions.nv("kind", arg.what()));
	}

	private String text(Node arg)
	{
		if (arg instanceof LiteralNode)
		{
			Literal t = ((LiteralNode)arg).value();
			// Only plain string literals qualify; extended literals and other species fall through
			// to the error below.
			if (t.extended() || t.species() != Literal.Species.STRING)
				;// fall-through to error
			else
				return t.text();
		}

		throw problem("malformed-use-argument", Functions.nv("kind", arg.what()));
	}

	private String concat(String base, String ident)
	{
		return base + '.' + ident;
	}

	private void inject(Scope newScope, ScopeInjector fn)
	{
		// The injector maps the argument count to an inclusive range of argument indexes that
		// declare variables; null means the count is invalid.
		Range range = fn.injects(args.size());

		if (range == null)
			throw problem(this, "invalid-arg-count", Functions.nv("function", name.toString()), Functions.nv("synopsis", func.synopsis()));

		for (int argix = range.min(); argix <= range.max(); ++argix)
		{
			Node ref = args.get(argix);

			// Indirect injectors expect each declaring argument to be a call whose first argument
			// is the variable, such as x in g(x, 1).
			if (fn.indirect())
			{
				if (!(ref instanceof FunctionCallNode))
					throw problem(this, "expecting-var-decl", Functions.nv("function", name.toString()), Functions.nv("arg", argix + 1));

				FunctionCallNode fcn = (FunctionCallNode)ref;
				if (fcn.args.size() < 1)
					throw problem(this, "expecting-var-decl", Functions.nv("function", name.toString()), Functions.nv("arg", argix + 1));

				ref = fcn.args.get(0);
			}

			if (!(ref instanceof IdentifierNode))
				throw problem(this, "expecting-ident", Functions.nv("function", name.identity()), Functions.nv("that", ref.what()), Functions.nv("arg", argix + 1));

			IdentifierNode ident = (IdentifierNode)ref;

			// Dotted names cannot be declared, since IdentifierNode reads a dot as a compound
			// path.
			if (!simple(ident))
				throw problem(this, "invalid-scope-var", Functions.nv("function", name.toString()), Functions.nv("name", ident));

			// defines() searches the parents too, so the outer scopes are asked first.
			if (newScope.parent().defines(ident))
				throw problem(this, "hides-outer-scope", Functions.nv("function", name.toString()), Functions.nv("name", ident));

			// This catches one call declaring the same name twice, such as two arguments that both
			// name x.
			if (newScope.defines(ident))
				throw problem(this, "duplicate-ident", Functions.nv("function", name.toString()), Functions.nv("name", ident));

			// put assigns the id that later references to this name copy in
			// IdentifierNode.compile.
			newScope.put(ident);
		}
	}

	private boolean simple(IdentifierNode ident)
	{
		return ident.identity().indexOf('.') < 0;
	}

	/**
	 * The array holds each argument's emitted opcode, in argument order.
	 */
	private AxilObject[] arguments()
	{
		int argc = args.size();
		AxilObject[] pre = new AxilObject[argc];

		for (int i = 0; i < argc; ++i)
			pre[i] = args.get(i).emit();

		return pre;
	}

	@Override
	public Opcode emit()
	{
		// An Emitter function takes over code generation; otherwise the evaluation mode picks a
		// lazy or eager call, both given the definition's ids and the emitted arguments.
		Function fn = func.function();

		if (fn instanceof Emitter)
			return ((Emitter)fn).emit(this, args);

		else if (func.code().evaluation() == Evaluation.lazy)
			return new OpCallLazy(this, fn, func.ids(), arguments());

		else
			return new OpCallEager(this, fn, func.ids(), arguments());
	}
}
