/*
 * Lets a function emit its own Opcode from compiled argument nodes.
 */
package axil.compiler.api;

import axil.api.extend.Source;
import axil.compiler.ast.Node;
import axil.vm.opcode.Opcode;

import java.util.List;

public interface Emitter
{
	Opcode emit(Source source, List<Node> args);

}
