// Example host: plays the script engine's part, runs the health-check transaction once.
import Cache.__HealthChecker__.T__HealthChecker__;
import cn.com.agree.afa.svc.javaengine.context.JavaDict;

public class ExampleHost
{
	public static void main(String[] args)
	{
		JavaDict request = new JavaDict();
		for(String arg : args)
		{
			String[] pair = arg.split("=", 2);
			request.setItem(pair[0], pair[1]);
		}
		System.out.println(new T__HealthChecker__(request, new JavaDict()).execute() + " " + request);
	}
}
