package axil.api;

import axil.etc.Identity;

/**
 * The type of a value; each type is a single shared instance, so types compare by identity. Its
 * identity is the name a script uses for it.
 */
public interface AxilType
	extends Identity
{
}
