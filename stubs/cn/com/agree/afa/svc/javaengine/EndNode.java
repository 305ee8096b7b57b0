// Stand-in for the script engine: the ends a flow can reach.
package cn.com.agree.afa.svc.javaengine;

public enum EndNode implements INode
{
	NORMAL_END, SUSPEND_END, EXCEPTION_END;

	public INode execute()
	{
		return this;
	}
}
