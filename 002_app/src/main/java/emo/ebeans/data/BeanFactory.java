package emo.ebeans.data;

/** Makes an object of a class loaded by name, through its constructor taking one argument. */
public class BeanFactory {

	public static Object create(Class<?> type, Class<?> argType, Object arg, Object b, boolean c) throws Exception {
		return type.getConstructor(argType).newInstance(arg);
	}
}
