package axil.api.extend;

/**
 * Where something came from: the registered script number and the line in it.
 */
public interface Source
{
	int source();
	int line();
}
