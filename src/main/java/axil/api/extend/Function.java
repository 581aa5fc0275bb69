package axil.api.extend;

import axil.api.AxilObject;

/**
 * A function of the library; the parameters hold its arguments, evaluated or not as its
 * definition says.
 */
public interface Function
{
	AxilObject eval(Environment env, Parameters args, Source source);
}
