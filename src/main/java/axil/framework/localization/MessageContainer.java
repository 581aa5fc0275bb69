package axil.framework.localization;

/**
 * An error that carries a message.
 */
public interface MessageContainer
{
	Message message();
}
