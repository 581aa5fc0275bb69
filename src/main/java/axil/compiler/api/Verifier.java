/*
 * Lets a function check compiled arguments; a non-null Message rejects them.
 */
package axil.compiler.api;

import axil.compiler.ast.Node;
import axil.framework.localization.Message;

import java.util.List;

public interface Verifier
{
	Message verify(List<Node> args);
}
