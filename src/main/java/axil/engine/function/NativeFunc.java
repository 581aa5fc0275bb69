/*
 * Wraps a host Function as an Axil function value, keeping the source and argument ids needed to
 * call it. Evaluation returns the wrapper itself, and call forwards the environment and arguments
 * to the host function along with the stored source.
 */
package axil.engine.function;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.error.AxilException;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;

public class NativeFunc
	implements Functor
{
	private Source source;
	private Function func;
	private int[] ids;

	public NativeFunc(final Source source, final Function func, final int[] ids)
	{
		assert source != null;
		assert func != null;
		assert ids != null;

		this.source = source;
		this.func = func;
		this.ids = ids;
	}
	@Override
	public AxilType type()
	{
		return Func_Type.object;
	}
	@Override
	public int[] ids()
	{
		return ids;
	}
	/**
	 * Always throws, even when asked for the function type itself.
	 */
	@Override
	public AxilObject coerce(final AxilType otro)
		throws AxilException
	{
		throw Functions.error(Functions.axil(), "cannot-coerce-object", Functions.nv("from", type()), Functions.nv("to", otro));
	}
	@Override
	public boolean bool()
	{
		return true;
	}
	@Override
	public boolean equivalentTo(final AxilObject otro)
	{
		return equalTo(otro);
	}
	@Override
	public boolean exactly(final AxilObject otro)
	{
		return equalTo(otro);
	}
	/**
	 * Two wrappers are equal only when they hold the very same Function instance, and hashCode
	 * uses that instance to match.
	 */
	@Override
	public boolean equalTo(final AxilObject otro)
	{
		if(otro instanceof NativeFunc)
			return func == ((NativeFunc)otro).func;
		else
			return false;
	}
	@Override
	public boolean equals(final Object obj)
	{
		if(obj == null)
			return false;
		else
			return equalTo((AxilObject)obj);
	}
	@Override
	public int hashCode()
	{
		return func.hashCode();
	}
	/**
	 * Every comparison returns 0, so native functions have no ordering and sort as ties.
	 */
	@Override
	public int comparedTo(final AxilObject otro)
	{
		return 0;
	}
	@Override
	public int compareTo(final AxilObject otro)
	{
		return comparedTo(otro);
	}
	@Override
	public AxilObject call(final Environment env, final Parameters args)
	{
		return func.eval(env, args, source);
	}
	@Override
	public AxilObject eval(final Environment env, final Parameters args)
	{
		return this;
	}
	@Override
	public Object intrinsic()
	{
		return this;
	}
	@Override
	public String toString()
	{
		return "(native "+func.getClass()+')';
	}
}
