package axil.stdlib.text.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

class Char_Type
	extends AbstractType
	implements NativeEquivalent
{
	static final AxilType object = new Char_Type();

	private Char_Type()
	{
		super("char");
	}
	@Override
	public Class[] natives()
	{
		return new Class[]{Character.class};
	}
	@Override
	public AxilObject transform(final Object value)
	{
		return Char.from((Character)value);
	}
}
