package axil.definition;

/**
 * How a call hands its arguments to a function: evaluated first, or as code the function runs
 * itself.
 */
public enum Evaluation
{
	eager,
	lazy
}
