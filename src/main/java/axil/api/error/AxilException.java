package axil.api.error;

import axil.framework.localization.Message;
import axil.framework.localization.MessageContainer;

/**
 * The base of every error a script raises; its message names the fault by key.
 */
public class AxilException
	extends RuntimeException
	implements MessageContainer
{
	private final Message message;

	public AxilException(final Message message)
	{
		this(message, null);
	}
	public AxilException(final Message message, final Throwable cause)
	{
		super(message.toString(), cause);
		this.message = message;
	}
	@Override
	public Message message()
	{
		return message;
	}
}
