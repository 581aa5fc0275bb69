/*
 * Lets a function declare scope variables among its call arguments.
 */
package axil.compiler.api;

import axil.stdlib.collection.type.Range;

public interface ScopeInjector
{
	boolean indirect();
	Range injects(int premappedArgc);
}
