package axil.framework.error;

import axil.api.error.AxilException;
import axil.api.error.Frame;
import axil.framework.localization.Message;
import axil.vm.stack.StackFrame;

import java.util.List;

/**
 * A fault raised inside a function of a script; its stack runs from the outermost call to the
 * one that failed.
 */
public class EvaluationException
	extends AxilException
{
	private final List<Frame> stack;

	public EvaluationException(final Throwable cause, final StackFrame frame, final Message message)
	{
		super(message, cause);
		this.stack = frame.stack();
	}
	public List<Frame> stack()
	{
		return stack;
	}
	@Override
	public String getMessage()
	{
		final StringBuilder text = new StringBuilder(super.getMessage());
		for(final Frame frame : stack)
			text.append("\n  at ").append(frame.describe());
		return text.toString();
	}
}
