// Stand-in for the script engine's logger: only the level the script uses.
package cn.com.agree.afa.svc.javaengine;

public class AppLogger
{
	public enum LogLevel
	{
		INFO
	}
}
