package axil.framework.type;

/**
 * A type whose values stand for these Java classes; Functions.axil turns them into its values
 * through transform.
 */
public interface NativeEquivalent
{
	Class[] natives();
}
