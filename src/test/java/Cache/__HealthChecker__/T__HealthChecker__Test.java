/*
 * Tests the health-check transaction script by running it with a logger that records messages in a
 * list instead of printing them. Each test then checks the end node returned, the items written
 * back into the request and the recorded log lines. Every script is built through the one helper,
 * so all log output lands in the shared list, which a test clears before a later run it wants to
 * inspect on its own.
 */
package Cache.__HealthChecker__;

import static org.junit.Assert.*;

import cn.com.agree.afa.svc.javaengine.AppLogger;
import cn.com.agree.afa.svc.javaengine.EndNode;
import cn.com.agree.afa.svc.javaengine.context.JavaDict;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class T__HealthChecker__Test
{
	/**
	 * JUnit creates a new test instance for each test method, so this list starts empty in every
	 * test.
	 */
	private final List<String> lines = new ArrayList<String>();

	private T__HealthChecker__ script(JavaDict request)
	{
		return new T__HealthChecker__(request, new JavaDict())
		{
			// The level is dropped and only the message text is kept, so assertions can match
			// exact strings.
			public void log(AppLogger.LogLevel level, String message)
			{
				lines.add(message);
			}
		};
	}

	@Test
	public void runsTheTransaction()
	{
		JavaDict request = new JavaDict();
		request.setItem("__UUID__", "u1");
		request.setItem("__SESSION_ID__", "s1");
		request.setItem("__THREAD_NAME__", "main");
		request.setItem("__LOCAL_IP__", "127.0.0.1");
		assertSame(EndNode.NORMAL_END, script(request).execute());
		assertEquals("服务健康检测场景", request.getStringItem("__TRADENAME__"));
		assertNotNull(request.get("__SCRIPT_EXECUTED_TIME__"));
		assertNotNull(request.get("__APP_EXECUTED_TIME__"));
		assertTrue(lines.contains("log start:u1"));
		assertTrue(lines.contains("渠道请求ID:s1,线程名:main,本机地址:127.0.0.1"));
		assertTrue(lines.containsAll(Arrays.asList("Step1_Node1 开始", "Step1_Node2 正常结束")));

		// This run has no request items, so the start line is expected to end at the colon and no
		// channel-request line may appear.
		lines.clear();
		assertSame(EndNode.NORMAL_END, script(new JavaDict()).execute());
		assertTrue(lines.contains("log start:"));
		for(String line : lines)
		{
			assertFalse(line, line.startsWith("渠道请求ID"));
		}
	}

	@Test
	public void wakeUpResumesAndCountsFromTheFirstCall() throws Exception
	{
		JavaDict request = new JavaDict();
		T__HealthChecker__ script = script(request);
		script.execute();
		// The same instance runs again after the sleep, and the assertion below expects the
		// elapsed time to count from the first call, which makes it at least 50 ms.
		Thread.sleep(50);
		lines.clear();
		assertSame(EndNode.NORMAL_END, script.execute());
		assertEquals("唤醒交易", lines.get(0));
		assertFalse(lines.contains("开始交易  __HealthChecker__:服务健康检测场景"));
		assertTrue(lines.contains("Step1_Node2 正常结束"));
		assertTrue(Long.parseLong(request.getStringItem("__SCRIPT_EXECUTED_TIME__")) >= 50);
	}

	@Test
	public void getNextStepKnowsOnlyStep1()
	{
		T__HealthChecker__ script = script(new JavaDict());
		assertTrue(script.getNextStep(1) instanceof T__HealthChecker__.Step1);
		// Only id 1 maps to a step, so any later id is expected to give null.
		assertNull(script.getNextStep(2));
	}
}
