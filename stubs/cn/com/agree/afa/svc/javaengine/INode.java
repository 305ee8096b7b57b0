// Stand-in for the script engine (its host program, not to be had here): one step or node of a flow.
package cn.com.agree.afa.svc.javaengine;

public interface INode
{
	INode execute();
}
