package axil.api.extend;

import axil.api.AxilObject;

/**
 * The arguments of a call; a(), b() and c() are the first three, and a missing one is nil.
 */
public interface Parameters
{
	AxilObject a();
	AxilObject b();
	AxilObject c();
	AxilObject at(int index);
	int size();
}
