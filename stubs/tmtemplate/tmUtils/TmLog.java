package tmtemplate.tmUtils;
public class TmLog { public static void log(String s) {} }
