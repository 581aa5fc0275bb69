package axil.api.error;

/**
 * One call on the stack of an evaluation error.
 */
public interface Frame
{
	/**
	 * The script and line of the call.
	 */
	String describe();
}
