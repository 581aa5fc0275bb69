/*
 * A recursive-descent parser that turns the Lexer's tokens into a Node tree, using one token of
 * lookahead held in pushed. expression reads a primary (a literal, keyword, parenthesised
 * subexpression, identifier or function call), and operand then looks for an operator. Operators
 * chain to the right by recursing into expression, so the parser builds a * b + c as a * (b + c).
 * parse requires the input to end at EOF after one expression.
 */
package axil.compiler;

import axil.compiler.ast.FunctionCallNode;
import axil.compiler.ast.IdentifierNode;
import axil.compiler.ast.KeywordNode;
import axil.compiler.ast.LiteralNode;
import axil.compiler.ast.Node;
import axil.compiler.ast.OperatorNode;
import axil.compiler.lexer.Identifier;
import axil.compiler.lexer.Keyword;
import axil.compiler.lexer.Lexer;
import axil.compiler.lexer.Literal;
import axil.compiler.lexer.Op;
import axil.compiler.lexer.Token;
import axil.etc.NameValue;
import axil.framework.Functions;
import axil.framework.error.CompilationException;

public class Parser
{
	private Lexer lexer;
	private Token pushed;

	public Parser(Lexer lexer)
	{
		this.lexer = lexer;
	}

	/**
	 * A pushed-back token is returned first and the slot cleared, so each token is delivered once.
	 */
	private Token next()
	{
		if (pushed != null)
		{
			Token t = pushed;
			pushed = null;
			return t;
		}
		else
			return lexer.next();
	}

	/**
	 * Only one token of lookahead is supported; a second pushback before next aborts.
	 */
	private void pushback(Token token)
	{
		if (pushed != null)
			throw Functions.abort("Already pushed " + pushed);
		pushed = token;
	}

	private RuntimeException problem(Token token, String msgKey, NameValue... nvs)
	{
		return new CompilationException(token, msgKey, nvs);
	}

	private RuntimeException syntax(Token token)
	{
		return problem(token, "syntax-error", Functions.nv("that", token));
	}

	private RuntimeException eof(Token token)
	{
		return problem(token, "unexpected-eof");
	}

	public Node parse()
	{
		Node n = expression();

		// Anything but EOF after the top expression is a syntax error; for example, in a) the
		// stray ')' is pushed back by identifier and operand, then read here.
		Token token = next();
		if (token.is(Token.Type.EOF))
			return n;
		else
			throw syntax(token);
	}

	private Node expression()
	{
		Token token = next();
		switch (token.type())
		{
			case literal:
				return operand(new LiteralNode((Literal)token));
			case keyword:
				return operand(keyword(token));
			case open:
				return operand(subexpression());
			// A close or comma cannot start an expression.
			case close:
			case comma:
				throw syntax(token);
			case identifier:
				return operand(identifier((Identifier)token));
			case EOF:
				throw eof(token);
			default:
				throw syntax(token);
		}
	}

	private Node operand(Node node)
	{
		Token token = next();
		// The right side is a whole expression, which gives right association.
		if (token.is(Token.Type.operator))
			return op(node, (Op)token, expression());
		else
		{
			// A non-operator token is returned to the stream for the caller, such as the comma
			// between function arguments.
			pushback(token);
			return node;
		}
	}

	private Node identifier(Identifier ident)
	{
		Token token = next();

		switch (token.type())
		{
			// An identifier followed at once by '(' is a function call, and the call may itself be
			// followed by an operator.
			case open:
				return operand(function(ident));
			case close:
			case comma:
				pushback(token);
				return new IdentifierNode(ident);
			case EOF:
				// EOF is not pushed back, so the following operand() and parse() calls go back to
				// the Lexer for their next token.
				return new IdentifierNode(ident);
			case operator:
				return op(new IdentifierNode(ident), (Op)token, expression());
			default:
				throw syntax(token);
		}
	}

	private FunctionCallNode function(Token ident)
	{
		FunctionCallNode fcn = new FunctionCallNode((Identifier)ident);

		// Each pass reads one argument and then needs a comma or ')'. An empty list () returns at
		// the first close, and a close right after a comma, as in f(a,), also ends the call.
		while (true)
		{
			Token token = next();
			switch (token.type())
			{
				case literal:
				case keyword:
				case open:
				case identifier:
					// The starting token is put back so expression() parses the full argument,
					// operators included.
					pushback(token);
					fcn.arg(expression());
					break;
				case close:
					return fcn;
				case EOF:
					throw eof(token);

				default:
					throw syntax(token);
			}

			token = next();
			switch (token.type())
			{
				case comma:
					continue;
				case close:
					return fcn;
				default:
					// Any other token after an argument, as in f(a b), is reported with the
					// function name.
					throw problem(token, "expecting-function-terminator", Functions.nv("function", ((Identifier)ident).identity()));
			}
		}
	}

	private Node keyword(Token keyword)
	{
		return new KeywordNode((Keyword)keyword);
	}

	private Node op(Node left, Op op, Node right)
	{
		return new OperatorNode(left, op.operator(), right);
	}

	private Node subexpression()
	{
		// Called after '(' has been consumed; () alone is rejected as an empty expression.
		Token token = next();
		if (token.is(Token.Type.close))
			throw problem(token, "empty-expression");

		pushback(token);
		Node sub = expression();
		token = next();

		// The subexpression must be closed by ')'; anything else is reported with its text.
		if (token.is(Token.Type.close))
			return sub;
		else
			throw problem(token, "expecting-close", Functions.nv("this", Functions.str(token)));
	}
}
