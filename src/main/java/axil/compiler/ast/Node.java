/*
 * AST node contract: compile returns the node to keep, then emit produces its Opcode.
 */
package axil.compiler.ast;

import axil.api.extend.Source;
import axil.compiler.Compilation;
import axil.compiler.Scope;
import axil.vm.opcode.Opcode;

public interface Node extends Source
{
	String identity();
	String what();

	void dump(int depth);
	Node compile(Compilation c, Scope ctx);
	Opcode emit();
}
