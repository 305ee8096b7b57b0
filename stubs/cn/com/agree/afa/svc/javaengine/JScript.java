// Stand-in for the script engine's transaction script base, written from the script's calls.
package cn.com.agree.afa.svc.javaengine;

import cn.com.agree.afa.svc.javaengine.context.JavaDict;

/**
 * Keeps the request and response dictionaries for a subclass; logging and step timing only print
 * to standard output, and the exception handler is only stored.
 */
public abstract class JScript
{
	protected JavaDict __REQ__;

	protected JavaDict __RSP__;

	private final Context context = new Context();

	private Object exceptionHandler;

	public JScript(JavaDict __REQ__, JavaDict __RSP__)
	{
		this.__REQ__ = __REQ__;
		this.__RSP__ = __RSP__;
	}

	public abstract INode execute();

	protected abstract INode getNextStep(int id);

	public void log(AppLogger.LogLevel level, String message)
	{
		System.out.println(level + " " + message);
	}

	public void printTrace()
	{
		log(AppLogger.LogLevel.INFO, "request: " + __REQ__);
	}

	public boolean canExecute(INode node)
	{
		return node != null && !(node instanceof EndNode);
	}

	public void setExceptionHandler(Object handler)
	{
		exceptionHandler = handler;
	}

	public void gatherStat(String stepName, String stepDesc, int id, long startTime)
	{
		log(AppLogger.LogLevel.INFO, stepName + "(" + id + ") " + stepDesc + ": " + (System.currentTimeMillis() - startTime) + "ms");
	}

	public Context getContext()
	{
		return context;
	}

	public static class Context
	{
		private final long creationTime = System.currentTimeMillis();

		public long getCreationTime()
		{
			return creationTime;
		}
	}
}
