/*
 * Runs a health-check transaction as a resumable chain of nodes. The outer execute walks steps
 * from startStep for as long as canExecute allows, and Step1 walks its own nodes the same way,
 * Node1 then Node2, which ends normally. The first call records a start time, sets the trade name
 * and logs request details, while a call after suspension resumes from the saved step. On a
 * non-suspended finish it logs and stores the elapsed times in the request, and any result that is
 * not an EndNode is returned as an exception end.
 */
package Cache.__HealthChecker__;

import cn.com.agree.afa.svc.javaengine.AppLogger;
import cn.com.agree.afa.svc.javaengine.EndNode;
import cn.com.agree.afa.svc.javaengine.INode;
import cn.com.agree.afa.svc.javaengine.JScript;
import cn.com.agree.afa.svc.javaengine.context.JavaDict;

public class T__HealthChecker__ extends JScript
{
	protected INode startStep;

	protected long startTime;

	public T__HealthChecker__(JavaDict __REQ__, JavaDict __RSP__)
	{
		super(__REQ__, __RSP__);
	}

	/**
	 * Only id 1 maps to a new Step1; every other id returns null.
	 */
	protected INode getNextStep(int id)
	{
		INode step = null;
		switch(id)
		{
		case 1 : 
		{
			step = new Step1();
			break;
		}
		}
		return step;
	}

	public synchronized INode execute()
	{
		String uuid = __REQ__.getStringItem("__UUID__", "");
		// A null startStep marks the first run, so a resumed run skips setup and keeps its
		// original startTime.
		if(this.startStep == null)
		{
			startTime = System.currentTimeMillis();
			startStep = new Step1();
			__REQ__.setItem("__TRADENAME__", "服务健康检测场景");
			this.log(AppLogger.LogLevel.INFO, "log start:" + uuid);
			this.log(AppLogger.LogLevel.INFO, "开始交易  __HealthChecker__:服务健康检测场景");
			this.printTrace();

			if(__REQ__.getStringItem("__SESSION_ID__") != null) {
				this.log(AppLogger.LogLevel.INFO, "渠道请求ID:" + __REQ__.getStringItem("__SESSION_ID__")
						+ ",线程名:" + __REQ__.getStringItem("__THREAD_NAME__")
						+ ",本机地址:" + __REQ__.getStringItem("__LOCAL_IP__"));
			}
		}
		else
		{
			this.log(AppLogger.LogLevel.INFO, "唤醒交易");
		}
		INode step;
		for(step = startStep; this.canExecute(step); step = step.execute())
		{
		}
		if(step == EndNode.SUSPEND_END)
		{
			this.log(AppLogger.LogLevel.INFO, "挂起交易");
		}
		else
		{
			this.log(AppLogger.LogLevel.INFO, "结束交易 __HealthChecker__");
			long endTime = System.currentTimeMillis();
			long scriptExecutedTime = endTime - startTime;
			// Counts from context creation, so this includes time before the script began and any
			// time spent suspended.
			long appExecutedTime = endTime - this.getContext().getCreationTime();
			this.log(AppLogger.LogLevel.INFO, "脚本执行时间:" + scriptExecutedTime + "毫秒");
			this.log(AppLogger.LogLevel.INFO, "交易处理时间:" + appExecutedTime + "毫秒");
			__REQ__.setItem("__SCRIPT_EXECUTED_TIME__", scriptExecutedTime);
			__REQ__.setItem("__APP_EXECUTED_TIME__", appExecutedTime);
		}
		if(!(step instanceof EndNode))
		{
			return EndNode.EXCEPTION_END;
		}
		return step;
	}

	protected class Step1 implements INode
	{
		protected INode startNode;

		protected long startTime;

		public INode execute()
		{
			if(this.startNode == null)
			{
				startTime = System.currentTimeMillis();
				T__HealthChecker__.this.log(AppLogger.LogLevel.INFO, "Step1 check");
				startNode = new Node1();
				T__HealthChecker__.this.setExceptionHandler(null);
			}
			INode node;
			for(node = startNode; T__HealthChecker__.this.canExecute(node); node = node.execute())
			{
			}
			if(node == EndNode.SUSPEND_END)
			{
				// Saving this Step1 keeps its startNode set, so re-entry skips setup and does not
				// reset this step's startTime.
				T__HealthChecker__.this.startStep = this;
				return node;
			}
			// Statistics are gathered only when the step did not suspend.
			T__HealthChecker__.this.gatherStat("Step1", "check", 1, startTime);
			return node;
		}

		private class Node1 implements INode
		{
			public INode execute()
			{
				T__HealthChecker__.this.log(AppLogger.LogLevel.INFO, "Step1_Node1 开始");
				return new Node2();
			}
		}

		private class Node2 implements INode
		{
			public INode execute()
			{
				T__HealthChecker__.this.log(AppLogger.LogLevel.INFO, "Step1_Node2 正常结束");
				return EndNode.NORMAL_END;
			}
		}

	}

}
