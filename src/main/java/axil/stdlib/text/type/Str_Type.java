package axil.stdlib.text.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

class Str_Type
	extends AbstractType
	implements NativeEquivalent
{
	static final AxilType object = new Str_Type();

	private Str_Type()
	{
		super("string");
	}
	@Override
	public Class[] natives()
	{
		return new Class[]{String.class};
	}
	@Override
	public AxilObject transform(final Object value)
	{
		return Str.from((String)value);
	}
}
